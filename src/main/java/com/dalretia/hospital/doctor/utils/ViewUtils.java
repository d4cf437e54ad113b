/*
 * Picks a TabLayout mode by comparing the summed natural widths of its direct children with the
 * screen width.
 */
package com.dalretia.hospital.doctor.utils;

import android.support.design.widget.TabLayout;
import android.view.View;

/**
 * 功能  控件工具
 */
public class ViewUtils {

    /**
     * 标签总宽度不超过屏幕宽度时平分屏幕，否则可以滑动
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabWidth = 0;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View view = tabLayout.getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs, so each child reports the width it wants.
            view.measure(0, 0);
            tabWidth += view.getMeasuredWidth();
        }
        int screenWidth = tabLayout.getContext().getResources().getDisplayMetrics().widthPixels;
        // An equal width still counts as fitting and uses fixed mode.
        if (tabWidth <= screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
