// Stand-in for Dp2Px of y_divideritemdecoration under the obfuscated names its callers use
// (class u808cu7ded, method 肌緭 = Dp2Px.convert).
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public final class u808cu7ded {
    public static int 肌緭(Context context, float dp) {
        return Dp2Px.convert(context, dp);
    }
}
