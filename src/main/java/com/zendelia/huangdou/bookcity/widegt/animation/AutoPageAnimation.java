/*
 * Adds to the cover page turn a way for other code to end a running turn at once.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.view.View;

/**
 * 自动翻页：a cover turn whose running turn can be ended from outside.
 */
public class AutoPageAnimation extends CoverPageAnimation {

    public AutoPageAnimation(int viewWidth, int viewHeight, View view, AnimationListener listener) {
        super(viewWidth, viewHeight, view, listener);
    }

    /** Ends the running turn where it would end. */
    public void finishAuto() {
        // Does nothing when no turn runs; otherwise a turn going through completes and a cancelled
        // one snaps back.
        abort();
    }
}
