/*
 * Reads and writes strings in one private preferences file shared by the whole app.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtils {
    private static final String NAME = "nzkjcdz";

    /**
     * @return 保存的值，没有时为 null
     */
    public static String getSharedStringData(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // apply() writes to disk in the background and returns at once. Putting a null value
        // removes the key, so a later read returns null.
        sp.edit().putString(key, value).apply();
    }
}
