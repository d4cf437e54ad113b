// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 的点击、长按监听（addOnItemTouchListener）。
 * 列表项里 tag 为 CHILD_CLICK 的子 View 被点中时回调 onItemChildClick / onItemChildLongClick
 */
public abstract class SimpleClickListener<T extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {
    /** 可单独点击的子 View 的 tag */
    public static final String CHILD_CLICK = "child_click";

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;
    private boolean shouldDetectGesture = true;

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    public void setShouldDetectGesture(boolean shouldDetectGesture) {
        this.shouldDetectGesture = shouldDetectGesture;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return dispatch(event, false);
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    dispatch(event, true);
                }
            });
        }
        if (shouldDetectGesture) {
            gestureDetector.onTouchEvent(e);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @SuppressWarnings("unchecked")
    private boolean dispatch(MotionEvent event, boolean longPress) {
        View item = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (item == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(item);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        T adapter = (T) recyclerView.getAdapter();
        View child = findChildClickView(item, (int) event.getX() - item.getLeft(), (int) event.getY() - item.getTop());
        if (child != null) {
            if (longPress) {
                onItemChildLongClick(adapter, child, position);
            } else {
                onItemChildClick(adapter, child, position);
            }
        } else if (longPress) {
            onItemLongClick(adapter, item, position);
        } else {
            onItemClick(adapter, item, position);
        }
        return true;
    }

    private static View findChildClickView(View item, int x, int y) {
        if (!(item instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) item;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Rect rect = new Rect();
            child.getDrawingRect(rect);
            group.offsetDescendantRectToMyCoords(child, rect);
            if (CHILD_CLICK.equals(child.getTag()) && rect.contains(x, y)) {
                return child;
            }
            if (child instanceof ViewGroup && rect.contains(x, y)) {
                View found = findChildClickView(child, x - rect.left, y - rect.top);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
