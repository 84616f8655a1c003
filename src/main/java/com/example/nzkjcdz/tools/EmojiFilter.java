/*
 * Walks a string code point by code point and returns true at the first one that falls in the
 * listed emoji-like ranges; null or empty text gives false.
 */
package com.example.nzkjcdz.tools;

/**
 * 表情过滤
 */
public class EmojiFilter {

    /**
     * 含有表情返回 true，普通文字返回 false。
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            // Advances two chars for a surrogate pair such as U+1F600, so the low surrogate is
            // never tested on its own.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int c) {
        return c >= 0x1F000                      // 表情、符号、国旗等补充平面字符
                || (c >= 0x2600 && c <= 0x27BF)  // 杂项符号、装饰符号
                || (c >= 0x2B00 && c <= 0x2BFF)
                || (c >= 0x2190 && c <= 0x21FF)  // 箭头
                || (c >= 0x2300 && c <= 0x23FF)
                || c == 0x200D || c == 0xFE0F || c == 0x20E3; // 表情连接符、变体选择符
    }
}
