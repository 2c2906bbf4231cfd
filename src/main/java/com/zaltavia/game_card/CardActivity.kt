package com.zaltavia.game_card

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.R
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_card.bridgt.CardWebContrl
import com.zaltavia.view.webview.X5WebView

/** The punch-card game page (settings file: card_page_url), whose script reaches the app through the bridge "android". */
@Route(path = "/gameCard/CardActivity")
class CardActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.bridge_activity_web

    override fun initView() {
        val webView = findViewById<X5WebView>(R.id.web_view)
        webView.addJavascriptInterface(CardWebContrl(this, webView), "android")
        webView.loadUrl(OtherRetrofitManager.setting("card_page_url"))
    }
}
