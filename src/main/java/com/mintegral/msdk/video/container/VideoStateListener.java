/*
 * Callbacks for progress, pause, seek, buffering, video size, end and state changes, plus queries
 * for ready, completed and muted status.
 */
package com.mintegral.msdk.video.container;

public interface VideoStateListener {

    void onProgress(int vol);

    void onVideoPaused(int position);

    void onSeek(int vol, int position, int duration);

    void onBuffering(int vol);

    boolean isReady();

    void onVideoSize(int width, int height, int periodx, int periody, int resolution);

    boolean isCompleted();

    void onEnd();

    boolean isMuted();

    void onStateChanged(int timeout, int left, int skip);
}
