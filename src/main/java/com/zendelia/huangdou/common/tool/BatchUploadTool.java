/*
 * Runs a background worker thread that takes upload tasks from an unbounded blocking queue and
 * hands image tasks to AdRequests.uploadImage. Each success or error is passed on to the task's
 * own listener when it has one. The constructor binds the tool to the lifecycle of the given
 * context and starts the worker at once. The owner's ON_DESTROY, or a direct stop call, ends the
 * loop, drops pending tasks and interrupts the worker, and callers add work with enqueue.
 */
package com.zendelia.huangdou.common.tool;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.zendelia.huangdou.common.ads.AdRequests;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BatchUploadTool implements Runnable, LifecycleObserver {

    public enum FileType {
        IMAGE
    }

    private BlockingQueue<UploadTask> queue;
    private Thread worker;
    private boolean running;
    private LifecycleOwner owner;

    public interface UploadListener {
        void onSuccess(UploadTask task, String url);
        void onError(UploadTask task, String error);
    }

    /**
     * The context must implement LifecycleOwner; otherwise the cast throws ClassCastException
     * before any observer is added or thread started.
     */
    public BatchUploadTool(@NonNull Context context) {
        owner = (LifecycleOwner) context;
        owner.getLifecycle().addObserver(this);
        // Set before the worker starts so the loop's first check passes.
        running = true;
        queue = new LinkedBlockingQueue<>();
        worker = new Thread(this);
        worker.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onActivityDestory() {
        stop();
    }

    // Takes queued tasks one at a time and uploads them until stopped.
    @Override
    public void run() {
        UploadTask task;
        while (running) {
            try {
                // Blocks until a task arrives; an interrupt from stop raises InterruptedException,
                // which is caught below, after which the loop sees running false and exits.
                task = queue.take();
                switch (task.type) {
                    case IMAGE:
                        // The wrapper forwards to the listener of the task handed back to it, so a
                        // task built with a null listener is uploaded with no callback.
                        AdRequests.INSTANCE.uploadImage(task, new UploadListener() {
                            @Override
                            public void onSuccess(UploadTask task, String url) {
                                if (task.getListener() != null) {
                                    task.getListener().onSuccess(task, url);
                                }
                            }

                            @Override
                            public void onError(UploadTask task, String error) {
                                if (task.getListener() != null) {
                                    task.getListener().onError(task, error);
                                }
                            }
                        });
                        break;
                }
            } catch (Exception e) {
                // Any failure is only logged; the loop goes on while running is true.
                e.printStackTrace();
            }
        }
    }

    /**
     * offer on the unbounded queue accepts the task, but after stop no worker remains, so tasks
     * added later are never taken.
     */
    public void enqueue(UploadTask task) {
        queue.offer(task);
    }

    public void stop() {
        running = false;
        // Waiting tasks are dropped without calling their listeners.
        queue.clear();
        // Wakes the worker if it is blocked waiting for a task.
        worker.interrupt();
    }

    /**
     * Holds one upload's type, name, path and result listener; the worker reads type directly to
     * choose the upload call.
     */
    public static class UploadTask {
        private FileType type;
        private String name;
        private String path;
        private UploadListener listener;

        public UploadTask(FileType type, String name, String path, UploadListener listener) {
            this.type = type;
            this.name = name;
            this.path = path;
            this.listener = listener;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public UploadListener getListener() {
            return listener;
        }
    }

}
