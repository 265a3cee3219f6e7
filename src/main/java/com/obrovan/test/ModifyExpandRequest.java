/*
 * A request body that names an expand entry by id and code and sets its bonus group, platform
 * code, status and type. The class offers only setters, so callers fill in the fields and pass the
 * object on whole; the class itself never checks or reads the values.
 */
package com.obrovan.test;

public class ModifyExpandRequest {
    private String expandId;
    private String expandCode;
    private String bonusGroupName;
    private String platformCode;
    private String status;
    private String type;

    public void setExpandId(String expandId) {
        this.expandId = expandId;
    }

    public void setExpandCode(String expandCode) {
        this.expandCode = expandCode;
    }

    public void setBonusGroupName(String bonusGroupName) {
        this.bonusGroupName = bonusGroupName;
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
