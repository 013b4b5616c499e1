/*
 * Draws a horizontal cover page turn on top of DragPageAnimation's drag and fling handling: the
 * moving page is drawn over the still one, with a thin shadow along its moving edge.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 覆盖翻页：the page on top moves aside and uncovers the page under it (or slides back over it).
 */
public class CoverPageAnimation extends DragPageAnimation {
    /**
     * A 30 px wide gradient laid along the moving page's edge, darkest on its left side and fading
     * to transparent.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, Color.TRANSPARENT});

    public CoverPageAnimation(int viewWidth, int viewHeight, View view, AnimationListener listener) {
        // Horizontal, with no margins.
        super(viewWidth, viewHeight, 0, 0, view, listener, false);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float dx = offset();
        // Forward: the page to come lies still underneath and the shown page slides left over it;
        // at width 1080 and dx -300 the page is drawn at x -300, with its edge and the shadow at
        // 780.
        if (toNext) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(currentBitmap, dx, 0, null);
            drawShadow(canvas, (int) (viewWidth + dx));
        } else {
            canvas.drawBitmap(currentBitmap, 0, 0, null);
            canvas.drawBitmap(nextBitmap, dx - viewWidth, 0, null);
            drawShadow(canvas, (int) dx);
        }
    }

    private void drawShadow(Canvas canvas, int edge) {
        shadow.setBounds(edge, 0, edge + 30, viewHeight);
        shadow.draw(canvas);
    }
}
