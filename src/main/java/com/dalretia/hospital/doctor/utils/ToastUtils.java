/*
 * Shows a short toast, cancelling the previous one kept in a static field so quick messages
 * replace each other; the application context keeps no activity in it, and a null context shows
 * nothing.
 */
package com.dalretia.hospital.doctor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能  提示
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * 显示提示，连续提示时只显示最新的一条
     */
    public static void mytoast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
