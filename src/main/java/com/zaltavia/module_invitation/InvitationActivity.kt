package com.zaltavia.module_invitation

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.R
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_invitation.bridgt.InvitationWebContrl
import com.zaltavia.view.webview.X5WebView

/** The invite-friends page (settings file: invitation_page_url), whose script reaches the app through the bridge "android". */
@Route(path = "/moduleInvitation/InvitationActivity")
class InvitationActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.bridge_activity_web

    override fun initView() {
        val webView = findViewById<X5WebView>(R.id.web_view)
        webView.addJavascriptInterface(InvitationWebContrl(this, webView), "android")
        webView.loadUrl(OtherRetrofitManager.setting("invitation_page_url"))
    }
}
