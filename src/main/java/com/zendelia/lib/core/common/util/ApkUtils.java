/*
 * Static helpers over Android services: resources and display metrics for sizes, the window decor
 * for the look of the status bar, ProcessLifecycleOwner for the app's own state, PackageManager
 * for other apps and APK files, and NotificationManagerCompat plus a settings intent for
 * notifications. No state is kept between calls.
 */
package com.zendelia.lib.core.common.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;

/**
 * App, screen and package helpers: bar and screen sizes, the app's own state, other installed apps and
 * APK files, and notification settings. Several callers use two names for one helper; each pair below
 * shares one body.
 */
public final class ApkUtils {
    private ApkUtils() {
    }

    // ---- screen and views ----

    public static int getStatusBarHeight(Activity activity) {
        // A null activity falls back to the application context, which can resolve the same
        // platform dimension.
        Context context = activity != null ? activity : AppUtil.INSTANCE.getAppContext();
        // The platform's own status_bar_height dimension is looked up by name; an id of 0 means it
        // was not found, and 0 px is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Width and height of the screen in px. */
    public static int[] getScreenSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The size a view wants, measured without limits; [0, 0] for no view. */
    public static int[] measureView(View view) {
        if (view == null) return new int[]{0, 0};
        // An UNSPECIFIED spec sets no limit, so the view measures to what its content asks for;
        // layout params such as match_parent play no part, so the result can differ from the
        // laid-out size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int[] getViewSize(View view) {
        return measureView(view);
    }

    /** Dark status bar text when dark is true, light text otherwise. */
    public static void setStatusBarDark(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons on a light bar; the OR and the
        // AND-NOT keep all other visibility flags as they were.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Pads the top of the activity's content by padding px, or by the status bar height when padding is negative. */
    public static void setStatusBarPadding(Activity activity, int padding) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout the activity set;
        // without one, nothing changes.
        View root = content == null ? null : content.getChildAt(0);
        if (root == null) return;
        // For example, padding -1 uses the status bar height, 0 clears the top padding and 24 sets
        // 24 px; left, right and bottom stay as they were.
        int top = padding < 0 ? getStatusBarHeight(activity) : padding;
        root.setPadding(root.getPaddingLeft(), top, root.getPaddingRight(), root.getPaddingBottom());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---- the app's own state ----

    private static boolean processAtLeast(Lifecycle.State state) {
        // Reads the lifecycle of the whole process, which follows all of its activities together
        // rather than any one of them.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(state);
    }

    /** True while one of the app's activities is started. */
    public static boolean isAppForeground(Context context) {
        return processAtLeast(Lifecycle.State.STARTED);
    }

    public static boolean isAppVisible(Context context) {
        return isAppForeground(context);
    }

    /** True once the app has created an activity, in the foreground or not. */
    public static boolean isAlive(Context context) {
        return processAtLeast(Lifecycle.State.CREATED);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static int getVersionCode(Context context) {
        try {
            // versionCode is the int field; a failed lookup of the app's own package gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The version name, as shown on the about screen. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName becomes the empty string, so callers need no null check.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The id of the drawable of that name, 0 if there is none. */
    public static int getResId(Context context, String name) {
        // Searches only the drawable type in this app's package, so a platform drawable is not
        // found by name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    // ---- other apps ----

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name is answered false without asking the PackageManager.
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** Starts the app's launcher activity; false when it has none. */
    public static boolean openApp(Context context, String packageName) {
        // The launch intent points at the activity the app declares for the launcher; null means
        // there is none, or the package is not installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean launchApp(Context context, String packageName) {
        return openApp(context, packageName);
    }

    /** True when an app store can show this app's page. */
    public static boolean isMarketAvailable(Context context) {
        // Asks the package manager whether any app handles a market details link for this package;
        // nothing is started.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    // ---- APK files ----

    /** True when the file at path is an APK the package manager can read. */
    public static boolean isApkFileValid(Context context, String path) {
        // The checks run cheapest first: a null path, then whether a regular file exists, then
        // whether the package manager can parse it; the first step that fails gives false.
        return path != null && new File(path).isFile()
                && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    public static boolean isApkReady(Context context, String path) {
        return isApkFileValid(context, path);
    }

    /** Opens the system installer on the file, shared through the FileProvider of that authority. */
    public static void install(Activity activity, File file, String authority) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, authority, file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri; NEW_TASK is added here even
        // though the context is an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void installApk(Activity activity, File file) {
        // The authority is the package name followed by .fileprovider; a provider with that
        // authority must be declared, or getUriForFile fails.
        install(activity, file, activity.getPackageName() + ".fileprovider");
    }

    // ---- notifications ----

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page of this app's notification settings. */
    public static void openPush(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Same NEW_TASK rule as in openApp.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
