// Small replacement for CSSTextView: a TextView that colours or resizes every occurrence of a given piece of its current text.
package com.sflin.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CSSTextView extends TextView {

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours each occurrence of part in the current text. */
    public void setTextArrColor(String part, int color) {
        SpannableString text = new SpannableString(getText());
        for (int start : occurrences(text, part)) {
            text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /** Sets each occurrence of part in the current text to size dp. */
    public void setTextArrSize(String part, int size) {
        SpannableString text = new SpannableString(getText());
        for (int start : occurrences(text, part)) {
            text.setSpan(new AbsoluteSizeSpan(size, true), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    private static List<Integer> occurrences(CharSequence text, String part) {
        List<Integer> starts = new ArrayList<>();
        String s = text.toString();
        for (int i = part.isEmpty() ? -1 : s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length())) {
            starts.add(i);
        }
        return starts;
    }
}
