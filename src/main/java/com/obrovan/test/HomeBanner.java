/*
 * Plain data holder for one home-screen banner entry. It has ten fields, each with a getter and
 * setter that store and return the value as given, with no validation and no defaults beyond
 * Java's null and 0.
 */
package com.obrovan.test;

public class HomeBanner {
    private String content; //内容
    /**
     * contentType, isShow and type are ints, so an unset value reads as 0 rather than null; the
     * remaining fields are strings that start null.
     */
    private int contentType;
    private String frontType;
    private int isShow;
    private String name;
    private String netUrl;
    private String resourceId;
    private String targetUrl;
    /**
     * type and typeName are set independently, and nothing here keeps the two consistent.
     */
    private int type;
    private String typeName;

    public String getContent() {
        return this.content;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getFrontType() {
        return this.frontType;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public String getName() {
        return this.name;
    }

    public String getNetUrl() {
        return this.netUrl;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public int getType() {
        return this.type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFrontType(String frontType) {
        this.frontType = frontType;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
