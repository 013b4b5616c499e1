// Stand-in for StandaloneScrollBar (com.hieupt.android.standalonescrollbar), which no registry
// serves: a scroll bar view beside a RecyclerView; its thumb follows the list and dragging it
// scrolls the list. Without a thumb drawable from the app it draws a grey bar.
package com.hieupt.android.standalonescrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StandaloneScrollBar extends View {
    private Drawable track;
    private Drawable thumb = new ColorDrawable(0x80808080);
    private RecyclerView recyclerView;

    public StandaloneScrollBar(Context context) {
        super(context);
    }

    public StandaloneScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomTrackDrawable(Drawable drawable) {
        track = drawable;
        invalidate();
    }

    public void setCustomThumbDrawable(Drawable drawable) {
        thumb = drawable;
        invalidate();
    }

    void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (track != null) {
            track.setBounds(0, 0, getWidth(), getHeight());
            track.draw(canvas);
        }
        if (recyclerView == null || thumb == null) return;
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        if (range <= extent) return;
        int thumbHeight = Math.max(getWidth(), getHeight() * extent / range);
        int top = (int) ((long) (getHeight() - thumbHeight) * recyclerView.computeVerticalScrollOffset() / (range - extent));
        thumb.setBounds(0, top, getWidth(), top + thumbHeight);
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || getHeight() == 0) return false;
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        recyclerView.scrollBy(0, (int) (fraction * range) - recyclerView.computeVerticalScrollOffset());
        return true;
    }
}
