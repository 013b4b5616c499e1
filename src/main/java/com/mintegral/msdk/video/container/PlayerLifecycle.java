/*
 * Playback control contract covering play, pause, stop, seeking, release, position reporting and
 * configuration changes.
 */
package com.mintegral.msdk.video.container;

import android.content.res.Configuration;

public interface PlayerLifecycle {
   void play();
   void seekTo(int position);
   void pause();
   void release();
   void stop();
   int getPosition();
   void onConfigurationChanged(Configuration newConfig);
}
