/*
 * Maps the active network to a coarse grade where a larger number means a slower network. Wi-Fi
 * and Ethernet give 10, LTE and NR give 20, 3G families 30, 2G families 40 and disconnected 50.
 * Any type or subtype that is not listed yields 0.
 */
package com.netease.nrtc.module.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络等级：数值越大网络越差，0为未知
 */
public class NetworkUtils {
    private static final int TYPE_UNKNOWN = 0;
    private static final int TYPE_WIFI = 10;
    private static final int TYPE_4G = 20;
    private static final int TYPE_3G = 30;
    private static final int TYPE_2G = 40;
    private static final int TYPE_NONE = 50;

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network or a network that is not connected all count as
        // none (50), the worst grade, not as unknown.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet shares the Wi-Fi grade, so a wired link reads as 10.
            case ConnectivityManager.TYPE_ETHERNET:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileType(info.getSubtype());
            default:
                return TYPE_UNKNOWN;
        }
    }

    /**
     * subtype is a TelephonyManager NETWORK_TYPE constant; for example NETWORK_TYPE_HSPAP returns
     * 30.
     */
    private static int mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_NR:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return TYPE_2G;
            // Unlisted subtypes such as NETWORK_TYPE_UNKNOWN return 0, which is numerically below
            // the Wi-Fi grade of 10.
            default:
                return TYPE_UNKNOWN;
        }
    }
}
