/*
 * Read-only promotion record with a getter for each field and no setters; unset numbers are 0 and
 * unset strings are null.
 */
package com.obrovan.test;

/**
 * A promotion of the promotions list: its title and picture, whether it is shown (1), and what a tap
 * opens (contentType -1: the page at targetUrl; 1 or 2: the promotion's detail by resourceId).
 */
public class PromotionItem {
    private int isShow;
    private String title;
    private String imgUrl;
    /**
     * 0 is none of the documented codes, so an item with no contentType matches neither case.
     */
    private int contentType;
    private String targetUrl;
    private String resourceId;

    public int getIsShow() {
        return isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getResourceId() {
        return resourceId;
    }
}
