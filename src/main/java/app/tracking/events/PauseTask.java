/*
 * Posted after each pause; when run, ends its timer's session unless a resume came in between.
 */
package app.tracking.events;

class PauseTask implements Runnable {
    final ActivityTimer timer;

    PauseTask(ActivityTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if (timer.resumed && timer.paused) {   // no activity was resumed within the delay
            // Clearing this first lets the next resume start a new session.
            timer.resumed = false;
            timer.onSessionEnd(System.currentTimeMillis());
        }
    }
}
