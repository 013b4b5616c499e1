/*
 * Enumerates dialog ad placements by integer scene id; only INDEX (1) exists.
 */
package com.zendelia.huangdou.common.entity.nativead

import java.io.Serializable

enum class DialogAdSense(var sceneId: Int) : Serializable {
    INDEX(1)
}
