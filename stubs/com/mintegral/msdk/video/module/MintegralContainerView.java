// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.video.module;

import com.mintegral.msdk.video.container.js.VideoModuleBase;

/** Takes the same module calls as VideoModuleBase (VideoModuleWrapper forwards each one to it). */
public class MintegralContainerView extends VideoModuleBase {
}
