/*
 * Data holder for one room id string, bound to the JSON key ryRoomId through @JsonKey.
 */
package com.obrovan.test;

public class RyRoomInfo {

    @JsonKey("ryRoomId")
    private String ryRoomId;

    public String getRyRoomId() {
        return ryRoomId;
    }

    public void setRyRoomId(String ryRoomId) {
        this.ryRoomId = ryRoomId;
    }
}
