package com.zaltavia.module_withdraw

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.zaltavia.R
import com.zaltavia.frame.common.mvvm.BaseActivity

/** After switching to the account that a WeChat is bound to: that account's head image (extra "obj") and a request to log in again. */
@Route(path = "/moduleWithdraw/RestartLoginActivity")
class RestartLoginActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.withdraw_activity_restart_login

    override fun initView() {
        Glide.with(this).load(intent.getStringExtra("obj")).into(findViewById<ImageView>(R.id.iv_head))
    }
}
