/*
 * Forwards the network type lookup unchanged to the module.network NetworkUtils, so both classes
 * return the same result.
 */
package com.netease.nrtc.utility.network;

import android.content.Context;

/**
 * 网络等级，同com.netease.nrtc.module.network.NetworkUtils
 */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        return com.netease.nrtc.module.network.NetworkUtils.getNetworkType(context);
    }
}
