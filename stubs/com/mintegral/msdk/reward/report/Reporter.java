// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.reward.report;

import android.content.Context;

import java.util.List;

/** Reports nothing: the stand-in has no network. */
public class Reporter {
    public static void reportError(Context context, String message, String campaignId, boolean cached, String path) {
    }

    public static void reportFailure(String campaignId, String message, String templateKey, boolean fromCache,
                                     String path) {
    }

    public static void reportSuccess(Context context, List campaigns, String campaignId) {
    }

    public static void reportSuccess(String campaignId, List templates, String templateKey) {
    }
}
