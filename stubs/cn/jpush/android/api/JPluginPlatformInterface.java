// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves:
// the hook for vendor push channels in an activity's start and stop; there are none here.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPluginPlatformInterface {
    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
