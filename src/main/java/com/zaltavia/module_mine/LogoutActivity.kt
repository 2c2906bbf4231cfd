package com.zaltavia.module_mine

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.R
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_mine.api.MineService
import com.zaltavia.utils.ToastUtil

/** Write-off: asks the server to close the account, then forgets the token. */
@Route(path = "/moduleMine/LogoutActivity")
class LogoutActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.mine_activity_logout

    override fun initListener() {
        findViewById<android.view.View>(R.id.btn_logout).setOnClickListener {
            RetrofitManager.getInstance().getmRetrofit().create(MineService::class.java).logout()
                .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<Any?>>() {
                    override fun onNext(t: RespDTO<Any?>) {
                        ToastUtil.showToast(t.msg)
                        if (t.code == 0) {
                            TokenManager.clear()
                            finish()
                        }
                    }
                })
        }
    }
}
