// Stand-in for the OpenInstall SDK (com.fm.openinstall and its renamed parts installsdk.core,
// install.sdk.core), which no registry serves. The install parameters come from the OpenInstall
// server, which can't be had: getInstallData always answers once, on a later main-looper turn, with
// no channel and no data; onChannelReceived reports nothing.
package installsdk.core.helper;

import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.model.AppData;

import installsdk.core.helper.callback.AppWakeUpCallback;

public final class InstallDataHelper {
    public static void getInstallData(AppWakeUpCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onWakeUp(new AppData("", "")));
    }

    public static void onChannelReceived() {
    }
}
