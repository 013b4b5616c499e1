/*
 * Defines the two lock-screen choices. Each pairs a stored integer with a display label and an
 * event parameter name, and entries can be looked up by ordinal.
 */
package com.zendelia.huangdou.bookcity.read.setting

enum class LockScreenTimeEnum(val lockScreenTime: Int, val desc: String)  {
    LOCK_SCREEN_WITH_SYSTEM(0, "跟随系统"),
    LOCK_SCREEN_ALWAYS_ON(-1, "常亮"),
    ;

    val paramsName get() =
        when(this) {
            LOCK_SCREEN_ALWAYS_ON -> "aways"
            else -> "fitSystem"
        }

    companion object {

        /**
         * Returns null for any ordinal outside 0..1.
         */
        fun fromOrdinal(ordinal: Int): LockScreenTimeEnum? {
            return values().find {
                it.ordinal == ordinal
            }
        }
    }
}
