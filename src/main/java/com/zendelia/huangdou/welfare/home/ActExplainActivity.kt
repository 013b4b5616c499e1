/*
 * Shows the welfare center rules page by inflating a layout with a title bar and a WebView, then
 * loading a fixed rules address into that WebView during view setup.
 */
package com.zendelia.huangdou.welfare.home

import android.os.Bundle
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.welfare.R
import kotlinx.android.synthetic.main.welfare_webview_activity.*

/**
 * 福利中心规则说明
 */
@Route(path = "/welfare/activityExplain")
class ActExplainActivity : MyBaseActivity() {
    // 活动规则地址
    private val rulesUrl = "http://static.example/protocol/welfare_center_rules.html"

    override fun getLayoutId(): Int = R.layout.welfare_webview_activity

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        titleLayout.setTitleResource(R.string.welfare_activity_explain)
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(rulesUrl)
    }
}
