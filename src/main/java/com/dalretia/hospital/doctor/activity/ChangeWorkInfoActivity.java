/*
 * Lets the user edit one piece of text, either a studio name or a signature as chosen by the Type
 * intent extra, and sends it to the server. While the user types, a Handler updates a label
 * showing how many of 25 characters are left. The confirm button checks the text and calls
 * changeInfo, which queues a form request on the inherited mQueue. On success it posts a
 * WorkInfoEvent on EventBus carrying the new text, so subscribers can update the matching field,
 * and then closes the screen. On a network or server error it shows a dialog instead.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.event.WorkInfoEvent;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//修改工作室
public class ChangeWorkInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.suggest_content)
    EditText suggestContent;
    @BindView(R.id.suggest_up_ok)
    TextView suggestUpOk;
    @BindView(R.id.suggest_rl)
    RelativeLayout suggestRl;
    /**
     * This is the number of characters left out of 25, recomputed from the text length on every
     * change.
     */
    int mNumber;
    /**
     * The edit type is compared with DataCommon.ChangeWorkName and ChangeSignName, both to pick
     * the request field and to pick the event key.
     */
    private String type;

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // If the Type extra is absent, type stays null and no branch in changeInfo or onResponse
        // matches.
        String titleNameValue = getIntent().getStringExtra(IntentConfig.TitleName);
        type = getIntent().getStringExtra(IntentConfig.Type);
        // The initial label assumes the field starts empty.
        tvNumber.setText("还可以输入25字");
        titleTv.setText(titleNameValue);
        suggestContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The new length goes to the handler in the bundle under "count", with what set to
                // 0, which is the only code the handler acts on.
                int len = s.length();
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("count", len);
                message.setData(bundle);
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 0) {
                mNumber = msg.getData().getInt("count");
                // For example, 10 typed characters give 25 - 10 = 15, shown as the remaining
                // count.
                mNumber = 25 - mNumber;
                tvNumber.setText("还可以输入" + mNumber + "字");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_work;
    }

    @OnClick({R.id.iv_back, R.id.suggest_up_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.suggest_up_ok:
                // isFastClick suppresses rapid repeat taps, so one confirmation sends one request.
                if (!AppHelper.isFastClick()) {
                    final String content = suggestContent.getText().toString();
                    // TextUtils.isEmpty checks only the length, so text made only of spaces passes
                    // and is sent.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.mytoast(this, "修改内容不能为空");
                    } else {
                        changeInfo(content);
                    }
                }
                break;
        }
    }

    private void changeInfo(final String content) {
        showLoadDialog_circle();
        String stringUrl= HttpUtils.HTTPS_URL+ HttpListManager.ChangeWorkInfo;
        Map<String, String> params = new HashMap<>();
        // Only the field for the current type is sent; with an unrecognised type the params map
        // stays empty.
        if (DataCommon.ChangeWorkName.equals(type)){
            params.put("studioName",content);
        }else if (DataCommon.ChangeSignName.equals(type)){
            params.put("sign",content);
        }
        GsonRequestForm<RequestRootBean> requestFormdata = new GsonRequestForm<RequestRootBean>(stringUrl,
                params, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog_circle();
                // Only errcode 0 counts as success; a null response or any other code just
                // dismisses the loading dialog and leaves the screen open.
                if (response!=null){
                    int errcode = response.getErrcode();
                    if (errcode==0){
                        // After the toast, the event key, WorkName or WorkSign, tells subscribers
                        // which field the new content replaces.
                        ToastUtils.mytoast(ChangeWorkInfoActivity.this,"修改成功");
                        //修改成功，赋值并传递
                        if (DataCommon.ChangeWorkName.equals(type)){
                            //事件发布
                            EventBus.getDefault().post(new WorkInfoEvent(DataCommon.WorkName,content));
                        }else if (DataCommon.ChangeSignName.equals(type)){
                            EventBus.getDefault().post(new WorkInfoEvent(DataCommon.WorkSign,content));
                        }
                        finish();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String string = volleyError.toString();
                // The error's string form includes its class name, which is how a missing
                // connection is told apart from every other failure.
                if (string != null && string.contains("NoConnectionError")) {
                    DialogUtil.showDialog(ChangeWorkInfoActivity.this,"提示",getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(ChangeWorkInfoActivity.this,"提示",getString(R.string.server_error));
                }
            }
        });
        // The callbacks run once the queue delivers the response, so the loading dialog shown
        // above stays up until then.
        mQueue.add(requestFormdata);
    }
}
