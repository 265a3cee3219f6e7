/*
 * Carries a request made of cid, limit and offset, all held as strings; each field is tagged with
 * JsonKey, which names its key.
 */
package com.obrovan.test;

public class PagedQuery {
    @JsonKey("cid")
    private String cid;
    @JsonKey("limit")
    private String limit;
    @JsonKey("offset")
    private String offset;

    public String getCid() {
        return cid;
    }

    public String getLimit() {
        return limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
