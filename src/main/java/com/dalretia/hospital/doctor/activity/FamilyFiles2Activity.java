/*
 * Shows the family-file list for one customer and routes a tapped entry by the `type` extra: it
 * opens patient details, opens a peer-to-peer chat, or starts a prescription. The customer id
 * comes from the launching intent, falling back to IntentConfig.otherPartyID. Each load fetches
 * PatientsInfoUrl and hands the list to managerData, which builds the adapter and its click
 * callbacks. The prescription path is a chain: getHaveSign checks the doctor's
 * prescriptionControl, then createChufang asks the server for a free order id, and a positive id
 * opens DrugSuggestActivity while any other shows the signature prompt. Static flags in
 * IntentConfig, read in onResume, let other screens make this one close.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.FamilyFiles2Adapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 患者档案医生签字后选择
 */


public class FamilyFiles2Activity extends BaseActivity {

    /**
     * Replaced on every successful non-empty load, so it wraps only the latest result list.
     */
    private FamilyFiles2Adapter netRunAdapter;
    /**
     * Customer id sent as customerId in the list request; 0 from the intent means it was not
     * supplied.
     */
    private int patident;
    /**
     * Launch mode from the "type" extra. It is compared against "team_familyFiles", "team_chufang"
     * and "p2p_chufang" to choose click behaviour, dialogs and result handling.
     */
    private String type;
    /**
     * Forwarded unchanged to DrugSuggestActivity by createChufang.
     */
    private String drugSuggestType;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.plv_case_manager)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    /**
     * Page number, starting at 1 and advanced by onLoadMore.
     */
    private int pager = 1;
    /**
     * Views of the no-file dialog, reassigned each time showNoticeDialog runs.
     */
    private RelativeLayout update_dialog_cancel, update_dialog_ok;
    private TextView update_diglog_data, update_dialog_info, tv_updata;
    /**
     * Order id from the last createChufang response; drugSuggest reuses it as the prescription id,
     * so it stays 0 until a response has arrived.
     */
    private int resultId;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_manager;
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        patident = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);
        // getIntExtra returns 0 when the extra is absent, so 0 falls back to the shared peer id.
        if (patident == 0){
            patident = IntentConfig.otherPartyID;
        }
        getIntent().getStringExtra("huanzheName");
        titleTv.setText("家庭档案");
        type = getIntent().getStringExtra("type");
        drugSuggestType = getIntent().getStringExtra(IntentConfig.DrugSuggestType);
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advances the page before requesting, so the first load-more asks for page 2.
                pager++;
                getPatientsInfo(patident, pager);
            }
        });
        // Resets the counter before the first request; onResume also requests page 1, so each
        // return to this screen reloads the list.
        pager = 1;
        getPatientsInfo(patident, pager);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The reload is queued before the flags are checked, so it is sent even when the screen
        // finishes just below.
        getPatientsInfo(patident,1);
        // manyPeople is a static flag set elsewhere; it is reset to 0 before finishing so later
        // instances do not close immediately.
        if (IntentConfig.manyPeople == 1){
            IntentConfig.manyPeople = 0;
            finish();
        }

        // Works like manyPeople but also reports RESULT_OK, with an empty intent, to the caller.
        if (IntentConfig.myChufang == 1){
            IntentConfig.myChufang = 0;
            setResult(RESULT_OK,new Intent());
            finish();
        }

    }

    /**
     * 获取患者家庭档案列表
     */

    private void getPatientsInfo(int patident, int pager) {
        // The loading dialog is dismissed by both the success and error listeners.
        showLoadDialog();
        // Only customerId is sent. For example, 42 gives HTTPS_URL + PatientsInfoUrl +
        // "?customerId=42".
        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientsInfoUrl + "?customerId=" + patident;
        GsonRequest gsonRequest = new GsonRequest(Request.Method.GET, url, PatientsInfoBean.class, null, new Response.Listener<PatientsInfoBean>() {
            @Override
            public void onResponse(PatientsInfoBean response) {
                dismissLoadDialog();
                // A null response changes nothing and shows no message. An errcode of 0 means
                // success; any other value shows errmsg as a toast.
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        List<PatientsInfoBean.ResultBean> result = response.getResult();
                        managerData(result);
                    } else {
                        ToastUtils.mytoast(FamilyFiles2Activity.this, "" + response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                // Throwable.toString includes the exception class name, so a missing connection is
                // told apart from every other failure.
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(FamilyFiles2Activity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(FamilyFiles2Activity.this, "提示:服务器连接失败");
                }
            }
        });
        // mQueue is not declared in this class; the callbacks above run when the request
        // completes.
        mQueue.add(gsonRequest);
    }

    private void managerData(List<PatientsInfoBean.ResultBean> result) {

        // An empty or null list shows the no-data view and hides the list. In "p2p_chufang" mode
        // it also asks the doctor through showNoticeDialog; no adapter is built.
        if (result == null || result.size() == 0) {
            if (tvNoData != null){
                tvNoData.setVisibility(View.VISIBLE);
            }
            if (rlvContent != null){
                rlvContent.setVisibility(View.GONE);
            }
            if (type != null && type.equals("p2p_chufang")){
                showNoticeDialog();
            }
            return;
        }
        // Ends any load-more indicator before the list is replaced.
        if (rlvContent != null) {
            rlvContent.setPullLoadMoreCompleted();
        }

        if (result == null || result.size() <= 0) {
            return;
        }


        if (rlvContent != null) {
            rlvContent.setPullLoadMoreCompleted();
        }
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        } else {
            // The new adapter holds only this response's entries.
            netRunAdapter = new FamilyFiles2Adapter(this, result,type);
            if (rlvContent != null) {
                rlvContent.setAdapter(netRunAdapter);
            }

            // The callbacks capture this result list, so click positions index into it.
            netRunAdapter.setOnItemClick(new CallBackToDoctorInter() {
                @Override
                public void onClickToDoctor(int position) {


                    // "team_familyFiles" and "team_chufang" both open PatientDesActivity with the
                    // selected entry and type "team_familyFiles".
                    if (type != null && type.equals("team_familyFiles")){
                        PatientsInfoBean.ResultBean resultBean = result.get(position);
                        Intent intent = new Intent(FamilyFiles2Activity.this,PatientDesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("patidentInfo",resultBean);
                        intent.putExtra("type","team_familyFiles");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (type != null && type.equals("team_chufang")){

                        PatientsInfoBean.ResultBean resultBean = result.get(position);
                        Intent intent = new Intent(FamilyFiles2Activity.this,PatientDesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("patidentInfo",resultBean);
                        intent.putExtra("type","team_familyFiles");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        // Default mode stores the peer id and name in static IntentConfig fields
                        // and opens a chat whose account id is DataCommon.YunXin followed by the
                        // customer id.
                        IntentConfig.otherPartyID = result.get(position).getCustomerId();
                        IntentConfig.otherPartyName = result.get(position).getPatientName();
                        String accid = DataCommon.YunXin + result.get(position).getCustomerId();
                        OpenChatUtils.chatP2p(FamilyFiles2Activity.this, accid);
                    }

                }

                @Override
                public void onDoctorHomePager(int position) {
                    // Starts the prescription chain with the logged-in doctor's id from SPUtil and
                    // the entry's customer and patient ids.
                    getHaveSign(SPUtil.getDId(),result.get(position).getCustomerId(),result.get(position).getPId());
                }
            });

        }
    }


    /***
     * 医生创建订单号
     */
    public void createChufang(final int patident, final int customerId,final int id) {
        // The first parameter goes into doctorId; getHaveSign passes the doctor id here.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v3/createFreeOrder/?doctorId=" + patident + "&customerId=" + customerId + "&patientId=" + id;
        GsonRequest gsonRequest = new GsonRequest(url, SignRootBean.class, new Response.Listener<SignRootBean>() {
            @Override
            public void onResponse(SignRootBean response) {

                dismissLoadDialog();

                if (response != null) {
                    // A positive result is the new order id. Zero or below shows the signature
                    // prompt instead of opening the drug screen.
                    resultId = response.getResult();
                    if (resultId > 0){
                        Intent intent = new Intent(FamilyFiles2Activity.this, DrugSuggestActivity.class);
                        intent.putExtra(IntentConfig.PrescriptId,response.getResult());
                        intent.putExtra(IntentConfig.Type, DataCommon.OpenOTCChatList);
                        intent.putExtra("from",type);
                        intent.putExtra(IntentConfig.DrugSuggestType,drugSuggestType);

                        // Only "team_chufang" waits for a result, with request code 2, which
                        // onActivityResult forwards to this screen's caller.
                        if (type != null && type.equals("team_chufang")){
                            startActivityForResult(intent,2);
                        }else {
                            startActivity(intent);
                        }

                    }else {
                        showNotify();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(FamilyFiles2Activity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(FamilyFiles2Activity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }




    /* 患者暂未建立档案时的提示框
     */
    protected void showNoticeDialog() {
        // 构造对话框
        View view = LayoutInflater.from(this).inflate(R.layout.alert_update, null);


        // The custom layout is set on the window after show(), replacing the dialog's own content.
        // The plain ColorDrawable removes the default frame background.
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        builder.getWindow().setContentView(view);
        // Outside taps cannot dismiss the dialog, so the doctor must pick one of the two buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable());


        update_dialog_cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);

        update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        tv_updata = (TextView) view.findViewById(R.id.tv_updata);
        update_diglog_data.setText("患者暂未建立档案，是否提示患者建立？");
        // The title view is hidden; the question appears only in the info view.
        update_diglog_data.setVisibility(View.GONE);
        update_dialog_info.setText("患者暂未建立档案，是否提示患者建立？");
        tv_updata.setText("确定");

        // Cancel closes this screen without setting a result.
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                finish();
            }
        });
        // OK returns RESULT_OK with type "nodata" so the caller knows the patient has no file.
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                Intent intent = new Intent();
                intent.putExtra("type","nodata");
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }



    /**
     * Fetches DoctorSign. A prescriptionControl above 0 passes the same three ids on to
     * createChufang; otherwise a toast reports that the uploaded materials are insufficient. A
     * null response or non-zero errcode shows nothing, and no loading dialog is used for this
     * request.
     */
    public void getHaveSign(final int doctorId, final int customerId, final int id) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest mGsonRequest = new GsonRequest(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean response) {
                if (response != null){
                    if (response.getErrcode() == 0) {
                        // On errcode 0 the response must carry a result object for these reads.
                        int prescriptionControl = response.getResult().getPrescriptionControl();
                        response.getResult().getSignCertificate();
                        if (prescriptionControl > 0){
                            createChufang(doctorId,customerId,id);
                        }
                        else {
                            ToastUtils.mytoast(FamilyFiles2Activity.this, "您上传的资料未满足开方要求!");
                        }

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(FamilyFiles2Activity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(FamilyFiles2Activity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(mGsonRequest);
    }


    /**
     * Reuses the alert_update layout with its title visible. Cancel only closes the dialog; "去签名"
     * opens SignNameOtcActivity so the doctor can provide an electronic signature.
     */
    private void showNotify(){

        View alertView = LayoutInflater.from(this).inflate(R.layout.alert_update,null);
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        builder.getWindow().setContentView(alertView);
        builder.setCanceledOnTouchOutside(false);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable());


        RelativeLayout one_dilaog_cancel = (RelativeLayout) alertView.findViewById(R.id.update_dialog_cancel);
        RelativeLayout one_dilaog_ok = (RelativeLayout) alertView.findViewById(R.id.update_dialog_ok);
        TextView title = (TextView)alertView.findViewById(R.id.update_diglog_data);
        TextView sureText = (TextView)alertView.findViewById(R.id.tv_updata);
        TextView cancelText = (TextView)alertView.findViewById(R.id.update_dialog_info);

        title.setText("温馨提示");
        sureText.setText("去签名");
        cancelText.setText("您还未上传电子签名");



        one_dilaog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        one_dilaog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                Intent intent = new Intent(FamilyFiles2Activity.this,SignNameOtcActivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the "team_chufang" launches. The drug screen's chufang_time
        // and payRecordId are copied unchanged to this screen's caller before finishing.
        if (requestCode == 2 && resultCode == RESULT_OK){

            String time = data.getStringExtra("chufang_time");
            String payRecordId = data.getStringExtra("payRecordId");
            Intent intent = new Intent();
            intent.putExtra("chufang_time",time);
            intent.putExtra("payRecordId",payRecordId);
            setResult(RESULT_OK,intent);
            finish();

        }
    }

    /**
     * The chinese and english views close the dialog and call drugSuggest with
     * DataCommon.DrugChinese or DrugEnglish; cancel only closes it.
     */
    private void selectDrugType(){


        View alertDialogView = LayoutInflater.from(FamilyFiles2Activity.this).inflate(R.layout.alert_drug_suggest,null);
        AlertDialog alertDialog = new AlertDialog.Builder(FamilyFiles2Activity.this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        TextView chinese = (TextView) alertDialogView.findViewById(R.id.tv_drug_chinese);
        TextView english = (TextView) alertDialogView.findViewById(R.id.tv_drug_english);
        TextView cancel = (TextView) alertDialogView.findViewById(R.id.tv_drug_cancel);

        chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                drugSuggest(DataCommon.DrugChinese);
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                drugSuggest(DataCommon.DrugEnglish);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

    }

    /**
     * Same launch as createChufang's success branch, but it takes the stored resultId and the
     * chosen drugType instead of the drugSuggestType extra.
     */
    private void drugSuggest(String drugType){

        Intent intent = new Intent(FamilyFiles2Activity.this, DrugSuggestActivity.class);
        intent.putExtra(IntentConfig.PrescriptId,resultId);
        intent.putExtra(IntentConfig.Type, DataCommon.OpenOTCChatList);
        intent.putExtra("from",type);
        intent.putExtra(IntentConfig.DrugSuggestType,drugType);
        if (type != null && type.equals("team_chufang")){
            startActivityForResult(intent,2);
        }else {
            startActivity(intent);
        }

    }

}
