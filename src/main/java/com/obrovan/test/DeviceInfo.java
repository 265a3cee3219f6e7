/*
 * Supplies device details: a lazily created process-wide instance caches the Wi-Fi MAC address
 * read once at construction, while static helpers report the network type, the locale and a short
 * id cut from getDeviceKey. Failing lookups mostly fall back to fixed placeholder values rather
 * than throwing.
 */
package com.obrovan.test;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {

    private String macAddress;
    private static DeviceInfo instance;

    /**
     * The instance is built on the first call using that call's context; later calls return it and
     * ignore their context.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    private DeviceInfo(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            // finally runs even after a reported exception, so macAddress is never null or empty
            // once construction ends; a fixed placeholder takes its place.
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "00:00:00:00:00:00";
            }
        }
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        // NONE is returned when there is no active network, when its type is neither mobile nor
        // Wi-Fi, or when the lookup throws.
        NetworkType status = NetworkType.NONE;
        try {
            NetworkInfo networkInfo;
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile connections are refined by their radio subtype through
                // NetworkType.fromSubtype.
                return NetworkType.fromSubtype(networkInfo.getSubtype());
            } else if ((networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                return NetworkType.WIFI;
            }
        } catch (Exception e) {}
        return status;
    }

    public static String getShortId(Context context) {
        String deviceKey = getInstance(context).getDeviceKey();
        // The key begins with getImei's value followed by a bar, so these eight characters come
        // from the start of getImei's value.
        return deviceKey.substring(0, 8);
    }

    public static String getLocale(Context context) {
        // A null context or any Throwable while reading the configuration yields an empty string.
        if (context == null) {
            return "";
        }
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public String getDeviceKey() {
        // Key has the form imei, a bar, then serial, with a fixed fallback when the serial is
        // empty.
        String deviceKey = getImei() + "|";
        String serial = getSerial();
        if (TextUtils.isEmpty(serial)) {
            return deviceKey + "000000000000000";
        }
        return deviceKey + serial;
    }
    public String getMacAddress2() {
        return macAddress;
    }

    public String getSerial() {
        return "000000000000000";
    }

    public String getImei() {
        return "000000000000000";
    }
}
