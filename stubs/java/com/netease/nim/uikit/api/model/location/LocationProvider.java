// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/**
 * 应用提供的定位与地图
 */
public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    /**
     * 选择（定位）一个位置
     */
    void requestLocation(Context context, Callback callback);

    /**
     * 打开地图显示位置
     */
    void openMap(Context context, double longitude, double latitude, String address);
}
