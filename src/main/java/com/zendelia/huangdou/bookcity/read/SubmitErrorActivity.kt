/*
 * Builds a book error-report screen where the user picks one error type from a set of tag chips,
 * writes a description and may attach up to four images. The image grid's adapter list normally
 * ends with an entry whose path is empty, which acts as the add slot. Picking, deleting and
 * counting images all account for that trailing entry. On submit the inputs are checked, a click
 * event is reported and any images are enqueued on BatchUploadTool. Once every upload has reported
 * back, the report is sent through BookChapterApi.welfareFeedback for the book held in
 * ReadActivity.bookData.
 */
package com.zendelia.huangdou.bookcity.read

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.FileUrlEntity
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.tool.BatchUploadTool
import com.zendelia.huangdou.common.tool.ImagePicker
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.huangdou.common.listener.TextWatcherAdapter

/**
 * 提交报错
 */
@Route(path = "/bookCity/submitError") // 路由标记
class SubmitErrorActivity : MyBaseActivity() {

    /**
     * The highlighted error-type chip, or null when none is chosen; its text is sent as the type
     * name, and submit stops while it is null.
     */
    private var selectedTypeView: TextView? = null
    private lateinit var imagesAdapter: UploadImagsAdapter
    private lateinit var imageSelectTool: ImagePicker

    fun onSelectStart() {
        showLoading()
    }

    /**
     * Hides the loading indicator when the picker finishes, whatever the result.
     */
    fun onFinish(success: Boolean) {
        hideLoading()
    }

    override fun getLayoutId(): Int = R.layout.bookcity_submit_error_activity

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Gives the submit button a yellow background with a 50dp corner radius.
        DrawableUtils.setRadiusBackground(
            findViewById<TextView>(R.id.tvSubmit),
            ResourcesUtil.getColor(R.color.common_yellow_22),
            DimensionUtils.dpToPx(50)
        )
        initErrorTypes()
        initRecycleView()
        initImageSelectTool()
        initBatchUploadTool()
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.SUBMIT_ERROR) // 返回 PageVisit 实例
    }


    private lateinit var batchUploadTool: BatchUploadTool
    private fun initBatchUploadTool() {
        batchUploadTool = BatchUploadTool(this)
    }


    private fun initRecycleView() {
        // Four columns fit the four-image limit on one row.
        findViewById<RecyclerView>(R.id.recImages).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recImages).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recImages).setHasFixedSize(true)

        // Delete callback: after removal, if the last entry has a real path, the list was full
        // with no add slot, so a placeholder is appended. Example: [A,B,C,D] minus B gives
        // [A,C,D], whose last entry D has a path, so the list becomes [A,C,D,placeholder].
        imagesAdapter = UploadImagsAdapter({
            imagesAdapter.data.remove(it)
            if (!TextUtils.isEmpty(imagesAdapter.data[imagesAdapter.data.size - 1].path)) {
                imagesAdapter.data.add(FileUrlEntity())
            }
            imagesAdapter.notifyDataSetChanged()
            updateImageCount()
        }, {
            // 选择图片
            AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted {
                    // 权限获取成功
                    imageSelectTool.pickImage()
                }
                .start()
        })
        findViewById<RecyclerView>(R.id.recImages).adapter = imagesAdapter
        // Seeds the add-slot placeholder, so the grid starts with just the add button.
        imagesAdapter.addData(FileUrlEntity())

    }


    private fun initErrorTypes() {
        // Each string becomes one chip, and the chip's text is what gets submitted as the type
        // name.
        val array = arrayOf("低俗色情", "政治敏感", "低俗色情", "血腥暴力", "抄袭侵权", "侵害未成年", "章节缺失、乱序、重复", "错别字过多", "其他问题")

        // Transparent, fixed-size dividers only add gaps: 10dp for the horizontal ones and 21dp
        // for the vertical ones.
        findViewById<FlexboxLayout>(R.id.flexboxLayout).setShowDividerHorizontal(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        findViewById<FlexboxLayout>(R.id.flexboxLayout).setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        findViewById<FlexboxLayout>(R.id.flexboxLayout).dividerDrawableHorizontal = DrawableUtils.createSizedColorDrawable(Color.TRANSPARENT, DimensionUtils.dpToPx(10), DimensionUtils.dpToPx(10))
        findViewById<FlexboxLayout>(R.id.flexboxLayout).dividerDrawableVertical = DrawableUtils.createSizedColorDrawable(Color.TRANSPARENT, DimensionUtils.dpToPx(21), DimensionUtils.dpToPx(21))


        for (index in 0 until array.size) {
            val str = array[index]
            val tempView = TextView(this)
            tempView.text = str
            tempView.gravity = Gravity.CENTER
            tempView.setPadding(
                DimensionUtils.dpToPx(10),
                DimensionUtils.dpToPx(8),
                DimensionUtils.dpToPx(10),
                DimensionUtils.dpToPx(8)
            )
            tempView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            findViewById<FlexboxLayout>(R.id.flexboxLayout).addView(tempView)
            // Applies the unselected style: white rounded background with gray text, the same
            // style that deselection restores.
            DrawableUtils.setRadiusBackground(tempView, ResourcesUtil.getColor(R.color.common_white), DimensionUtils.dpToPx(4))
            tempView.setTextColor(ResourcesUtil.getColor(R.color.common_gray_70))
            // Toggles selection. Tapping the selected chip clears it. Tapping another chip gives
            // it a red border and text, resets the previous chip and then records the new one, so
            // at most one chip is highlighted.
            tempView.onClick {
                if (selectedTypeView == tempView) {
                    selectedTypeView = null
                    DrawableUtils.setRadiusBackground(tempView, ResourcesUtil.getColor(R.color.common_white), DimensionUtils.dpToPx(4))
                    tempView.setTextColor(ResourcesUtil.getColor(R.color.common_gray_70))
                } else {
                    DrawableUtils.setBorderedBackground(it, ResourcesUtil.getColor(R.color.common_white), ResourcesUtil.getColor(R.color.common_red_7A3D13), DimensionUtils.dpToPx(1), DimensionUtils.dpToPx(4))
                    tempView.setTextColor(ResourcesUtil.getColor(R.color.common_red_7A3D13))
                    // The previous chip must be reset before selectedTypeView is reassigned, or
                    // the reset would hit the newly selected chip.
                    selectedTypeView?.let {
                        DrawableUtils.setRadiusBackground(it, ResourcesUtil.getColor(R.color.common_white), DimensionUtils.dpToPx(4))
                        it.setTextColor(ResourcesUtil.getColor(R.color.common_gray_70))

                    }
                    selectedTypeView = tempView
                }
            }

        }


    }

    private fun updateImageCount() {
        val lastImage = imagesAdapter.data[imagesAdapter.data.size - 1]

        // Counts images without the placeholder. For example, [A,B,placeholder] shows "2/4", and
        // [A,B,C,D] with no placeholder shows "4/4".
        findViewById<TextView>(R.id.tvImageCount).text = "${if (!TextUtils.isEmpty(lastImage.path)) imagesAdapter.data.size else imagesAdapter.data.size - 1}" + "/4"

    }

    private fun initImageSelectTool() {
        imageSelectTool = ImagePicker.create(this).apply {
            enableCompress()
            // the picker's start callback is named onStart, which an Activity can't take as its own
            setListener(object : ImagePicker.ImageListener {
                override fun onStart() = onSelectStart()
                override fun onResult(path: String?) = this@SubmitErrorActivity.onResult(path)
                override fun onFinish(result: Boolean) = this@SubmitErrorActivity.onFinish(result)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwards results so the picker can handle the screens it launched and report back
        // through its listener.
        imageSelectTool.onActivityResult(requestCode, resultCode, intent)
    }


    /**
     * Inserts the picked image before the add slot. A null path still adds an entry, with an empty
     * path. Example: [A,placeholder] gives [A,B,placeholder]. [A,B,C,placeholder] gives [A,B,C,D],
     * where the placeholder is dropped because the size reached 4.
     */
    fun onResult(path: String?) {
        // 图片选择完成
        val imagesData = FileUrlEntity()
        if (path != null) {
            imagesData.path = path
        }
        // Guards the removeAt, which would fail on an empty list.
        if (imagesAdapter.data.size > 0) {
            val lastData = imagesAdapter.data.removeAt(imagesAdapter.data.size - 1)
            imagesAdapter.data.add(imagesData)
            if (imagesAdapter.data.size < 4) {
                imagesAdapter.data.add(lastData)
            }
            imagesAdapter.notifyDataSetChanged()
        }
        updateImageCount()
    }

    override fun initListener() {
        super.initListener()
        findViewById<AppCompatEditText>(R.id.etSuggest).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // The counter shows the length of the untrimmed text against 400, while submit
                // checks the trimmed text.
                findViewById<TextView>(R.id.tvInputCount).text = "${findViewById<AppCompatEditText>(R.id.etSuggest).text.toString().length}" + "/400"
            }
        })
        findViewById<View>(R.id.tvSubmit).onClick {
            // Checks run in order: chosen type, non-empty trimmed text, then at least 6
            // characters. Each failure shows a toast and returns before any event, loading
            // indicator or upload.
            if (selectedTypeView == null) {
                showToast("请选择图片说明")
                return@onClick
            }
            val str = findViewById<AppCompatEditText>(R.id.etSuggest).text.toString().trim()
            if (str.isEmpty()) {
                showToast("报错内容不能为空")
                return@onClick
            }
            if (str.length < 6) {
                showToast("报错内容最少输入6个字")
                return@onClick
            }
            // Reported only after validation passes.
            EventReporter
                .getInstance()
                .addEvents(ButtonClickEvent(
                    ButtonCodeForm.BUTTON_BOOK_SUBMIT_ERROR_SUBMIT_CLICK,
                    ButtonBehavior.CLICK
                ))
            showLoading()
            // 上传图片
            val imagesData = ArrayList<FileUrlEntity>()
            // Works on a copy so later grid edits don't change the upload list, then drops the
            // trailing add slot if present.
            imagesData.addAll(imagesAdapter.data)
            val lastImage = imagesData[imagesData.size - 1]
            if (TextUtils.isEmpty(lastImage.path)) {
                imagesData.remove(lastImage)
            }
            if (imagesData.size > 0) {
                // 有图
                var index = 0
                val imageStr = StringBuilder()
                imagesData.forEach { item ->
                    val task = BatchUploadTool.UploadTask(
                        BatchUploadTool.FileType.IMAGE,
                        item.path,
                        "BOOK_INFO_FEEDBACK",
                        object : BatchUploadTool.UploadListener {
                            override fun onSuccess(item: BatchUploadTool.UploadTask?, message: String?) {
                                index++
                                imageStr.append(message).append(",")
                                if (index == imagesData.size) {
                                    submitError(str, selectedTypeView!!.text.toString(), imageStr.toString())
                                }
                            }

                            override fun onError(item: BatchUploadTool.UploadTask?, message: String?) {
                                index++
                                if (index == imagesData.size) {
                                    submitError(str, selectedTypeView!!.text.toString(), imageStr.toString())
                                }
                            }


                        }
                    )
                    batchUploadTool.enqueue(task)
                }
            } else {
                // With no images, the image argument falls back to its empty default.
                submitError(str, selectedTypeView!!.text.toString())
            }

        }
    }

    private fun submitError(suggest: String, typeName: String, image: String = "") {
        var realImages = image
        // 去掉末尾多余的逗号
        if (realImages.contains(",")) {
            // Cuts at the last comma only, so "u1,u2," becomes "u1,u2".
            realImages = realImages.substring(0, realImages.lastIndexOf(","))
        }
        // Nothing is sent when no book is loaded in ReadActivity.
        ReadActivity.bookData?.let {
            showLoading()
            BookChapterApi.welfareFeedback(
                typeName,
                suggest,
                realImages,
                it.id,
                it.name,
                ReadActivity.pageIndex + 1
            ).apply {
                // Ties the request to this activity's lifecycle.
                setLifecycleOwner(this@SubmitErrorActivity)
                execute(object : MessageCallback() {
                    override fun onSuccessMessage(message: String) {
                        showToast("提交成功")
                        // On success the screen closes. On error it stays open and shows the
                        // server's message.
                        finish()
                    }

                    override fun showError(code: Int, message: String) {
                        super.showError(code, message)
                        showToast(message)
                    }

                    override fun onStart() {
                        super.onStart()
                        hideLoading()
                    }
                })
            }
        }
    }


}
