package com.dalretia.hospital.doctor.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * 功能  代码生成圆角背景
 */
public class DrawableUtils {

    /**
     * @param fillColor   填充颜色
     * @param strokeColor 边框颜色
     * @param radius      圆角半径（px）
     * @return 带边框的圆角矩形
     */
    public GradientDrawable createDrawable(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
