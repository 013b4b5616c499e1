/*
 * Relays each video-module callback and query to both the VideoModuleBase superclass and a wrapped
 * container view. Most void callbacks run the superclass first and then the view. onPlayProgress
 * does the reverse. Exceptions thrown by the view are caught and printed everywhere except
 * onVisibilityChanged, onDestroyed and isCompleted. Queries prefer the view's answer and fall back
 * when it is absent.
 */
package com.mintegral.msdk.video.container.js;

import com.mintegral.msdk.video.module.MintegralContainerView;

/**
 * module base wrapper
 */
public final class VideoModuleWrapper extends VideoModuleBase {

    /**
     * May be null, and each method checks it first, so a null view leaves only the superclass
     * behavior.
     */
    private MintegralContainerView containerView;

    public VideoModuleWrapper(MintegralContainerView containerView) {
        this.containerView = containerView;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        // There is no try/catch here, so an exception from the view reaches the caller after the
        // superclass has already run.
        super.onVisibilityChanged(visibility);
        if (containerView != null) {
            containerView.onVisibilityChanged(visibility);
        }
    }

    @Override
    public final void onPlayProgress(int progress) {
        // The view is notified before the superclass here. Because its exceptions are caught,
        // super.onPlayProgress still runs when the view throws.
        try {
            if(containerView != null){
                containerView.onPlayProgress(progress);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onPlayProgress(progress);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl) {
        super.onScrollChanged(l, t, oldl);

        try {
            if(containerView != null){
                containerView.onScrollChanged(l, t, oldl);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void setContainerState(int type) {
        super.setContainerState(type);

        try {
            if(containerView != null){
                containerView.setContainerState(type);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void layoutContainer(int width, int height,
                                      int marginBottom, int marginRight, int bottom) {
        super.layoutContainer(width, height, marginBottom, marginRight, bottom);

        try {
            if(containerView != null){
                containerView.layoutContainer(width, height, marginBottom, marginRight, bottom);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyed() {
        super.onDestroyed();

        if(containerView != null){
            containerView.onDestroyed();
        }
    }

    @Override
    public final boolean isCompleted() {
        // The superclass result is discarded. Without a view the answer is always false.
        super.isCompleted();

        if(containerView != null){
            return containerView.isCompleted();
        }

        return false;
    }
	
	@Override
    public final boolean isVideoReady() {

        // When the view is null or throws, the superclass decides readiness.
        try {
            if(containerView != null){
               return containerView.isVideoReady();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return super.isVideoReady();
    }

    @Override
    public final boolean isPlaying() {

        // The same fallback as isVideoReady applies: the view's answer wins, and the superclass
        // answers when the view is null or throws.
        try {
            if (containerView != null) {
                return containerView.isPlaying();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return super.isPlaying();
    }
	
	@Override
    public final void updateLayoutBounds(int width, int height, int viewType) {
        super.updateLayoutBounds(width, height, viewType);

        try {
            if(containerView != null){
               containerView.updateLayoutBounds(width, height, viewType);
            }

        } catch (Throwable e) {

            e.printStackTrace();
        }
    }
}
