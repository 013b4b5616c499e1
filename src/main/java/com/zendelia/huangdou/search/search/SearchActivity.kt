/*
 * Search screen that wires the title bar's search action and the panel's history taps to the
 * search result route, reporting analytics events along the way. Both paths navigate and then
 * finish this activity, so it does not stay in the back stack behind the results.
 */
package com.zendelia.huangdou.search.search

import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.search.R
import com.zendelia.huangdou.search.route.SearchRouter
import com.zendelia.huangdou.search.widget.SearchPanel
import com.zendelia.huangdou.search.widget.SearchTitleBar

@Route(path = "/search/search")
class SearchActivity : MyBaseActivity() {

    override fun getLayoutId(): Int = R.layout.search_search_activity

    override fun initListeners() {
        super.initListeners()

        // For a typed query, a search-button click is reported, then results open for that text.
        // Only the history path below calls saveSearchHistory explicitly.
        findViewById<SearchTitleBar>(R.id.mSearchTitleBar).clickSearch = {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_SEARCH,
                    ButtonBehavior.CLICK
                )
            )
            SearchRouter.searchResultRoute(it).navigate(this)
            finish()
        }

        findViewById<SearchPanel>(R.id.mSearchPanel).clickHis = {
            findViewById<SearchTitleBar>(R.id.mSearchTitleBar).saveSearchHistory(it)
            SearchRouter.searchResultRoute(it).navigate(this)
            finish()
        }

        // Logs a visit event each time listeners are set up. This is separate from the page visit
        // returned by getPageVisit.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_BOOKCITY_SEARCH,
                ButtonBehavior.VISIT
            )
        )
    }

    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.SEARCH)
}
