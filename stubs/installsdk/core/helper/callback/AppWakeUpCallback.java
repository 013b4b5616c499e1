// Stand-in for the OpenInstall SDK (com.fm.openinstall and its renamed parts installsdk.core,
// install.sdk.core), which no registry serves: the callback that receives the install parameters.
package installsdk.core.helper.callback;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpCallback {
    public abstract void onWakeUp(AppData appData);
}
