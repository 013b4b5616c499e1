// Stand-in for the com.ss.android downloader SDK (not served): only what the in-tree com.ss.android fragment uses; nothing in the app calls it.
package com.ss.android.downloadlib.store;

import org.json.JSONException;
import org.json.JSONObject;

public class Records {

    public static class Entry {
        public String key;

        public static Entry fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Entry entry = new Entry();
            entry.key = json.optString("key");
            return entry;
        }

        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("key", key);
        }
    }
}
