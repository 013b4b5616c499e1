package com.zendelia.lib.core.common.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. onCreate runs the hooks in this order: [onInit] (before any view),
 * the content view of [getLayoutId], [initView], [initRecyclerView], [initData], [initListener],
 * [initListeners], then [refreshData] for the first load.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInit(savedInstanceState)
        // 0 means the screen sets its own content, or has none.
        if (getLayoutId() != 0) setContentView(getLayoutId())
        initView(savedInstanceState)
        initRecyclerView(savedInstanceState)
        initData(savedInstanceState)
        initListener()
        initListeners()
        refreshData()
    }

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun getLayoutId(): Int = 0

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initRecyclerView(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun initListeners() {}

    open fun refreshData() {}
}
