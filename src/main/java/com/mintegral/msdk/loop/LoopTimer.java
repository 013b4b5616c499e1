/*
 * Runs a timed loop that works through two queues of unit/id requests and loads a reward video ad
 * for each entry, one at a time. Callers add entries through the two enqueue methods. Message 1 on
 * the handler is the periodic check: when neither queue is mid-pass it resets both read indices
 * and starts a pass, then schedules itself again after intervalMillis. Message 2 takes the next
 * entry, always from the normal queue before the lazy one. Each ad request, whether it succeeds,
 * fails or cannot start, posts message 2 again, which moves the pass to the next entry.
 */
package com.mintegral.msdk.loop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mintegral.msdk.base.db.UnitCacheDao;
import com.mintegral.msdk.base.db.LoopRequestDao;
import com.mintegral.msdk.base.entity.LoopRequest;
import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.reward.adapter.RewardMVVideoAdapter;
import com.mintegral.msdk.reward.adapter.RewardUnitSettingCallback;

import java.util.LinkedList;

public final class LoopTimer {

    /**
     * Class-initialization holder; the single instance, and its handler, are built the first time
     * this field is read.
     */
    static final class InstanceHolder {
        static LoopTimer instance = new LoopTimer();
    }

    private LoopTimer() {
    }

    /**
     * Duplicates are checked by id within the normal queue only, so the same id can also sit in
     * the lazy queue; the listener is told only about new entries.
     */
    public final void enqueueNormal(String unitId, String id) {

        if (!containsId(pendingQueue, id)) {
            this.pendingQueue.add(new LoopRequest(unitId, id, 94));
            if (this.listener != null) {
                this.listener.insert(unitId, id, 94);
            }
        }
    }

    public final void enqueueLazy(String unitId, String id) {

        if (!containsId(lazyQueue, id)) {
            this.lazyQueue.add(new LoopRequest(unitId, id, 287));
            if (this.listener != null) {
                this.listener.insert(unitId, id, 287);
            }
        }
    }

    /**
     * Linear scan that skips null entries; TextUtils.equals treats two null ids as equal.
     */
    private static boolean containsId(LinkedList<LoopRequest> queue, String id) {
        for (LoopRequest r : queue) {
            if (r != null && TextUtils.equals(r.getId(), id)) { return true; }
        }
        return false;
    }

    /**
     * Receives an insert for every entry added and a delete when an entry is dropped in
     * dispatchEntry.
     */
    private LoopRequestDao listener;
    private long intervalMillis;

    /**
     * Supplies the timeout passed to the store's state lookup; without it the timeout is 0.
     */
    private com.mintegral.msdk.videocommon.setting.RewardSetting tracker;

    private UnitCacheDao store;
    /**
     * When true, message 1 returns before rescheduling itself, so the periodic check stops rather
     * than just skipping one round.
     */
    private boolean paused = false;

    private LinkedList<LoopRequest> pendingQueue = new LinkedList<>();
    private LinkedList<LoopRequest> lazyQueue = new LinkedList<>();
    /**
     * Position of the next entry to read in its queue; it is advanced before the entry is handled.
     */
    private int pendingIndex = 0;
    private int lazyIndex = 0;

    /**
     * Returns when no context is available or setup fails. In that case message 2 is posted, so the
     * pass moves on to the next entry.
     */
    private void requestAd(String unitId, String id, boolean lazy) {

        try {
            final Context context =com.mintegral.msdk.core.BookInfo.ContextHolder
                    .getInstance()
                    .getContext();
            if (context == null) { handler.sendMessage(handler.obtainMessage(2)); return; }
            final RewardMVVideoAdapter adapter =
                    new RewardMVVideoAdapter(context, unitId, id);
            // Marks the request with the queue it came from: false for the normal queue, true for
            // the lazy one.
            adapter.setLazy(lazy);

            adapter.setCallback(new RewardUnitSettingCallback() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onSuccess(String unitId) {

                    // Posting message 2 from the callback is what chains the pass, so only one ad
                    // load is in progress at a time.
                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.setCallback(null);
                }

                @Override
                public void onFailure(String unitId) {

                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.setCallback(null);
                }
            });
            adapter.load(1, 8000, false);
        } catch (Exception e) {
            LogUtils2.e("LoopTimer", e.getMessage(), e);
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    /**
     * Returns true when an ad request should be made for the entry; otherwise the next entry is requested.
     */
    private boolean dispatchEntry(LoopRequest entry) {
        if (entry == null || TextUtils.isEmpty(entry.getId())) { return false; }
        String id = entry.getId();
        try {
            // Without a store, every entry is requested.
            if (this.store == null) { return true; }
            long time = 0l;
            if (this.tracker != null) {
                time = this.tracker.getTimeout();
            }
            int state = this.store.getState(id, time);
            // State 1 means the entry should be loaded.
            if (state == 1) {
                return true;
            }

            // State -1 drops the entry from whichever queue holds its id, checking the normal
            // queue first, and deletes it through the listener before it is requested; with no
            // listener it falls through and is skipped.
            if (state == -1 && !TextUtils.isEmpty(id)) {
                if (this.pendingQueue != null && containsId(this.pendingQueue, id)) {
                    this.pendingQueue.remove(entry);
                } else {
                    if (this.lazyQueue != null && containsId(this.lazyQueue, id)) {
                        this.lazyQueue.remove(entry);
                    }
                }

                if (this.listener != null) {
                    this.listener.delete(id);
                    return true;
                }
            }
        } catch (Throwable t) {
            LogUtils2.e("LoopTimer", t.getMessage(), t);
            return true;
        }
        try {
            // Any other state skips this entry, so message 2 is posted here to keep the pass
            // moving.
            this.handler.sendMessage(this.handler.obtainMessage(2)); // request next
        } catch (Throwable t) {
            LogUtils2.e("LoopTimer", t.getMessage(), t);
        }
        return false;
    }

    /**
     * Created with no Looper argument, so messages run on the thread that first builds the
     * instance; each message runs while holding the LoopTimer monitor.
     */
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {

            synchronized (LoopTimer.this) {

                switch (msg.what) {
                    case 1:
                        if (paused) { return; }

                        // A pass counts as in progress when an index is past 0 but short of its
                        // queue's size. For example, with 3 normal entries and pendingIndex 1 no
                        // new pass starts; with pendingIndex 3 the lazy queue is checked next.
                        if (pendingQueue != null && pendingQueue.size() > 0 && pendingIndex != 0 && pendingQueue.size() > pendingIndex) {
                            // requests still being consumed
                        } else {
                            if (lazyQueue != null && lazyQueue.size() > 0 && lazyIndex != 0 && lazyQueue.size() != lazyIndex) {
                                // lazy requests still being consumed
                            } else {
                                // queue consumer reset
                                lazyIndex = 0;
                                pendingIndex = 0;
                                // Starts a new pass from the first normal entry.
                                handler.sendMessage(handler.obtainMessage(2)); // request first
                            }
                        }

                        handler.sendMessageDelayed(handler.obtainMessage(1), intervalMillis); // schedule next check

                        break;
                    case 2:
                        try {
                            if (pendingQueue != null && pendingQueue.size() > 0 && pendingIndex < pendingQueue.size()) {
                                // Post-increment reads entry 0 when pendingIndex is 0 and leaves
                                // the index at 1.
                                LoopRequest entry = pendingQueue.get(pendingIndex++);
                                boolean request = dispatchEntry(entry);
                                if (request) {
                                    requestAd(entry.getUnitId(), entry.getId(), false);
                                }
                            } else {
                                if (lazyQueue != null && lazyQueue.size() > 0 && lazyIndex < lazyQueue.size()) {
                                    LoopRequest entry = lazyQueue.get(lazyIndex++);
                                    boolean request = dispatchEntry(entry);
                                    if (request) {
                                        requestAd(entry.getUnitId(), entry.getId(), true);
                                    }
                                }
                            }
                        } catch (Throwable t) {

                            // The error is only logged, and no message 2 is posted here.
                            LogUtils2.e("LoopTimer", t.getMessage(), t);
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    };
}
