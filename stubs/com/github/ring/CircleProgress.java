// Stand-in for the CircleProgress view (com.github.ring), which no registry serves: a ring in the
// background colour with an arc in the progress colour; progress runs from 0 to 1.
package com.github.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int ringBackgroundColor = 0xFFDDDDDD;
    private int ringProgressColor = 0xFFFF9800;
    private float progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setRingBackgroundColor(int color) {
        ringBackgroundColor = color;
        invalidate();
    }

    public void setRingProgressColor(int color) {
        ringProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(ringBackgroundColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ringProgressColor);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
