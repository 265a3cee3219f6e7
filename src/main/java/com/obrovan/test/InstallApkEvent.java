/*
 * Holds one mutable APK path string with a plain getter and setter; nothing is validated.
 */
package com.obrovan.test;

/**
 * Posted on EventBus when the update APK is ready to install.
 */
public class InstallApkEvent {
    private String apkPath;

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }
}
