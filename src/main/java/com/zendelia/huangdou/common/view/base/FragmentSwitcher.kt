/*
 * Keeps a fixed list of fragments in one container and shows at most one at a time. Construction
 * adds each fragment to the container (with its tag if tags are given), hides it, then shows
 * defaultIndex. Later setCurrentIndex calls show the chosen fragment and hide all others, and
 * currentFragment reads the list at the remembered index.
 */
package com.zendelia.huangdou.common.view.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment对象容器管理与切换
 *
 * @constructor
 * @property fragmentManager FragmentManager
 * @property containerId Int 容器控件id
 * @property fragments ArrayList<Fragment> 需要被管理的fragment对象
 * @property tags ArrayList<String> tag for 这些对象 tag.size == fragments.size
 * @property defaultIndex Int 初始化时显示在第几个位置
 */
class FragmentSwitcher(
    private val fragmentManager: FragmentManager
    , private val containerId: Int
    , private val fragments: ArrayList<Fragment>
    , private val tags: ArrayList<String> = ArrayList()
    , private val defaultIndex: Int = 0
) {
    /**
     * -1 means nothing shown; because it starts at -1, the first setCurrentIndex from init does
     * real work unless defaultIndex is also -1.
     */
    private var currentIndex = -1

    init {
        initFragments()
    }

    val currentFragment: Fragment?
        get() = fragments.run {
            if (currentIndex < 0 || size <= currentIndex) {
                return@run null
            }
            return@run this[currentIndex]
        }

    fun setCurrentIndex(index: Int) {
        if (currentIndex == index) {
            return
        }
        // -1 is accepted and hides every fragment; with 3 fragments, 3 or -2 throws.
        if ((index < 0 || fragments.size <= index) && index != -1) {
            throw IllegalArgumentException("Wrong Index!")
        }
        showFragment(index)
        // Set only after showFragment, so a rejected index leaves the previous value intact.
        currentIndex = index
    }

    private fun showFragment(index: Int) {
        for (i in fragments.indices) {
            // Each fragment gets its own transaction; allowing state loss avoids throwing after
            // state is saved, but the change may not survive a restore.
            val transaction = fragmentManager.beginTransaction()
            val fragment = fragments[i]
            if (i == index) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    private fun initFragments() {
        if (tags.isEmpty()) {
            for (fragment in fragments) {
                val transaction = fragmentManager.beginTransaction()
                // Skips add for fragments already attached, so only hide is applied to them.
                if (!fragment.isAdded) {
                    transaction.add(containerId, fragment)
                }
                transaction
                    .hide(fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            // Checked before any transaction, so a mismatch throws with nothing added.
            if (fragments.size != tags.size) {
                throw IllegalArgumentException("tag size must equals fragment size!")
            }
            for (i in fragments.indices) {
                val fragment = fragments[i]
                val transaction = fragmentManager.beginTransaction()
                if (!fragment.isAdded) {
                    transaction.add(containerId, fragment, tags[i])
                }
                transaction
                    .hide(fragment)
                    .commitAllowingStateLoss()
            }
        }
        // An out-of-range defaultIndex makes the constructor throw after the fragments were
        // already added.
        setCurrentIndex(defaultIndex)
    }

}
