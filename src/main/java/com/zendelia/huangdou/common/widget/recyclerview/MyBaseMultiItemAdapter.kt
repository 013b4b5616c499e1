package com.zendelia.huangdou.common.widget.recyclerview

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zendelia.lib.core.widget.recycleview.adapter.BaseMultiItemAdapter

/**
 * 定义多布局的baseadapter，接收MultiItemEntity接口字段
 */
open class MyBaseMultiItemAdapter<T : MultiItemEntity> : BaseMultiItemAdapter<T>()
