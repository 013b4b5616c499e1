/*
 * Reads the application key from a meta-data entry in the manifest. It returns an empty string
 * when the entry is absent or the package info cannot be found. getAppKey relies on readMetaData
 * for the lookup and turns whatever object it gets into text.
 */
package app.codec.openinstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppKeyReader {
    /**
     * 获取AppKey，必须在AndroidManifest.xml中配置<meta-data android:name="com.openinstall.APP_KEY" android:value="您应用的appKey"/>
     */
    public static String getAppKey(Context context) {
        String appKey = "";
        Object appKeyVal = readMetaData(context, "com.openinstall.APP_KEY");
        if (appKeyVal != null) {
            try {
                // String.valueOf also handles meta-data stored as a non-string, such as an
                // Integer, and turns it into its text form.
                String keyVal = String.valueOf(appKeyVal);
                appKey = keyVal;
            } catch (Exception ignored) {
            }
        }
        return appKey;
    }

    /**
     * 读取Meta-Data中的配置内容
     */
    private static Object readMetaData(Context context, String key) {
        Object value = null;
        try {
            PackageManager pm = context.getPackageManager();
            // The GET_META_DATA flag is needed; without it info.metaData is not filled in.
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                value = metaData.get(key);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return value;
    }
}
