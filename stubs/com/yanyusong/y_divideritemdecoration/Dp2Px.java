// Stand-in for Dp2Px of y_divideritemdecoration (com.yanyusong.y_divideritemdecoration), which no
// registry serves: dp to whole pixels on the context's display.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public final class Dp2Px {
    public static int convert(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
