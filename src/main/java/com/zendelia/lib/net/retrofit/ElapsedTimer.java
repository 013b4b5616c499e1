/*
 * Keeps a clock value that a caller seeds with setElapsedMillis; one background thread, started on
 * the first seed, then adds 1000 to it each second for as long as the process runs. Before
 * seeding, or after seeding with zero or less, readings come from the device clock.
 */
package com.zendelia.lib.net.retrofit;

public class ElapsedTimer implements Runnable {
    private static ElapsedTimer instance;
    private long elapsedMillis = 0;
    private Thread thread;

    private ElapsedTimer() {
    }

    public static ElapsedTimer getInstance() {
        if (instance == null) {
            instance = new ElapsedTimer();
        }

        return instance;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // An interrupted sleep is swallowed and the tick is still counted.
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            elapsedMillis += 1000;
        }
    }

    public long getElapsedMillis() {
        return elapsedMillis <= 0 ? System.currentTimeMillis() : elapsedMillis;
    }

    public void setElapsedMillis(long millis) {
        if (millis <= 0) {
            this.elapsedMillis = System.currentTimeMillis();
        } else {
            this.elapsedMillis = millis;
        }

        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }
}
