/*
 * Declares a final BottomDialog subclass whose only override is dismissSafely.
 */
package com.zendelia.huangdou.welfare.dialog;

import com.zendelia.huangdou.common.view.dialog.BottomDialog;

public final class WelfareDialogSub extends BottomDialog {

    @Override
    public void dismissSafely() {
        throw null;
    }
}
