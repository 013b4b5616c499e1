/*
 * Shows a titled web page inside the app via the ARouter path above. The caller supplies
 * TITLE_PARAMS and URL_PARAMS, and both default to an empty string.
 */
package com.zendelia.huangdou.wallet.actno

import android.os.Bundle
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.route.ActivityParams
import kotlinx.android.synthetic.main.wallet_webview_activity.*

@Route(path = "/wallet/webContainer")
class WebContainerActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.wallet_webview_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val arguments = ActivityParams(this)
        val title = arguments.getString("TITLE_PARAMS", "")
        titleLayout.setTitle(title)
        // A plain WebViewClient makes links load inside this WebView rather than being handed to
        // an outside browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(arguments.getString("URL_PARAMS", ""))
    }
}
