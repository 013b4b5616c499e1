/*
 * Turns pages by touch. ACTION_DOWN records the start; a move past the touch slop fixes the
 * direction once and asks the listener for the page to come, and the finger position then drives
 * the drawing. On release, finishTurn hands the rest of the way to the scroller, computeScroll
 * follows it frame by frame, and end either reports the finished turn to the listener or swaps the
 * bitmaps back. A tap without a drag turns by the half of the page it hits. The running flag
 * shared with the base class decides whether draw shows the move or only the resting page.
 */
package com.zendelia.huangdou.bookcity.widegt.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A turn by dragging along one axis (or tapping a side of the page): the shown page moves away and
 * the page to come takes its place. Two bitmaps hold the page shown before the turn ({@code current})
 * and the page to come ({@code next}, the one shown when no turn runs). Subclasses draw the move.
 */
public abstract class DragPageAnimation extends PageAnimation {
    /**
     * Milliseconds for a turn across the whole axis; shorter distances get a proportional share
     * (see duration).
     */
    private static final int DURATION = 400;

    /**
     * Both are full view size at ARGB_8888, 4 bytes a pixel: at 1080 x 2340 each takes 10,108,800
     * bytes.
     */
    protected Bitmap currentBitmap;
    protected Bitmap nextBitmap;
    /** Along the axis: where the drag started and where the finger (or the fling) is now. */
    protected float start;
    protected float position;
    /**
     * Position at the previous move, used only to tell which way the finger last went.
     */
    private float last;
    /** The turn leads to the next page (else to the previous one). */
    protected boolean toNext;
    /** The drag went back: the turn ends on the page it started from. */
    protected boolean cancelled;
    /**
     * Set once the finger has gone past the touch slop from start; stays set until the next
     * ACTION_DOWN.
     */
    private boolean moving;
    /**
     * A turn was begun for this gesture (direction fixed, listener asked), so begin runs at most
     * once per gesture.
     */
    private boolean turning;
    /**
     * The listener had no page in the chosen direction; the rest of the gesture is ignored.
     */
    private boolean noPage;
    /**
     * The scroller, not the finger, moves position; computeScroll works only while this is set.
     */
    private boolean scrolling;
    /**
     * Chooses the axis: y and viewHeight when true, x and viewWidth otherwise.
     */
    private final boolean vertical;
    private final int slop;

    protected DragPageAnimation(int viewWidth, int viewHeight, int marginWidth, int marginHeight, View view,
                                AnimationListener listener, boolean vertical) {
        super(viewWidth, viewHeight, marginWidth, marginHeight, view, listener);
        this.vertical = vertical;
        currentBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        nextBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        // The platform's touch slop, scaled for the screen density.
        slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /** Length of the axis. */
    protected int size() {
        return vertical ? viewHeight : viewWidth;
    }

    private float along(MotionEvent event) {
        return vertical ? event.getY() : event.getX();
    }

    /**
     * Swaps the references only; no pixels are copied.
     */
    private void swap() {
        Bitmap shown = currentBitmap;
        currentBitmap = nextBitmap;
        nextBitmap = shown;
    }

    /** Keeps the shown page and asks for the page to come; false (and nothing changed) if none. */
    private boolean begin(boolean next) {
        // toNext is set before the listener is asked, so the listener can read the direction.
        toNext = next;
        // After the swap the shown page sits in currentBitmap, and nextBitmap, which getNextBitmap
        // returns, is free for the page to come.
        swap();
        boolean has = next ? listener.hasNext() : listener.hasPrev();
        // With no page the swap is undone, so nextBitmap again holds the page on screen.
        if (!has) swap();
        return has;
    }

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        float at = along(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a running turn ends that turn first: a forward turn completes, a
                // cancelled one snaps back.
                if (running) abort();
                start = at;
                position = at;
                last = at;
                moving = false;
                turning = false;
                noPage = false;
                cancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with start 500 and slop 16, a move to 490 is not yet a drag, while a
                // move to 480 is.
                if (!moving) moving = Math.abs(at - start) > slop;
                if (!moving || noPage) break;
                if (!turning) {
                    turning = true;
                    // The direction is fixed at the first drag step: towards smaller values means
                    // the next page, so from start 500 a first drag at 480 goes forward.
                    if (!begin(at < start)) {
                        noPage = true;
                        break;
                    }
                }
                // Only the last step counts: going forward from 480, a move to 490 sets cancelled,
                // and a later move to 470 clears it again.
                cancelled = toNext ? at > last : at < last;
                last = at;
                position = at;
                // running is set here, so draw switches to drawMove from the first drag frame.
                running = true;
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!turning) {
                    // An ACTION_CANCEL without a turn does nothing; an ACTION_UP without a drag is
                    // taken as a tap.
                    if (moving || event.getAction() == MotionEvent.ACTION_CANCEL) break;
                    // a tap: the far half turns forward, the near half back
                    turning = true;
                    // Example at width 1080: a tap at 800 (past 540) turns forward, and one at 300
                    // turns back.
                    if (!begin(at > size() / 2f)) {
                        noPage = true;
                        break;
                    }
                    // A tap always completes its turn.
                    cancelled = false;
                }
                // No page in this direction: nothing animates and the shown page stays.
                if (noPage) break;
                finishTurn();
                break;
        }
        return true;
    }

    /** Runs the rest of the turn from the current position to its end (or back when cancelled). */
    protected void finishTurn() {
        float target;
        // Worked: horizontal, width 1080, start 500, released at 300 going forward gives target
        // -580 and distance -880; if cancelled, the target is 500 and the distance 200.
        if (cancelled) {
            target = start;
        } else {
            // The target lies one axis length from start, so offset reaches -size or +size and the
            // page has fully left the screen.
            target = toNext ? start - size() : start + size();
        }
        running = true;
        scrolling = true;
        // Positions are truncated to whole pixels for the scroller.
        int from = (int) position;
        int distance = (int) (target - position);
        if (vertical) {
            scroller.startScroll(0, from, 0, distance, duration(distance));
        } else {
            scroller.startScroll(from, 0, distance, 0, duration(distance));
        }
        view.invalidate();
    }

    protected int duration(int distance) {
        // Proportional to the distance: 880 of 1080 px gives 400 * 880 / 1080 = 325 ms in integer
        // math; the max(1, ...) guards keep it at least 1 ms and avoid dividing by a zero size.
        return Math.max(1, DURATION * Math.abs(distance) / Math.max(1, size()));
    }

    @Override
    public void computeScroll() {
        // During a drag (running without scrolling) the finger sets position, so the scroller is
        // left alone.
        if (!running || !scrolling) return;
        // While the scroller runs, position follows it and another frame is asked for.
        if (scroller.computeScrollOffset()) {
            position = vertical ? scroller.getCurrY() : scroller.getCurrX();
            if (!scroller.isFinished()) {
                view.postInvalidate();
                return;
            }
        }
        // Reached on the last frame, and also when the scroller had already stopped.
        if (scroller.isFinished()) end();
    }

    @Override
    public void abort() {
        // When no turn runs there is nothing to end, so a second call does nothing.
        if (!running) return;
        scroller.abortAnimation();
        end();
    }

    /**
     * Clears the turn state; a cancelled turn swaps the bitmaps back so nextBitmap again holds the
     * page shown before the drag, while a completed one keeps nextBitmap as the page now shown and
     * calls listener.onAnimationEnd.
     */
    private void end() {
        running = false;
        scrolling = false;
        turning = false;
        if (cancelled) {
            swap();
        } else {
            listener.onAnimationEnd();
        }
        cancelled = false;
        // Asks for one more frame so the resting page is drawn; postInvalidate may be called from
        // any thread.
        view.postInvalidate();
    }

    /** How far the shown page has moved: negative towards the next page. */
    protected float offset() {
        float moved = position - start;
        // Clamped to the turn's direction: going forward from start 500, a position of 520 gives 0
        // rather than +20, so the page never moves the wrong way.
        return toNext ? Math.min(0, moved) : Math.max(0, moved);
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            drawMove(canvas);
        } else {
            // At rest, nextBitmap is the page on screen.
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }
    }

    /** Draws the turn in progress from currentBitmap (page left) and nextBitmap (page to come). */
    protected abstract void drawMove(Canvas canvas);

    @Override
    public Bitmap getBgBitmap() {
        // Both getters return nextBitmap: the page to come during a turn, and the shown page at
        // rest.
        return nextBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    public void release() {
        // After release both bitmaps are recycled, and this object must not draw again.
        currentBitmap.recycle();
        nextBitmap.recycle();
    }
}
