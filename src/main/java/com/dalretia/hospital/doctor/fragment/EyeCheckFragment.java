/*
 * Shows a patient's eye-check records in a list and offers one button that either closes the host
 * activity or opens a one-to-one chat. initViews reads a patient id and an optional type from the
 * fragment arguments and then calls pullNetData. That request's success callback hands its result
 * to managerData, which switches between the list and the empty-state label. The type value also
 * sets the button label and decides what onClick does. Static fields in DataCommon supply the chat
 * partner, and fields in IntentConfig are written before leaving this screen.
 */
package com.dalretia.hospital.doctor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.EyeCheckAdapter;
import com.dalretia.hospital.doctor.bean.EyeCheckBean;
import com.dalretia.hospital.doctor.bean.EyeCheckListBean;
import com.dalretia.hospital.doctor.bean.EyeCheckRootBean;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;

import java.util.List;

public class EyeCheckFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the "patident" argument; Bundle.getInt gives 0 when the key is absent, as with
     * newInstance's bare bundle.
     */
    private int patident;
    private String type;
    private RecyclerView pullLoadMoreRecyclerView;
    private TextView tv_chat_patient,tv_no_data;
    /**
     * Sent as the page query parameter; it starts at 1 and only pullNetData reads it.
     */
    private int page=1;
    /**
     * The attached bundle is empty, so "patident" reads as 0 and "type" as null unless a caller
     * adds them before the view is built.
     */
    public static EyeCheckFragment newInstance(){
        Bundle mBundle=new Bundle();
        EyeCheckFragment mF=new EyeCheckFragment();
        mF.setArguments(mBundle);
        return mF;
    }
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_eye_check;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        tv_chat_patient = view.findViewById(R.id.tv_chat_patient);
        tv_chat_patient.setOnClickListener(this);
        // getArguments is non-null only because arguments were set at creation; without them the
        // next line would throw.
        Bundle bundle = getArguments();
        this.patident = bundle.getInt("patident");
        type = bundle.getString("type");
        // Only "team_familyFiles" replaces the label; null or any other type keeps the layout's
        // default text.
        if(type!=null){
            if(type.equals("team_familyFiles")){
                tv_chat_patient.setText("返回会诊室");
            }
        }
        pullLoadMoreRecyclerView = view.findViewById(R.id.rlv_eye_check);
        pullLoadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The fetch runs on every initViews call, so a recreated view reloads its data.
        pullNetData();
    }

    private void pullNetData() {
        // For example, patident 42 gives "...?customerId=" + EyeChatId + "&patientId=42&page=1".
        String realUrl = HttpUtils.HTTPS_URL+HttpListManager.PullEyeCheck+"?customerId="+DataCommon.EyeChatId+"&patientId="+patident+"&page="+page;
        GsonRequest<EyeCheckRootBean> request=new GsonRequest<>(Request.Method.GET, realUrl, EyeCheckRootBean.class, null, new Response.Listener<EyeCheckRootBean>() {
                    @Override
                    public void onResponse(EyeCheckRootBean eyeCheckRootBean) {
                        // A null body is ignored with no message; errcode 0 means success, and any
                        // other code shows the server's errmsg.
                        if(eyeCheckRootBean!=null){
                            if(eyeCheckRootBean.getErrcode()==0){
                                managerData(eyeCheckRootBean.getResult());
                            }else{
                                ToastUtils.mytoast(mActivity,eyeCheckRootBean.getErrmsg());
                            }
                        }

                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are sorted by the error's text: one containing "NoConnectionError" gets
                // the network message, every other error gets the server message.
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                    }
                }
            }
        });
        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        mQueue.add(request);
    }
    /**
     * Each call builds a new adapter rather than appending, so the list shows only the latest
     * result; result itself must be non-null, while a null or empty list shows the empty label.
     */
    private void managerData(EyeCheckBean result) {
        List<EyeCheckListBean> list = result.getList();
        if(list!=null&&list.size()>0){
            pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            EyeCheckAdapter checkAdapter = new EyeCheckAdapter(mActivity,list);
            pullLoadMoreRecyclerView.setAdapter(checkAdapter);
        }else {
            pullLoadMoreRecyclerView.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_chat_patient:
                // Type "team_familyFiles" sets manyPeople to 1 and finishes the activity; any
                // other type, or null, opens a chat with EyeChatId prefixed by DataCommon.YunXin.
                if(type!=null){
                    if(type.equals("team_familyFiles")){
                        IntentConfig.manyPeople=1;
                        mActivity.finish();
                    }else {
                        // The partner's id and name go into IntentConfig's static fields before
                        // the chat is opened.
                        IntentConfig.otherPartyID = DataCommon.EyeChatId;
                        IntentConfig.otherPartyName = DataCommon.EyeChatName;
                        String eyeEid = DataCommon.YunXin+DataCommon.EyeChatId;
                        OpenChatUtils.chatP2p_dangan(mActivity,eyeEid,DataCommon.EyeChatName);
                    }
                }else {
                    IntentConfig.otherPartyID = DataCommon.EyeChatId;
                    IntentConfig.otherPartyName = DataCommon.EyeChatName;
                    String eyeEid = DataCommon.YunXin+DataCommon.EyeChatId;
                    OpenChatUtils.chatP2p_dangan(mActivity,eyeEid,DataCommon.EyeChatName);
                }

                break;
            default:
                break;
        }
    }
}
