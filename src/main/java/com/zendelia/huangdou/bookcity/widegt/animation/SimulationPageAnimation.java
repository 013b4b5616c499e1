/*
 * Curl turn drawn from two bitmaps: the page underneath fills the view, the curling page shows
 * only left of its edge, the strip from the edge to the fold is the page's back, and two gradients
 * shade that strip and a 40-pixel band right of the fold.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 仿真翻页：the page curls over along a fold that follows the finger; the back of the folded part
 * shows as a pale strip and the fold casts a shadow on the page under it.
 */
public class SimulationPageAnimation extends DragPageAnimation {
    private final Paint backPaint = new Paint();
    private final GradientDrawable foldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x55000000, Color.TRANSPARENT});
    private final GradientDrawable backShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x33000000, Color.TRANSPARENT});

    public SimulationPageAnimation(int viewWidth, int viewHeight, View view, AnimationListener listener) {
        super(viewWidth, viewHeight, 0, 0, view, listener, false);
        backPaint.setColor(0xEEF2EFE8);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // Turning forward, the edge starts at the right side (viewWidth + offset) and the current
        // page curls; turning back, the edge is the offset itself, so the previous page in the
        // next bitmap comes in from the left over the current one.
        float dx = offset();
        if (toNext) {
            // the shown page curls from the right edge towards the finger
            drawCurl(canvas, viewWidth + dx, nextBitmap, currentBitmap);
        } else {
            // the previous page uncurls over the shown one
            drawCurl(canvas, dx, currentBitmap, nextBitmap);
        }
    }

    /**
     * edge: where the curled page's edge is; the fold lies halfway between it and the right side.
     */
    private void drawCurl(Canvas canvas, float edge, Bitmap under, Bitmap curling) {
        // Example: viewWidth 1080 and edge 480 give fold 780, so x 0–480 shows the curling page,
        // 480–780 the back strip and beyond 780 the page under it; at edge 1080 the strip has zero
        // width.
        float fold = (edge + viewWidth) / 2f;
        canvas.drawBitmap(under, 0, 0, null);
        canvas.save();
        canvas.clipRect(0, 0, edge, viewHeight);
        canvas.drawBitmap(curling, 0, 0, null);
        canvas.restore();
        canvas.drawRect(edge, 0, fold, viewHeight, backPaint);
        backShadow.setBounds((int) edge, 0, (int) fold, viewHeight);
        backShadow.draw(canvas);
        foldShadow.setBounds((int) fold, 0, (int) fold + 40, viewHeight);
        foldShadow.draw(canvas);
    }
}
