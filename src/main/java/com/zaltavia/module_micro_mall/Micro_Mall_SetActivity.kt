package com.zaltavia.module_micro_mall

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.utils.ToastUtil
import kotlinx.android.synthetic.main.micro_mall_activity_set.*

class Micro_Mall_SetActivity : BaseActivity() {
    // The three page listeners are stateless singleton objects. Every activity instance shares
    // them, and they hold no reference to the activity.
    private object AboutUsListener : View.OnClickListener {
        override fun onClick(view: View) {
            ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url","http://user.portal.example/au").navigation()
        }
    }
    private object PrivacyPolicyListener : View.OnClickListener {
        override fun onClick(view: View) {
            ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url","http://user.portal.example/privacyPolicy").navigation()
        }
    }
    private object UserAgreementListener : View.OnClickListener {
        override fun onClick(view: View) {
            ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url","http://user.portal.example/userAgreement").navigation()
        }
    }

    // The page buttons open the shared web view route with a "url" extra. The other buttons
    // navigate by route path only.
    override fun initListener() {
        btn_about_us.setOnClickListener(AboutUsListener)
        btn_ysxieyi.setOnClickListener(PrivacyPolicyListener)
        btn_yhxy.setOnClickListener(UserAgreementListener)
        btn_write_off.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RouteHelper.navigate("/moduleMine/LogoutActivity")

            }})
        btn_feedback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RouteHelper.navigate("/moduleMine/SuggestionActivity")

            }})

        // Every tap shows the same fixed toast. Nothing is requested or compared.
        btn_updata.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ToastUtil.showToast("已经是最新版本了")
            }
        })
    }

    override fun getLayoutId():Int {
        return R.layout.micro_mall_activity_set
    }
}
