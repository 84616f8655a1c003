/*
 * Base for the numeric inputs, where each subclass passes an input type and a regular expression.
 * One filter builds the text an edit would produce and accepts the edit only when that whole text
 * matches.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 充电方式的数字输入框: an edit that would leave text not matching the pattern is dropped.
 */
abstract class NumberEditText extends EditText {

    NumberEditText(Context context, AttributeSet attrs, int inputType, final String pattern) {
        super(context, attrs);
        setInputType(inputType);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The would-be text: the kept text before the replaced range, the inserted
                // characters, then the kept text after it.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                // Returning null keeps the edit as typed; an empty string replaces the inserted
                // characters with nothing.
                return result.matches(pattern) ? null : "";
            }
        }});
    }
}
