/*
 * Builds the HTTP header maps sent with API requests, in five variants that share one layout. Each
 * includes a seconds timestamp, a sign made by PasswordEncryptor over a SignUtils content string,
 * device and app identity fields, a best-effort key from KeyEncoder, and the language.
 * getUserHeaders reads the user's code and token from a content provider and falls back to
 * getGuestHeaders when it gets no cursor. The guest, public and zone variants differ in what the
 * sign covers and whether userId and zone are added. getMultipartHeaders is the zone variant with
 * a multipart Content-Type, and each call returns a new HashMap.
 */
package com.obrovan.test;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 传入见信息包含：
 *  sign  签名
 *  timestamp 当前时间（秒）
 *  User-Agent 客户端模式
 *  deviceId 设备id
 *  version 客户端本版号
 *  packageName 包名
 *  userId 用户id
 *  zone 时区，满足条件时才加入头部
 *  key  由 KeyEncoder 生成
 */

public class RequestHeaders {

    /**
     * 普通的带签名获取方式
     */
    public static Map<String, String> getUserHeaders(Context context) {
        Uri uri = Uri.parse("content://" + context.getString(StringIds.package_name) + ".user/user");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // A null cursor sends the call to the guest variant, so the caller still gets a complete
        // signed map.
        if (cursor == null) {
            return getGuestHeaders(context);
        }
        String userCode = null;
        String userToken = null;
        // Each row overwrites the previous values, so with several rows the last row wins; with
        // zero rows both stay null and the stored defaults below are used.
        while (cursor.moveToNext()) {
            userCode = cursor.getString(cursor.getColumnIndex("code"));
            userToken = cursor.getString(cursor.getColumnIndex("token"));
        }
        // The cursor is closed before the map is built, because the code and token have already
        // been copied into locals.
        cursor.close();

        // The timestamp is computed once and feeds both the sign and the timestamp header, so the
        // two always agree; for example, 12345678 ms becomes "12345".
        Map<String, String> data = new HashMap<>();

        //毫秒级别变成妙级别
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        data.put("Content-Type", ContentTypes.withCharset("application/json", "UTF-8"));

        //token为空时使用默认值
        String token = TextUtils.isEmpty(userToken) ? AppConfig.USER_TOKEN.get(context) : userToken;

        // sign 根据统一规则生成
        data.put("sign", PasswordEncryptor.encrypt(SignUtils.tokenContent(timestamp, token)));
        //时间戳是获取到的本地时统时间
        data.put("timestamp", timestamp);
        //用户端类型Android
        data.put("User-Agent", "Android");
        //设备id
        data.put("deviceId", DeviceUtils3.getDeviceId(context));
        //版本号
        data.put("version", KeyboardUtils.getVersionName(context));
        //包名
        data.put("packageName", context.getString(StringIds.package_name));
        //设备名
        data.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        //用户id，为空时使用默认值
        data.put("userId", TextUtils.isEmpty(userCode) ? AppConfig.USER_ID.get(context) : userCode);

        // The key header is best effort: an exception from ApiClient or KeyEncoder is logged as
        // text and the map is returned without "key". Surrounding whitespace is trimmed from the
        // encoded value.
        try {
            data.put("key", KeyEncoder.encode(ApiClient.getInstance().getKey()).trim());
        } catch (Exception e) {
            Logger2.logInfo(e.toString());
        }
        // lang is added after the try, so it is present even when the key step fails.
        data.put("lang", AppConfig.LANGUAGE.get(context));
        return data;
    }


    /**
     * Carries the same fields as getUserHeaders but never queries the provider: the sign uses the
     * stored default token, and userId is always the stored default.
     */
    public static Map<String, String> getGuestHeaders(Context context) {

        Map<String, String> data = new HashMap<>();

        //毫秒级变成秒级
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        data.put("Content-Type", ContentTypes.withCharset("application/json", "UTF-8"));
        //sign值根据统一规则生成
        data.put("sign", PasswordEncryptor.encrypt(SignUtils.tokenContent(timestamp, AppConfig.USER_TOKEN.get(context))));
        //时间戳是获取到的本地时统时间
        data.put("timestamp", timestamp);
        //用户端类型Android
        data.put("User-Agent", "Android");
        //设备id
        data.put("deviceId", DeviceUtils3.getDeviceId(context));
        //版本号
        data.put("version", KeyboardUtils.getVersionName(context));
        //包名
        data.put("packageName", context.getString(StringIds.package_name));
        //设备名
        data.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        //用户id
        data.put("userId", AppConfig.USER_ID.get(context));
        // Key handling matches getUserHeaders, so a failure drops only the "key" header.
        try {
            data.put("key", KeyEncoder.encode(ApiClient.getInstance().getKey()).trim());
        } catch (Exception e) {
            Logger2.logInfo(e.toString());
        }
        data.put("lang", AppConfig.LANGUAGE.get(context));
        return data;
    }

    /**
     * 用于没有token的接口
     */
    public static Map<String, String> getPublicHeaders(Context context) {

        // Unlike the user and guest variants, the sign here comes from publicContent over the
        // timestamp alone, so no token enters it; userId is still the stored default.
        Map<String, String> data = new HashMap<>();

        //毫秒级变成秒级
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        data.put("Content-Type", ContentTypes.withCharset("application/json", "UTF-8"));
        //sign值根据统一规则生成
        data.put("sign", PasswordEncryptor.encrypt(SignUtils.publicContent(timestamp)));
        //时间戳是获取到的本地时统时间
        data.put("timestamp", timestamp);
        //用户端类型Android
        data.put("User-Agent", "Android");
        //设备id
        data.put("deviceId", DeviceUtils3.getDeviceId(context));
        //版本号
        data.put("version", KeyboardUtils.getVersionName(context));
        //包名
        data.put("packageName", context.getString(StringIds.package_name));
        //设备名
        data.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        //用户id
        data.put("userId", AppConfig.USER_ID.get(context));

        try {
            data.put("key", KeyEncoder.encode(ApiClient.getInstance().getKey()).trim());
        } catch (Exception e) {
            Logger2.logInfo(e.toString());
        }

        data.put("lang", AppConfig.LANGUAGE.get(context));
        return data;
    }

    /**
     * Signed like getPublicHeaders, except that userId and zone are added together only when
     * DeviceUtils3.shouldAddUserHeaders returns true; otherwise neither header appears.
     */
    public static Map<String, String> getZoneHeaders(Context context) {

        Map<String, String> data = new HashMap<>();

        //毫秒级变成秒级
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        data.put("Content-Type", ContentTypes.withCharset("application/json", "UTF-8"));
        //sign值根据统一规则生成
        data.put("sign", PasswordEncryptor.encrypt(SignUtils.publicContent(timestamp)));
        //时间戳是获取到的本地时统时间
        data.put("timestamp", timestamp);
        //用户端类型Android
        data.put("User-Agent", "Android");
        //设备id
        data.put("deviceId", DeviceUtils3.getDeviceId(context));
        //版本号
        data.put("version", KeyboardUtils.getVersionName(context));
        //包名
        data.put("packageName", context.getString(StringIds.package_name));
        //设备名
        data.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        //满足条件时才传userId/zone
        if (DeviceUtils3.shouldAddUserHeaders(context)) {
            //用户id
            data.put("userId", AppConfig.USER_ID.get(context));

            //时区
            data.put("zone", DateUtils.getTimeZone());
        }
        try {
            data.put("key", KeyEncoder.encode(ApiClient.getInstance().getKey()).trim());
        } catch (Exception e) {
            Logger2.logInfo(e.toString());
        }
        data.put("lang", AppConfig.LANGUAGE.get(context));
        return data;
    }

    /**
     * Applies the same sign, fields and userId/zone condition as getZoneHeaders; only Content-Type
     * differs, carrying the caller's boundary, which has to match the one used to separate the
     * body parts.
     */
    public static Map<String, String> getMultipartHeaders(Context context, String boundary) {
        Map<String, String> data = new HashMap<>();

        //毫秒级变成秒级
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        // For example, boundary "xyz" gives "multipart/form-data;boundary=xyz", with no space
        // after the semicolon.
        data.put("Content-Type", "multipart/form-data;boundary=" + boundary);
        //sign值根据统一规则生成
        data.put("sign", PasswordEncryptor.encrypt(SignUtils.publicContent(timestamp)));
        //时间戳是获取到的本地时统时间
        data.put("timestamp", timestamp);
        //用户端类型Android
        data.put("User-Agent", "Android");
        //设备id
        data.put("deviceId", DeviceUtils3.getDeviceId(context));
        //版本号
        data.put("version", KeyboardUtils.getVersionName(context));
        //包名
        data.put("packageName", context.getString(StringIds.package_name));
        //设备名
        data.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        //满足条件时才传userId/zone
        if (DeviceUtils3.shouldAddUserHeaders(context)) {
            //用户id
            data.put("userId", AppConfig.USER_ID.get(context));

            //时区
            data.put("zone", DateUtils.getTimeZone());
        }
        try {
            data.put("key", KeyEncoder.encode(ApiClient.getInstance().getKey()).trim());
        } catch (Exception e) {
            Logger2.logInfo(e.toString());
        }
        data.put("lang", AppConfig.LANGUAGE.get(context));
        return data;
    }

}
