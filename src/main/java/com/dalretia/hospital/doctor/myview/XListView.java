/*
 * Adds a tappable footer that asks for the next page. Tapping it, or coming to rest at the end,
 * calls onLoadMore once, and the footer shows a loading text until the adapter reports a data
 * change. mEnablePullLoad gates loading and the footer's visibility, and mPullLoading blocks a
 * second request while one is pending.
 */
package com.dalretia.hospital.doctor.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 功能  可以上拉加载更多的 ListView：滑到底部或点击底部的“查看更多”时回调 onLoadMore()，
 * 列表数据变化后结束加载
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView footerView;
    private IXListViewListener mListViewListener;
    //是否可以加载更多
    private boolean mEnablePullLoad = false;
    //是否正在加载
    private boolean mPullLoading = false;
    private ListAdapter mAdapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            stopLoadMore();
        }

        @Override
        public void onInvalidated() {
            stopLoadMore();
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText("查看更多");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    /**
     * 加载更多的回调
     */
    public interface IXListViewListener {
        void onLoadMore();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.mListViewListener = listener;
    }

    /**
     * 是否可以加载更多（还有下一页）
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Also clears any pending load, so the footer returns to its idle text.
        mPullLoading = false;
        footerView.setText("查看更多");
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        // The footer is added once, before super.setAdapter wraps the adapter, and false keeps it
        // from being selectable.
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
        // A new adapter ends any load still in progress.
        stopLoadMore();
    }

    private void startLoadMore() {
        // Ignores repeated taps or idle events while a load is pending or when loading is
        // disabled.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        footerView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            footerView.setText("查看更多");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer; for example, 10 rows plus the footer give 11, so loading
        // triggers when position 10 is visible. The check count > 1 skips a list that holds only
        // the footer.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1 && getCount() > 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
