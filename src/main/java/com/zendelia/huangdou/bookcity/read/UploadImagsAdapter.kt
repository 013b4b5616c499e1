/*
 * Binds image entries for upload, where an entry with an empty path acts as the add slot: it shows
 * the add placeholder drawable, and tapping it calls add. Entries with a path load that image
 * instead, and the delete view's setGone flag differs between the two cases.
 */
package com.zendelia.huangdou.bookcity.read

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.FileUrlEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util2.loadImage
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class UploadImagsAdapter(
    val delete: (FileUrlEntity) -> Unit,
    val add: () -> Unit
) : MyBaseAdapter<FileUrlEntity>(R.layout.bookcity_upload_imags_adapter_item) {
    override fun convert(helper: BaseViewHolder, item: FileUrlEntity) {
        if (TextUtils.isEmpty(item.path)) {
            helper.setImageResource(R.id.image, R.drawable.book_city_add_images)
            helper.setGone(R.id.delete, false)
        } else {
            helper.getView<ImageView>(R.id.image).loadImage(item.path)
            helper.setGone(R.id.delete, true)
        }

        // The delete listener is attached for every entry, so the view's visibility alone decides
        // whether it can be tapped.
        helper.getView<View>(R.id.delete).onClick {
            delete(item)
        }
        helper.getView<View>(R.id.image).onClick {
            // Taps on an image that already has a path do nothing.
            if (TextUtils.isEmpty(item.path)) {
                add()
            }
        }

        super.convert(helper, item)
    }
}
