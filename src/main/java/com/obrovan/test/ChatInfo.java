/*
 * Data holder for a chat's id and type code, each field bound to the JSON key of the same name
 * through @JsonKey.
 */
package com.obrovan.test;

public class ChatInfo {
    @JsonKey("chatId")
    private String chatId;
    @JsonKey("typeCode")
    private String typeCode;

    public String getChatId() {
        return chatId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
