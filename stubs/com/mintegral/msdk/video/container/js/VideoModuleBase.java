// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.video.container.js;

public class VideoModuleBase {
    public void onVisibilityChanged(int visibility) {
    }

    public void onPlayProgress(int progress) {
    }

    public void onScrollChanged(int l, int t, int oldl) {
    }

    public void setContainerState(int type) {
    }

    public void layoutContainer(int width, int height, int marginBottom, int marginRight, int bottom) {
    }

    public void onDestroyed() {
    }

    public boolean isCompleted() {
        return false;
    }

    public boolean isVideoReady() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void updateLayoutBounds(int width, int height, int viewType) {
    }
}
