/*
 * Reply data of a game login: the launch url, its return URL and the outJump flag, read-only.
 */
package com.obrovan.test;

public class GameLoginInfo {
    private String outJump;
    private String returnUrl;
    private String url;

    public String getOutJump() {
        return outJump;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getUrl() {
        return url;
    }
}
