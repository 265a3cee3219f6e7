/*
 * A read-only title and content pair with no setters.
 */
package com.obrovan.test;

public class MessageItem {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
