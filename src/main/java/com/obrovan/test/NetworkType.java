/*
 * Classifies the device's connection as none, Wi-Fi, or a mobile generation. fromSubtype maps a
 * TelephonyManager subtype constant to its generation; the caller picks NONE or WIFI itself.
 */
package com.obrovan.test;

import android.telephony.TelephonyManager;

/** Kind of the active network (DeviceInfo.getNetworkType): none, Wi-Fi, or a mobile generation. */
public enum NetworkType {
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, MOBILE_UNKNOWN;

    /** The mobile generation of a TelephonyManager network subtype. */
    public static NetworkType fromSubtype(int subtype) {
        // Several subtypes fall through to each generation. For example, NETWORK_TYPE_EDGE gives
        // MOBILE_2G and NETWORK_TYPE_HSPAP gives MOBILE_3G.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MOBILE_3G;
            // LTE is the only 4G subtype in this mapping, and NR the only 5G one.
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_5G;
            // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, maps to MOBILE_UNKNOWN.
            default:
                return MOBILE_UNKNOWN;
        }
    }
}
