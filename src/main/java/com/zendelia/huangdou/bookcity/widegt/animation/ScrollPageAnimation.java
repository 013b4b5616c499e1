/*
 * Vertical scrolling turn: below marginHeight the current page is drawn shifted by the drag
 * offset, with the page being turned to one view height below it when turning forward or above it
 * when turning back, so both move as one strip; the band above marginHeight is copied from the
 * next bitmap at a fixed spot.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 上下滚动翻页：the pages move up and down; the band above marginHeight (the chapter title bar)
 * stays in place.
 */
public class ScrollPageAnimation extends DragPageAnimation {

    public ScrollPageAnimation(int viewWidth, int viewHeight, int marginWidth, int marginHeight, View view,
                               AnimationListener listener) {
        super(viewWidth, viewHeight, marginWidth, marginHeight, view, listener, true);
    }

    /** Stops a running scroll where the turn would end. */
    public void stopScroll() {
        abort();
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float dy = offset();
        canvas.save();
        canvas.clipRect(0, marginHeight, viewWidth, viewHeight);
        canvas.drawBitmap(currentBitmap, 0, dy, null);
        canvas.drawBitmap(nextBitmap, 0, toNext ? dy + viewHeight : dy - viewHeight, null);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0, 0, viewWidth, marginHeight);
        canvas.drawBitmap(nextBitmap, 0, 0, null);
        canvas.restore();
    }
}
