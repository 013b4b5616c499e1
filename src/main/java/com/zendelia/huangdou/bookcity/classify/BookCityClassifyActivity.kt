/*
 * Shows a two-tab category screen with a male and a female channel, each page a fragment from
 * BookCityRoutes, plus back and search buttons. onInit reads the requested category from the
 * launch parameters and fills the titles and fragments in matching order. initView then hands both
 * to the SlidingTabLayout with the ViewPager and selects the tab that matches the category.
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
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.provider.ISearchService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer

/**
 *
 * 类别页面
 */
@Route(path = "/bookCity/bookCityClassify")
class BookCityClassifyActivity : MyBaseActivity() {

    /**
     * Typed as MutableList but created as an ArrayList, so the cast in initView succeeds.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    private val titles = arrayOfNulls<String>(2)

    private var category: String = "男频"

    override fun getLayoutId(): Int {

        return R.layout.bookcity_activity_classify
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.ivBack).onClick { finish() }

        findViewById<ImageView>(R.id.ivSearch).onClick {
            // getService may return null, and the safe calls then make the tap do nothing.
            RouteInitializer.getService(ISearchService::class.java)
                ?.getSearchPage()?.navigate(this@BookCityClassifyActivity)
        }


    }

    /**
     * 页面访问埋点
     * @return PageVisit
     */
    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.BOOK_STORE_CATEGERY)
    }

    // Runs before initView, which binds these titles and fragments to the tabs.
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // With the fallback 男频, initView opens the first tab when no category is given.
        category =  ActivityParams(this).getString("category", "男频")

        titles[0] = getString(R.string.book_city_male)
        titles[1] = getString(R.string.book_city_female)

        // Index 0 must be the 男频 page and index 1 the 女频 page, matching titles and the indexes
        // chosen in initView.
        fragments.add(
            BookCityRoutes.getBookCityTypeFragment(
                this@BookCityClassifyActivity,
                "男频"
            )
        )
        fragments.add(
            BookCityRoutes.getBookCityTypeFragment(
                this@BookCityClassifyActivity,
                "女频"
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val slidingTabLayout = findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
        val mClassifyViewPager = findViewById<ViewPager>(R.id.classifyViewPager)
        // Tab i is labelled titles[i] and shows fragments[i], so both need the same length and
        // order.
        slidingTabLayout.setViewPager(
            mClassifyViewPager,
            titles,
            this@BookCityClassifyActivity,
            fragments as ArrayList<Fragment>
        )

        // For example, a category of 女频 opens page 1. Any other value skips both branches and
        // leaves the pager on its initial item.
        when (category) {
            "男频" -> {
                mClassifyViewPager.currentItem = 0
            }
            "女频" -> {
                mClassifyViewPager.currentItem = 1
            }
            else -> {
            }
        }
    }

}
