/*
 * Persists a list of Entry records as one JSON object string under a key in private
 * SharedPreferences obtained from AppContext. saveRecords writes each entry under its key,
 * loadRecords parses the object back into a list, and clearRecords empties the stored value.
 */
package com.ss.android.downloadlib.store.prefs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.store.prefs.AppContext;
import com.ss.android.downloadlib.store.Records.Entry;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

class RecordStore {

    @NonNull
    CopyOnWriteArrayList<Entry> loadRecords(String spName, String key) {
        CopyOnWriteArrayList<Entry> strings = new CopyOnWriteArrayList<>();
        try {
            String string = AppContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
                    .getString(key, "");
            if (!TextUtils.isEmpty(string)) {
                JSONObject jsonObject = new JSONObject(string);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    Entry entry = Entry.fromJson(jsonObject.optJSONObject(next));
                    if (entry != null) {
                        strings.add(entry);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * Entries sharing a key overwrite each other, so the last one wins; entries added before an
     * exception are still written.
     */
    void saveRecords(String spName, String key, CopyOnWriteArrayList<Entry> strings) {
        if (strings == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Entry string : strings) {
                if (string != null) {
                    jsonObject.put(String.valueOf(string.key), string.toJson());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit().putString(key, jsonObject.toString()).apply();

    }

    /**
     * Blank spName or key does nothing; otherwise loadRecords afterwards returns an empty list.
     */
    void clearRecords(String spName, String key) {
        if (!TextUtils.isEmpty(spName) && !TextUtils.isEmpty(key)) {
            AppContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
                    .edit().putString(key, "").apply();
        }
    }
}
