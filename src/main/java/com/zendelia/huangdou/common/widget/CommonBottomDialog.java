package com.zendelia.huangdou.common.widget;

import com.zendelia.huangdou.common.view.dialog.BottomDialog;

public final class CommonBottomDialog extends BottomDialog {

    @Override
    public void initListener() {
        // Calling this always throws a NullPointerException.
        throw null;
    }
}
