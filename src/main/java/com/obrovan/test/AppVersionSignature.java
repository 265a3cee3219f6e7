/*
 * Supplies a Glide cache key built from the app's version code, so entries signed with it change
 * once the version code changes. getSignature looks the key up by package name in a static
 * concurrent map and builds it only on a miss. The key then lives for the whole process.
 */
package com.obrovan.test;

import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    private static final ConcurrentMap<String, Key> signatureCache =
            new ConcurrentHashMap<>();

    @Nullable
    private static PackageInfo getPackageInfo2(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    @NonNull
    private static String getVersionString(@Nullable PackageInfo packageInfo) {
        // If package info could not be read, a random UUID is used instead, so the key differs on
        // each process start and lookups under an earlier key no longer match.
        String versionCode = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
        return versionCode;
    }

    @NonNull
    public static Key getSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // Two threads may both build a key; putIfAbsent keeps the first one stored and the
            // other thread returns it, so all callers share one key per package.
            Key existing = signatureCache.putIfAbsent(packageName, result);
            if (existing != null) {
                result = existing;
            }
        }
        return result;
    }

    @NonNull
    private static Key createSignature(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        String versionCode = getVersionString(packageInfo);
        return new ObjectKey(versionCode);
    }
}
