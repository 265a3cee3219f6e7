/*
 * Mutable holder for one playAccount string, which is null until set.
 */
package com.obrovan.test;

public class PlayAccountInfo {

    private String playAccount;

    public String getPlayAccount() {
        return playAccount;
    }

    public void setPlayAccount(String playAccount) {
        this.playAccount = playAccount;
    }
}
