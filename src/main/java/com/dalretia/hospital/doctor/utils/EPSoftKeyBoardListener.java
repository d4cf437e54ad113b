/*
 * Detects the soft keyboard by measuring the window's visible height on every global layout pass.
 * The first pass records a baseline. After that, a drop of more than 200 px is reported as the
 * keyboard showing and a rise of more than 200 px as it hiding, and each report moves the baseline
 * to the new height. Callers use setListener, which creates the watcher and attaches the listener.
 * The layout observer is not removed here, so it stays registered on the decor view.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 功能  监听软键盘的弹出和收起
 */
public class EPSoftKeyBoardListener {

    //软键盘高度的最小值，高度变化小于它不算软键盘
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    //页面可见部分的高度
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public EPSoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // A height of 0 means no baseline exists yet, so the first pass only records one.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // With a baseline of 1800 and the keyboard cutting the height to 1000, the drop of
                // 800 reports keyBoardShow(800) and sets the baseline to 1000. Closing it back to
                // 1800 reports keyBoardHide(800). A change of 200 or less leaves the baseline
                // unchanged, so later passes still compare against the old height.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The baseline moves even when no listener is attached.
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * The setter is private, so only setListener can attach a listener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * 监听页面的软键盘
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not returned; the layout observer keeps it reachable.
        EPSoftKeyBoardListener softKeyBoardListener = new EPSoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
