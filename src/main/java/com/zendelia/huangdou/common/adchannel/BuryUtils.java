/*
 * Reads book and chapter ids out of an ad tracking parameter map and builds such maps, using the
 * same two string keys on both sides so a map made by the builder reads back intact.
 */
package com.zendelia.huangdou.common.adchannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告埋点参数（书籍、章节）的读取与构建
 */
public class BuryUtils {

    /**
     * Returns -1 when the map is null or lacks the key; a present value must be a Long, as
     * withChapterId stores it, or the cast throws ClassCastException.
     */
    public static long getChapterId(Map<String, Object> params) {
        if (params == null) return -1L;
        Long chapterId = (Long) params.get("common_ad_bury_chapter_id");
        if (chapterId == null) return -1L;
        return chapterId;
    }

    public static long getBookId(Map<String, Object> params) {
        if (params == null) return -1L;
        Long bookId = (Long) params.get("common_ad_bury_book_id");
        if (bookId == null) return -1L;
        return bookId;
    }

    public static class BuryBuilder{
        private Map<String, Object> params = new HashMap<>();

        private BuryBuilder() {
        }

        public static BuryBuilder create(){
            return new BuryBuilder();
        }

        /**
         * Returns the builder's own map, so later with calls still change what the caller holds.
         */
        public Map<String, Object> getParams() {
            return params;
        }

        public BuryBuilder withBookId(long bookId){
            params.put("common_ad_bury_book_id", bookId);
            return this;
        }

        public BuryBuilder withChapterId(long chapterId){
            params.put("common_ad_bury_chapter_id", chapterId);
            return this;
        }
    }
}
