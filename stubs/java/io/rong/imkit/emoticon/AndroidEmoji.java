package io.rong.imkit.emoticon;

import android.text.Spannable;

/** Small stand-in for the IM SDK (not the SDK). Emoji are drawn by the system font here, so the text stays as it is. */
public class AndroidEmoji {
    public static Spannable ensure(Spannable text) {
        return text;
    }
}
