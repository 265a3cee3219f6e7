/*
 * Write-only request body with two setters and no getters; a field never set stays null.
 */
package com.obrovan.test;

public class HbGameInfoRequest {
    private String chatId;
    private String typeCode;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
