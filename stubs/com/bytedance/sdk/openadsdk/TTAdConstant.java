// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves:
// the constants the app reads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** What a tap on the stand-in's ads does: nothing is downloaded. */
    static final int INTERACTION_TYPE_BROWSER = 2;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
