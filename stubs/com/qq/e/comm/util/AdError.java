// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves:
// why no ad came.
package com.qq.e.comm.util;

public class AdError {
    private final String errorMsg;

    /**
     * Carries no error code, unlike the real AdError.
     */
    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
