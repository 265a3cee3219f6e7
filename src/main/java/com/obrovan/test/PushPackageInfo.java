/*
 * Mutable record of push-related state for one package, whose name is required when it is built.
 * The version fields start at -1 and the flags at false until the caller fills them in.
 */
package com.obrovan.test;

import android.text.TextUtils;

public final class PushPackageInfo {
    public String packageName;
    public long pushVersion = -1;
    public int packageVersion = -1;
    public boolean inBlackList = false;
    public boolean pushEnable = false;

    public PushPackageInfo(String pkgName){
        // A null or empty name throws IllegalAccessError, which is an Error, not an Exception, so
        // a catch of Exception will not stop it.
        if(TextUtils.isEmpty(pkgName)){
            throw new IllegalAccessError("PushPackageInfo need a non" +
                    "-null pkgName.");
        }
        packageName = pkgName;
    }

    @Override
    public final String toString(){
        return "PushPackageInfo{" +
                "mPackageName=" + packageName +
                ", mPushVersion=" + pushVersion +
                ", mPackageVersion=" + packageVersion +
                ", mInBlackList=" + inBlackList +
                ", mPushEnable=" + pushEnable +
                '}';
    }
}
