// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.reward.report;

/** Reports nothing: the stand-in has no network. */
public class RewardReporter {
    public static void reportTemplateError(boolean bigTemplate, String message, int templateType, String unitId,
                                           String fileName) {
    }
}
