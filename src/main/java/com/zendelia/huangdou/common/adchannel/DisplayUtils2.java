/*
 * Stateless screen measurement helpers that read display metrics from a Context's resources or
 * from its WindowManager.
 */
package com.zendelia.huangdou.common.adchannel;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕相关的一些工具
 */
public class DisplayUtils2 {
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static float getStatusBarHeight(Context context){
        float result = 0.0f;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and 0 is then returned.
        int resourceId = context.getApplicationContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0){
            result = context.getApplicationContext().getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     *
     * 根据不同手机的分辨率，从dp的单位转换为px(像素值)，以实现适配
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = getDisplayMetrics2(context).density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 返回屏幕的高度（像素）
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 17 the real metrics include the system bars; older versions fall back to
        // getMetrics, which reports the usable app area.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 返回屏幕的宽度（dp）
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;

        // Guards the division against a zero or negative density; the result keeps its fraction,
        // e.g. 1080 px at density 3 returns 360.5.
        if (density <= 0) {
            density = 1f;
        }
        return displayMetrics.widthPixels / density + 0.5f;
    }
}
