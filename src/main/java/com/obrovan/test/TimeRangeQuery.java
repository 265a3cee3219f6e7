/*
 * Mutable query object of four strings, each tagged with JsonName using a key identical to the
 * field name. gtTime and ltTime are plain strings; nothing here checks their format or that one
 * comes before the other.
 */
package com.obrovan.test;

public class TimeRangeQuery {

    @JsonName("type")
    private String type;
    @JsonName("gtTime")
    private String gtTime;
    @JsonName("ltTime")
    private String ltTime;
    @JsonName("userCode")
    private String userCode;

    public String getGtTime() {
        return gtTime;
    }

    public String getLtTime() {
        return ltTime;
    }

    public String getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setGtTime(String gtTime) {
        this.gtTime = gtTime;
    }

    public void setLtTime(String ltTime) {
        this.ltTime = ltTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
