/*
 * Runnable whose run method has an empty body, so running it has no effect.
 */
package com.mintegral.msdk.video.registry;

final class CleanupTask implements Runnable {

    @Override
    public void run() {
    }
}
