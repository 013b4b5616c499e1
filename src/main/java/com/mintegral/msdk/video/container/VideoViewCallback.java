package com.mintegral.msdk.video.container;

import com.mintegral.msdk.video.module.MintegralVideoView;

/**
 * Callbacks from a video view reporting codes, code-message errors, data and size changes.
 */
public interface VideoViewCallback {

    /**
     * Video Callback Code
     */
    public void onCode(int code);

    /**
     * Video Error Callback, Code For MSG
     */
    public void onCodeMessage(int code, String msg);

    /**
     * Video Callback Data
     */
    public void onData(Object data);

    /**
     * Listener
     */
    public void setVideoListener(MintegralVideoView.ErrorListener listener);

    /**
     * SizeChange
     */
    void onSizeChanged(int width, int height, int oldwidth, int oldHeight);

}
