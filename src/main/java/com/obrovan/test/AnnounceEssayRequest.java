/*
 * A write-only paging query for announcements by type and user ID; unset paging fields stay 0 and
 * unset strings stay null.
 */
package com.obrovan.test;

public class AnnounceEssayRequest {
    private int current;
    private int size;
    private String type;
    private String userId;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
