/*
 * An InputFilter that rejects any inserted text matching the whole pattern and keeps everything
 * else. The default pattern is a single character class of ASCII and full-width punctuation,
 * digits and backslash.
 */
package com.obrovan.test;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SymbolInputFilter implements InputFilter {

    private static final String TAG = SymbolInputFilter.class.getSimpleName();
    private Pattern pattern;

    public SymbolInputFilter() {
        // As one character class, this pattern matches only when exactly one such character is
        // inserted, so pasted text of two or more characters passes through.
        this("['\"\\-?\\[\\]{}|,:;<>;&=#!@$%^*()_+=/！＠＃＄％ﹿ＆＊（）＿＋／？’＂｜［］｛｝。，＞＜1234567890\\\\]");
    }

    public SymbolInputFilter(String pattern){
        this(Pattern.compile(pattern));
    }

    public SymbolInputFilter(Pattern pattern){
        // A null pattern is rejected at construction, so filter always has a pattern to match.
        if(pattern == null)
            throw new IllegalArgumentException(TAG + " requires a regex.");

        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Matches the whole source, not just the range from start to end.
        Matcher matcher = pattern.matcher(source);
        // Returning "" drops the insertion; returning null keeps it unchanged.
        if(matcher.matches())
            return "";
        return null;
    }
}
