/*
 * Decimal keyboard. It accepts empty text, digits, or digits followed by a point and any number of
 * decimals, such as "12." or "12.345"; a leading point is refused.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 充电电量输入框: kWh, a decimal number.
 */
public class ElectricEditText extends NumberEditText {

    public ElectricEditText(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "(\\d+(\\.\\d*)?)?");
    }
}
