/*
 * Page turn without motion: drawMove draws only the current page wherever the finger is, and
 * finishTurn calls abort() right after the base class's finishTurn, so the turn ends at once
 * instead of animating.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画：the page changes at once when the touch ends.
 */
public class NonePageAnimation extends DragPageAnimation {

    public NonePageAnimation(int viewWidth, int viewHeight, View view, AnimationListener listener) {
        super(viewWidth, viewHeight, 0, 0, view, listener, false);
    }

    @Override
    protected void finishTurn() {
        super.finishTurn();
        abort();
    }

    @Override
    protected void drawMove(Canvas canvas) {
        canvas.drawBitmap(currentBitmap, 0, 0, null);
    }
}
