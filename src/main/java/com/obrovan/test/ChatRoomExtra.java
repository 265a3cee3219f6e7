/*
 * Holds the four string values of that extra. The fields are private and have only getters, so
 * they get values only by reflection, as a JSON mapper sets them; otherwise they stay null.
 */
package com.obrovan.test;

/** The JSON extra of a room-settings change in a lottery room (control type 102). */
public class ChatRoomExtra {
    private String ryRoomId;
    private String bankLevel;
    private String quickDialogue;
    private String banSpeakTime;

    public String getRyRoomId() {
        return ryRoomId;
    }

    public String getBankLevel() {
        return bankLevel;
    }

    public String getQuickDialogue() {
        return quickDialogue;
    }

    public String getBanSpeakTime() {
        return banSpeakTime;
    }
}
