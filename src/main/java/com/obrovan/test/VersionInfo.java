/*
 * Carries an app release's version, release time, download URL, forced-update marker, build and
 * description, all as strings. It does no parsing or comparison, so callers interpret updateForce
 * and build themselves, and fields never set stay null.
 */
package com.obrovan.test;

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled
 * through the setters.
 */
public class VersionInfo {
    private String version;
    private String releaseTime;
    private String softUrl;
    private String updateForce;
    private String build;
    private String versionDesc;

    public String getBuild() {
        return build;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getSoftUrl() {
        return softUrl;
    }

    public String getUpdateForce() {
        return updateForce;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSoftUrl(String softUrl) {
        this.softUrl = softUrl;
    }

    public void setUpdateForce(String updateForce) {
        this.updateForce = updateForce;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
}
