/*
 * Holds the five string fields of an add-expand request. It has only setters, so the code here
 * fills it and never reads it back, and any field left unset stays null.
 */
package com.obrovan.test;

public class AddExpandRequest {
    private String bonusGroupName;
    private String expandCode;
    private String platformCode;
    private String status;
    private String type;

    public void setBonusGroupName(String bonusGroupName) {
        this.bonusGroupName = bonusGroupName;
    }

    public void setExpandCode(String expandCode) {
        this.expandCode = expandCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
