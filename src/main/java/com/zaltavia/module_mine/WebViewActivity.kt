package com.zaltavia.module_mine

import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.R
import com.zaltavia.frame.common.mvvm.BaseActivity

/** Shows the web page of the extra "url". */
@Route(path = "/moduleMine/WebViewActivity")
class WebViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.mine_activity_webview

    override fun initView() {
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url")!!)
    }
}
