/*
 * Wraps android.util.Base64: encode produces a single line with no newlines (NO_WRAP), and decode
 * uses the DEFAULT flags.
 */
package com.example.nzkjcdz.ui.money.pay.ali;

/**
 * Base64 编码 (RFC 4648 标准字母表，= 补位，不换行)
 */
public final class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
