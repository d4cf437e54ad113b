/*
 * Resource helpers that use the application object as context, so no activity is needed.
 */
package com.dalretia.hospital.doctor.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dalretia.hospital.doctor.base.DoctorApplication;

/**
 * 功能  界面相关工具
 */
public class Uiutils {

    /**
     * @return 全局的上下文
     */
    public static Context getContext() {
        return DoctorApplication.getApplication();
    }

    /**
     * @return 颜色值
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * dp 转 px
     */
    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28 px.
        return (int) (dip * density + 0.5f);
    }
}
