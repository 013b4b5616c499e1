/*
 * Horizontal slide: the current page is drawn shifted by the drag offset, and the page being
 * turned to sits one view width to its right when turning forward, or to its left when turning
 * back.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 滑动翻页：both pages move side by side.
 */
public class SlidePageAnimation extends DragPageAnimation {

    public SlidePageAnimation(int viewWidth, int viewHeight, View view, AnimationListener listener) {
        super(viewWidth, viewHeight, 0, 0, view, listener, false);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float dx = offset();
        canvas.drawBitmap(currentBitmap, dx, 0, null);
        canvas.drawBitmap(nextBitmap, toNext ? dx + viewWidth : dx - viewWidth, 0, null);
    }
}
