/*
 * Appends each item's text in turn and colours exactly the range just appended, so each piece
 * keeps its own colour.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Joins colored pieces of text into one spannable.
 */
public class SpanUtils {

    public static SpannableStringBuilder build(List<ColorTextItem> items, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // items must not be null; a null text becomes an empty piece.
        for (ColorTextItem item : items) {
            String text = item.getStr() == null ? "" : item.getStr();
            int start = builder.length();
            builder.append(text);
            // Most callers give a colour resource id; the add-link hint gives opaque colours already resolved.
            int id = item.getTextColorId();
            // Example: 0xFF000000 has top byte 0xff and is used directly as opaque black, while
            // any value with another top byte is looked up as a colour resource id.
            builder.setSpan(new ForegroundColorSpan((id >>> 24) == 0xff ? id : ContextCompat.getColor(context, id)),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
