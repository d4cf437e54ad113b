/*
 * Shows a vertical list of data rows; the adapter is created without any data passed in.
 */
package com.dalretia.hospital.doctor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.DataAdapter;

/**
 * 数据列表
 */
public class DataFragment extends BaseFragment {

    @BindView(R.id.rvl_data)
    RecyclerView rvlData;

    /**
     * The argument bundle is empty; it is set so getArguments returns non-null after the fragment
     * is recreated.
     */
    public static DataFragment newInstance() {
        Bundle args = new Bundle();
        DataFragment fragment = new DataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView() {
        // A vertical LinearLayoutManager must be set, or the RecyclerView lays out no rows.
        rvlData.setLayoutManager(new LinearLayoutManager(mActivity));
        // A new DataAdapter is attached each time initView runs.
        rvlData.setAdapter(new DataAdapter());
    }
}
