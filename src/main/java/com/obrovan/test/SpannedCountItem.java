package com.obrovan.test;

import android.text.SpannableStringBuilder;

/**
 * A styled label with the count it was built from.
 */
public class SpannedCountItem {
    private SpannableStringBuilder spannableStringBuilder;
    private int count;

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
