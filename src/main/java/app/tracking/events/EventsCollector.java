/*
 * Sets up event tracking as soon as it is constructed. It starts an EventDispatcher on its own
 * HandlerThread and a QueueWorker thread that keeps asking that dispatcher to flush. It also
 * registers a SessionTimer, which reports session lengths back through trackDuration.
 */
package app.tracking.events;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import java.util.concurrent.LinkedBlockingQueue;

import app.tracking.EventStore;
import app.status.ResultCallback;
import app.tracking.SessionController.SessionSource;
import app.tracking.dispatch.EventDispatcher;
import app.tracking.util.Tracer;
import sdk.config.remote.Settings;

public class EventsCollector {
    private Application application;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private Thread queueThread;
    /**
     * QueueWorker uses this only as a timed wait; an element put here wakes it early for a flush,
     * and capacity 1 holds at most one such wake-up.
     */
    LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
    EventDispatcher dispatcher;
    /**
     * Volatile because QueueWorker reads it on its own thread; its loop stops once this is false.
     */
    volatile boolean running = true;

    public EventsCollector(
            Context context,
            EventStore store,
            ResultCallback callback,
            SessionSource sessionSource,
            Settings settings) {
        Tracer.mark("EventsCollector");
        // The cast assumes getApplicationContext returns the Application, which is needed to
        // register lifecycle callbacks.
        application = (Application) context.getApplicationContext();
        queueThread = new Thread(new QueueWorker(this));

        HandlerThread eventThread = new HandlerThread("EventsHandler-Thread");
        eventThread.start();
        // Dispatcher work runs on the started HandlerThread's looper, off the caller's thread.
        dispatcher = new EventDispatcher(context, eventThread.getLooper(), store, callback, sessionSource, settings);

        startWorker();
    }

    private void startWorker() {
        running = true;
        queueThread.start();
        registerLifecycle();
    }

    private void registerLifecycle() {
        lifecycleCallbacks = new SessionTimer(this);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void trackDuration(long seconds) {
        // Durations of one second or less are dropped; SessionTimer truncates to whole seconds, so
        // 1.9 s becomes 1 and is not sent.
        if (seconds > 1) {
            // Null name and current time, with the seconds as the value.
            EventRecord record = new EventRecord(null, seconds);
            dispatcher.dispatch(record);
        }
    }

    public void trackRegister(){
        EventRecord record = new EventRecord("$register", 1l);
        // Flagged before dispatch; its value is always 1.
        record.setRegistered(true);
        dispatcher.dispatch(record);
    }

    public void trackEvent(String id){
        // Passes only the id to the dispatcher instead of building an EventRecord.
        dispatcher.track(id);
    }

}
