/*
 * Immutable menu entry. The two-argument constructor passes icon 0, which PopupMenu treats as no
 * icon.
 */
package com.obrovan.test;

/**
 * One entry of a {@link PopupMenu}: an optional icon, the id the caller switches on and the text.
 */
public class PopupItem {
    public final int icon;
    public final int id;
    public final String title;

    public PopupItem(int id, String title) {
        this(0, id, title);
    }

    public PopupItem(int icon, int id, String title) {
        this.icon = icon;
        this.id = id;
        this.title = title;
    }
}
