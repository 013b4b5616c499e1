/*
 * Turns ActivityTimer session boundaries into a duration in seconds for EventsCollector.
 */
package app.tracking.events;

class SessionTimer extends ActivityTimer {
    final EventsCollector collector;
    long sessionStart = 0;

    SessionTimer(EventsCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSessionStart(long beginMillis){
        sessionStart = beginMillis;
    }

    @Override
    public void onSessionEnd(long beginMillis) {
        // Truncated to whole seconds: a start at 10,000 ms and an end at 12,999 ms give 2, which
        // trackDuration sends.
        long duration = (beginMillis - sessionStart)/ 1000;
        collector.trackDuration(duration);
    }
}
