/*
 * Shows release notes and downloads the new APK as soon as the view is built. It updates a
 * progress bar while downloading and installs the file once the byte count reaches the total. The
 * download callback stores the file in apkFile, so the install button can reuse it later.
 * setVersion must be called before the view is initialized; otherwise the default AppVersion
 * supplies the text and the URL. Installing first deletes every other regular file in the download
 * folder.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import com.telnelin.httpclient.net.DownloadCallback
import com.telnelin.httpclient.net.HttpRequest
import com.telnelin.httpclient.net.HttpResponse
import com.telnelin.httpclient.net.RequestQueue
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.entity.AppVersion
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.core.common.util2.onClick
import java.io.File

/**
 * 更新提示窗口
 */
class DownloadApkDialog : BottomDialog() {
    /**
     * The folder is built under external storage and scoped by package name, so each app keeps its
     * own APK directory.
     */
    private val downloadDir: String =
        Environment.getExternalStorageDirectory().toString() + "/yoc/download/" + AppUtil.appContext.packageName + "/apk"

    var apkFile: File? = null

    override fun getLayoutId() = R.layout.common_download_apk_dialog

    override fun getWindowAnimations() = R.style.CenterDialogAnimation
    override fun getGravity() = Gravity.CENTER
    override fun isCanceledOnTouchOutside() = false
    override fun shouldCancel() = false

    private var version: AppVersion = AppVersion()

    fun setVersion(version: AppVersion) {
        this.version = version
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        val tvVersion = requireView().findViewById<TextView>(R.id.tvUpdateLog)
        tvVersion.text = version.description

        // Without an attached context no download is started, even though the notes text is
        // already set.
        context ?: return
        val request = HttpRequest.create(this, HttpResponse::class.java)
        request.url = version.linkUrl
        request.downloadDir = downloadDir
        request.download(object : DownloadCallback<HttpResponse>() {
            private var lastPercent: Int = 0

            override fun onProgress(current: Long, total: Long, file: File?) {
                apkFile = file
                // The percentage is truncated, so 512 of 1024 bytes gives 50. The bar is repainted
                // only when this integer changes, so repeated callbacks within the same percent
                // skip the view lookup.
                val percent = ((current.toDouble()) / total * 100).toInt()
                if (lastPercent != percent) {
                    val pb = requireView().findViewById<ProgressBar>(R.id.pbUpdate)
                    pb.progress = percent
                    lastPercent = percent
                }
                // On completion the label becomes an enabled install button and installation
                // starts automatically; the button lets the user start installation again later.
                if (current >= total) {
                    val tvDownloading = requireView().findViewById<TextView>(R.id.tvDownloading)
                    tvDownloading.text = getString(R.string.common_click_install)
                    tvDownloading.isEnabled = true
                    installApk(file)
                }
            }

            override fun onSuccess(response: HttpResponse?) {
            }
        })
        RequestQueue.addRequest(request)
    }

    override fun initEvents() {
        super.initEvents()
        val textView = requireView().findViewById<TextView>(R.id.tvDownloading)
        textView.onClick {
            installApk(this.apkFile)
        }
    }

     fun installApk(file: File?) {
        file ?: return
        context ?: return
        val downloadDir = File(downloadDir)
        val files = downloadDir.listFiles()
        for (file2 in files) {
            // Only the just-downloaded file is kept: older files in the folder are removed, while
            // subdirectories are left alone.
            if (file2.isFile && file2.absolutePath != file.absolutePath) {
                file2.delete()
            }
        }
        // The cast requires the host context to be an Activity. The FileProvider authority is the
        // package name followed by .fileprovider.
        val activity = context as Activity
        ApkUtils.install(activity, file, activity.packageName + ".fileprovider")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
