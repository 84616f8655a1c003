/*
 * Writes debug and error logs under one fixed tag. logjson pretty-prints JSON text with two spaces
 * per level.
 */
package com.example.nzkjcdz.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "nzkjcdz";

    public static void logd(String msg) {
        // String.valueOf makes a null message log as the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void loge(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 格式化输出 json；不是 json 时原样输出
     */
    public static void logjson(String json) {
        String text = String.valueOf(json);
        // A parse failure leaves text as the original string, so invalid JSON is still logged.
        try {
            // The first non-blank character picks the parser. Text that starts with neither a
            // brace nor a bracket is logged unchanged.
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (Exception ignored) {
        }
        Log.d(TAG, text);
    }
}
