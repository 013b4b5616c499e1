package com.zendelia.huangdou.user.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.user.R
import com.zendelia.lib.core.common.util2.loadWithNoCash
import kotlinx.android.synthetic.main.read_active_info_activity.*

@Route(path = "/user/activeInfo")
class ReadActiveInfoActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.read_active_info_activity
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.ACTIVE_100)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The height is 3.122 times the screen width, so on a 1080-pixel-wide screen the image
        // area is 3371 pixels tall.
        mcontentlay.layoutParams.height = (ScreenUtils.getScreenWidth()*3.122).toInt()
        mcontentlay.layoutParams.width = ScreenUtils.getScreenWidth()
        // The same width and height are passed to the loader as the view's size so the image is
        // requested at that size.
        // The image's host; the system property app.backend.url (the backend stand-in) points it at this machine.
        mcontentlay.loadWithNoCash((System.getProperty("app.backend.url") ?: "https://novel-assets.example/") + "test/image/img/1362230166894579712.png", ScreenUtils.getScreenWidth(),(ScreenUtils.getScreenWidth()*3.122).toInt(),0)
    }

    override fun onResume() {
        super.onResume()
        // The loading indicator is shown on every resume and hidden after 500 ms whether or not
        // the image has finished loading.
        showLoading()
        mcontentlay.postDelayed({hideLoading()}, 500)
    }
}
