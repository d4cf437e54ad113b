package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑擅长领域、个人简介
 */
public class MarkDownInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_markdown)
    EditText etMarkdown;

    //DataCommon.field 擅长领域、DataCommon.Synopsis 个人简介
    private String markDown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_markdown_info;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        markDown = getIntent().getStringExtra(IntentConfig.MarkDown);
        String content = getIntent().getStringExtra(IntentConfig.MarkDownContent);
        if (DataCommon.Synopsis.equals(markDown)) {
            titleTv.setText("个人简介");
            etMarkdown.setHint("请输入您的个人简介");
        } else {
            titleTv.setText("擅长领域");
            etMarkdown.setHint("请输入您擅长的疾病或领域");
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        if (!TextUtils.isEmpty(content)) {
            etMarkdown.setText(content);
            etMarkdown.setSelection(content.length());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (AppHelper.isFastClick()) return;
                String content = etMarkdown.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(this, "输入内容不能为空");
                    return;
                }
                hideSoftKey();
                toSave(content);
                break;
        }
    }

    /**
     * 保存：擅长 begood，简介 brief
     */
    private void toSave(final String content) {
        showLoadDialog_circle();
        String url;
        final String type;
        Map<String, Object> map = new HashMap<>();
        if (DataCommon.Synopsis.equals(markDown)) {
            url = HttpUtils.HTTPS_URL + HttpListManager.MarkDownField;
            type = "brief";
            map.put("brief", content);
        } else {
            url = HttpUtils.HTTPS_URL + HttpListManager.MarkDownSynopsis;
            type = "begood";
            map.put("beGood", content);
        }
        GsonRequestForm<RequestRootBean> form = new GsonRequestForm<RequestRootBean>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog_circle();
                        if (response == null) return;
                        if (response.getErrcode() == 0) {
                            ToastUtils.mytoast(MarkDownInfoActivity.this, "保存成功");
                            Intent intent = getIntent();
                            intent.putExtra(IntentConfig.MarkDownContent, content);
                            intent.putExtra("type", type);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.getErrcode() == 20003) {
                            breakLogin();
                        } else {
                            ToastUtils.mytoast(MarkDownInfoActivity.this, response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(MarkDownInfoActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(MarkDownInfoActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(form);
    }
}
