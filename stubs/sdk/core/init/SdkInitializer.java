// Stand-in for the renamed SDK start-up class sdk.core.init.SdkInitializer, which no registry
// serves. The stand-in SDKs in stubs/ need no start-up, so init does nothing.
package sdk.core.init;

import android.content.Context;

public final class SdkInitializer {
    public static void init(Context context) {
    }
}
