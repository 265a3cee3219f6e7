/*
 * Tab label with an optional platform id; the one-argument constructor leaves platformId null
 * until setPlatformId is called.
 */
package com.obrovan.test;

public class TabItem {
    private String platformId;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    private String tabText;

    public String getTabText() {
        return tabText;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public TabItem(String tabText) {
        this.tabText = tabText;
    }

    /**
     * Sets both values at once; with no no-argument constructor, a tab text argument is passed
     * whenever a TabItem is created.
     */
    public TabItem(String tabText, String platformId) {
        this.tabText = tabText;
        this.platformId = platformId;
    }
}
