/*
 * Holds a mutable list of push extras entities that starts empty.
 */
package com.zendelia.huangdou.message.rewardlist

import com.zendelia.huangdou.common.entity.PushExtrasEntity

class ItemListHolder {

    var data: ArrayList<PushExtrasEntity> = ArrayList()

}
