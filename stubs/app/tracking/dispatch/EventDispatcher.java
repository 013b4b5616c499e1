// Stand-in for the install-tracking SDK internals under app.* (not served): only what the in-tree app.* fragment uses; nothing in the app calls it.
package app.tracking.dispatch;

import android.content.Context;
import android.os.Looper;

import app.status.ResultCallback;
import app.tracking.EventStore;
import app.tracking.SessionController.SessionSource;
import app.tracking.events.EventRecord;
import sdk.config.remote.Settings;

/** Sends nothing: the stand-in has no network. */
public class EventDispatcher {
    public EventDispatcher(Context context, Looper looper, EventStore store, ResultCallback callback,
                           SessionSource sessionSource, Settings settings) {
    }

    public void dispatch(EventRecord record) {
    }

    public void track(String eventId) {
    }

    public void flush(boolean force) {
    }
}
