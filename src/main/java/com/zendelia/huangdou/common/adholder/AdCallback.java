package com.zendelia.huangdou.common.adholder;

/**
 * Subclasses implement the ad events; the finished flag is separate state that callers set once
 * and read, never reset here.
 */
public abstract class AdCallback {
    private boolean finished;

    public boolean isFinished() {
        return finished;
    }

    /**
     * One-way: nothing in this class clears the flag after it is set.
     */
    public void markFinished() {
        finished = true;
    }

    public abstract void onShow();
    public abstract void onClick();
    public abstract void onError(String error);
    public abstract void onClose(String mode);
    public abstract void onSkip();
    public abstract void onComplete();
    public abstract void onExpose();
    public abstract void onDismiss();
    public abstract void onResult(boolean show, String mode, String result);
    public abstract void onFail(String reason);

    /*
     * The channels' own names for the events above. A loaded ad is markFinished, a shown one
     * onSkip, a click onComplete, a close onExpose, a failure onClose(reason), a reward
     * onResult and a played-through video onShow, as AdManager reports them.
     */
    public void onLoad() { markFinished(); }
    public void onLoaded() { markFinished(); }
    public void onAdLoaded() { markFinished(); }
    public void onReady() { markFinished(); }
    public void onAdShow() { onSkip(); }
    public void onAdClick() { onComplete(); }
    public void onAdClicked() { onComplete(); }
    public void onClose() { onExpose(); }
    public void onAdClose() { onExpose(); }
    public void onAdClosed() { onExpose(); }
    public void onFinish() { onExpose(); }
    public void onAdError(String error) { onClose(error); }
    public void onReward(boolean show, String mode, String result) { onResult(show, mode, result); }
    public void onRewardVerify(boolean show, String mode, String result) { onResult(show, mode, result); }
    public void onClose(boolean show, String mode, String result) { onResult(show, mode, result); }
    public void onVideoEnd() { onShow(); }

    /*
     * Download progress of an app an ad offers; nothing is reported for it.
     */
    public void onIdle() {}
    public void onDownloadFinished(String fileName) {}
    public void onInstalled(String fileName) {}
}
