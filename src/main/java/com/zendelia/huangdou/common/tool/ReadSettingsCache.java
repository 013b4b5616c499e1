/*
 * Eager singleton of typed accessors over CacheTool's global cache, each bound to one fixed key.
 * Setters store values as given, except string setters, which ignore null, so a stored URL can't
 * be cleared through them. Most int getters treat a stored value of zero or below as unset and
 * return a per-setting default. The long getter shown does the same, and the string getters return
 * whatever the cache holds.
 */
package com.zendelia.huangdou.common.tool;


import org.jetbrains.annotations.Nullable;

public final class ReadSettingsCache {
    /**
     * Created once at class load, and the private constructor blocks other instances.
     */
    public static final ReadSettingsCache INSTANCE = new ReadSettingsCache();

    private ReadSettingsCache() {

    }

    public final void setSpaceNum(int num) {
        CacheTool.INSTANCE.getGlobalCache().putInt("common_read_space_num",
                num);
    }

    public final int getSpaceNum() {
        // The cache is read twice; a stored 0 or negative value yields 3, so setSpaceNum(0) then
        // getSpaceNum() returns 3.
        return CacheTool.INSTANCE.getGlobalCache().getInt("common_read_space_num") > 0 ?
                CacheTool.INSTANCE.getGlobalCache().getInt("common_read_space_num") : 3;
    }

    public final void setChapterSpaceNum(int num) {
        // Stored without checks; negative values are kept as given.
        CacheTool.INSTANCE.getGlobalCache().putInt("common_chapter_space_num", num);
    }

    public final void setBookSpaceNum(int num) {
        CacheTool.INSTANCE.getGlobalCache().putInt("common_book_space_num",
                num);
    }

    public final void setWelfareTipImg(@Nullable String url) {
        // A null URL leaves the earlier stored value in place.
        if (url != null) {
            CacheTool.INSTANCE.getGlobalCache().putString("common_read_to_welfare_tip_img",
                    url);
        }
    }

    @Nullable
    public final String getWelfareTipImg() {
        // May be null, as the annotation says.
        return CacheTool.INSTANCE.getGlobalCache().getString("common_read_to_welfare_tip_img");
    }

    public final void setWelfareTipTime(long time) {
        CacheTool.INSTANCE.getGlobalCache().putLong("common_read_to_welfare_tip_time",
                time);
    }

    public final int getBookSpaceNum() {
        // Same rule with default 5: setBookSpaceNum(-2) reads back as 5.
        return CacheTool.INSTANCE.getGlobalCache().getInt("common_book_space_num") > 0 ?
                CacheTool.INSTANCE.getGlobalCache().getInt("common_book_space_num") : 5;
    }

    public final int getRankingWeight() {
        // Default 1 for any stored value of zero or below.
        return CacheTool.INSTANCE.getGlobalCache().getInt("common_read_ranking_weight") > 0 ?
                CacheTool.INSTANCE.getGlobalCache().getInt("common_read_ranking_weight") : 1;
    }

    public final void setRankingWeight(int index) {
        CacheTool.INSTANCE.getGlobalCache().putInt("common_read_ranking_weight", index);
    }

    public final void setHotSearchWeight(int index) {
        CacheTool.INSTANCE.getGlobalCache().putInt("common_read_hot_search_weight", index);
    }

    public final int getHotSearchWeight() {
        // Same positive-or-1 rule as the ranking weight.
        return CacheTool.INSTANCE.getGlobalCache().getInt("common_read_hot_search_weight") > 0 ?
                CacheTool.INSTANCE.getGlobalCache().getInt("common_read_hot_search_weight") : 1;
    }

    public final void setForbidAdWeight(int index) {
        CacheTool.INSTANCE.getGlobalCache().putInt("common_read_forbid_ad_weight", index);
    }

    public final int getForbidAdWeight() {
        // Same positive-or-1 rule as the ranking weight.
        return CacheTool.INSTANCE.getGlobalCache().getInt("common_read_forbid_ad_weight") > 0 ?
                CacheTool.INSTANCE.getGlobalCache().getInt("common_read_forbid_ad_weight") : 1;
    }

    public final void setForbidAdCoins(int index) {
        CacheTool.INSTANCE.getGlobalCache().putInt("common_read_forbid_ad_coins", index);
    }

    public final int getForbidAdCoins() {
        // Unlike the other int getters, there is no positive check: it asks for default 0 and
        // returns a stored negative value unchanged.
        return CacheTool.INSTANCE.getGlobalCache().getInt("common_read_forbid_ad_coins",
                0);
    }

    public final void setForbidAdImg(@Nullable String url) {
        // Null is ignored, keeping the earlier URL.
        if (url != null) {
            CacheTool.INSTANCE.getGlobalCache().putString("common_read_forbid_ad_img", url);
        }
    }

    @Nullable
    public final String getForbidAdImg() {
        return CacheTool.INSTANCE.getGlobalCache().getString("common_read_forbid_ad_img");
    }

    public final void setLoginTipTime(long time) {
        CacheTool.INSTANCE.getGlobalCache().putLong("common_read_to_login_tip_time",
                time);
    }

    public final long getLoginTipTime() {
        // The default is 60 * 1000 = 60000, and a stored 0 or negative value also becomes 60000.
        long time = CacheTool.INSTANCE.getGlobalCache().getLong("common_read_to_login_tip_time", 60 * 1000L);
        return time > 0 ? time : (60 * 1000L);
    }

    public final void setLoginTipImg(@Nullable String url) {
        // Same null-skip rule as the other image setters.
        if (url != null) {
            CacheTool.INSTANCE.getGlobalCache().putString("common_read_to_login_tip_img",
                    url);
        }
    }

    @Nullable
    public final String getLoginTipImg() {
        return CacheTool.INSTANCE.getGlobalCache().getString("common_read_to_login_tip_img");
    }

    @Nullable
    public final String getBookStartRedpacketImg() {
        return CacheTool.INSTANCE.getGlobalCache().getString("common_read_book_start_redpacket_img");
    }

    public final void setBookStartRedpacketImg(@Nullable String url) {
        // Same null-skip rule as the other image setters.
        if (url != null) {
            CacheTool.INSTANCE.getGlobalCache().putString("common_read_book_start_redpacket_img",
                    url);
        }
    }

    public final void setChapterStartDialogImg(@Nullable String url) {
        // Same null-skip rule as the other image setters.
        if (url != null) {
            CacheTool.INSTANCE.getGlobalCache().putString("common_read_chapter_start_dialog_img",
                    url);
        }
    }

    @Nullable
    public final String getChapterStartDialogImg() {
        return CacheTool.INSTANCE.getGlobalCache().getString("common_read_chapter_start_dialog_img");
    }

    public final void setBottomBannerDialogImg(@Nullable String url) {
        // Same null-skip rule as the other image setters.
        if (url != null) {
            CacheTool.INSTANCE.getGlobalCache().putString("common_read_bottom_banner_dialog_img",
                    url);
        }
    }

    @Nullable
    public final String getBottomBannerDialogImg() {
        return CacheTool.INSTANCE.getGlobalCache().getString("common_read_bottom_banner_dialog_img");
    }

    public final void setBottomBannerTime(long time) {
        CacheTool.INSTANCE.getGlobalCache().putLong("common_read_bottom_banner_time",
                time);
    }

    public final void setBottomBannerImg(@Nullable String url) {
        // Same null-skip rule as the other image setters.
        if (url != null) {
            CacheTool.INSTANCE.getGlobalCache().putString("common_read_bottom_banner_img",
                    url);
        }
    }

    @Nullable
    public final String getBottomBannerImg() {
        return CacheTool.INSTANCE.getGlobalCache().getString("common_read_bottom_banner_img");
    }
}
