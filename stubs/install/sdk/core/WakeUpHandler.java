// Stand-in for the OpenInstall SDK (com.fm.openinstall and its renamed parts installsdk.core,
// install.sdk.core), which no registry serves. With no OpenInstall server the wake-up parameters
// travel in the link itself: an ACTION_VIEW intent whose data URI carries the query parameters
// "channel" and "data" is reported to the callback on a later main-looper turn; any other intent is not
// a wake-up and reports nothing.
package install.sdk.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.model.AppData;

public final class WakeUpHandler {
    public static void handleIntent(Intent intent, AdLoader callback) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) return;
        Uri uri = intent.getData();
        if (!uri.isHierarchical()) return;
        AppData data = new AppData(uri.getQueryParameter("channel"), uri.getQueryParameter("data"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onOpenInstall(data));
    }
}
