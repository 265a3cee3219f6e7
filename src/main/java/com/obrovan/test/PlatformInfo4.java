/*
 * Mutable holder of five string fields describing one platform. Each field is null until its
 * setter runs, and nothing validates the values.
 */
package com.obrovan.test;

public class PlatformInfo4 {
    private String code;
    private String platformEnName;
    private String platformId;
    /**
     * Kept as raw text; nothing here restricts it to a set of values or converts it.
     */
    private String platformStatus;
    private String typeName;

    public String getCode() {
        return code;
    }

    public String getPlatformEnName() {
        return platformEnName;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformStatus() {
        return platformStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatformEnName(String platformEnName) {
        this.platformEnName = platformEnName;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformStatus(String platformStatus) {
        this.platformStatus = platformStatus;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
