/*
 * Restricts which keys an EditText accepts by installing a NumberKeyListener built from a fixed
 * character set. The input type picks the numeric keyboard, and each call replaces any key
 * listener set earlier.
 */
package com.example.nzkjcdz.utils;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

/**
 * 输入限制：只限制之后的输入，已有的文字不动
 */
public class EditFilterUtils {

    /**
     * 只能输入 chars 中的字符（数字，可带小数点）
     */
    public static void onFilterAddSubtract(EditText editText, char[] chars) {
        // The caller's array is used directly as the accepted set. The decimal flag only asks for
        // a keyboard with a point; the chars still decide what is allowed.
        setAccepted(editText, chars, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 只能输入数字
     */
    public static void onFilter(EditText editText) {
        setAccepted(editText, "0123456789".toCharArray(), InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * NumberKeyListener drops typed characters that are not in getAcceptedChars.
     */
    private static void setAccepted(EditText editText, final char[] chars, final int inputType) {
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return chars;
            }

            @Override
            public int getInputType() {
                return inputType;
            }
        });
    }
}
