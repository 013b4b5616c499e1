// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves:
// OAID comes from the phone maker's system service, which no host here has: InitSdk answers
// "not supported" (no supplier) on the calling thread and returns NOT_SUPPORTED.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    static final int NOT_SUPPORTED = -1;

    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return NOT_SUPPORTED;
    }
}
