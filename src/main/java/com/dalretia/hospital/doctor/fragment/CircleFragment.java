/*
 * Shows the doctor-circle menu and opens a different activity for each of its four entries.
 * initViews attaches this fragment as the click listener to the four text views, and onClick maps
 * the tapped id to a target activity.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.CreateCircleActivity;
import com.dalretia.hospital.doctor.activity.LoginActivity;
import com.dalretia.hospital.doctor.activity.RegisterActivity;
import com.dalretia.hospital.doctor.activity.SearchRecentActivity;

/**
 * 医友圈：搜索会诊室或圈子、创建医友圈、远程会诊（先选择患者）、医共体交流小组
 */
public class CircleFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initViews(View view) {
        // Each id must exist in fragment_circle, or findViewById returns null and
        // setOnClickListener throws.
        for (int id : new int[]{R.id.tv_search_circle, R.id.tv_create_circle, R.id.tv_remote, R.id.tv_yigongti}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Left empty; all setup happens in initViews.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_search_circle:
                intent = new Intent(mActivity, SearchRecentActivity.class);
                // The "Team" extra tells SearchRecentActivity which kind of search to run.
                intent.putExtra("type", "Team");
                break;
            case R.id.tv_create_circle:
                intent = new Intent(mActivity, CreateCircleActivity.class);
                break;
            case R.id.tv_remote:
                intent = new Intent(mActivity, LoginActivity.class);
                break;
            // Only the four ids above are registered, so the default branch handles tv_yigongti
            // and any other id that gets this listener.
            default:
                intent = new Intent(mActivity, RegisterActivity.class);
                break;
        }
        // Every branch assigns intent, so exactly one activity is started per tap.
        startActivity(intent);
    }
}
