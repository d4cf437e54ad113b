/*
 * Shows the text messages of one record's chat history. createView reads the record id from the
 * PrescriptId extra, and getChattingNote appends it to the ChattingNote path and fetches the
 * message list. managerData then adds one row per TEXT message to llChatting and uses the final
 * child count to choose between the list and the empty notice.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CommounicationBean;
import com.dalretia.hospital.doctor.bean.CommounicationRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 功能：病历的全部聊天记录
 */
public class ChattingNoteActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ll_chatting)
    LinearLayout llChatting;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chatting_note;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("聊天记录");
        tvNoData.setText("暂无聊天记录");
        // The empty notice stays hidden until the response decides what to show.
        tvNoData.setVisibility(View.GONE);
        // A missing extra reads as 0, and that id is still requested.
        int payRecordId = getIntent().getIntExtra(IntentConfig.PrescriptId, 0);
        getChattingNote(payRecordId);
    }

    private void getChattingNote(int payRecordId) {
        showLoadDialog();
        // The id is appended directly to the path rather than sent as a parameter.
        String url = HttpUtils.HTTPS_URL + HttpListManager.ChattingNote + payRecordId;
        GsonRequest<CommounicationRootBean> request = new GsonRequest<CommounicationRootBean>(url, CommounicationRootBean.class,
                new Response.Listener<CommounicationRootBean>() {
                    @Override
                    public void onResponse(CommounicationRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            int errcode = response.getErrcode();
                            // errcode 0 renders the list and SysEmpty shows the empty notice.
                            // 20003 returns to login; any other code, or a null response, only
                            // closes the loading dialog, leaving both views as they were.
                            if (errcode == 0) {
                                managerData(response.getResult());
                            } else if (errcode == DataCommon.SysEmpty) {
                                managerData(null);
                            } else if (errcode == 20003) {
                                breakLogin();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    private void managerData(List<CommounicationBean> communication) {
        // Old rows are cleared first, so calling this again does not duplicate them.
        llChatting.removeAllViews();
        if (communication != null) {
            for (int i = 0; i < communication.size(); i++) {
                CommounicationBean commounicationBean = communication.get(i);
                // Only TEXT messages get a row. Example: two text messages and one image produce
                // two rows; a list with only non-text messages ends with zero rows and shows the
                // empty notice.
                if ("TEXT".equals(commounicationBean.getMsgType())) {
                    View chattingView = View.inflate(this, R.layout.item_add_chatting, null);
                    TextView tvChattingContent = chattingView.findViewById(R.id.tv_chatting_content);
                    // Each row reads as sender nickname, a colon, then the message body.
                    tvChattingContent.setText(commounicationBean.getFromNick() + ":" + commounicationBean.getBody());
                    llChatting.addView(chattingView);
                }
            }
        }
        // Counting children, not list size, is what makes skipped non-text messages count as
        // empty.
        if (llChatting.getChildCount() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            llChatting.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            llChatting.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
