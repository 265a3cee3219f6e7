/*
 * Mutable holder for one group of platforms. It holds a code, a type name, an icon, an expanded
 * flag and the list of PlatformInfo2 entries in the group.
 */
package com.obrovan.test;

import java.util.List;

public class PlatformGroup {

    private String code;
    private String typeName;
    private String icon;
    /**
     * Starts false and changes only through setExpand.
     */
    private boolean isExpand;
    private List<PlatformInfo2> platformsRsps;

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this group.
     */
    public List<PlatformInfo2> getPlatformsRsps() {
        return platformsRsps;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPlatformsRsps(List<PlatformInfo2> platformsRsps) {
        this.platformsRsps = platformsRsps;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
