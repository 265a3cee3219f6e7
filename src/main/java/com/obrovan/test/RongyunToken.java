/*
 * Token and user id with getters only; nothing in this class assigns them.
 */
package com.obrovan.test;

public class RongyunToken {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
