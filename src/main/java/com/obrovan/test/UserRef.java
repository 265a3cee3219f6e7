/*
 * Read-only holder of a user id parsed from a chat extra.
 */
package com.obrovan.test;

/** A user named in a chat extra (the mentioned users). */
public class UserRef {
    private String id;

    public String getId() {
        return id;
    }
}
