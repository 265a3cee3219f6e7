/*
 * Pairs a styled label with a number. compareTo uses only the number, so sorting a list puts the
 * smallest count first.
 */
package com.obrovan.test;

import android.text.SpannableStringBuilder;

/**
 * A styled label with the count it was built from; ordered by count.
 */
public class SpannedCountItem implements Comparable<SpannedCountItem> {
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

    @Override
    public int compareTo(SpannedCountItem other) {
        // Integer.compare avoids the overflow that subtracting the counts could hit; equal counts
        // compare as 0 whatever their labels.
        return Integer.compare(count, other.count);
    }
}
