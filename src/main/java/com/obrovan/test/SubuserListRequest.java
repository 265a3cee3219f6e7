/*
 * Request body for one page of subusers: the page index and size, plus user code, id and type. It
 * has setters only, and the class never reads its fields back; unset ints stay 0 and unset strings
 * stay null.
 */
package com.obrovan.test;

public class SubuserListRequest {
    private int current;
    private int size;
    private String userCode;
    private String userId;
    private String userType;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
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
