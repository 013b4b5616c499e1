/*
 * Detects notched or cutout screens with four vendor checks and the platform DisplayCutout API,
 * and separately detects tall screens by aspect ratio. Vendor checks reach their APIs by
 * reflection or a package-manager feature flag, and any reflective failure counts as no notch.
 * hasNotch ORs them in a fixed order and stops at the first true. Only presence is checked, never
 * the cutout size.
 */
package com.zendelia.huangdou.common.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 屏幕适配
 */
public class NotchUtil {

    /**
     * 华为刘海屏全面屏判断
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean result = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loaded by name from the context's class loader; on devices without this class the
            // lookup throws and the result stays false.
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // A static method, so the receiver passed to invoke is ignored.
            result = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * 小米刘海屏全面屏判断
     */
    public static boolean hasXiaomiNotch(Activity context) {
        boolean result = false;
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Method get = cl.getMethod("getInt", String.class, int.class);
            // Reads the system property with a default of 0; only the value 1 means a notch.
            result = (int) get.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Oppo刘海屏全面屏判断
     */
    public static boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * VIVO刘海屏全面屏判断
     */
    public static boolean hasVivoNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Any exception, including a missing class, returns false.
            return (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 刘海屏全面屏判断<br></br>
     * 目前只判断了有没有，并未判断尺寸
     */
    public static boolean hasNotch(Activity activity) {
        // Vendor checks run first; the API check last only runs when all four say false.
        return hasHuaweiNotch(activity) || hasXiaomiNotch(activity) || hasOppoNotch(activity) || hasVivoNotch(activity) || hasCutoutNotch(activity);
    }

    /**
     * 判断手机是否使用划刘海屏全面屏
     *
     * @param activity activity
     * @return true 支持 false 不支持
     */
    public static boolean hasCutoutNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            final View decorView = activity.getWindow().getDecorView();
            // Root insets are null while the decor view is not attached, so calling this too early
            // returns false.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects == null || rects.isEmpty()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the long side is at least 1.97 times the short side, in either orientation.
     */
    public static boolean isLongScreen(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (window != null) {
            Display display = window.getDefaultDisplay();
            Point point = new Point();
            // Real size includes the system bars, so the ratio is for the whole panel.
            display.getRealSize(point);
            float width, height;
            // Swaps so width is the short side: 2340x1080 becomes 1080x2340, and 2340/1080 is
            // about 2.17, which counts as long; 1920/1080 is about 1.78, which does not.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                return true;
            }
        }
        return false;
    }

}
