/*
 * Mutable holder for a room identifier and a speech mode string, set and read through plain
 * accessors with no checks.
 */
package com.obrovan.test;

public class BettingData {
    private String ryRoomId;
    private String speechMode;

    public String getRyRoomId() {
        return ryRoomId;
    }

    public String getSpeechMode() {
        return speechMode;
    }

    public void setRyRoomId(String ryRoomId) {
        this.ryRoomId = ryRoomId;
    }

    public void setSpeechMode(String speechMode) {
        this.speechMode = speechMode;
    }
}
