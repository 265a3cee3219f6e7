/*
 * Gathers the three string values through setters. With no getters, the values leave the object
 * only by reflection, as when it is serialized into the JSON extra.
 */
package com.obrovan.test;

/** The JSON extra of a control text (type 101: entered the room, content = the user's name). */
public class ChatTextExtra {
    private String type;
    private String userCode;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
