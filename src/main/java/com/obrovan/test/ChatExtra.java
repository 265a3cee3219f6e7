/*
 * Holds one parsed string, content. getString returns it for the key "content" and null for any
 * other key, including null.
 */
package com.obrovan.test;

/** The JSON extra of a chat text, read for its control type (100 delete, 101 entered, 104 mention, 105 recall): ChatMessageExtra. */
public class ChatExtra extends ChatMessageExtra {
    private String content;

    /** A field of the extra by its JSON name; only "content" (the entered user's name) is read. */
    public String getString(String key) {
        return "content".equals(key) ? content : null;
    }
}
