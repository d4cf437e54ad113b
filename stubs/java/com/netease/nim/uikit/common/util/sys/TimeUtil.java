// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式
 */
public class TimeUtil {

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getNowDatetime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 会话、消息列表显示的时间：今天 HH:mm，昨天，本周的星期几，更早的日期
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        if (milliseconds >= dayStart) {
            return clock;
        }
        if (milliseconds >= dayStart - 24L * 3600 * 1000) {
            return abbreviate ? "昨天" : "昨天 " + clock;
        }
        if (milliseconds >= dayStart - 6L * 24 * 3600 * 1000) {
            String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            String week = weeks[time.get(Calendar.DAY_OF_WEEK) - 1];
            return abbreviate ? week : week + " " + clock;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time.getTime());
        return abbreviate ? date : date + " " + clock;
    }
}
