// Stand-in for the OpenInstall SDK (com.fm.openinstall and its renamed parts installsdk.core,
// install.sdk.core), which no registry serves: the wake-up callback that WakeUpHandler reports to
// (the name its caller gives it; MainActivity imports it from common.adcore by mistake).
package install.sdk.core;

import com.fm.openinstall.model.AppData;

public abstract class AdLoader {
    public abstract void onOpenInstall(AppData data);
}
