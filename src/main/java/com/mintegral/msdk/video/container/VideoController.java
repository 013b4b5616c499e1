package com.mintegral.msdk.video.container;

import android.app.Activity;
import com.mintegral.msdk.out.VideoEventListener;
import com.mintegral.msdk.videocommon.bridge.VideoWebBridge;

/**
 * Controls a video container; as an ErrorListener it also receives errors through onError.
 */
public interface VideoController extends ErrorListener {
    void attach(Activity activity);

    void setUrl(String url);

    void setVolume(int volume);

    int getDuration();

    void setMuted(boolean isMuted);

    boolean isPaused();

    void showEndCard();

    void setProgress(int progress);

    void hide();

    /**
     * Screen orientation
     *
     * @param orientation
     */
    void setOrientation(int orientation);

    /**
     * Gets container's width
     *
     * @return int width
     */
    int getWidth();

    /**
     * Gets container's height
     *
     * @return int height
     */
    int getHeight();
    
    /**
     * Adds start and fullscreen callbacks to the VideoEventListener events.
     */
    interface ControllerListener extends VideoEventListener {
	    void onStart();
	
	    void onFullscreenChanged(boolean isFullScreen);
	}
    
    /**
     * Registers the listener that receives start and fullscreen changes.
     */
    void setControllerListener(ControllerListener controllerListener);
       
	 /**
     * Set video display listener
     *
     * @param listener
     */
    void setListener(VideoWebBridge listener);
}
