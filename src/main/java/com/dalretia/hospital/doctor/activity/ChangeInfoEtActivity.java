/*
 * Edits one profile field as free text. The launching intent supplies the title, the form key, the
 * current value and an identity. On submit, the trimmed non-empty text is posted as a single-entry
 * form to the authentication endpoint for that identity. Reply errcode 0 returns RESULT_OK with
 * the new text and closes the screen.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * messageType: 个人信息修改
 */

public class ChangeInfoEtActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.suggest_content)
    EditText suggestContent;
    @BindView(R.id.suggest_up_ok)
    TextView suggestUpOk;
    @BindView(R.id.suggest_rl)
    RelativeLayout suggestRl;

    /**
     * Form parameter name; it is the only key sent in the request.
     */
    private String changeKey;
    private String changeValue;
    /**
     * Identity string that selects the endpoint in toChangeInfo.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_et;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        String stringExtra = getIntent().getStringExtra(IntentConfig.TitleName);
        changeKey = getIntent().getStringExtra(IntentConfig.ChangeKey);
        changeValue = getIntent().getStringExtra(IntentConfig.ChangeValue);
        type = getIntent().getStringExtra(IntentConfig.Identity);
        titleTv.setText(stringExtra);
        // Prefills the editor with the current value passed by the caller.
        suggestContent.setText(changeValue);
    }

    @OnClick({R.id.iv_back, R.id.suggest_up_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.suggest_up_ok:
                // Returns early when AppHelper.isFastClick reports a rapid repeat tap, so a double
                // tap cannot send two requests.
                if (AppHelper.isFastClick()) return;
                final String contentChange = suggestContent.getText().toString().trim();
                // Because the text is trimmed, input made only of spaces also counts as empty and
                // sends nothing.
                if (TextUtils.isEmpty(contentChange)) {
                    ToastUtils.mytoast(ChangeInfoEtActivity.this, "输入内容不能为空");
                    return;
                } else {
                    toChangeInfo(contentChange);
                }
                break;
        }
    }

    private void toChangeInfo(final String contentChange) {
        /**
         * 个人信息修改
         */
        String url = HttpUtils.HTTPS_URL;
        // "doctor" appends /api/doctors/authentication and "student" appends
        // /api/student/authentication. Any other identity leaves the URL as the bare base.
        if ("doctor".equals(type)) {
            url += "/api/doctors/authentication";
        }else if ("student".equals(type)) {
            url += "/api/student/authentication";
        }
        Map<String,Object> mapInfo = new HashMap();
        mapInfo.put(changeKey, contentChange);
        GsonRequestForm<RequestRootBean> gsonRequestForm = new GsonRequestForm<RequestRootBean>(
                url, mapInfo, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean rootBean) {
                // Only errcode 0 closes the screen; a null body or a non-zero code leaves it open
                // without a message.
                if (rootBean != null && rootBean.getErrcode() == 0) {
                    ToastUtils.mytoast(ChangeInfoEtActivity.this, "修改成功");
                    Intent intent = getIntent();
                    // The original intent is reused, and its ChangeKey extra is overwritten with
                    // the new text, so the caller reads the new value under that key.
                    intent.putExtra(IntentConfig.ChangeKey, contentChange);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error classification as elsewhere, but no loading dialog was shown for this
                // request, so there is none to dismiss.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(ChangeInfoEtActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(ChangeInfoEtActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequestForm);
    }
}
