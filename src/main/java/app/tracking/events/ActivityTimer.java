/*
 * Turns activity lifecycle callbacks into app foreground sessions. A resume with no session open
 * calls onSessionStart. Each pause posts a PauseTask on the main looper, and a resume cancels it.
 * The resumed and paused flags are shared with PauseTask, which calls onSessionEnd.
 */
package app.tracking.events;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.status.BaseActivityTracker;

/**
 * Measures foreground time of the app. A pause only ends the session when no
 * activity is resumed within 500 ms, so switching between activities is not counted.
 */

public abstract class ActivityTimer extends BaseActivityTracker {
    private Handler handler;
    private Runnable pendingPause;
    /**
     * True while a session is open; PauseTask clears it when it ends the session.
     */
    volatile boolean resumed = false;
    /**
     * Starts true and flips on each pause and resume, so PauseTask can see whether a resume came
     * after the pause.
     */
    volatile boolean paused = true;

    public ActivityTimer() {
        pendingPause = null;
        // The main looper makes the delayed task run on the thread that delivers lifecycle
        // callbacks.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        paused = true;
        // Only the latest pause's window counts: pauses at 0 and 300 ms end the session no sooner
        // than 800 ms.
        if (pendingPause != null)
            handler.removeCallbacks(pendingPause);
        pendingPause = new PauseTask(this);
        handler.postDelayed(pendingPause, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        boolean oldResumed = resumed;
        resumed = true;
        paused = false;

        if (pendingPause != null) {
            handler.removeCallbacks(pendingPause);
            pendingPause = null;
        }

        // A resume inside an open session keeps the original start time.
        if (!oldResumed) {
            onSessionStart(System.currentTimeMillis());
        }
    }

    public abstract void onSessionStart(long beginMillis);

    public abstract void onSessionEnd(long beginMillis);
}
