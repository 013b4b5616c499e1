/*
 * Declares seven accessors, each returning a collaborator of a distinct type from the video
 * container package. Which objects implementations return, and whether repeat calls give the same
 * instance, is left to the implementer.
 */
package com.mintegral.msdk.video.container.api;

import com.mintegral.msdk.video.container.ActivityProxy;
import com.mintegral.msdk.video.container.VideoBorderView;
import com.mintegral.msdk.video.container.VideoController;
import com.mintegral.msdk.video.container.VideoErrorListener;
import com.mintegral.msdk.video.container.VideoStateListener;
import com.mintegral.msdk.video.container.VideoViewCallback;
import com.mintegral.msdk.video.container.VideoViewMarker;

public interface JSBridgeProvider {

    VideoViewMarker getIJSRewardVideoV1();

    VideoController getJSCommon();

    ActivityProxy getActivityProxy();

    VideoErrorListener getJSBTModule();

    VideoBorderView getJSVideoModule();

    VideoStateListener getJSContainerModule();

    VideoViewCallback getJSNotifyProxy();
}
