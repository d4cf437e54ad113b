// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary): opens the full-screen picture preview.
package com.previewlibrary;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the picture URLs from ThumbViewInfo, a start index, tap-to-close and an indicator type,
 * and start() shows them in a GPreviewFragment dialog, where the library opens its own preview
 * activity.
 */
public class GPreviewBuilder {
    private final FragmentManager fragmentManager;
    private final ArrayList<String> urls = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private IndicatorType type = IndicatorType.Dot;

    private GPreviewBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static GPreviewBuilder from(FragmentActivity activity) {
        return new GPreviewBuilder(activity.getSupportFragmentManager());
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(fragment.getChildFragmentManager());
    }

    public GPreviewBuilder setData(List<ThumbViewInfo> data) {
        urls.clear();
        for (ThumbViewInfo info : data) {
            urls.add(info.getUrl());
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /**
     * 是否点击图片返回
     */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    /**
     * 指示器类型
     */
    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public void start() {
        GPreviewFragment.newInstance(urls, currentIndex, singleFling, type == IndicatorType.Number)
                .show(fragmentManager, "GPreview");
    }

    public enum IndicatorType {
        Dot, Number
    }
}
