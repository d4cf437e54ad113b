// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;

import java.util.List;

/**
 * 多种列表项的数据适配器基类
 */
public abstract class BaseMultiItemFetchLoadAdapter<T> {
    /**
     * This is not a RecyclerView adapter here: only access to the data is kept.
     */
    protected final Context mContext;
    protected final List<T> mData;

    protected BaseMultiItemFetchLoadAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }
}
