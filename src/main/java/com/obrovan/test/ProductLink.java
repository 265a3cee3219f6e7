/*
 * Describes one product link entry, with its URL, icon, display name, parent id, product type,
 * sort value and user id, as Gson reads it from JSON. All values, including sort and parentId, are
 * kept as strings with no conversion or checks, and a key absent from the JSON leaves its field
 * null.
 */
package com.obrovan.test;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is bound to the JSON key named in its SerializedName annotation, so fields can be renamed
 * without changing the keys.
 */
public class ProductLink {
    @SerializedName("link")
    private String link;

    @SerializedName("linkIcon")
    private String linkIcon;

    @SerializedName("linkName")
    private String linkName;

    @SerializedName("parentId")
    private String parentId;

    @SerializedName("productType")
    private String productType;

    /**
     * Held as a string: compared as text, "10" comes before "9", so a numeric order needs the
     * value parsed first.
     */
    @SerializedName("sort")
    private String sort;

    @SerializedName("userId")
    private String userId;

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

    public String getProductType() {
        return productType;
    }

    public String getSort() {
        return sort;
    }

    public String getUserId() {
        return userId;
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

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
