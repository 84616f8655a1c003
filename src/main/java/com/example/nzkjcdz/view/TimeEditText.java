/*
 * Digit-only keyboard and pattern: any run of digits, including empty text, with no sign or
 * decimal point.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 充电时间输入框: whole minutes.
 */
public class TimeEditText extends NumberEditText {

    public TimeEditText(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_NUMBER, "\\d*");
    }
}
