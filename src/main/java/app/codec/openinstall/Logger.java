/*
 * Formats messages with String.format and writes them to Android's log under one fixed tag, at
 * warn, debug or error level.
 */
package app.codec.openinstall;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    public static void warn(String tpl, Object... args) {
        Log.w("OpenInstall", String.format(tpl, args));
    }

    public static void debug(String tpl, Object... args) {
        Log.d("OpenInstall", String.format(tpl, args));
    }

    public static void error(String tpl, Object... args) {
        Log.e("OpenInstall", String.format(tpl, args));
    }
}
