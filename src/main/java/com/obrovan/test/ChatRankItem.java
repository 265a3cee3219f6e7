/*
 * Rank row with headImg, money and userCode strings. It has getters and no setters, so all three
 * stay null unless something else fills them.
 */
package com.obrovan.test;

public class ChatRankItem {
    private String headImg;
    private String money;
    private String userCode;

    public String getHeadImg() {
        return headImg;
    }

    public String getMoney() {
        return money;
    }

    public String getUserCode() {
        return userCode;
    }
}
