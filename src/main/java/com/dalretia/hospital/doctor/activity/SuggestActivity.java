/*
 * Collects free-text feedback in one of two modes chosen by the "type" extra. In "yijian" mode it
 * sets the title and shows how many of 300 characters remain, updating that count through a
 * Handler on each edit. In "tousu" mode it hides the counter and changes the hint. On submit, text
 * that is empty after trimming is refused, "tousu" text only shows a confirmation and closes, and
 * any other text is posted as a form to the feedback endpoint.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    private TextView suggest_up_ok;
    private int user_Id;    //用户ID
    private EditText suggest_content;
    private String suggest_con;
    int mNumber;
    private TextView tv_number;
    private String TAG = "SuggestActivity";
    private TextView title_tv;
    private ImageView iv_back;
    private RelativeLayout suggest_rl;
    private String type;

    /**
     * Created on the main thread, so it runs there; only what 0 is handled, carrying the current
     * text length under "count". Example: 12 characters typed shows 300 - 12 = 288.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle b = msg.getData();
                mNumber = b.getInt("count");
                mNumber = 300 - mNumber;
                tv_number.setText("还可以输入"+mNumber+"字");

            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {

        initView(view);
        initData();
    }

    private void initData() {
        //状态栏浅色模式
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type = getIntent().getStringExtra("type");
        // The counter and watcher are set up only in "yijian" mode; the initial text matches what
        // the handler would show for a length of 0.
        if (type!=null && type.equals("yijian")){
            title_tv.setText("意见反馈");
            tv_number.setText("还可以输入300字");
            suggest_content.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before,
                                          int count) {
                    // This counts every character, including spaces, whereas submission uses the
                    // trimmed text.
                    int length = text.length();
                    // The length is sent as a message, and the handler does the subtraction and
                    // updates the label.
                    Message msg1 = new Message();
                    Bundle b = new Bundle();// 存放数据
                    b.putInt("count", length);
                    msg1.setData(b);
                    msg1.what = 0;
                    handler.sendMessage(msg1);
                }

            });
        }else if (type.equals("tousu")){
            title_tv.setText("投诉建议");
            tv_number.setVisibility(View.GONE);
            suggest_content.setHint("请输入内容");
        }


    }

    private void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        suggest_content = (EditText) view.findViewById(R.id.suggest_content);
        suggest_up_ok = (TextView) view.findViewById(R.id.suggest_up_ok);
        suggest_up_ok.setOnClickListener(this);
        user_Id = SPUtil.getUserId();
        suggest_rl = (RelativeLayout) view.findViewById(R.id.suggest_rl);
        // A tap on the background layout only hides the keyboard.
        suggest_rl.setOnClickListener(this);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.suggest_rl:
                hideSoftKey();
                break;
            case R.id.suggest_up_ok:
                hideSoftKey();
                //上传评论
                suggest_con = suggest_content.getText().toString().trim();
                if (suggest_con.equals("")){
                    ToastUtils.mytoast(SuggestActivity.this,"内容不可以为空!");
                }else {
                    // Complaint mode shows success and closes without any network call.
                    if (type.equals("tousu")){
                        ToastUtils.mytoast(SuggestActivity.this,"提交成功，平台将尽快审核！");
                        SuggestActivity.this.finish();
                    }else {
                        upSuggest(suggest_con);
                    }

                }

                break;
        }
    }

    /**
     * 上传评论
     */
    private void upSuggest(String suggest_con) {
        // The request is built on the HTTP_URL base, and GsonRequestForm sends the map as form
        // fields, here a single "content" field.
        String url = HttpUtils.HTTP_URL + "/api/feedback";
        //请求实体
        Map<String, String> demoBody = new HashMap<>();
        demoBody.put("content", suggest_con);

        Response.Listener<RequestRootBean> listener = new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                // Any response that parses counts as success; none of the body's fields are
                // checked before the screen closes.
                ToastUtils.mytoast(SuggestActivity.this, "评论成功");
                SuggestActivity.this.finish();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This uses the same class-name check as elsewhere: a NoConnectionError shows the
                // no-connection text, and every other failure shows the server error text.
                String errorStr=error.toString();
                if(errorStr!=null&&errorStr.contains("NoConnectionError"))
                {
                    DialogUtil.showDialog(SuggestActivity.this,"提示",getString(R.string.no_connection));
                }else
                {
                    DialogUtil.showDialog(SuggestActivity.this,"提示",getString(R.string.server_error));
                }
            }
        };
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, demoBody, RequestRootBean.class, listener, errorListener);
        mQueue.add(request);
    }
}
