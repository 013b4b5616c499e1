/*
 * Creates crop and icon folders under external storage when it is mounted, and builds a
 * timestamped .jpg File in the icon folder.
 */
package com.zendelia.huangdou.common.tool;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AvatarPathHelper {

    private File cropDir;
    private File iconDir;
    public AvatarPathHelper() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            File sdcard = Environment.getExternalStorageDirectory();
            cropDir = new File(sdcard, "/yoc/avater_path" + "/crop");
            if (!cropDir.exists()) {
                cropDir.mkdirs();
            }
            iconDir = new File(sdcard, "/yoc/avater_path" + "/icon");
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }
        }
    }

    public File createImageFile() {
        // The name is a second-resolution yyyyMMddHHmmss stamp plus .jpg, so two calls within one
        // second give the same file. When storage was not mounted, both folders stay null and the
        // name is empty.
        String name = cropDir == null ? "" : new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        return new File(iconDir, name);
    }
}
