/*
 * Query body for a paged lookup of users: page position and size, a time window given as two
 * strings, and user filters. @JsonField maps each field to a key with the same name as the field.
 */
package com.obrovan.test;

public class PagedUserQuery {
    /**
     * current and size are ints, so an unset query holds 0 in both rather than null.
     */
    @JsonField("current")
    private int current;
    /**
     * The two time bounds are stored as given, with no format check and no check that one comes
     * before the other.
     */
    @JsonField("gtTime")
    private String gtTime; //大于时间
    @JsonField("ltTime")
    private String ltTime; //小于时间
    @JsonField("size")
    private int size;
    @JsonField("userCode")
    private String userCode;
    @JsonField("userType")
    private String userType; //用户类型

    public int getCurrent() {
        return this.current;
    }

    public String getGtTime() {
        return this.gtTime;
    }

    public String getLtTime() {
        return this.ltTime;
    }

    public int getSize() {
        return this.size;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setGtTime(String gtTime) {
        this.gtTime = gtTime;
    }

    public void setLtTime(String ltTime) {
        this.ltTime = ltTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
