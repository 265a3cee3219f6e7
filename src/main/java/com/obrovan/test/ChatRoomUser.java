/*
 * Plain data holder for one chat-room user, with eight string fields, each read and written only
 * through its own getter and setter.
 */
package com.obrovan.test;

public class ChatRoomUser {

    private String chatroomId;

    private String id;

    private String imgUrl;

    private String levelUrl;

    /**
     * Like time, this is kept as the raw string it was given; nothing in this class parses or
     * checks it.
     */
    private String munite;

    private String name;

    private String nickName;

    private String time;

    public String getChatroomId() {
        return chatroomId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public String getMunite() {
        return munite;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTime() {
        return time;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public void setMunite(String munite) {
        this.munite = munite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
