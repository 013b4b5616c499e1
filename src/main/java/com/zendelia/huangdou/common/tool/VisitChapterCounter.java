/*
 * Keeps a per-day chapter visit count by adding today's GMT+8 date to the cache key. Each day
 * reads and writes its own entry, so a new day starts from whatever that day's key holds.
 */
package com.zendelia.huangdou.common.tool;

import com.zendelia.lib.core.common.util.DateTimeUtil;

public final class VisitChapterCounter {
    public static final VisitChapterCounter INSTANCE = new VisitChapterCounter();

    private VisitChapterCounter() {

    }

    public final void setTodayVisitCount(int count) {
        // The key is the fixed prefix plus the current yyyy-MM-dd date in GMT+8, worked out at
        // call time.
        CacheTool.INSTANCE.getGlobalCache().putInt("common_visit_chapter_count" +
                DateTimeUtil.INSTANCE.formatNow("yyyy-MM-dd", "GMT+8"), count);
    }

    public final int getTodayVisitCount() {
        // A read and a write on either side of midnight in GMT+8 use different keys.
        return CacheTool.INSTANCE.getGlobalCache().getInt("common_visit_chapter_count" +
                DateTimeUtil.INSTANCE.formatNow("yyyy-MM-dd", "GMT+8"));
    }
}
