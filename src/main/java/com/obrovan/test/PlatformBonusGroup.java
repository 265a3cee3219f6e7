/*
 * Data holder for one platform bonus group: five String fields, each tagged with a JsonKey that
 * names the JSON key it maps to, plus getters and setters.
 */
package com.obrovan.test;

public class PlatformBonusGroup {

    /**
     * The fields are public as well as having accessors, so code may read or write them directly;
     * both paths change the same value, and nothing validates it.
     */
    @JsonKey("bonusGroupName")
    public String bonusGroupName;

    @JsonKey("expandCode")
    public String expandCode;

    @JsonKey("platformCode")
    public String platformCode;

    @JsonKey("status")
    public String status;

    @JsonKey("type")
    public String type;

    /**
     * Leaves all five fields null until they are assigned, either through the setters or directly.
     */
    public PlatformBonusGroup() {
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public String getExpandCode() {
        return expandCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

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
