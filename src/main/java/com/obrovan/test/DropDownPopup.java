/*
 * Adds no behaviour: it only builds a PopupMenu with the given context.
 */
package com.obrovan.test;

import android.content.Context;

/**
 * The agent report's name for the {@link PopupMenu} drop-down.
 */
public class DropDownPopup extends PopupMenu {
    public DropDownPopup(Context context) {
        super(context);
    }
}
