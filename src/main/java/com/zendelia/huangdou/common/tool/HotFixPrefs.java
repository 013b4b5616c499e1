/*
 * Keeps hot-fix state in a multi-process SharedPreferences file: the latest version number under a
 * fixed key, and a boolean flag per version stored under that version's decimal string. One lazily
 * created instance shares one editor, and each setter commits synchronously. Flags always target
 * the current version, so setLatestVersion must run first for a flag to attach to a new version.
 */
package com.zendelia.huangdou.common.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class HotFixPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static String latestVersionKey = "latest_hot_fix_version";

    private static HotFixPrefs instance;

    private HotFixPrefs(Context context) {
        prefs = context.getSharedPreferences("SophixShare_pref", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public static HotFixPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (HotFixPrefs.class) {
                if (instance == null) {
                    instance = new HotFixPrefs(context);
                }
            }
        }
        return instance;
    }

    public int getLatestVersion() {
        // -1 means no version was stored, in which case flags live under the key "-1".
        return prefs.getInt(latestVersionKey, -1);
    }

    public void setVersionFlag(boolean flag) {
        // For example, with latest version 7 the flag is written under key "7".
        editor.putBoolean(String.valueOf(getLatestVersion()), flag);
        editor.commit();
    }

    public boolean isVersionFlagged() {
        return prefs.getBoolean(String.valueOf(getLatestVersion()), false);
    }

    public void setLatestVersion(int ver) {
        editor.putInt(latestVersionKey, ver);
        editor.commit();
    }
}
