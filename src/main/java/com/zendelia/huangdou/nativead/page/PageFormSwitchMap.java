/*
 * Numbers three PageForm values 1 to 3 in an array indexed by ordinal, so code can branch on a
 * form by number.
 */
package com.zendelia.huangdou.nativead.page;

import com.zendelia.huangdou.common.burytask.page.PageForm;

/**
 * PageForm 到分支序号的映射表
 */
@SuppressWarnings("all")
public final class PageFormSwitchMap {
    /**
     * Sized to all PageForm values; forms not assigned below keep 0.
     */
    public static final int[] $SwitchMap$com$yoc$huangdou$common$burytask$page$PageForm = new int[PageForm.values().length];

    static {
        $SwitchMap$com$yoc$huangdou$common$burytask$page$PageForm[PageForm.TURNTABLE_1.ordinal()] = 1;
        $SwitchMap$com$yoc$huangdou$common$burytask$page$PageForm[PageForm.INVITE_FRIEND_1.ordinal()] = 2;
        $SwitchMap$com$yoc$huangdou$common$burytask$page$PageForm[PageForm.FRAGMENT_LUCKDRAW.ordinal()] = 3;
    }
}
