/*
 * Shows one patient's family-record list in a recycler view and offers to remind the patient when
 * no records exist. onResume resets the page to 1 and calls getPatientsInfo, which shows a loading
 * dialog, sends a Volley GsonRequest and hands a successful result to managerData. managerData
 * either builds a new adapter, whose item callbacks open a detail screen or a one-to-one chat, or
 * shows the empty view and showNoticeDialog. The patient id comes from the intent, falling back to
 * the static IntentConfig.otherPartyID, and the "type" extra decides which detail screen opens and
 * whether the reminder message is also saved locally.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.FamilyFilesAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/*我的家庭档案列表*/

public class FamilyFilesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.plv_case_manager)
    PullLoadMoreRecyclerView rlvContent;
    private FamilyFilesAdapter netRunAdapter;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    /**
     * Page counter: set back to 1 on every resume and increased by the load-more callback.
     */
    private int pager = 1;
    /**
     * Customer id used both in the request query and to build the reminder message's recipient
     * account.
     */
    private int patident;

    //提示对话框中的控件
    private TextView update_dialog_info, update_diglog_data, tv_updata;
    private RelativeLayout update_dialog_cancel, update_dialog_ok;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Raw "type" extra, which may be null; only the value "im_dangan" changes behaviour.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_manager;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // An absent extra yields 0, and 0 is treated as "no id".
        patident = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);
        if (patident == 0) {
            // Falls back to the shared static id, which onDoctorHomePager below also writes, so
            // the value may come from an earlier screen.
            patident = IntentConfig.otherPartyID;
        }
        String huanzheName = getIntent().getStringExtra("huanzheName");
        if (huanzheName != null && !huanzheName.isEmpty()) {
            titleTv.setText("家庭档案");
        } else {
            titleTv.setText("家庭档案");
        }
        type = getIntent().getStringExtra("type");

        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is increased before the fetch, so the first load-more asks for page 2.
                pager++;
                getPatientsInfo(patident, pager);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means each return from a detail or chat screen starts again from the
        // first page.
        pager = 1;
        getPatientsInfo(patident, pager);
    }

    private void getPatientsInfo(int customerId, final int pager) {
        showLoadDialog();
        // For example, customer id 42 appends "?customerId=42" to the base URL and list path.
        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientsInfoUrl + "?customerId=" + customerId;
        GsonRequest<PatientsInfoBean> gsonRequest = new GsonRequest<PatientsInfoBean>(Request.Method.GET,
                url, PatientsInfoBean.class, null, new Response.Listener<PatientsInfoBean>() {
            @Override
            public void onResponse(PatientsInfoBean response) {
                dismissLoadDialog();
                // A null response only dismisses the loading dialog and leaves the views as they
                // were. A non-zero errcode shows the empty view but, unlike an empty result, opens
                // no reminder dialog.
                if (response != null) {/*返回值的errcode=0*/
                    if (response.getErrcode() == 0) {
                        List<PatientsInfoBean.ResultBean> result = response.getResult();
                        managerData(result);
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                // Volley's NoConnectionError class name appears in the error's toString, so only
                // that case gets the network message; timeouts and server errors get the server
                // message.
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(FamilyFilesActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(FamilyFilesActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData(List<PatientsInfoBean.ResultBean> result) {
        // Each non-empty result replaces the adapter rather than appending to it. Null or empty
        // leads to the empty view plus the reminder dialog.
        if (result != null && result.size() != 0) {
            rlvContent.setPullLoadMoreCompleted();
            netRunAdapter = new FamilyFilesAdapter(this, result);
            rlvContent.setAdapter(netRunAdapter);
            netRunAdapter.setOnItemClick(new CallBackToDoctorInter() {
                @Override
                public void onClickToDoctor(int position) {
                    // The listener captures this call's list, so a position indexes the same list
                    // the adapter was built from.
                    PatientsInfoBean.ResultBean patienIinfo = result.get(position);
                    // "im_dangan" opens PatientDesActivity2, and any other value, null included,
                    // opens PatientDesActivity. The record travels serialized under
                    // "patidentInfo", with type fixed to "family".
                    Intent in = new Intent(FamilyFilesActivity.this, "im_dangan".equals(type) ? PatientDesActivity2.class : PatientDesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("patidentInfo", patienIinfo);
                    in.putExtra("type", "family");
                    in.putExtras(bundle);
                    FamilyFilesActivity.this.startActivity(in);
                }

                @Override
                public void onDoctorHomePager(int position) {
                    // These writes go to shared static fields. A later FamilyFilesActivity started
                    // without a Patident_Id extra will load this customer's records.
                    IntentConfig.otherPartyID = result.get(position).getCustomerId();
                    IntentConfig.otherPartyName = result.get(position).getPatientName();
                    // The chat account is the DataCommon.YunXin prefix joined to the customer id,
                    // the same form used for the reminder message's recipient.
                    String account = DataCommon.YunXin + result.get(position).getCustomerId();
                    OpenChatUtils.chatP2p_dangan(FamilyFilesActivity.this, account, result.get(position).getPatientName());

                }
            });
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            showNoticeDialog();
        }
    }

    /**
     * Builds a custom-layout confirmation dialog that the user can't dismiss by tapping outside.
     * Either button dismisses it and then finishes this activity.
     */
    protected void showNoticeDialog() {
        // 构造对话框
        View viewDialog = LayoutInflater.from(this).inflate(
                R.layout.alert_update, null);
        final AlertDialog innerUpadateDia = new AlertDialog.Builder(this).create();
        innerUpadateDia.show();
        // AlertDialog builds its window content on show(), so setting the content view afterwards
        // replaces the default alert layout with alert_update.
        innerUpadateDia.getWindow().setContentView(viewDialog);
        innerUpadateDia.setCanceledOnTouchOutside(false);
        Window window = innerUpadateDia.getWindow();
        // A ColorDrawable with no colour set is transparent, so only the inflated layout's own
        // background is drawn.
        window.setBackgroundDrawable(new ColorDrawable());

        // 取消按钮
        update_dialog_cancel = (RelativeLayout) viewDialog.findViewById(R.id.update_dialog_cancel);
        // 确定按钮
        update_dialog_ok = (RelativeLayout) viewDialog.findViewById(R.id.update_dialog_ok);
        update_diglog_data = (TextView) viewDialog.findViewById(R.id.update_diglog_data);
        update_dialog_info = (TextView) viewDialog.findViewById(R.id.update_dialog_info);
        tv_updata = (TextView) viewDialog.findViewById(R.id.tv_updata);

        update_diglog_data.setText("患者暂未建立档案，是否提示患者建立？");
        // The same prompt goes into both text views, but this one is hidden, so only
        // update_dialog_info displays it.
        update_diglog_data.setVisibility(View.GONE);
        update_dialog_info.setText("患者暂未建立档案，是否提示患者建立？");
        tv_updata.setText("确定");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                innerUpadateDia.dismiss();
                // Finishing here leaves no empty list screen behind after the user declines.
                FamilyFilesActivity.this.finish();
            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                innerUpadateDia.dismiss();
                // 直接调用sdk向患者发送一条提示文本消息
                IMMessage message = MessageBuilder.createTextMessage(
                        DataCommon.YunXin + patident,
                        SessionTypeEnum.P2P,
                        "方便时应尽早到“家庭档案”添加就诊成员，以方便后期在线咨询。");
                CustomMessageConfig config = new CustomMessageConfig();
                // Asks for a push notification to be sent for this reminder text.
                config.enablePush = true;
                message.setConfig(config);
                // The status is set on the message object before it is saved locally and sent.
                message.setStatus(MsgStatusEnum.success);

                // Only the "im_dangan" type first saves the message into the local conversation
                // with notification on. Every other type, null included, just sends it.
                if (type != null && type.equals("im_dangan")) {
                    //先把消息保存到本地会话
                    NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                    //发送消息
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                } else {
                    //发送消息
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                }
                // The activity closes right after the send call without waiting for the send's
                // outcome.
                FamilyFilesActivity.this.finish();
            }
        });
    }
}
