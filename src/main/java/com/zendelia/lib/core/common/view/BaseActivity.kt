/*
 * A base activity that gives subclasses empty hooks run in a fixed start-up order, so each
 * subclass overrides only what it needs. Two private flags set from the lifecycle callbacks track
 * visibility and the first resume, and handleBackPressed can take over the back press.
 */
package com.zendelia.lib.core.common.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zendelia.lib.core.common.util.ToastUtil

/**
 * Base of the app's activities. onCreate runs the hooks in this order: [onInit] (before any view),
 * the content view of [getLayoutId], [initView], [initRecyclerView], [initData], [initListener],
 * [initListeners], [loadData], then [refreshData] for the first load. A screen that is not its task's root
 * by [isRootTask] finishes at once. [onResume4] runs on the first resume, [onResumeEveryTime] on each.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Kept per instance, so a recreated activity, for example after rotation, starts at false and
     * runs onResume4 again.
     */
    private var resumedOnce = false
    private var visible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isRootTask is false, finish comes before any hook or content view, and the return
        // is needed because finish does not stop onCreate.
        if (!isRootTask()) {
            finish()
            return
        }
        onInit(savedInstanceState)
        // 0 means the screen sets its own content, or has none.
        if (getLayoutId() != 0) setContentView(getLayoutId())
        initView(savedInstanceState)
        initRecyclerView(savedInstanceState)
        initData(savedInstanceState)
        initListener()
        initListeners()
        loadData()
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // Set before the hooks run, so isActivityVisible is already true inside onResume4 and
        // onResumeEveryTime.
        visible = true
        if (!resumedOnce) {
            resumedOnce = true
            // On the first resume, onResume4 runs before onResumeEveryTime.
            onResume4()
        }
        onResumeEveryTime()
    }

    override fun onPause() {
        super.onPause()
        visible = false
    }

    override fun onBackPressed() {
        // With the default of false, the system back handling always runs unless a subclass
        // returns true.
        if (!handleBackPressed()) super.onBackPressed()
    }

    open fun isRootTask(): Boolean = true

    open fun onResume4() {}

    open fun onResumeEveryTime() {}

    /** True when the back press was handled here and goes no further. */
    open fun handleBackPressed(): Boolean = false

    open fun loadData() {}

    /**
     * Both getters return supportFragmentManager, never a child fragment manager.
     */
    fun getDialogFragmentManager(): FragmentManager = supportFragmentManager

    fun currentFragmentManager(): FragmentManager = supportFragmentManager

    fun showExitToast(msg: String) = ToastUtil.show(msg)

    /** True between onResume and onPause. */
    fun isActivityVisible(): Boolean = visible

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun getLayoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initRecyclerView(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun initListeners() {}

    open fun refreshData() {}
}
