// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize), which no registry serves.
// AutoSize rescales the display density to a design width that its own manifest provider reads from
// the app's meta-data; this app configures none, so the system density is kept as it is.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
