/*
 * Plain data holder for a chat video entry: seven string fields with getters for all of them and
 * setters for all but title, and no logic of its own.
 */
package com.obrovan.test;

public class ChatVideo {

    private String chatVideoId;

    private String imgUrl;

    private String orderNum;

    private String resourceUrl;

    private String type;

    private String status;

    /**
     * Read through getTitle; none of this class's setters writes it.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public String getChatVideoId() {
        return chatVideoId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setChatVideoId(String chatVideoId) {
        this.chatVideoId = chatVideoId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
