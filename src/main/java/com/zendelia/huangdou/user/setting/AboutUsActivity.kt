/*
 * Shows the installed version name, and on a button tap asks the app service for the latest
 * version, then picks one of three update dialogs. The class is registered with ARouter and
 * overrides the MyBaseActivity hooks getLayoutId, initListener and initData. A check shows a
 * loading indicator and executes the request returned by IAppService.getVipInfo. Both the error
 * and the success callbacks hide the indicator again. A newer version with setUpdate true leads
 * through ForceUpdateDialog to DownloadApkDialog, any other newer version opens
 * OptionalUpdateDialog, and otherwise NoUpdateDialog is shown.
 */
package com.zendelia.huangdou.user.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.AppVersion
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.user.R
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.user_about_us_activity.*
import unnamed.DownloadApkDialog
import unnamed.ForceUpdateDialog
import unnamed.NoUpdateDialog
import unnamed.OptionalUpdateDialog

@Route(path = "/user/aboutUs")
class AboutUsActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.user_about_us_activity
    }

    override fun initListener() {
        super.initListener()
        btnCheckUpdate.onClick { checkUpdate() }
    }

    private fun checkUpdate() {
        showLoading()
        // If the service lookup or getVipInfo yields null, nothing is executed and neither
        // callback runs.
        RouteInitializer.getService(IAppService::class.java)?.getVipInfo()
            ?.execute(object :
                ObjectCallback<AppVersion>(AppVersion::class.java) {
                // Hides the loading indicator on failure as well, so every executed request ends
                // with the indicator hidden.
                override fun showError(i: Int, message: String) {
                    super.showError(i, message)
                    hideLoading()
                    showToast(message)
                }

                override fun onSuccess(data: AppVersion) {

                    hideLoading()
                    // An update is needed only when the server flag is set and versionNum exceeds
                    // the installed version code. For example, versionNum 105 against installed
                    // code 104 qualifies, while 104 against 104 does not.
                    var isNeedUpdate =
                        data.update && data.versionNum.toInt() > ApkUtils.getVersionCode(this@AboutUsActivity)
                    if (isNeedUpdate) {
                        if (data.setUpdate) {
                            ForceUpdateDialog().run {
                                setVersion(data)
                                showDialog(getDialogFragmentManager())

                                // The listener is attached after showDialog. Tapping download
                                // opens a DownloadApkDialog with the same version data instead of
                                // downloading here.
                                setDownloadListener {
                                    DownloadApkDialog().run {
                                        setVersion(data)
                                        showDialog(getDialogFragmentManager())
                                    }
                                }
                            }
                        } else {
                            OptionalUpdateDialog().run {
                                setVersionInfo(data)
                                showDialog(getDialogFragmentManager())

                                setDownloadListener {
                                    // Here the download goes through INativeadService with the
                                    // link from the response. If that service is not registered,
                                    // nothing downloads, but the toast below still appears.
                                    RouteInitializer.getService(INativeadService::class.java)?.downloadApk(this@AboutUsActivity, data.linkUrl)

                                    showToast("正在下载中...")

                                }
                            }

                        }
                    } else {
                        NoUpdateDialog().showDialog(getDialogFragmentManager())
                    }
                }
            })

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The label is V followed by the version name, for example V1.2.3 for version name 1.2.3.
        tvVersionNumber.text = "V" + ApkUtils.getVersionName(this)
    }
}
