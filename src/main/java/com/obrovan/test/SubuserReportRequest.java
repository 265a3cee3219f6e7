/*
 * Request body for a subuser report: a page index and size, two pairs of time bounds, a type and
 * the user code, id and type. The class has setters only; unset ints stay 0 and unset strings
 * null.
 */
package com.obrovan.test;

public class SubuserReportRequest {
    private int current;
    /**
     * The time values are plain strings in whatever format the caller sets; nothing here parses
     * them.
     */
    private String gtBuyTime;
    private String gtTime;
    /**
     * gtBuyTime and ltBuyTime, like gtTime and ltTime, are set separately; the class does not
     * check that both of a pair are given or that they are ordered.
     */
    private String ltBuyTime;
    private String ltTime;
    private int size;
    private String type;
    private String userCode;
    private String userId;
    private String userType;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setGtBuyTime(String gtBuyTime) {
        this.gtBuyTime = gtBuyTime;
    }

    public void setGtTime(String gtTime) {
        this.gtTime = gtTime;
    }

    public void setLtBuyTime(String ltBuyTime) {
        this.ltBuyTime = ltBuyTime;
    }

    public void setLtTime(String ltTime) {
        this.ltTime = ltTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
