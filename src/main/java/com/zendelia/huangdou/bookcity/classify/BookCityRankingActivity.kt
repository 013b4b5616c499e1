/*
 * Hosts a two-tab screen, with one tab per channel, that pages between two list fragments in a
 * ViewPager. The launch parameters read in initData pick the fragment factory, the reported page
 * record and the starting tab. loadData then binds the tab strip, titles and fragments together,
 * so it needs initData to have filled both lists first.
 */
package com.zendelia.huangdou.bookcity.classify

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.provider.ISearchService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer

@Route(path = "/bookCity/bookCityRanking")
class BookCityRankingActivity : MyBaseActivity() {
    /**
     * Filled in initData with exactly two pages, the male channel then the female channel,
     * matching the order of titles, so the tab at index i shows fragments[i].
     */
    private val fragments = ArrayList<PageView2>()
    private val titles: Array<String> = Array(2) { "" }
    /**
     * Picks the starting tab in loadData. Any value other than the two channel strings leaves the
     * pager's current item untouched.
     */
    private var category: String = "男频"
    /**
     * Launch value params_type. It chooses the page record and the fragment factory, and it is
     * passed on to each fragment.
     */
    private var paramsType: String = ""

    override fun getLayoutId(): Int {
        return R.layout.bookcity_activity_ranking
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.ivBack).onClick {
            finish()
        }
        findViewById<ImageView>(R.id.ivSearch).onClick {
            RouteInitializer.getService(ISearchService::class.java)?.getSearchPage()?.navigate(this)
        }
    }

    // Page record reported for the list type this screen was opened with
    override fun getPageVisit(): PageVisit? {
        // Types not listed here, including rank and an empty value, are reported as the ranking
        // page.
        val from = when (paramsType) {
            "newed" -> PageForm.BOOK_STORE_NEW_BOOK
            "finished" -> PageForm.BOOK_STORE_FINISH
            "type" -> PageForm.BOOK_STORE_MAKING
            else -> PageForm.BOOK_STORE_RANKING
        }
        return PageVisit(from)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val params = ActivityParams(this)
        category = params.getString("category", "男频")
        paramsType = params.getString("params_type")
        titles[0] = getString(R.string.book_city_male)
        titles[1] = getString(R.string.book_city_female)

        // rank and type use getRankingFragment, and every other value, such as newed or finished,
        // uses getRankingFragment2. Both branches add the pages in the same male-then-female order
        // that titles expects.
        if (paramsType == "rank" || paramsType == "type") {
            fragments.add(BookCityRoutes.getRankingFragment(this, "男频", paramsType))
            fragments.add(BookCityRoutes.getRankingFragment(this, "女频", paramsType))
        } else {
            fragments.add(BookCityRoutes.getRankingFragment2(this, "男频", paramsType))
            fragments.add(BookCityRoutes.getRankingFragment2(this, "女频", paramsType))
        }
    }

    override fun loadData() {
        super.loadData()
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).apply {
            setViewPager(this@BookCityRankingActivity.findViewById<ViewPager>(R.id.classifyViewPager), titles, this@BookCityRankingActivity, fragments as ArrayList<Fragment>)
            // Example: opened with category 女频, the pager moves to index 1, the female tab.
            when (category) {
                "男频" -> {
                    this@BookCityRankingActivity.findViewById<ViewPager>(R.id.classifyViewPager).currentItem = 0
                }
                "女频" -> {
                    this@BookCityRankingActivity.findViewById<ViewPager>(R.id.classifyViewPager).currentItem = 1
                }
            }
        }
    }
}
