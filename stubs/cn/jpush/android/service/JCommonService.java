// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves:
// the service the app declares for the SDK; it has nothing to bind.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
