/*
 * Wraps one private SharedPreferences file per name and hands out one wrapper per name from a
 * shared cache. Reads return an empty string for missing keys. Each write takes a sync flag
 * choosing commit, which writes before returning, or apply, which queues the disk write and
 * returns at once.
 */
package com.talvono.appstore.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.talvono.appstore.app.MarketApplication;

public final class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore(String preferenceName) {
        // MODE_PRIVATE limits the file to this app, and the root context ties it to the
        // application rather than an activity.
        preferences = MarketApplication.getRootContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    // Synchronized: the main thread and the download and install threads all ask for stores, and
    // the cache is not safe for concurrent changes.
    public static synchronized PreferenceStore getInstance(String preferenceName) {
        // Null and empty names both map to the default store. getInstance(null), getInstance("")
        // and getInstance("sp_name_local_setting") therefore return the same object.
        if (TextUtils.isEmpty(preferenceName)) {
            preferenceName = "sp_name_local_setting";
        }
        PreferenceStore store = (PreferenceStore) cache.get(preferenceName);
        if (store == null) {
            store = new PreferenceStore(preferenceName);
            cache.put(preferenceName, store);
        }
        return store;
    }

    /**
     * Keyed by preference name. getInstance only adds entries, so a store once made is reused
     * unless this public map is changed elsewhere.
     */
    public static final SimpleArrayMap cache = new SimpleArrayMap();

    public final String getString(String str) {
        // A missing key reads as an empty string, which callers cannot tell apart from a stored
        // empty value.
        return preferences.getString(str, "");
    }

    public final void putInt2(String key, int value, boolean sync) {
        // commit blocks the calling thread until the file is written; apply updates memory at once
        // and writes in the background.
        if (sync) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public final void putBoolean2(String key, boolean value, boolean sync) {
        if (sync) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public final void putString2(String key, String value, boolean sync) {
        if (sync) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Unlike the other writers, the key comes last here and in putLong.
     */
    public final void putLong2(long value, boolean sync, String key) {
        if (sync) {
            preferences.edit().putLong(key, value).commit();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    // Callers use both names: putX writes exactly as putX2, with the same parameter order.
    public final void putInt(String key, int value, boolean sync) {
        putInt2(key, value, sync);
    }

    public final void putBoolean(String key, boolean value, boolean sync) {
        putBoolean2(key, value, sync);
    }

    public final void putString(String key, String value, boolean sync) {
        putString2(key, value, sync);
    }

    public final void putLong(long value, boolean sync, String key) {
        putLong2(value, sync, key);
    }

}
