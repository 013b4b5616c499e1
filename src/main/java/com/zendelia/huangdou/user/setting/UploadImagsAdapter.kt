/*
 * Binds a list of image items to grid cells, where an item with an empty path acts as the
 * add-image button and any other item shows its picture. Taps on a cell's delete view pass that
 * item to the delete callback, while taps on an empty-path cell's image call the add callback.
 * Both callbacks come only from the constructor because their setters are private.
 */
package com.zendelia.huangdou.user.setting

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.model.ImageItem
import com.zendelia.lib.core.common.util2.loadImage
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * @Description: 上传图片适配器
 */
class UploadImagsAdapter(delete: (imageItem: ImageItem) -> Unit, add: () -> Unit) :
    MyBaseAdapter<ImageItem>(R.layout.user_upload_imags_adapter_item) {

    var onDelete: (imageItem: ImageItem) -> Unit = delete
        private set

    var onAdd: () -> Unit = add
        private set

    /**
     * Runs for each bound cell and sets the click handlers again, so they capture the item now
     * shown.
     */
    override fun convert(helper: BaseViewHolder, item: ImageItem) {
        if (TextUtils.isEmpty(item.path)) {
            helper.setImageResource(R.id.image, R.drawable.user_add_images)
            // An empty path marks the add placeholder, so the delete view gets the opposite flag
            // from the filled case.
            helper.setGone(R.id.delete, false)
        } else {
            helper.getView<ImageView>(R.id.image).loadImage(item.path)
            helper.setGone(R.id.delete, true)
        }
        helper.getView<View>(R.id.delete).onClick {
            onDelete.invoke(item)
        }
        // 空路径的条目是“添加图片”按钮
        helper.getView<View>(R.id.image).onClick {
            // A tap on a filled image does nothing here.
            if (TextUtils.isEmpty(item.path))
                onAdd.invoke()
        }
        // Hands the cell to the base adapter's convert after this local binding.
        super.convert(helper, item)
    }
}
