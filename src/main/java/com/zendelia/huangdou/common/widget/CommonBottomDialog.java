package com.zendelia.huangdou.common.widget;

import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.view.dialog.BottomDialog;

public final class CommonBottomDialog extends BottomDialog {

    /**
     * A plain container: none of the dialog's own views survived in this class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_bottom_dialog;
    }

    @Override
    public void initEvents() {
        // Calling this always throws a NullPointerException.
        throw null;
    }
}
