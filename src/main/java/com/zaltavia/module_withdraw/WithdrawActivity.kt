package com.zaltavia.module_withdraw

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.R
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import com.zaltavia.view.webview.X5WebView

/** The withdraw page (settings file: withdraw_page_url), whose script reaches the app through the bridge "android". */
@Route(path = "/moduleWithdraw/WithdrawActivity")
class WithdrawActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.bridge_activity_web

    override fun initView() {
        val webView = findViewById<X5WebView>(R.id.web_view)
        webView.addJavascriptInterface(WithdrawWebContrl(this, webView), "android")
        webView.loadUrl(OtherRetrofitManager.setting("withdraw_page_url"))
    }
}
