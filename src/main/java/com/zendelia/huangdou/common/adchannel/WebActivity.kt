/*
 * Router-reached screen that shows an advert in a WebView. It reads a serialized Advert from its
 * launch params, puts the advert's title in the title bar and loads the advert's target URL.
 */
package com.zendelia.huangdou.common.adchannel

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.lib.route.ActivityParams

@Route(path = "/common/ad/webDetail")
class WebActivity : MyBaseActivity(){

    override fun getLayoutId(): Int = R.layout.common_web_activity

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val params = ActivityParams(this)
        val advert: Advert? = params.getSerializable("COMMON_PARAMS_ADVERT") as Advert?
        val material: AdvertMaterial? = params.getSerializable("COMMON_PARAMS_ADVERTMATERIAL") as AdvertMaterial?
        advert?.let {
            // This runs whenever an Advert was passed, since title is a non-null String that
            // defaults to empty.
            it.title?.let {
                findViewById<TitleLayout>(R.id.titleLayout).setTitle(it)
            }
        }
        findViewById<WebView>(R.id.webView).apply {
            // Setting a WebViewClient keeps followed links inside this WebView instead of handing
            // them to an external browser.
            webViewClient = WebViewClient()
            loadUrl(advert?.targetUrl)
        }

    }
}
