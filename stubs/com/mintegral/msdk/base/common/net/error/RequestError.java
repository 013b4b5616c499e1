// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.common.net.error;

public class RequestError extends Exception {
    public RequestError(int code, Object extra) {
        super("request error " + code);
    }
}
