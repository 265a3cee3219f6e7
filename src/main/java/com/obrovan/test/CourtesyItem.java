/*
 * Data for one gift card. Most fields are read-only. childList, showChild, ungetTotal and page
 * also have setters, so they are the parts that can change after the object is built, such as
 * attaching the condition rows and recording whether they are shown.
 */
package com.obrovan.test;

import java.util.List;

public class CourtesyItem {
    private String id;
    /**
     * null until set; callers must check before iterating.
     */
    private List<RewardInfo> childList;
    private String content;
    private String money;
    private int page;
    private String title;
    private String toFinishPage;
    private int ungetTotal;
    /**
     * false by default, so a new item starts with its condition rows not shown.
     */
    private boolean showChild;

    public String getId() {
        return id;
    }

    public void setChildList(List<RewardInfo> childList) {
        this.childList = childList;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }

    public List<RewardInfo> getChildList() {
        return childList;
    }

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public int getPage() {
        return page;
    }

    public boolean isShowChild() {
        return showChild;
    }

    public String getTitle() {
        return title;
    }

    public String getToFinishPage() {
        return toFinishPage;
    }

    public int getUngetTotal() {
        return ungetTotal;
    }

    public void setUngetTotal(int ungetTotal) {
        this.ungetTotal = ungetTotal;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
