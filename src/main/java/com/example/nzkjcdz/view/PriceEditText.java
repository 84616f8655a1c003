/*
 * Decimal keyboard. It accepts empty text, digits, or digits with a point and up to two decimals,
 * so "8.5" and "8." pass but "8.505" is refused.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 充电金额输入框: yuan with at most two decimals.
 */
public class PriceEditText extends NumberEditText {

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "(\\d+(\\.\\d{0,2})?)?");
    }
}
