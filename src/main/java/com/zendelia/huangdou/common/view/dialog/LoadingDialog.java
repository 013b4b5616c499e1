/*
 * Loading dialog that the user cannot dismiss. It is centred, wraps its content, and shows a
 * LoadingView whose animation starts in initView and onResume and is released in onPause. It also
 * keeps a lazy view-id cache that is cleared whenever the view is destroyed.
 */
package com.zendelia.huangdou.common.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.view.BaseDialogFragment;
import com.zendelia.huangdou.common.widget.LoadingView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description Loading弹窗
 */
public final class LoadingDialog extends BaseDialogFragment {

    /**
     * Maps a view id to the view found for it. It stays null until the first findCachedView call.
     */
    private HashMap viewCache;

    @Override
    public void onDestroyed() {
        // Clearing here stops views from a destroyed hierarchy from being returned after the view
        // is recreated.
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    @NotNull
    protected String getDefaultTag() {
        return "LoadingDialog";
    }

    @Override
    protected int getGravity() {
        // 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
        return 17;
    }

    @Override
    protected int getWidth() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the width fits the loading view.
        return -2;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // False, so taps outside the dialog do not close it while loading.
        return false;
    }

    @Override
    protected boolean shouldCancel() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_loading;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        super.initView(bundle);
        ((LoadingView) requireView().findViewById(R.id.loadingView)).startAnimation();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // 取消背景变暗 (FLAG_DIM_BEHIND)
            window.clearFlags(2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        ((LoadingView) requireView().findViewById(R.id.loadingView)).release();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        ((LoadingView) requireView().findViewById(R.id.loadingView)).startAnimation();
    }

    /**
     * Returns the cached view if there is one; otherwise it searches the current view tree and
     * stores the result. Example: the first call with R.id.loadingView runs findViewById, and a
     * second call is answered from the map. A null lookup is stored too, so that id is searched
     * again next time. With no view yet, it returns null and caches nothing.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
