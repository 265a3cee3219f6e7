/*
 * Holds one row's title string, set once in the constructor; there is no setter, and null is kept
 * as given.
 */
package com.obrovan.test;

/** An entry of TitleListAdapter: the title its row shows. */
public class TitleItem {
    private String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
