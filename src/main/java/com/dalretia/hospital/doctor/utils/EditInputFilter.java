/*
 * Input filter for money amounts. Each edit is applied to a copy of the text and rejected if the
 * result is not digits with at most two decimals, or if it exceeds maxValue.
 */
package com.dalretia.hospital.doctor.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 功能  金额输入：最多两位小数，且不能超过最大金额
 */
public class EditInputFilter implements InputFilter {

    //小数位数
    private static final int POINTER_LENGTH = 2;
    //最大金额
    private final double maxValue;

    public EditInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This builds the text as it would read after the edit, with the replaced range swapped
        // for the new input.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        // The pattern accepts "12", "12.", ".5" and ".", and rejects "12.345" or any letter.
        if (!result.matches("^\\d*(\\.\\d{0," + POINTER_LENGTH + "})?$")) {
            // Returning the slice being replaced keeps the old text, which cancels the edit.
            // Returning null accepts it.
            return dest.subSequence(dstart, dend);
        }
        // "." alone is skipped because parseDouble would throw on it. With maxValue 100, "100.5"
        // is rejected.
        if (!".".equals(result) && Double.parseDouble(result) > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
