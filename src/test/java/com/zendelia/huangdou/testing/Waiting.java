/*
 * Polls a condition on the test thread while draining Robolectric's paused main looper, so
 * callbacks posted by background work run until the condition holds or the deadline passes.
 */
package com.zendelia.huangdou.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Waiting for what arrives asynchronously (network answers) under Robolectric's paused main looper. */
public final class Waiting {
    private Waiting() {
    }

    /** Runs the main looper's due tasks and sleeps briefly until the condition holds; fails after 20 s (a loaded machine answers slowly). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(20_000, condition);
    }

    /** As {@link #waitUntil(BooleanSupplier)}, failing after the given time. */
    public static void waitUntil(long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked before any idling, so one that is already true returns at once,
        // and one that turns true during the last sleep still passes.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
