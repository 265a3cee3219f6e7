/*
 * Data holder for one transfer between platforms: amount, creation time, source and target
 * platform codes, status and id. Every field, including amount and time, is a String, so no format
 * is enforced here.
 */
package com.obrovan.test;

public class TransformRecord {

    /**
     * changeAmount is text; any arithmetic needs it parsed first, and a malformed value only
     * surfaces at that point.
     */
    private String changeAmount;
    private String createTime;
    private String platformCode;
    private String status;
    private String toPlatformCode;
    private String transformId;

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getStatus() {
        return status;
    }

    public String getToPlatformCode() {
        return toPlatformCode;
    }

    public String getTransformId() {
        return transformId;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToPlatformCode(String toPlatformCode) {
        this.toPlatformCode = toPlatformCode;
    }

    public void setTransformId(String transformId) {
        this.transformId = transformId;
    }
}
