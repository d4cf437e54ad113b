// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.ui.drop;

/**
 * 未读数气泡的拖拽管理。本替身不支持拖拽消除，只保存监听
 */
public class DropManager {
    private static final DropManager instance = new DropManager();
    private IDropListener dropListener;

    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }

    public static DropManager getInstance() {
        return instance;
    }

    public void setDropListener(IDropListener listener) {
        dropListener = listener;
    }

    public IDropListener getDropListener() {
        return dropListener;
    }
}
