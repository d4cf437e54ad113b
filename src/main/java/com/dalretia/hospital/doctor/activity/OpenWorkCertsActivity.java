/*
 * Lists the doctor's practice-certificate pictures and lets OpenWorksAdapter add new ones.
 * createView sets up the list on a shared list object, and getData fills it from the server. The
 * adapter shows and hides the loading dialog through a CallBackShowHide callback. New pictures
 * reach the adapter's showPic in two ways. An activity result passes true for a taken photo and
 * false for a chosen one. The e-signature path in the static IntentConfig.signName is read on
 * every resume.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.OpenWorksAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.WorkPicListBean;
import com.dalretia.hospital.doctor.bean.WorkPicRootBean;
import com.dalretia.hospital.doctor.callback.CallBackShowHide;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传执业资格证件，提交审核
 */
public class OpenWorkCertsActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult: 101 carries a single path string, and 102 carries
     * a list of paths.
     */
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;

    private OpenWorksAdapter openWorksAdapter;
    /**
     * The adapter is built around this same list instance, so it must be cleared and refilled,
     * never replaced, for notifyDataSetChanged to show the new items.
     */
    private List<WorkPicListBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_white;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("执业资格认证");
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        openWorksAdapter = new OpenWorksAdapter(this, list);
        // Lets the adapter show and hide the activity's loading dialog around its own work.
        openWorksAdapter.setOnClick(new CallBackShowHide() {
            @Override
            public void showing() {
                showLoadDialog();
            }

            @Override
            public void hiding() {
                dismissLoadDialog();
            }
        });
        rlvContent.setAdapter(openWorksAdapter);
        // getData runs only after the adapter is attached, because its response handler calls
        // notifyDataSetChanged on it.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //电子签名返回
        if (!TextUtils.isEmpty(IntentConfig.signName)) {
            openWorksAdapter.showPic(IntentConfig.signName, true);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 已上传的证件
     */
    private void getData() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.WorkPic;
        GsonRequest<WorkPicRootBean> request = new GsonRequest<WorkPicRootBean>(url, WorkPicRootBean.class, new Response.Listener<WorkPicRootBean>() {
            @Override
            public void onResponse(WorkPicRootBean response) {
                dismissLoadDialog();
                // Only a 0 code with a non-null list replaces the items. A 0 reply without a list
                // keeps the current ones, 20003 ends the session, and any other code is ignored
                // with no message.
                if (response != null && response.getErrcode() == 0) {
                    if (response.getResult() != null && response.getResult().getList() != null) {
                        list.clear();
                        list.addAll(response.getResult().getList());
                        openWorksAdapter.notifyDataSetChanged();
                    }
                } else if (response != null && response.getErrcode() == 20003) {
                    breakLogin();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorMessage = error.toString();
                // The same "NoConnectionError" string test picks between the no-connection and the
                // server-error dialog.
                if (errorMessage != null && errorMessage.contains("NoConnectionError")) {
                    DialogUtil.showDialog(OpenWorkCertsActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(OpenWorkCertsActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without an intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    String pathUrl = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(pathUrl)) {
                        openWorksAdapter.showPic(pathUrl, true);
                    }
                    break;
                case CHOOSE_PICTURE:
                    ArrayList<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && !pathList.isEmpty()) {
                        // Only the last chosen path is used. For example, choosing three images
                        // passes the third to showPic.
                        openWorksAdapter.showPic(pathList.get(pathList.size() - 1), false);
                    }
                    break;
            }
        }
    }
}
