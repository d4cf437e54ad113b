/*
 * Opens the dialer with a number filled in, or shows a toast when the number is empty.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 功能  打电话
 */
public class CallPhoneUtils {

    /**
     * 打开拨号界面
     *
     * @param activity 当前页面
     * @param phone    电话号码
     */
    public static void callPhone(Activity activity, String phone) {
        // A null or empty number shows a toast and no intent is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.mytoast(activity, "暂无电话号码");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
