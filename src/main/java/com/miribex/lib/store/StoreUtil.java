/*
 * Reads and writes single string values in private SharedPreferences files, where the store name
 * picks the file and the key picks the entry.
 */
package com.miribex.lib.store;

import android.content.Context;

/**
 * String values kept in the SharedPreferences file named by the store.
 */
public class StoreUtil {

    /**
     * Returns null when the store holds no value under the key.
     */
    public static String get(Context context, String store, String key) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void save(Context context, String store, String key, String value) {
        // commit writes before it returns, so a get right after a save sees the new value.
        context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
