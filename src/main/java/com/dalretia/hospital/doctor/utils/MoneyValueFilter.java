/*
 * Input filter for money amounts with no upper bound. An edit is rejected if the resulting text is
 * not digits with at most two decimals.
 */
package com.dalretia.hospital.doctor.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 功能  金额输入：只能输入数字和小数点，最多两位小数
 */
public class MoneyValueFilter implements InputFilter {

    //小数位数
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This builds the text as it would read after the edit.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // "3.14" and "." pass, while "3.141" or "a" are rejected.
        if (!result.matches("^\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?$")) {
            // Returning the replaced slice keeps the old text, cancelling the edit.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
