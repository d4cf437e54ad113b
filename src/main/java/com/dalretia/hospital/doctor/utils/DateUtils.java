/*
 * Gives the current year, the current time and today's midnight from the device clock and default
 * time zone, and turns "H:m:s"-style text into a millisecond count. Both parsing methods return 0
 * for empty input and hand colon text to clockToMillis, which reads hours, minutes and seconds in
 * that order.
 */
package com.dalretia.hospital.doctor.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 功能  日期、时间工具
 */
public class DateUtils {

    /**
     * @return 当前年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return 当前时间（毫秒）
     */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    /**
     * @return 今天 0 点的时间（毫秒）
     */
    public static long currentDayParserLong() {
        // Calendar.getInstance uses the default time zone, so "midnight" is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 时刻转为当天的毫秒数
     *
     * @param time 时刻 HH:mm:ss 或 HH:mm（也可以带日期，如 yyyy-MM-dd HH:mm:ss，只取时刻）
     * @return 从 0 点到该时刻的毫秒数
     */
    public static long stringParserLong(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String clock = time.trim();
        // Keeps only the text after the last space, so "date 08:30" becomes "08:30", which gives
        // 30,600,000 ms.
        int space = clock.lastIndexOf(' ');
        if (space >= 0) {
            clock = clock.substring(space + 1);
        }
        return clockToMillis(clock);
    }

    /**
     * 倒计时时长转为毫秒
     *
     * @param countDown 时长 HH:mm:ss 或 HH:mm，或小时数
     * @return 毫秒数
     */
    public static long stringToLongHous(String countDown) {
        if (TextUtils.isEmpty(countDown)) {
            return 0;
        }
        String str = countDown.trim();
        if (str.contains(":")) {
            return clockToMillis(str);
        }
        try {
            // Text without a colon is read as hours, for example "1.5" gives 1.5 × 3,600,000 =
            // 5,400,000 ms.
            return (long) (Double.parseDouble(str) * 60 * 60 * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long clockToMillis(String clock) {
        // "1:30" splits into two parts, giving 3,600,000 + 1,800,000 = 5,400,000 ms.
        String[] parts = clock.split(":");
        long millis = 0;
        long[] units = {60 * 60 * 1000, 60 * 1000, 1000};
        // Parts after the third are ignored, and values are not range-checked, so "0:90" gives
        // 5,400,000 ms.
        for (int i = 0; i < parts.length && i < units.length; i++) {
            try {
                millis += (long) (Double.parseDouble(parts[i].trim()) * units[i]);
            } catch (NumberFormatException e) {
                // One bad part zeroes the whole result, including parts that were already added.
                return 0;
            }
        }
        return millis;
    }
}
