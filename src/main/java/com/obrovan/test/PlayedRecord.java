/*
 * Room entity for the played_recently table, one row per record keyed by favorites_id. Each field
 * maps to the column named in its ColumnInfo, and Room uses the getters and setters to read and
 * fill rows.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "played_recently")
public class PlayedRecord {

    @ColumnInfo(name = "link_name")
    private String linkName;

    @ColumnInfo(name = "link_icon")
    private String linkIcon;

    @ColumnInfo(name = "link")
    private String link;

    /**
     * Stored as text, so SQL ordering on this column compares strings: "10" sorts before "9".
     */
    @ColumnInfo(name = "sort")
    private String sort;

    @ColumnInfo(name = "parent_id")
    private String parentId;

    @NonNull
    @ColumnInfo(name = "favorites_id")
    @PrimaryKey
    private String userFavoritesId;

    @ColumnInfo(name = "user_id")
    private String userId;

    /**
     * createDate and playedTime are longs and read 0 when never set. No unit is fixed here.
     */
    @ColumnInfo(name = "create_date")
    private long createDate;

    @ColumnInfo(name = "product_type")
    private String productType;

    @ColumnInfo(name = "played_time")
    private long playedTime;

    public long getCreateDate() {
        return createDate;
    }

    public String getLink() {
        return link;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getParentId() {
        return parentId;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public String getProductType() {
        return productType;
    }

    public String getSort() {
        return sort;
    }

    public String getUserFavoritesId() {
        return userFavoritesId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUserFavoritesId(String userFavoritesId) {
        this.userFavoritesId = userFavoritesId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
