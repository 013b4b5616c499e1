/*
 * Base of the page-turn animations: touches come in through dispatchTouch, computeScroll moves a
 * running turn on, and draw paints each frame from the bitmaps. The listener's hasPrev and hasNext
 * answer whether a page exists and also get that page drawn into the next bitmap, so they must run
 * before that bitmap is shown.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 翻页动画：turns the page shown by a PageView on touch. The page on screen is drawn from the
 * animation's bitmaps; the page loader draws the page to come into {@link #getNextBitmap()}.
 */
public abstract class PageAnimation {

    public interface AnimationListener {
        /** Prepares the previous page into the next bitmap; false when there is none. */
        boolean hasPrev();

        /** Prepares the next page into the next bitmap; false when there is none. */
        boolean hasNext();

        /** A turn finished (not called when the turn was cancelled). */
        void onAnimationEnd();
    }

    protected final View view;
    protected final AnimationListener listener;
    protected final Scroller scroller;
    /**
     * Sizes are fixed at construction; a new view size needs a new animation.
     */
    protected final int viewWidth;
    protected final int viewHeight;
    /**
     * Margins are kept for subclasses; ScrollPageAnimation leaves the band above marginHeight in
     * place.
     */
    protected final int marginWidth;
    protected final int marginHeight;
    /**
     * Only subclasses set running; isRunning just reports it.
     */
    protected boolean running = false;

    protected PageAnimation(int viewWidth, int viewHeight, int marginWidth, int marginHeight, View view, AnimationListener listener) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
        this.view = view;
        this.listener = listener;
        // The Scroller takes the view's context, so view must not be null.
        this.scroller = new Scroller(view.getContext());
    }

    public abstract boolean dispatchTouch(MotionEvent event);

    public abstract void draw(Canvas canvas);

    /** Moves the turn on while the scroller runs; called from the view's computeScroll. */
    public abstract void computeScroll();

    /** Ends a running turn at once, as if it had run to its end. */
    public abstract void abort();

    /** The page on screen when no turn runs. */
    public abstract Bitmap getBgBitmap();

    /** The page a turn leads to; the loader draws the current page into it. */
    public abstract Bitmap getNextBitmap();

    public boolean isRunning() {
        return running;
    }

    /**
     * Does nothing here; a subclass holding resources overrides it.
     */
    public void release() {
    }
}
