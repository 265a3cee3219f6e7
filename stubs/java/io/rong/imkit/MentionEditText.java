package io.rong.imkit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Small stand-in for the IM SDK (not the SDK): an EditText that colours the @mentions matching its pattern. */
public class MentionEditText extends EditText {
    private Pattern pattern;
    private int mentionTextColor = Color.BLUE;

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                colorMentions(s);
            }
        });
    }

    public void setPattern(String tag, String regex) {
        pattern = Pattern.compile(regex);
        colorMentions(getText());
    }

    public void setMentionTextColor(int color) {
        mentionTextColor = color;
    }

    private void colorMentions(Editable s) {
        if (pattern == null || s == null) return;
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) s.removeSpan(span);
        Matcher m = pattern.matcher(s);
        while (m.find()) s.setSpan(new ForegroundColorSpan(mentionTextColor), m.start(), m.end(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
