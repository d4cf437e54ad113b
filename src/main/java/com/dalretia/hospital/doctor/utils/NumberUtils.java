/*
 * Truncates a double to two decimals toward zero, so 3.149 gives 3.14 and -3.149 gives -3.14.
 */
package com.dalretia.hospital.doctor.utils;

import java.math.BigDecimal;

/**
 * 功能  数字工具
 */
public class NumberUtils {

    /**
     * 保留两位小数（舍去多余的位数）
     */
    public static double getTwoDecimal(double number) {
        // Going through String.valueOf keeps the short decimal form, so 0.29 stays 0.29, where new
        // BigDecimal(0.29) would cut to 0.28.
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }
}
