/*
 * A marquee scrolls only while the view is focused or selected. This view always reports itself
 * focused and is set to one line that scrolls without end. startMarquee and stopMarquee switch
 * between scrolling and a static ellipsis.
 */
package com.alpha.origin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text that scrolls as a marquee without needing the focus. */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /** Starts the text scrolling. */
    public void startMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }

    /** Stops the scrolling; a long text then ends with an ellipsis. */
    public void stopMarquee() {
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
