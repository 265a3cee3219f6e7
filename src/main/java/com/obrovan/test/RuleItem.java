/*
 * Holds one rule entry: int ids and ordering numbers, string fields for text, icons, status and
 * type names, and a list of PlatformInfo4 entries. The accessors are plain field reads and writes
 * with no checks. An int that is never set stays at 0, and a String or list that is never set
 * stays null. The list is stored and returned as the same object, so callers share it and any
 * change they make shows through this item.
 */
package com.obrovan.test;

import java.util.List;

public class RuleItem {
    /**
     * parentRuleId, typeRuleId, sort and ruleLevel are primitives, so a missing value reads as 0
     * and cannot be told apart from a real 0.
     */
    private int parentRuleId;
    private String contenticon;
    private String content;
    private String direction;
    private String code;
    private String status;
    private int typeRuleId;
    private String appicon;
    private String typeName;
    private String app2icon;
    private String typeEnName;
    private int sort;
    private int ruleLevel;
    /**
     * May be null when never set; callers iterating it should check for that first.
     */
    private List<PlatformInfo4> platformsRsps;

    public String getApp2icon() {
        return app2icon;
    }

    public String getAppicon() {
        return appicon;
    }

    public String getCode() {
        return code;
    }

    public int getParentRuleId() {
        return parentRuleId;
    }

    public int getTypeRuleId() {
        return typeRuleId;
    }

    public String getDirection() {
        return direction;
    }

    public String getContenticon() {
        return contenticon;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getSort() {
        return sort;
    }

    public String getTypeEnName() {
        return typeEnName;
    }

    public String getContent() {
        return content;
    }

    public int getRuleLevel() {
        return ruleLevel;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller change this
     * item.
     */
    public List<PlatformInfo4> getPlatformsRsps() {
        return platformsRsps;
    }

    public void setApp2icon(String app2icon) {
        this.app2icon = app2icon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setParentRuleId(int parentRuleId) {
        this.parentRuleId = parentRuleId;
    }

    public void setTypeRuleId(int typeRuleId) {
        this.typeRuleId = typeRuleId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setContenticon(String contenticon) {
        this.contenticon = contenticon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeEnName(String typeEnName) {
        this.typeEnName = typeEnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRuleLevel(int ruleLevel) {
        this.ruleLevel = ruleLevel;
    }

    /**
     * Keeps a reference to the given list rather than a copy; later changes to that list show
     * through getPlatformsRsps.
     */
    public void setPlatformsRsps(List<PlatformInfo4> platformsRsps) {
        this.platformsRsps = platformsRsps;
    }
}
