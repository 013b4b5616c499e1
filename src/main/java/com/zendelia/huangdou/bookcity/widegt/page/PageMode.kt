/*
 * Lists the page-turn modes, each with the name sent to tracking, and maps a stored ordinal back
 * to a mode.
 */
package com.zendelia.huangdou.bookcity.widegt.page

/**
 * 翻页模式。The first three are the ones the reading menu offers and stores by ordinal
 * (CommonSettings.readPageMode); paramsName goes with the tracking event.
 */
enum class PageMode(val paramsName: String) {
    /**
     * The declaration order is the stored value that valueOf(ordinal) reads back, so inserting or
     * reordering entries changes which mode a saved choice means.
     */
    SIMULATION("simulation"), COVER("cover"), SLIDE("slide"), NONE("none"), SCROLL("scroll");

    companion object {
        /**
         * An ordinal outside the list gives COVER, the default of the stored setting.
         */
        fun valueOf(ordinal: Int): PageMode = values().getOrElse(ordinal) { COVER }
    }
}
