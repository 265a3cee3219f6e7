/*
 * Read-only login reply: it has getters only, every value is a string including the balance and
 * the token, and any field absent from the reply stays null.
 */
package com.obrovan.test;

public class LoginResult {
    private String balance;
    private String expandCode;
    private String levelName;
    private String nickName;
    private String token;
    private String userCode;
    private String userId;
    /**
     * A string code; nothing in this class interprets it.
     */
    private String userType;

    public String getBalance() {
        return balance;
    }

    public String getExpandCode() {
        return expandCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }
}
