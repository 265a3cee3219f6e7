/*
 * Holds the three string values of that extra. With only getters, its fields are filled by
 * reflection-based deserialization or stay null.
 */
package com.obrovan.test;

/** The JSON extra of a room-settings change in a red-envelope room (control type 102). */
public class ChatRoomInfoExtra {
    private String rongyunChatId;
    private String bankLevel;
    private String speechMode;

    public String getRongyunChatId() {
        return rongyunChatId;
    }

    public String getBankLevel() {
        return bankLevel;
    }

    public String getSpeechMode() {
        return speechMode;
    }
}
