/*
 * Base for bottom-anchored dialogs. It reports Gravity.BOTTOM and the BottomDialogAnimation style,
 * and writes that style into the dialog window's layout attributes once its data is set up.
 */
package com.zendelia.huangdou.common.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.view.base.BaseViewFragment;

import org.jetbrains.annotations.Nullable;

/**
 * 底部弹窗
 */
public abstract class BottomDialog extends BaseViewFragment {

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);

        // The attributes are changed in place and then passed back to setAttributes, so the window
        // applies the new animation. With no dialog or no window, both steps are skipped.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.windowAnimations = getWindowAnimations();
        }

        Dialog dialog2 = getDialog();
        Window window2 = dialog2 != null ? dialog2.getWindow() : null;
        if (window2 != null) {
            window2.setAttributes(attributes);
        }
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.BottomDialogAnimation;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so subclasses can drop anything tied to the destroyed
        // view.
        onDestroyed();
    }
}
