/*
 * Screen where a user writes a suggestion, gives at least one contact, attaches up to four images
 * and submits them as feedback. The image grid's adapter list holds the chosen images followed,
 * while fewer than four are present, by one item with an empty path; the pick, remove, count and
 * submit code all add, keep or strip that trailing item. Submitting checks the fields, uploads any
 * images through the batch upload tool, joins the upload results with commas and sends everything
 * through AccountApi.submitFeedback. initView must run before any pick or submit, since it creates
 * the adapter, picker and upload tool held in lateinit fields.
 */
package com.zendelia.huangdou.user.setting

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CoinGrowResult
import com.zendelia.huangdou.common.listener.TextWatcherAdapter
import com.zendelia.huangdou.common.tool.BatchUploadTool
import com.zendelia.huangdou.common.tool.ClipboardUtils
import com.zendelia.huangdou.common.tool.ImagePicker
import com.zendelia.huangdou.common.tool.Validator
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.huangdou.user.model.ImageItem
import com.zendelia.lib.core.common.util.WxCheckUtil
import com.zendelia.lib.core.common.util2.onClick

@Route(path = "/user/feedback")
class FeedBackActivity : MyBaseActivity() {


    override fun initListener() {
        super.initListener()
        findViewById<AppCompatEditText>(R.id.etSuggest)
            .addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    // Counts the raw text, spaces included, so typing "hello world" shows 11/400.
                    val text = findViewById<AppCompatEditText>(R.id.etSuggest).text.toString()
                    findViewById<TextView>(R.id.tvInputCount).text = "${text.length}/400"
                }
            })

        findViewById<TextView>(R.id.tvContactQQ).onClick {
            showToast("已复制“123456789”")
            ClipboardUtils.copy("123456789")
        }
        // The title bar's right text is the submit action. Checks run in a fixed order and the
        // first failure shows its toast and stops: empty suggestion, suggestion under 6
        // characters, no contact at all, bad phone, bad WeChat ID, QQ under 6 characters.
        findViewById<TitleLayout>(R.id.titleLayout).setOnRightTextClickListener {
            // The suggestion is trimmed first, so a suggestion made only of spaces counts as
            // empty.
            val suggest =
                findViewById<AppCompatEditText>(R.id.etSuggest).text.toString().trim()
            if (suggest.isEmpty()) {
                showToast(getString(R.string.user_suggest_no_empty))
                return@setOnRightTextClickListener
            }

            if (suggest.length < 6) {
                showToast(getString(R.string.user_suggest_min_six))
                return@setOnRightTextClickListener
            }

            val qq =
                findViewById<AppCompatEditText>(R.id.etQQ).text.toString().trim()
            val wx =
                findViewById<AppCompatEditText>(R.id.etWX).text.toString().trim()
            val tel =
                findViewById<AppCompatEditText>(R.id.etTel).text.toString().trim()
            if (qq.isEmpty() && wx.isEmpty() && tel.isEmpty()) {
                showToast(getString(R.string.user_atleast_input_one_contact))
                return@setOnRightTextClickListener
            }

            if (tel.isNotEmpty() && !Validator.isValidPhone(tel)) {
                showToast(getString(R.string.user_input_error_tel))
                return@setOnRightTextClickListener
            }

            if (wx.isNotEmpty() && !WxCheckUtil.isValidWx(wx)) {
                showToast(getString(R.string.user_input_error_wx))
                return@setOnRightTextClickListener
            }

            if (qq.isNotEmpty() && qq.length < 6) {
                showToast(getString(R.string.user_input_error_qq))
                return@setOnRightTextClickListener
            }

            // The loading indicator is dismissed only in doSubmit's callbacks, so every path below
            // must end in doSubmit.
            showLoading()

            val images = ArrayList<ImageItem>()
            images.addAll(recImagsAdapter.data)
            // Drops the trailing empty-path item so only real images are uploaded; with four
            // images there is no such item and nothing is removed.
            val lastItem = images.get(images.size - 1)
            if (TextUtils.isEmpty(lastItem.path)) {
                images.remove(lastItem)
            }

            if (images.size > 0) {
                // Shared by every upload callback; the submit fires exactly when this reaches the
                // number of images.
                var count = 0
                val imageStr = StringBuilder()
                images.forEach {
                    val uploadTask = BatchUploadTool.UploadTask(BatchUploadTool.FileType.IMAGE, it.path, "FEEDBACK", object : BatchUploadTool.UploadListener {
                        override fun onError(task: BatchUploadTool.UploadTask?, result: String?) {
                            // A failed upload still counts toward completion so the submit fires
                            // once every task has reported, whether it failed or succeeded.
                            count++
                            if(count == images.size) {
                                doSubmit(suggest, qq, wx, tel, imageStr.toString())
                            }
                        }
                        override fun onSuccess(task: BatchUploadTool.UploadTask?, result: String?) {
                            count++
                            imageStr.append(result).append(",")
                            if (count == images.size) {
                                doSubmit(suggest, qq, wx, tel, imageStr.toString())
                            }
                        }
                    })
                    batchUploadTool.enqueue(uploadTask)
                }
            } else {
                // No images attached, so the default empty image string is sent.
                doSubmit(suggest, qq, wx, tel)
            }
        }
    }

    /**
     * images is the comma-terminated string built from upload results, or empty when nothing was
     * attached or every upload failed.
     */
    private fun doSubmit(suggest:String, qq:String, wx:String, tel:String, images:String="") {
        var imageStr:String = images
        // Cuts at the last comma: "r1,r2," becomes "r1,r2". An empty string has no comma and is
        // sent unchanged.
        if (imageStr.contains(",")) {
            val end = imageStr.lastIndexOf(",")
            imageStr = imageStr.substring(0, end)
        }
        // The argument order here is suggestion, phone, WeChat, QQ, images, unlike this method's
        // own parameter order.
        AccountApi.submitFeedback(
            suggest,
            tel,
            wx,
            qq,
            imageStr
        ).setLifecycleOwner(this)
            .execute(object : ObjectCallback<CoinGrowResult>(CoinGrowResult::class.java) {
                override fun showError(i: Int, message: String) {
                    super.showError(i, message)
                    dismissLoading()
                    showToast(message)
                }

                override fun onSuccess(data: CoinGrowResult) {
                    dismissLoading()
                    // The request can succeed while the server reports result false; the user then
                    // stays on the screen with the entered data kept.
                    if (data.result) {
                        showToast("提交成功")
                        // Announces the finished feedback task under the key "USER_FEEDBACK"
                        // before the screen closes.
                        BusEvents.updateTaskStatusEvent().post("USER_FEEDBACK")
                        finish()
                    } else {
                        showToast("提交失败")
                    }
                }
            })
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.FEED_BACK)
    }

    private lateinit var imageSelectTool:ImagePicker
    private lateinit var batchUploadTool:BatchUploadTool
    private fun initImageSelectTool() {
        // Compression is turned on before the listener is attached, and the listener routes the
        // picker's callbacks to the activity methods below.
        imageSelectTool = ImagePicker.create( this).apply {
            enableCompress()
            // the picker's start callback is named onStart, which an Activity can't take as its own
            setListener(object : ImagePicker.ImageListener {
                override fun onStart() = onSelectStart()
                override fun onResult(path: String?) = this@FeedBackActivity.onResult(path)
                override fun onFinish(result: Boolean) = this@FeedBackActivity.onFinish(result)
            })
        }
    }

    private fun initBatchUploadTool() {
        batchUploadTool = BatchUploadTool(this)
    }

    private lateinit var recImagsAdapter: UploadImagsAdapter
    private fun initImageRecycler() {
        findViewById<RecyclerView>(R.id.recImages).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recImages).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recImages).setHasFixedSize(true)
        // The first lambda removes an image; the second asks for storage permission and opens the
        // picker.
        recImagsAdapter = UploadImagsAdapter({
            // If the list had four images it had no empty item, so after removing one the last
            // item still has a path and an empty item is appended: [a,b,c,d] minus b becomes
            // [a,c,d,empty].
            recImagsAdapter.data.remove(it)
            if (!TextUtils.isEmpty(recImagsAdapter.data[recImagsAdapter.data.size-1].path)) {
                recImagsAdapter.data.add(ImageItem())
            }
            recImagsAdapter.notifyDataSetChanged()
            updateImageCount()
        }, {
            // The picker opens only after the storage permission is granted; no denial action is
            // set here, so a refusal does nothing.
            AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>?) {
                        imageSelectTool.pickImage()
                    }
                }).start()
        })
        findViewById<RecyclerView>(R.id.recImages).adapter = recImagsAdapter
        // The grid starts with a single empty-path item and no images.
        recImagsAdapter.addData(ImageItem())
    }

    private fun updateImageCount() {
        // The trailing item counts as an image only when it has a path: [a,b,empty] shows 2/4,
        // [a,b,c,d] shows 4/4.
        val lastItem = recImagsAdapter.data[recImagsAdapter.data.size-1]
        var count: Int
        if (!TextUtils.isEmpty(lastItem.path)) {
            count = recImagsAdapter.data.size
        } else {
            count = recImagsAdapter.data.size - 1
        }
        findViewById<TextView>(R.id.tvImageCount).text = "$count/4"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on to the picker; picked images arrive back through the
        // listener methods below.
        imageSelectTool.onActivityResult(requestCode, resultCode, data)
    }

    fun onSelectStart() {
        showLoading()
    }

    fun onResult(imagePath: String?) {
        val item = ImageItem()
        imagePath?.let {
            item.path = it
        }
        // Takes off the trailing item, appends the new image, then puts the trailing item back
        // only while the list holds fewer than four: [a,empty] becomes [a,new,empty], while
        // [a,b,c,empty] becomes [a,b,c,new] and the empty item is dropped.
        if (recImagsAdapter.data.size > 0) {
            var last = recImagsAdapter.data.removeAt(recImagsAdapter.data.size-1)
            recImagsAdapter.data.add(item)
            if (recImagsAdapter.data.size < 4) {
                recImagsAdapter.data.add(last)
            }

            recImagsAdapter.notifyDataSetChanged()
        }
        updateImageCount()
    }

    fun onFinish(success: Boolean) {
        // Closes the loading indicator opened by onSelectStart, whether or not the pick succeeded.
        dismissLoading()
    }
    override fun getLayoutId(): Int{
        return R.layout.user_feedback_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tvContactQQ).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The recycler is set up first because the picker's result callback writes into its
        // adapter.
        initImageRecycler()
        initImageSelectTool()
        initBatchUploadTool()
    }
}
