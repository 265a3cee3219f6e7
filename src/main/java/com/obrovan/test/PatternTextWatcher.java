/*
 * Filters an EditText in afterTextChanged. replaceAll strips every regex match and writes the
 * cleaned text back, and only text that needed no change is passed to the listener.
 */
package com.obrovan.test;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Removes the characters that match a pattern as they are typed (by default everything a name may
 * not hold), then tells the listener the text changed.
 */
public class PatternTextWatcher implements TextWatcher {
    /**
     * A negated character class: any character outside the listed ranges matches and is therefore
     * removed.
     */
    private static final String NAME_PATTERN = "[^\u4e00-\u9fa5A-Za-z\u00b7\u2022]";
    private final EditText editText;
    private final String pattern;
    private final Listener listener;

    public interface Listener {
        void afterTextChanged(Editable s);
    }

    public PatternTextWatcher(EditText editText, Listener listener) {
        this.editText = editText;
        this.pattern = NAME_PATTERN;
        this.listener = listener;
    }

    public PatternTextWatcher(EditText editText, String pattern) {
        this.editText = editText;
        this.pattern = pattern;
        // With a custom pattern no listener is kept, so text is filtered but changes are never
        // reported.
        this.listener = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String cleaned = text.replaceAll(pattern, "");
        if (!cleaned.equals(text)) {
            // setText runs this watcher again. The second pass finds nothing to remove and reaches
            // the listener, so it hears only cleaned text. For example, typing "ab1" leaves "ab"
            // with the cursor at the end.
            editText.setText(cleaned);
            editText.setSelection(cleaned.length());
            return;
        }
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }
}
