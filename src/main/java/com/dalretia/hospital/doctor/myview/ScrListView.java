/*
 * Measures the list at its full content height, for use inside a scrolling parent.
 */
package com.dalretia.hospital.doctor.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 功能  放在 ScrollView 里的 ListView：显示全部内容，不自己滚动
 */
public class ScrListView extends ListView {

    public ScrListView(Context context) {
        super(context);
    }

    public ScrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted by two because a MeasureSpec keeps its mode in the top two bits;
        // AT_MOST with this huge size makes ListView report all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
