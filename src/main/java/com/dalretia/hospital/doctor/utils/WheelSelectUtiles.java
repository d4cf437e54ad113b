/*
 * Shows option wheel dialogs and reports what the user confirmed. The four single-list methods all
 * funnel into initFollowupMethodTitleCallBack, which writes the chosen string into a TextView and,
 * when given a callback, reports its index and value. The two- and three-level methods open one
 * wheel per level in turn, each from the confirm of the one before, and stop early with an empty
 * second value when the next level has no entries. Every wheel goes through showPicker, which
 * opens nothing for a null or empty list.
 */
package com.dalretia.hospital.doctor.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.CountyBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.callback.CallSelectAreaInter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能  滚轮选择器：单项选择、科室（两级）、地区（三级）
 */
public class WheelSelectUtiles {

    /**
     * 选择一项，显示到控件上
     */
    public static void initFollowupMethod(Context context, List<String> list, TextView textView, int position) {
        initFollowupMethodTitleCallBack(context, list, textView, position, null, null);
    }

    /**
     * 选择一项，显示到控件上并回调
     */
    public static void initFollowupMethodCallBack(Context context, List<String> list, TextView textView, int position,
                                                  CallBackSelectInterface callBack) {
        initFollowupMethodTitleCallBack(context, list, textView, position, null, callBack);
    }

    /**
     * 带标题，选择一项，显示到控件上
     */
    public static void initFollowupMethodTitle(Context context, List<String> list, TextView textView, int position, String title) {
        initFollowupMethodTitleCallBack(context, list, textView, position, title, null);
    }

    /**
     * 带标题，选择一项，显示到控件上并回调
     */
    public static void initFollowupMethodTitleCallBack(Context context, final List<String> list, final TextView textView,
                                                       int position, String title, final CallBackSelectInterface callBack) {
        showPicker(context, list, position, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the confirmed row of list; the other two indexes are ignored for a
                // single-level wheel.
                String value = list.get(options1);
                textView.setText(value);
                if (callBack != null) {
                    callBack.selectValues(options1, value);
                }
            }
        });
    }

    /**
     * 两级选择（科室 - 二级科室），依次选择后回调两级的值
     */
    public static void initFollowupTwoMethod(final Context context, final List<String> options1Items,
                                             final List<List<String>> options2Items, int position,
                                             final CallSelectAreaInter callBack) {
        showPicker(context, options1Items, position, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                final String first = options1Items.get(options1);
                // A first-level index past the end of options2Items, or a null or empty second
                // list, ends the flow with the first value and an empty second value.
                final List<String> seconds = options1 < options2Items.size() ? options2Items.get(options1) : null;
                if (seconds == null || seconds.isEmpty()) {
                    callBack.setAreaCode(first, "");
                    return;
                }
                // The second wheel starts at row 0, not at position.
                showPicker(context, seconds, 0, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int second, int options2, int options3, View v) {
                        // Reports the first-level name and the confirmed second-level name.
                        callBack.setAreaCode(first, seconds.get(second));
                    }
                });
            }
        });
    }

    /**
     * 三级选择（省 - 市 - 区县），依次选择后回调地区名称（省市区县）和区县编码
     */
    public static void initFollowupThreeMethod(final Context context, final List<String> options1Items,
                                               final List<List<String>> options2Items,
                                               final List<List<List<CountyBean>>> options3Items, int position,
                                               final CallSelectAreaInter callBack) {
        showPicker(context, options1Items, position, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                final String province = options1Items.get(options1);
                // Same bound and empty checks as the two-level flow; without cities only the
                // province name is reported.
                final List<String> cities = options1 < options2Items.size() ? options2Items.get(options1) : null;
                if (cities == null || cities.isEmpty()) {
                    callBack.setAreaCode(province, "");
                    return;
                }
                showPicker(context, cities, 0, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int city, int options2, int options3, View v) {
                        final String cityName = cities.get(city);
                        // The county list is looked up by both province and city index, each bound
                        // checked, since options3Items can be shorter than options2Items.
                        final List<CountyBean> counties = options1 < options3Items.size()
                                && city < options3Items.get(options1).size() ? options3Items.get(options1).get(city) : null;
                        if (counties == null || counties.isEmpty()) {
                            // Without counties, the joined province and city names are reported
                            // with an empty code.
                            callBack.setAreaCode(province + cityName, "");
                            return;
                        }
                        // The wheel shows labels while counties keeps the beans, so the confirmed
                        // index finds the matching label and value.
                        List<String> countyNames = new ArrayList<>();
                        for (CountyBean county : counties) {
                            countyNames.add(county.getLabel());
                        }
                        showPicker(context, countyNames, 0, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int county, int options2, int options3, View v) {
                                CountyBean countyBean = counties.get(county);
                                // Names are joined with no separator, so A, B and C give ABC, and
                                // the county's value is passed as the code.
                                callBack.setAreaCode(province + cityName + countyBean.getLabel(), countyBean.getValue());
                            }
                        });
                    }
                });
            }
        });
    }

    private static void showPicker(Context context, List<String> list, int position,
                                   OptionsPickerView.OnOptionsSelectListener listener) {
        // With nothing to show, no dialog opens, so the listener never fires and no callback
        // follows.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Confirm and cancel buttons both take the workself color.
        int color = context.getResources().getColor(R.color.workself);
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context, listener)
                .setSubmitColor(color)
                .setCancelColor(color)
                .setSelectOptions(position)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }
}
