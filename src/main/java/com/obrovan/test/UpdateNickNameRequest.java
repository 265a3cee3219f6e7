/*
 * Request body carrying the new nickname.
 */
package com.obrovan.test;

public class UpdateNickNameRequest {
    private String nickName;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
