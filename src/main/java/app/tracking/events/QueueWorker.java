/*
 * Loops until the collector stops running, flushing the dispatcher after each wait of up to 10
 * seconds on the queue.
 */
package app.tracking.events;

import java.util.concurrent.TimeUnit;

class QueueWorker implements Runnable {
    final EventsCollector collector;

    QueueWorker(EventsCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        while (collector.running) {
            try {
                // Any polled element is discarded; the call only paces the flushes.
                collector.queue.poll(10, TimeUnit.SECONDS);
                collector.dispatcher.flush(false);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
