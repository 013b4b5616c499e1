/*
 * Fills one search_result_item row for each SearchItem. It sets the three text fields and loads
 * the cover with 3 dp rounded corners, using search_cover as the drawable. It also shows or hides
 * a label icon.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.search.R
import com.zendelia.huangdou.search.data.SearchResultBean.SearchItem
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class SearchResultAdapter : MyBaseAdapter<SearchItem>(R.layout.search_result_item) {
    override fun convert(helper: BaseViewHolder, item: SearchItem) {
        // The base adapter's binding runs first, and the fields below then overwrite the views
        // they touch.
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tvName).text = item.name
        helper.getView<TextView>(R.id.tvDescription).text = item.description
        helper.getView<TextView>(R.id.tvGenre).text = item.genre
        helper.getView<ImageView>(R.id.ivImage).loadRoundCorners(
            item.coverUrl,
            DimensionUtils.dpToPx(3),
            R.drawable.search_cover
        )
        // The icon is visible only when moneyBook is exactly 1; any other value, such as 0 or 2,
        // hides it.
        helper.setVisible(R.id.cashBookLabelIcon, item.moneyBook == 1)
    }
}
