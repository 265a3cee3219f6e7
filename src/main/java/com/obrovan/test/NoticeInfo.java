/*
 * Holds a notice's title as read from the pushed data.
 */
package com.obrovan.test;

/** A notice pushed over IM (type 26). */
public class NoticeInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
