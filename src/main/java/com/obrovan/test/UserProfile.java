/*
 * Write-only: it is built field by field and then carried in a chat extra. Nothing here reads the
 * fields back, and any field not set stays null.
 */
package com.obrovan.test;

/** A user as a chat extra carries it (the sender or the receiver of a message). */
public class UserProfile {
    private String id;
    private String name;
    private String nickName;
    private String portrait;
    private String userCode;
    private String userLevelIcon;
    private String devicePlatform;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserLevelIcon(String userLevelIcon) {
        this.userLevelIcon = userLevelIcon;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }
}
