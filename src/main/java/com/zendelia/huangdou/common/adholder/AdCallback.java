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
}
