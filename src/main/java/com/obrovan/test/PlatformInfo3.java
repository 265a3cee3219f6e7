/*
 * Holds two platform flags as Strings rather than booleans, each mapped by @JsonName to a key
 * equal to its field name; unset values read as null.
 */
package com.obrovan.test;

public class PlatformInfo3 {

    @JsonName("isMain")
    private String isMain;

    @JsonName("platformStatus")
    private String platformStatus;

    public String getIsMain() {
        return this.isMain;
    }

    public String getPlatformStatus() {
        return this.platformStatus;
    }

    public void setIsMain(String stringValue) {
        this.isMain = stringValue;
    }

    public void setPlatformStatus(String stringValue) {
        this.platformStatus = stringValue;
    }

}
