/*
 * Shows the details of one case: the record id comes from the launching Intent, the case is
 * fetched as JSON through a Volley GsonRequest, and a successful reply fills the patient, image,
 * doctor and chat sections. Control runs createView → initData → the response callback →
 * managerData, and tapping an image passes the whole image list to showBigPicPosition for a
 * full-screen preview. The @BindView fields must already be bound when createView runs, because
 * every step writes straight into them.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CaseDesBean;
import com.dalretia.hospital.doctor.bean.CaseDesRootBean;
import com.dalretia.hospital.doctor.bean.CommounicationBean;
import com.dalretia.hospital.doctor.bean.DoctorBean;
import com.dalretia.hospital.doctor.bean.PatientBean;
import com.dalretia.hospital.doctor.bean.PicListBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：病例详情
 */

public class CaseDesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_ship)
    TextView tvPatientShip;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_phone)
    TextView tvPatientPhone;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_media_history)
    TextView tvMediaHistory;
    @BindView(R.id.tv_family_history)
    TextView tvFamilyHistory;
    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_chatting)
    TextView tvChatting;
    @BindView(R.id.tv_markdown)
    TextView tvMarkdown;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_suggest_info)
    TextView tvSuggestInfo;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;
    @BindView(R.id.line_patient_info)
    TextView linePatientInfo;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tentative_diagnosis_title)
    TextView tentativeDiagnosisTitle;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.rl_tentative_diagnosis)
    RelativeLayout rlTentativeDiagnosis;
    @BindView(R.id.line_tentative_diagnosis)
    TextView lineTentativeDiagnosis;
    @BindView(R.id.tv_rp)
    TextView tvRp;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrugContent;
    @BindView(R.id.line_add_drug)
    TextView lineAddDrug;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.iv_doctor_sign)
    ImageView ivDoctorSign;
    @BindView(R.id.rl_doctor_one)
    RelativeLayout rlDoctorOne;
    @BindView(R.id.tv_check_one)
    TextView tvCheckOne;
    @BindView(R.id.rl_doctor_two)
    RelativeLayout rlDoctorTwo;
    @BindView(R.id.tv_check_two)
    TextView tvCheckTwo;
    @BindView(R.id.rl_doctor_three)
    RelativeLayout rlDoctorThree;
    @BindView(R.id.iv_stamp)
    ImageView ivStamp;
    @BindView(R.id.ll_auditor)
    RelativeLayout llAuditor;
    @BindView(R.id.line_notify)
    TextView lineNotify;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.ll_receipt)
    LinearLayout llReceipt;
    @BindView(R.id.ll_chatting)
    LinearLayout llChatting;
    @BindView(R.id.ll_chatting_content)
    LinearLayout llChattingContent;
    @BindView(R.id.sc_content)
    ScrollView scContent;
    @BindView(R.id.tv_condition_des)
    TextView tvConditionDes;
    @BindView(R.id.ll_pic_des)
    LinearLayout llPicDes;
    /**
     * Case id from the Intent; it is used in the request URL and passed on when the full chat
     * screen is opened.
     */
    private int payRecordId;

    /**
     * Only TEXT messages from the response are collected here; the preview rows are built from its
     * first one or two entries.
     */
    List<CommounicationBean> chattingList = new ArrayList<>();
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_des;
    }

    @Override
    public void createView(View baseView, Bundle savedInstanceState) {
        titleTv.setText("详情");
        // A missing extra gives 0, so the request then goes to ".../cases/0".
        payRecordId = getIntent().getIntExtra(IntentConfig.CaseManager, 0);
        initData(payRecordId);
    }

    private void initData(int payRecordId) {

        // The loading dialog is closed in both the success and the error callback, so every
        // outcome ends with it dismissed.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v2/customer/cases/" + payRecordId;
        // The reply is parsed into CaseDesRootBean; Volley delivers both callbacks on the main
        // thread, so they can touch views directly.
        GsonRequest<CaseDesRootBean> request = new GsonRequest<>(url, CaseDesRootBean.class, response -> {
            dismissLoadDialog();
            // A null reply or a non-zero errcode closes the dialog but leaves the content hidden
            // and shows no message.
            if (response != null && response.getErrcode() == 0) {
                scContent.setVisibility(View.VISIBLE);
                managerData(response.getResult());
            }
        }, error -> {
            dismissLoadDialog();
            String errorData = error.toString();
            // Throwable.toString() begins with the class name, so a NoConnectionError is picked
            // out by text; every other failure gets the server-error message.
            if (errorData != null && errorData.contains("NoConnectionError")) {
                DialogUtil.showDialog(CaseDesActivity.this,"提示",getString(R.string.no_connection));
            }  else {
                DialogUtil.showDialog(CaseDesActivity.this,"提示",getString(R.string.server_error));
            }
        });
        // Nothing is sent until the request is added to the queue.
        mQueue.add(request);

    }

    /**
     * Fills the screen from the parsed case; the patient and doctor blocks are each skipped when
     * that part of the result is null.
     */
    private void managerData(CaseDesBean result) {
        PatientBean patient = result.getPatient();
        if (null != patient) {
            tvPatientName.setText("姓名：" + patient.getName());
            tvPatientShip.setText("关系：" + patient.getRelationship());
            tvPatientAge.setText("年龄：" + patient.getAge()+ "岁");
            tvPatientSex.setText("性别：" + patient.getSex());
            tvPatientPhone.setText("联系电话：" + patient.getPhoneNumber());
        }
        if (null != patient) {
            tvConditionDes.setText(patient.getDescribes());
            List<PicListBean> imageList = patient.getImageList();
            // One row is inflated per image; passing llPicDes with attachToRoot false resolves the
            // row's layout params, and the row is added by hand below.
            for (int i = 0; i < imageList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_img_des, llPicDes, false);
                ImageView iv_des = view.findViewById(R.id.iv_des);
                // The image URL is PIC_ADRESS plus the item's relative url; with disk caching off,
                // each image is fetched again on every load, and the default icon covers both
                // loading and failure.
                Glide.with(this).load(HttpUtils.PIC_ADRESS + imageList.get(i).getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(iv_des);
                // An effectively final copy of the index is needed for the anonymous listener to
                // capture it.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigPicPosition(imageList, finalI);

                    }
                });
                llPicDes.addView(view);

            }
        }
        DoctorBean doctor = result.getDoctor();
        if (null != doctor) {
            tvDoctorName.setText(doctor.getName());
            tvDoctorTitle.setText(doctor.getTitle());
            // Hospital and department share one line, separated by spaces.
            tvHospital.setText(doctor.getHospitalName() + "    " + doctor.getDepartment());
            Glide.with(this).load(HttpUtils.PIC_ADRESS + doctor.getPhotoUrl())
                    .apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(rivDoctorAvatar);
        }

        // The receipt block is hidden on every load, whatever the reply holds.
        llReceipt.setVisibility(View.GONE);
        //添加聊天记录
        List<CommounicationBean> communication = result.getCommunication();
        // The chat section is shown only when the reply has at least one message; otherwise it is
        // hidden and no link is set.
        if (null != communication && communication.size() != 0) {
            llChattingContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < communication.size(); i++) {
                CommounicationBean commounicationBean = communication.get(i);
                // Writing "TEXT".equals(...) means a message with a null type is simply skipped.
                if ("TEXT".equals(commounicationBean.getMsgType()))
                    chattingList.add(commounicationBean);
            }

            // At most two preview rows are shown: 5 text messages give rows 0 and 1, a single one
            // gives row 0, and none gives no rows while the section stays visible.
            if (chattingList.size() > 0) {
                if (chattingList.size() > 1) {
                    for (int i = 0; i < 2; i++) {
                        // Inflated with a null parent, so the item's root layout params are
                        // ignored when it is added to llChatting.
                        View chattingView = View.inflate(CaseDesActivity.this, R.layout.item_add_chatting, null);
                        TextView tvChattingContent = chattingView.findViewById(R.id.tv_chatting_content);
                        tvChattingContent.setText(chattingList.get(i).getFromNick() + ":" + chattingList.get(i).getBody());
                        llChatting.addView(chattingView);
                    }
                } else {
                    View chattingView = View.inflate(CaseDesActivity.this, R.layout.item_add_chatting, null);
                    TextView tvChattingContent = chattingView.findViewById(R.id.tv_chatting_content);
                    tvChattingContent.setText(chattingList.get(0).getFromNick() + ":" + chattingList.get(0).getBody());
                    llChatting.addView(chattingView);
                }

            }

            // The full chat history screen gets the same case id, under the PrescriptId key.
            tvChatting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CaseDesActivity.this, ChattingNoteActivity.class);
                    intent.putExtra(IntentConfig.PrescriptId, payRecordId);
                    startActivity(intent);
                }
            });
        } else {
            llChattingContent.setVisibility(View.GONE);
        }


    }


    /**
     * Bound through the generated binding below.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen and returns to the previous one.
        finish();
    }


    /**
     * 查看大图
     */
    private void showBigPicPosition(List<PicListBean> list, int position) {
        // Builds one preview entry per image with the same URL rule used for the thumbnails, so
        // the preview shows the images in list order.
        ArrayList<ThumbViewInfo> thumbViewsList = new ArrayList<>();
        thumbViewsList.clear();
        for (int i = 0; i < list.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(HttpUtils.PIC_ADRESS + list.get(i).getUrl());
            thumbViewInfo.setBounds(bounds);
            thumbViewsList.add(thumbViewInfo);
        }
        // Opens the preview at the tapped index with a numeric page indicator.
        GPreviewBuilder.from(this)
                .setData(thumbViewsList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

}
