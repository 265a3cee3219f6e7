package com.obrovan.test;

public class UserInfo {
    private double betHitRate;
    private String imgUrl;
    private String nickName;
    private String userCode;
    private String userLevelIcon;

    public double getBetHitRate() {
        return betHitRate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserLevelIcon() {
        return userLevelIcon;
    }
}
