/*
 * Input filter for counts. An edit is rejected if the resulting text is not all digits or its
 * value exceeds maxValue.
 */
package com.dalretia.hospital.doctor.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 功能  预约数输入：只能输入整数，且不能超过最大值
 */
public class EditInputOrderFilter implements InputFilter {

    //最大值
    private final int maxValue;

    public EditInputOrderFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Emptying the field is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        // The limit of nine digits keeps the value below Integer.MAX_VALUE, so parseInt cannot
        // overflow. With maxValue 50, "51" is rejected while "050" parses to 50 and is accepted.
        if (!result.matches("^\\d{1,9}$") || Integer.parseInt(result) > maxValue) {
            // Returning the replaced slice of dest keeps the previous text unchanged.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
