/*
 * A click handler that can be passed wherever a (View) -> Unit is expected and opens the book city
 * detail screen for the bound cash book at its read chapter id and number.
 */
package com.zendelia.huangdou.welfare.widget

import android.view.View
import com.zendelia.huangdou.common.entity.BookList
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.lib.route.RouteInitializer

internal class CashBookBindClickAction(
    private val cashBookView: CashBookView,
    private val cashBookInfo: BookList.DataBean,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Both the service lookup and the route use null-safe calls, so if either is null the
        // click does nothing.
        RouteInitializer.getService(IBookCityService::class.java)
            ?.toBookCityDetail(cashBookInfo.id, cashBookInfo.readChapterId, cashBookInfo.readChapterNo)
            ?.navigate(cashBookView.context)
    }
}
