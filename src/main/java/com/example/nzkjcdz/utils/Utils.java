package com.example.nzkjcdz.utils;

import android.util.Log;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 调试日志，可在任何线程调用
     */
    public static void out(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void idd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
