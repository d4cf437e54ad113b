// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.actions;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 发送位置：由应用的 LocationProvider 选位置
 */
public class LocationAction extends BaseAction {

    public LocationAction() {
        super(0, 0);
    }

    @Override
    public String getTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick() {
        LocationProvider provider = NimUIKit.getLocationProvider();
        if (provider == null) {
            ToastHelper.showToast(getActivity(), "定位不可用");
            return;
        }
        provider.requestLocation(getActivity(), new LocationProvider.Callback() {
            @Override
            public void onSuccess(double longitude, double latitude, String address) {
                sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address));
            }
        });
    }
}
