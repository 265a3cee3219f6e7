/*
 * Returns the first clip item's text as a String, or null when there is no clipboard service, no
 * clip, an empty clip, or an item with no text.
 */
package com.obrovan.test;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard's text; writing goes through KeyboardUtils.copyToClipboard.
 */
public class ClipboardUtils {
    public static String getText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        // Only item 0 is read; the later items of a multi-item clip are ignored.
        CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
        return text == null ? null : text.toString();
    }
}
