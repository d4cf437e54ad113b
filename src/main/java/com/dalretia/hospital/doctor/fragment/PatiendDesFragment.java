/*
 * Shows one patient's profile to the logged-in doctor. It covers name, relationship, age, sex and
 * phone, the tags this doctor attached, and the allergy, smoking, drinking and history fields.
 * Where present it also lists drug records, other photos and abnormal-index entries. initViews
 * binds the widgets and then calls initData, which picks a source from the "type" argument: a
 * serialized PatientsInfoBean.ResultBean for "family" or "team_familyFiles", otherwise a Volley
 * request by patient id whose result goes to managerData. Both paths set yx_id, yx_name and
 * patientId, which onClick later uses to open the tag editor or a chat. A receiver registered in
 * initView and removed in onDestroyView redraws the tag strip when a tag-update broadcast arrives.
 */
package com.dalretia.hospital.doctor.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.BiaozhuEditActivity;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.PatientBean;
import com.dalretia.hospital.doctor.bean.PatientRootBean;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackSendRelease;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.myview.GridViewForScrollView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so the edit row and the chat button share the single
 * switch in onClick.
 */
public class PatiendDesFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Basic identity fields, written by either initPatientInfo (argument path) or managerData
     * (network path) with a label prefix before each value.
     */
    private TextView tvPatientName, tvPatientShip, tvPatientAge, tvPatientSex, tvPatientPhone;
    private TextView tvHistory, tvMediaHistory, tvFamilyHistory, tvSmokeHistory, tvDrinkHistory;
    private TextView tv_chat_patient;
    /**
     * Row that opens the tag editor; initData hides it in "team_familyFiles" mode so the tags
     * cannot be edited there.
     */
    private RelativeLayout rl_edit;
    private LinearLayout ll_biaozhu;
    private TextView  tv_noBiaozhu;
    /**
     * Container for the FlowLayout of tag chips; tv_noBiaozhu shows the empty-tags message in its
     * place, and each render makes one of the two visible.
     */
    private LinearLayout llShowSymptom;


    /**
     * Each history section pairs a TextView, used for its empty message, with a RecyclerView for
     * the records; initPatientInfo shows exactly one of each pair.
     */
    private TextView tv_yao_history;
    private RecyclerView ll_yao_history;
    private TextView  tv_other_history;
    private RecyclerView  ll_other_history;
    private TextView  tv_abnormal_history;
    private RecyclerView  rl_abnormal_history;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that initView registered.
     */
    private UpdateBroadcastReceiver ubr;

    /**
     * Starts with an empty Bundle, so callers must put "type" and the patient data into
     * getArguments() before initData reads it. With no extras, type is null, initData takes its
     * else branch, and it requests patient id 0.
     */
    public static PatiendDesFragment newInstance() {

        Bundle args = new Bundle();

        PatiendDesFragment fragment = new PatiendDesFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Selects the display mode: "family", "team_familyFiles", or anything else (including null),
     * which loads the patient over the network.
     */
    private String type;

    @Override
    protected void initView() {
        // Listens on the host activity for DataCommon.UpdateBiaozhu. Registration is undone in
        // onDestroyView; without that, the activity would keep a receiver pointing at this
        // fragment's destroyed views.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DataCommon.UpdateBiaozhu);
        ubr = new UpdateBroadcastReceiver();
        mActivity.registerReceiver(ubr,intentFilter);
    }

    /**
     * Latest tag list received from the update broadcast.
     */
    private ArrayList<AllTagsBean.ResultBean> tagIDS;
    /**
     * Customer id of the patient; used as the chat account suffix and passed to the editor as
     * "customerId". It stays 0 until a patient has been rendered.
     */
    private int yx_id;
    private String yx_name;
    private int patientId;
    /**
     * Tags handed to BiaozhuEditActivity. initPatientInfo sets it to the patient's full tag list,
     * while showMark rebuilds it from only the current doctor's tags.
     */
    private List<PatientsInfoBean.ResultBean.TagsBean> tags;
    private class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Unchecked cast: the sender must put an ArrayList of AllTagsBean.ResultBean under
            // "tagIDS". A missing extra gives null, which showMark renders as the empty-tags
            // message.
            tagIDS = (ArrayList<AllTagsBean.ResultBean>) intent.getSerializableExtra("tagIDS");
            // Defaults to 0 when the broadcast carries no patient id.
            tagPatientId = intent.getIntExtra(IntentConfig.Patident_Id, 0);

                // The strip is redrawn from the broadcast list, replacing whatever the initial
                // load showed.
                showMark(tagIDS);

        }
    }

    private int tagPatientId;
    /**
     * Renders a tag list as chips and rebuilds the tags field. Only tags whose doctor id equals
     * SPUtil.getDId() become chips. Example: three tags, two of them by this doctor, give two
     * chips and a tags list of size 2. If none match, the strip is hidden and the empty message is
     * shown. A null or empty list goes straight to the empty message.
     */
    private void showMark(ArrayList<AllTagsBean.ResultBean> tagList) {
        if (tagList != null && tagList.size() != 0) {
            // In team mode the whole tag block is hidden, even when tags exist.
            if (type!=null&&type.equals("team_familyFiles")) {
                ll_biaozhu.setVisibility(View.GONE);
            } else {
                tv_noBiaozhu.setVisibility(View.GONE);
                llShowSymptom.setVisibility(View.VISIBLE);
            }
            //标签
            int padding = Uiutils.dip2px(12);
            FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
            // Clears the previous strip first; otherwise each update broadcast would stack another
            // FlowLayout under the old one.
            llShowSymptom.removeAllViews();
            // Spacing derives from the 12dp padding in pixels using integer division. Example: if
            // dip2px(12) returns 36, the vertical gap is 18 px and the horizontal gap is 12 px.
            flowLayout.setVerticalSpacing(padding / 2);
            flowLayout.setHorizontalSpacing(padding / 3);
            flowLayout.setPadding(padding, padding, padding, padding);
            if (tagList.size()>0) {
                // Created lazily and cleared, so after this loop the list holds exactly the chips
                // drawn in this pass.
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                tags.clear();
                int mpt = 0;
                for (int i = 0; i < tagList.size(); i++) {
                    // Filters to tags created by the logged-in doctor, whose id comes from SPUtil.
                    if (tagList.get(i).getDoctorId() == SPUtil.getDId()) {

                        String biaozhuName = tagList.get(i).getTagName();
                        int biaozhuID = tagList.get(i).getTagId();

                        // Copies name and id into the TagsBean shape that initPatientInfo also
                        // produces, so onClick can pass either result to the editor the same way.
                        PatientsInfoBean.ResultBean.TagsBean mbean = new PatientsInfoBean.ResultBean.TagsBean();
                        mbean.setTagName(biaozhuName);
                        mbean.setTagId(biaozhuID);
                        tags.add(mbean);


                        TextView view = (TextView) View.inflate(mActivity, R.layout.item_llbiaozhu, null);
                        TextView tv1 = (TextView) view.findViewById(R.id.tv_biaozhu1);

                        tv1.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tv1.setBackgroundResource(R.drawable.corner_have);
                        tv1.setText(biaozhuName);
                        flowLayout.addView(view);
                        // Counts the chips actually drawn; the check below relies on it rather
                        // than on tagList's size.
                        mpt = mpt + 1;

                    }
                }
                // Every tag belonged to another doctor, so the strip is replaced by the empty
                // message.
                if (mpt == 0) {
                    llShowSymptom.setVisibility(View.GONE);
                    tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                    tv_noBiaozhu.setVisibility(View.VISIBLE);
                }

            }
            // Added even when no chip was drawn; in that case llShowSymptom was just hidden, so
            // nothing is visible.
            llShowSymptom.addView(flowLayout);



        } else {
            llShowSymptom.setVisibility(View.GONE);
            tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
            tv_noBiaozhu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // ubr is nulled after unregistering so a second call skips unregisterReceiver, which
        // throws IllegalArgumentException for a receiver that is no longer registered.
        super.onDestroyView();
        if (ubr != null) {
            mActivity.unregisterReceiver(ubr);
            ubr = null;
        }
    }

    /**
     * Chooses how to load the patient from the "type" argument. This runs at the end of initViews,
     * so every widget field is already bound.
     */
    protected void initData() {
        Bundle arguments = getArguments();
        type = arguments.getString("type");
        if (type!=null&&type.equals("family")) {
            PatientsInfoBean.ResultBean patidentInfo = (PatientsInfoBean.ResultBean) arguments.getSerializable("patidentInfo");
            initPatientInfo(patidentInfo);
        }
        else if ("team_familyFiles".equals(type)){
            rl_edit.setVisibility(View.GONE);
            tv_noBiaozhu.setVisibility(View.GONE);
            llShowSymptom.setVisibility(View.GONE);
            ll_biaozhu.setVisibility(View.GONE);
            tv_chat_patient.setText("返回会诊室");
            PatientsInfoBean.ResultBean patidentInfo = (PatientsInfoBean.ResultBean) arguments.getSerializable("patidentInfo");
            initPatientInfo(patidentInfo);
        }
        else {
            // A missing id falls back to 0, and that value is still sent to the server.
            int patient_Id = arguments.getInt(IntentConfig.Patident_Id, 0);
            initData(patient_Id);
        }



    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tvPatientName = (TextView) view.findViewById(R.id.tv_patient_name);
        tvPatientShip = (TextView) view.findViewById(R.id.tv_patient_ship);
        tvPatientAge = (TextView) view.findViewById(R.id.tv_patient_age);
        tvPatientSex = (TextView) view.findViewById(R.id.tv_patient_sex);
        tvPatientPhone = (TextView) view.findViewById(R.id.tv_patient_phone);
        rl_edit = view.findViewById(R.id.rl_edit);
        ll_biaozhu =  view.findViewById(R.id.ll_biaozhu);
        tv_noBiaozhu =  view.findViewById(R.id.tv_noBiaozhu);
        llShowSymptom = view.findViewById(R.id.ll_show_symptom);

        tvHistory = (TextView) view.findViewById(R.id.tv_history);
        tvMediaHistory = (TextView) view.findViewById(R.id.tv_media_history);
        tvFamilyHistory = (TextView) view.findViewById(R.id.tv_family_history);
        tvSmokeHistory = (TextView) view.findViewById(R.id.tv_smoke_history);
        tvDrinkHistory = (TextView) view.findViewById(R.id.tv_drink_history);
        tv_yao_history = view.findViewById(R.id.tv_yao_history);
        ll_yao_history = view.findViewById(R.id.ll_yao_history);
        tv_other_history = view.findViewById(R.id.tv_other_history);
        ll_other_history = (RecyclerView) view.findViewById(R.id.ll_other_history);
        tv_abnormal_history = view.findViewById(R.id.tv_abnormal_history);
        rl_abnormal_history = (RecyclerView) view.findViewById(R.id.rl_abnormal_history);
        tv_chat_patient = (TextView) view.findViewById(R.id.tv_chat_patient);
        // Both clickable views are routed to this fragment's onClick switch.
        rl_edit.setOnClickListener(this);
        tv_chat_patient.setOnClickListener(this);
        initData();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Passes the ids and tags from the last render. If nothing has loaded yet, these are
            // 0, 0 and null.
            case R.id.rl_edit://编辑标签

                Intent intent = new Intent(mActivity, BiaozhuEditActivity.class);
                intent.putExtra("customerId", yx_id);
                intent.putExtra(IntentConfig.Patident_Id, patientId);

                Bundle bundle = new Bundle();
                // The cast relies on the list being Serializable. The ArrayLists created in
                // showMark and managerData are; the list from getTags() is passed as returned.
                bundle.putSerializable("tags",(Serializable) tags);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.tv_chat_patient:
                // Team mode sets the static IntentConfig.manyPeople flag to 1 and closes the host
                // activity instead of opening a chat.
                if (type!=null&&type.equals( "team_familyFiles")) {
                    IntentConfig.manyPeople = 1;
                    mActivity.finish();
                } else {
                    // Stores the chat partner in IntentConfig statics, then builds the account
                    // name as DataCommon.YunXin followed by the customer id. Example: yx_id 57
                    // gives the prefix plus "57".
                    IntentConfig.otherPartyID = yx_id;
                    IntentConfig.otherPartyName = yx_name;

                    String account = DataCommon.YunXin + yx_id;
                    OpenChatUtils.chatP2p_dangan(mActivity, account, yx_name);
                }

                break;
        }
    }

    /**
     * Renders a patient passed in through arguments. On null it returns before touching any view
     * or field, leaving the layout's defaults.
     */
    private void initPatientInfo(PatientsInfoBean.ResultBean patidentInfo) {
        if (patidentInfo == null) {

            return;
        }

        yx_id = patidentInfo.getCustomerId();
        yx_name = patidentInfo.getPatientName();
        // Published to DataCommon statics so other screens can read the current chat partner.
        DataCommon.EyeChatId = yx_id;
        DataCommon.EyeChatName =yx_name;
        patientId = patidentInfo.getPId();
        tvPatientName.setText("姓名：" + patidentInfo.getPatientName());
        tvPatientShip.setText("关系：" + patidentInfo.getRelationship());
        tvPatientAge.setText("年龄：" + patidentInfo.getAge() + "岁");
        tvPatientSex.setText("性别：" + patidentInfo.getSex());
        tvPatientPhone.setText("联系电话：" + patidentInfo.getPhoneNumber());

        // Unlike showMark, this keeps the unfiltered list in tags, including tags created by other
        // doctors.
        tags = patidentInfo.getTags();
        if (tags != null && tags.size()!= 0) {
            if (type!=null&&type.equals("team_familyFiles")) {
                ll_biaozhu.setVisibility(View.GONE);
            } else {
                tv_noBiaozhu.setVisibility(View.GONE);
                llShowSymptom.setVisibility(View.VISIBLE);
            }
            //标签
            int padding = Uiutils.dip2px(12);
            FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
            llShowSymptom.removeAllViews();
            flowLayout.setVerticalSpacing(padding / 2);
            flowLayout.setHorizontalSpacing(padding / 3);
            flowLayout.setPadding(padding, padding, padding, padding);
            if (tags.size()>0) {
                int mpt = 0;
                for (int i = 0; i < tags.size(); i++) {
                    // Same doctor filter as showMark: only chips created by the logged-in doctor
                    // are drawn.
                    if (tags.get(i).getDoctorId() == SPUtil.getDId()) {
                        String biaozhuName = tags.get(i).getTagName();
                        TextView view = (TextView) View.inflate(mActivity, R.layout.item_llbiaozhu, null);
                        TextView tv1 = (TextView) view.findViewById(R.id.tv_biaozhu1);
                        tv1.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tv1.setBackgroundResource(R.drawable.corner_have);
                        tv1.setText(biaozhuName);
                        flowLayout.addView(view);
                        mpt = mpt + 1;
                    }
                }
                if (mpt == 0) {
                    llShowSymptom.setVisibility(View.GONE);
                    tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                    tv_noBiaozhu.setVisibility(View.VISIBLE);

                }
            }
            llShowSymptom.addView(flowLayout);

        } else {
            llShowSymptom.setVisibility(View.GONE);
            tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
            tv_noBiaozhu.setVisibility(View.VISIBLE);
        }
        // type is non-null here because only initData's two named branches call this method. In
        // team mode the empty message, which the else branch above may have just shown, is hidden
        // again.
        if (type.equals("team_familyFiles")) {
            tv_noBiaozhu.setVisibility(View.GONE);


        }

        // Each health flag works the same way: 0 shows the placeholder, and any other value shows
        // the matching detail text from the bean.
        if (patidentInfo.getAllergic() == 0) {//无过敏
            tvMediaHistory.setText("无");
        } else {
            tvMediaHistory.setText(patidentInfo.getAnaphylaxis());
        }
        if (patidentInfo.getSmoked() == 0) {//无吸烟
            tvSmokeHistory.setText("无");
        } else {
            tvSmokeHistory.setText(patidentInfo.getSmoking());
        }
        if (patidentInfo.getDrinked() == 0) {//无饮酒
            tvDrinkHistory.setText("无");
        } else {
            tvDrinkHistory.setText(patidentInfo.getDrinking());
        }
        if (patidentInfo.getAnamnesic() == 0) {//无既往史
            tvHistory.setText("无");
        } else {
            tvHistory.setText(patidentInfo.getAnamnesis());
        }
        if (patidentInfo.getFamilc() == 0) {//无家族史
            tvFamilyHistory.setText("无");
        } else {
            tvFamilyHistory.setText(patidentInfo.getFamilyHistory());
        }

        // Shows the drug record list when it has entries; otherwise shows its empty message in the
        // TextView.
        List<PatientsInfoBean.ResultBean.DrugRecordsBean> drugRecords = patidentInfo.getDrugRecords();
        if (drugRecords != null && drugRecords.size() > 0) {
            tv_yao_history.setVisibility(View.GONE);
            ll_yao_history.setVisibility(View.VISIBLE);
            managerDataA(patidentInfo.getDrugRecords());
        } else {
            tv_yao_history.setText("暂无用药记录");
            tv_yao_history.setVisibility(View.VISIBLE);
            ll_yao_history.setVisibility(View.GONE);
        }
        // Other photos follow the same rule: a grid when non-empty, else the empty message.
        List<PatientsInfoBean.ResultBean.OtherPhotosBean> otherPhotos = patidentInfo.getOtherPhotos();

        if (otherPhotos != null&&otherPhotos.size()>0) {
            tv_other_history.setVisibility(View.GONE);
            ll_other_history.setVisibility(View.VISIBLE);
            managerDataB(patidentInfo.getOtherPhotos());
        } else {
            tv_other_history.setText("暂无其他资料");
            tv_other_history.setVisibility(View.VISIBLE);
            ll_other_history.setVisibility(View.GONE);
        }

        // Abnormal-index entries follow the same rule with a vertical list.
        List<PatientsInfoBean.ResultBean.AnomalyIndesBean> anomalyIndes = patidentInfo.getAnomalyIndes();
        if (anomalyIndes != null &&  anomalyIndes.size()>0) {
            tv_abnormal_history.setVisibility(View.GONE);
            rl_abnormal_history.setVisibility(View.VISIBLE);
            managerDataC(patidentInfo.getAnomalyIndes());
        } else {
            tv_abnormal_history.setText("暂无异常指标记录");
            tv_abnormal_history.setVisibility(View.VISIBLE);
            rl_abnormal_history.setVisibility(View.GONE);
        }




    }

    /**
     * Installs a new layout manager and adapter on each call. The null guard is repeated because
     * the method does not rely on its caller's check.
     */
    private void managerDataA(List<PatientsInfoBean.ResultBean.DrugRecordsBean> drugRecords) {
        if (drugRecords == null) {
            return;
        }
        ll_yao_history.setLayoutManager(new LinearLayoutManager(mActivity));
        AdpterA adpterA = new AdpterA(mActivity, drugRecords);
        ll_yao_history.setAdapter(adpterA);

    }

    /**
     * Opens a full-screen preview of all images, starting at the tapped one. Each relative path
     * gets the HttpUtils.PIC_ADRESS prefix. Example: paths a.jpg and b.jpg with position 1 open
     * the preview on b.jpg, with a numeric page indicator. The bounds are empty Rects, so no
     * thumbnail position is supplied to the preview.
     */
    private void showBigPicPosition(List<String> imageList, int position) {
        ArrayList<ThumbViewInfo> infos = new ArrayList<>();
        infos.clear();
        for (int i = 0; i < imageList.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(HttpUtils.PIC_ADRESS + imageList.get(i));
            info.setBounds(bounds);
            infos.add( info);
        }
        GPreviewBuilder.from(PatiendDesFragment.this)
                .setData(infos)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    private void managerDataB(List<PatientsInfoBean.ResultBean.OtherPhotosBean> otherPhotos) {
        if (otherPhotos == null) {
            return;
        }
        // Three columns per row, so seven photos lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);//三个一行
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        ll_other_history.setLayoutManager(gridLayoutManager);
        AdpterB adpterB = new AdpterB(mActivity, otherPhotos);
        ll_other_history.setAdapter(adpterB);

    }

    private void managerDataC(List<PatientsInfoBean.ResultBean.AnomalyIndesBean> anomalyIndes) {
        if (anomalyIndes == null) {
            return;
        }
        rl_abnormal_history.setLayoutManager(new LinearLayoutManager(mActivity));
        AdpterC adpterC = new AdpterC(mActivity, anomalyIndes);
        rl_abnormal_history.setAdapter(adpterC);

    }

    /**
     * Loads a patient by id from HTTPS_URL plus the patients path. The response is parsed into
     * PatientRootBean, and only errcode 0 is rendered; a null body or a non-zero errcode leaves
     * the screen unchanged with no message. Volley failures show a dialog.
     */
    private void initData(int id) {
        String path = HttpUtils.HTTPS_URL + "/api/v2/messages/patients/" + id;
        GsonRequest<PatientRootBean> patientRootBeanGsonRequest = new GsonRequest<PatientRootBean>(path, PatientRootBean.class, new Response.Listener<PatientRootBean>() {
            @Override
            public void onResponse(PatientRootBean patientRootBean) {
                if (patientRootBean != null) {
                    if (patientRootBean.getErrcode() == 0) {
                        PatientBean result = patientRootBean.getResult();
                        managerData(result);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Throwable.toString starts with the class name, so a NoConnectionError is
                // recognised by substring and gets the no-connection dialog. Every other failure
                // gets the server-error dialog.
                String string = volleyError.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }

            }
        });
        // mQueue comes from BaseFragment. Volley runs the request in the background and delivers
        // both callbacks on the main thread, so they can touch views directly.
        mQueue.add(patientRootBeanGsonRequest);

    }

    /**
     * Renders the network result. It reads getName and getPatientId instead of the argument bean's
     * getters, and draws tags through showMark so only this doctor's tags appear. It sets allergy,
     * smoking and drinking, and leaves the history, family history and the three list sections as
     * the layout defines them. A null result changes nothing.
     */
    private void managerData(PatientBean patidentInfo) {
        if (patidentInfo != null) {

            yx_id = patidentInfo.getCustomerId();
            yx_name = patidentInfo.getName();
            patientId = patidentInfo.getPatientId();
            DataCommon.EyeChatId = yx_id;
            DataCommon.EyeChatName = yx_name;
            tvPatientName.setText("姓名：" + patidentInfo.getName());
            tvPatientShip.setText("关系：" + patidentInfo.getRelationship());
            tvPatientAge.setText("年龄：" + patidentInfo.getAge() + "岁");
            tvPatientSex.setText("性别：" + patidentInfo.getSex());
            tvPatientPhone.setText("联系电话：" + patidentInfo.getPhoneNumber());
            // A fresh list is created here; showMark clears and refills it with this doctor's
            // tags.
            tags = new ArrayList<>();
            showMark(patidentInfo.getTags());


            if (patidentInfo.getAllergic() == 0) {//无过敏
                tvMediaHistory.setText("无");
            } else {
                tvMediaHistory.setText(patidentInfo.getAnaphylaxis());
            }
            if (patidentInfo.getSmoked() == 0) {//无吸烟
                tvSmokeHistory.setText("无");
            } else {
                tvSmokeHistory.setText(patidentInfo.getSmoking());
            }
            if (patidentInfo.getDrinked() == 0) {//无饮酒
                tvDrinkHistory.setText("无");
            } else {
                tvDrinkHistory.setText(patidentInfo.getDrinking());
            }
        }
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_patient_des;
    }

    /**
     * Adapter for drug record rows. Each row shows a date, an evaluation and either a drug name or
     * a grid of photos.
     */
    class AdpterA extends RecyclerView.Adapter<AdpterA.HolderA> {
        private Context context;
        private List<PatientsInfoBean.ResultBean.DrugRecordsBean> result;
        private CallBackSendRelease callBackSendRelease;

        public AdpterA(Context context,  List<PatientsInfoBean.ResultBean.DrugRecordsBean> result) {
            this.context = context;
            this.result = result;
        }

        @Override
        public HolderA onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HolderA(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes3, parent, false));
        }

        @Override
        public void onBindViewHolder(HolderA holder, int position) {
            PatientsInfoBean.ResultBean.DrugRecordsBean resultBean = result.get(position);
            List<PatientsInfoBean.ResultBean.DrugRecordsBean.DrugRecordPhotosBean> drugRecordPhotos = resultBean.getDrugRecordPhotos();
            String usingDate = resultBean.getUsingDate();
            // Keeps only the text before the first space, so a value with a date part and a time
            // part shows just the date part. A value without a space is shown as-is.
            if (usingDate.contains(" ")) {
            String   usingDate2 = resultBean.getUsingDate().substring(0,  resultBean.getUsingDate().indexOf(" "));
                holder.tv_drugData.setText(usingDate2);
            } else {
                holder.tv_drugData.setText(resultBean.getUsingDate());
            }

            holder.tv_pingjia.setText(resultBean.getEvaluate());
            holder.tv_pingjiaContent.setText(resultBean.getEvaluateContent());
            // Type 2 shows the photo grid through GVAdpter, and type 1 shows the drug name. For
            // any other type, neither view's visibility is changed.
            if (resultBean.getType() == 2) {
                holder.gv.setVisibility(View.VISIBLE);
                holder.tv_drug.setVisibility(View.GONE);
                GVAdpter gvAdpter = new GVAdpter(drugRecordPhotos, context);
                holder.gv.setAdapter(gvAdpter);

            } else if (resultBean.getType() == 1) {
                holder.gv.setVisibility(View.GONE);
                holder.tv_drug.setVisibility(View.VISIBLE);
                holder.tv_drug.setText(resultBean.getDrugName());

            }


        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }

        class HolderA extends RecyclerView.ViewHolder {
            TextView tv_drugData, tv_pingjia, tv_pingjiaContent, tv_drug;
            /**
             * GridViewForScrollView is used because this grid sits inside a list row.
             */
            GridViewForScrollView gv;

            public HolderA(View itemView) {
                super(itemView);
                tv_drugData = (TextView) itemView.findViewById(R.id.tv_drugData);
                tv_pingjia = (TextView) itemView.findViewById(R.id.tv_pingjia);
                tv_pingjiaContent = (TextView) itemView.findViewById(R.id.tv_pingjiaContent);
                gv = (GridViewForScrollView) itemView.findViewById(R.id.gv);
                tv_drug = (TextView) itemView.findViewById(R.id.tv_drug);
            }
        }
    }

    /**
     * Grid adapter for one drug record's photos. Tapping a photo opens the preview on the whole
     * set at that photo's index.
     */
    class GVAdpter extends BaseAdapter {

        private List<PatientsInfoBean.ResultBean.DrugRecordsBean.DrugRecordPhotosBean> imageList;
        private Context context;

        private List<String> urls;
        public GVAdpter( List<PatientsInfoBean.ResultBean.DrugRecordsBean.DrugRecordPhotosBean> imageList, Context context) {
            this.imageList = imageList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new view on every call instead of reusing convertView, and with a null
            // parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_patientdes1, null);
            ImageView iv = view.findViewById(R.id.iv_patientdes1);
            // The same default icon is used while loading and on failure. Disk caching is off, so
            // each bind fetches the image again from PIC_ADRESS plus the photo path.
            Glide.with(mActivity).load(HttpUtils.PIC_ADRESS+ imageList.get(position).getPhoto())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_default)
                            .error(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(iv);



            // Rebuilds the path list from the whole imageList on each call, so the click handler
            // below previews every photo of the record starting at this position.
            urls = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    urls.add(imageList.get(i).getPhoto());
                }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigPicPosition(urls,position);
                }
            });


            return view;
        }
    }

    /**
     * Grid adapter for the patient's other photos, three per row as set in managerDataB. Each
     * photo is loaded with Glide and opens the preview when tapped.
     */
    class AdpterB extends RecyclerView.Adapter<AdpterB.HolderB> {
        private Context context;
        private List<PatientsInfoBean.ResultBean.OtherPhotosBean> result;
        private CallBackSendRelease callBackSendRelease;
        private List<String> urls;
        public AdpterB(Context context, List<PatientsInfoBean.ResultBean.OtherPhotosBean> result) {
            this.context = context;
            this.result = result;
        }

        @Override
        public HolderB onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HolderB(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes1, parent, false));
        }

        @Override
        public void onBindViewHolder(HolderB holder, @SuppressLint("RecyclerView") int position) {
            PatientsInfoBean.ResultBean.OtherPhotosBean resultBean = result.get(position);
            Glide.with(mActivity)
                    .load(HttpUtils.PIC_ADRESS+resultBean.getPhotoUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_default)
                            .error(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(holder.tv_patientdes1);

            // Rebuilt on each bind from the full result list; the click below passes it with this
            // item's position to showBigPicPosition.
            urls = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                urls.add(result.get(i).getPhotoUrl());
            }
            holder.tv_patientdes1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigPicPosition(urls,position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }

        class HolderB extends RecyclerView.ViewHolder {
            ImageView tv_patientdes1;

            public HolderB(View itemView) {
                super(itemView);
                tv_patientdes1 = itemView.findViewById(R.id.iv_patientdes1);
            }
        }
    }

    /**
     * Adapter for abnormal-index rows: the content text goes to t1, and the date, trimmed at its
     * first space, goes to t2.
     */
    class AdpterC extends RecyclerView.Adapter<AdpterC.HolderC> {
        private Context context;
        private List<PatientsInfoBean.ResultBean.AnomalyIndesBean> result;
        private CallBackSendRelease callBackSendRelease;

        private List<String> urls;
        public AdpterC(Context context, List<PatientsInfoBean.ResultBean.AnomalyIndesBean> result) {
            this.context = context;
            this.result = result;
        }

        @Override
        public HolderC onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HolderC(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes2, parent, false));
        }

        @Override
        public void onBindViewHolder(HolderC holder, int position) {
            PatientsInfoBean.ResultBean.AnomalyIndesBean resultBean = result.get(position);
            holder.t1.setText(resultBean.getContent());
            // Same trimming rule as the drug dates: the text before the first space is kept,
            // otherwise the whole value is shown.
            if ((resultBean.getDate()).contains(" ")) {
                String   date2 = (resultBean.getDate()).substring(0,  (resultBean.getDate()).indexOf(" "));
                holder.t2.setText(date2);
            } else {
                holder.t2.setText(resultBean.getDate());
            }



        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }

        class HolderC extends RecyclerView.ViewHolder {
            TextView t1, t2;

            public HolderC(View itemView) {
                super(itemView);
                t1 = itemView.findViewById(R.id.t1);
                // The field named t2 is bound to the layout view with id t3.
                t2 = itemView.findViewById(R.id.t3);

            }
        }
    }

}
