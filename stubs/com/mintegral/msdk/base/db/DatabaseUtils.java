// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.db;

import android.content.Context;

public class DatabaseUtils {
    private static final DatabaseUtils INSTANCE = new DatabaseUtils();

    public static DatabaseUtils getInstance(Context context) {
        return INSTANCE;
    }
}
