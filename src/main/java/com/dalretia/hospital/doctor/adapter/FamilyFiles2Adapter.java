/*
 * Lists patient records as cards showing name, age, phone, relationship, sex and up to three tag
 * chips. The buttons shown depend on the type string fixed at construction. With
 * "team_familyFiles", edit, exchange and the tag section are hidden. With "team_chufang", edit and
 * the tag section are hidden. Any other value, null included, keeps them and labels the record
 * button for online chat. The exchange and record buttons report the row position through the
 * CallBackToDoctorInter set via setOnItemClick, which must be set before any tap. The edit button
 * starts BiaozhuEditActivity itself, passing the row's ids and tags.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.BiaozhuEditActivity;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.utils.Uiutils;

import java.io.Serializable;
import java.util.List;

public class FamilyFiles2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PatientsInfoBean.ResultBean> list;
    /**
     * Chooses the row mode in onBindViewHolder and is never changed after construction.
     */
    private String type;
    private CallBackToDoctorInter callBackToDoctorInter;

    public FamilyFiles2Adapter(Context context, List<PatientsInfoBean.ResultBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaseItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kaifang, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates CaseItemHolder.
        CaseItemHolder caseItemHolder = (CaseItemHolder) holder;
        // Views are only ever set to GONE, never back to VISIBLE. A recycled holder needs no reset
        // because every row of one adapter uses the same type.
        if (type != null && type.equals("team_familyFiles")) {
            caseItemHolder.tv_edit.setVisibility(View.GONE);
            caseItemHolder.tv_exchange.setVisibility(View.GONE);
            caseItemHolder.ll_biaozhu.setVisibility(View.GONE);
            caseItemHolder.tv_dangan.setText("查看档案");
        } else {
            if (type != null && type.equals("team_chufang")) {
                caseItemHolder.tv_edit.setVisibility(View.GONE);
                caseItemHolder.ll_biaozhu.setVisibility(View.GONE);
                caseItemHolder.tv_exchange.setText("开方");
                caseItemHolder.tv_dangan.setText("查看档案");
            } else {
                caseItemHolder.tv_dangan.setText("在线交流");
            }

        }

        final PatientsInfoBean.ResultBean bean = list.get(position);
        caseItemHolder.tv_patient_name.setText("姓名：" + bean.getPatientName());
        caseItemHolder.tv_age.setText("年龄：" + bean.getAge() + "岁");
        caseItemHolder.tv_tel.setText("联系电话：" + bean.getPhoneNumber());
        caseItemHolder.tv_relation.setText("关系：" + bean.getRelationship());
        caseItemHolder.tv_sex.setText("性别：" + bean.getSex());
        final List<PatientsInfoBean.ResultBean.TagsBean> tags = bean.getTags();
        // A non-empty tag list gets a new FlowLayout on each bind.
        if (tags != null && tags.size() != 0) {
            caseItemHolder.tv_noBiaozhu.setVisibility(View.GONE);
            caseItemHolder.llShowSymptom.setVisibility(View.VISIBLE);
            // The padding is 12dp in pixels, with a row gap of half and a column gap of a third by
            // integer division; at 3x density, 36px gives gaps of 18px and 12px.
            int padding = Uiutils.dip2px(12);
            FlowLayout mFlTitle = new FlowLayout(Uiutils.getContext());
            // Clearing the container first stops a recycled row from stacking chips left over from
            // earlier binds.
            caseItemHolder.llShowSymptom.removeAllViews();//清除原有的所有View
            //设置标签的行间距和列间距
            mFlTitle.setVerticalSpacing(padding / 2);
            mFlTitle.setHorizontalSpacing(padding / 3);
            mFlTitle.setPadding(padding, padding, padding, padding);
            if (tags != null && tags.size() > 0) {
                // Only the first three tags become chips. Five tags add indices 0 to 2, while two
                // tags add both.
                if (tags.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        String tvStr = tags.get(i).getTagName();
                        // Each chip inflates item_llbiaozhu with no parent. The text goes on the
                        // tv_biaozhu1 view found in it, and the inflated root is what joins the
                        // flow layout.
                        TextView mTv = (TextView) View.inflate(context, R.layout.item_llbiaozhu, null);
                        TextView mTv1 = mTv.findViewById(R.id.tv_biaozhu1);
                        mTv1.setText(tvStr);
                        mFlTitle.addView(mTv);
                    }

                } else {
                    for (int i = 0; i < tags.size(); i++) {
                        String tvStr = tags.get(i).getTagName();
                        TextView mTv = (TextView) View.inflate(context, R.layout.item_llbiaozhu, null);
                        TextView mTv1 = mTv.findViewById(R.id.tv_biaozhu1);
                        mTv1.setText(tvStr);
                        mFlTitle.addView(mTv);
                    }
                }
            }
            caseItemHolder.llShowSymptom.addView(mFlTitle);
        } else {
            // A null or empty tag list hides the chip area and shows a hint that tags enable
            // group-sent advice.
            caseItemHolder.llShowSymptom.setVisibility(View.GONE);
            caseItemHolder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
            caseItemHolder.tv_noBiaozhu.setVisibility(View.VISIBLE);

        }

        // This runs after the type branches, so every mode ends with this label.
        caseItemHolder.tv_exchange.setText("开方");
        caseItemHolder.tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position; the host reads the record from its own list.
                callBackToDoctorInter.onDoctorHomePager(position);
            }
        });
        caseItemHolder.tv_dangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackToDoctorInter.onClickToDoctor(position);
            }
        });

        caseItemHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started directly from the adapter's context without FLAG_ACTIVITY_NEW_TASK, so
                // that context must be an Activity.
                Intent intent = new Intent(context, BiaozhuEditActivity.class);
                intent.putExtra("customerId", bean.getCustomerId());
                intent.putExtra(IntentConfig.Patident_Id, bean.getPId());
                Bundle bundle = new Bundle();
                // The cast needs the tag list's runtime class to implement Serializable, or it
                // throws here.
                bundle.putSerializable("tags", (Serializable) tags);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The constructor's list is used as given, so it must not be null.
        return list.size();
    }

    class CaseItemHolder extends RecyclerView.ViewHolder {
        TextView tv_patient_name;
        TextView tv_age;
        TextView tv_tel;
        TextView tv_relation;
        TextView tv_sex;
        TextView tv_exchange;
        TextView tv_dangan;
        LinearLayout ll_biaozhu;
        TextView tv_noBiaozhu;
        LinearLayout llShowSymptom;
        TextView tv_edit;

        public CaseItemHolder(View itemView) {
            super(itemView);
            tv_patient_name = itemView.findViewById(R.id.tv_patient_name);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_tel = itemView.findViewById(R.id.tv_tel);
            tv_relation = itemView.findViewById(R.id.tv_relation);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_exchange = itemView.findViewById(R.id.tv_exchange);
            tv_dangan = itemView.findViewById(R.id.tv_dangan);
            ll_biaozhu = itemView.findViewById(R.id.ll_biaozhu);
            tv_noBiaozhu = itemView.findViewById(R.id.tv_noBiaozhu);
            llShowSymptom = itemView.findViewById(R.id.ll_show_symptom);
            tv_edit = itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * Both list buttons call this callback, so it must be set before either is tapped.
     */
    public void setOnItemClick(CallBackToDoctorInter callBackToDoctorInter1) {
        this.callBackToDoctorInter = callBackToDoctorInter1;
    }
}
