/*
 * Read-only holder of five release strings; with no setters or constructor arguments, each getter
 * returns null unless the fields are filled from outside.
 */
package com.obrovan.test;

public class AppVersionInfo {
    private String build;
    private String packName;
    private String softUrl;
    private String type;
    private String version;

    public String getBuild() {
        return build;
    }

    public String getPackName() {
        return packName;
    }

    public String getSoftUrl() {
        return softUrl;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }
}
