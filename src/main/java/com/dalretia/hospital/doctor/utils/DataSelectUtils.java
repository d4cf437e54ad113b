/*
 * Shows system date and time pickers preset to the current moment. Each writes the choice as
 * zero-padded text into a TextView or passes it to a callback. Every call builds and shows a new
 * dialog, and nothing is kept between calls.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;

import java.util.Calendar;
import java.util.Locale;

/**
 * 功能  日期、时间选择
 */
public class DataSelectUtils {

    /**
     * 选择日期（yyyy-MM-dd），显示到控件上
     *
     * @param type last：只能选择今天及以前的日期（如出生日期）
     */
    public static void initTimePicker(Context context, String type, final TextView textView) {
        // The same Calendar supplies the initial selection and, for "last", the upper limit.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so one is added. Month 0 and day 5 become "-01-05"
                // after a four-digit year.
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only "last" caps the picker at the current moment, disabling later days. Any other type,
        // including null, leaves the range open.
        if ("last".equals(type)) {
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        dialog.show();
    }

    /**
     * 选择时间（HH:mm），显示到控件上
     *
     * @param type      next：结束时间，需晚于开始时间
     * @param startTime 开始时间 HH:mm
     */
    public static void initTimeMinPicker(final Context context, final String type, final String startTime, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The time is zero-padded in 24-hour form, so 9:05 becomes "09:05".
                String time = String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute);
                // Because both strings are fixed-width HH:mm, string comparison matches time
                // order: "09:30" sorts before "10:00". An end time equal to or earlier than the
                // start shows a toast and leaves the TextView unchanged. A null start time, or one
                // not in HH:mm form such as "9:30", skips the check.
                if ("next".equals(type) && startTime != null && startTime.matches("\\d{2}:\\d{2}")
                        && time.compareTo(startTime) <= 0) {
                    ToastUtils.mytoast(context, "结束时间需晚于开始时间");
                    return;
                }
                textView.setText(time);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * 选择时间（HH:mm）并回调：小时、时间
     */
    public static void initTimePickerCallback(Context context, final CallBackSelectInterface callBack) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The callback receives the hour as an int together with the formatted "HH:mm"
                // string.
                callBack.selectValues(hourOfDay, String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }
}
