/*
 * A read-only breadcrumb entry; for the root entry both fields may be null.
 */
package com.obrovan.test;

/** One level of the sub-user tree path (a breadcrumb entry); the root entry has no user. */
public class UserDevRelation {
    private String userId;
    private String userCode;

    public String getUserId() {
        return userId;
    }

    public String getUserCode() {
        return userCode;
    }
}
