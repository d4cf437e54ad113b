/*
 * Shows a selectable list of patients, each row with an avatar, a name and a sex/age line, and
 * marks the row whose customer id matches the shared DoctorData.huanzhe value. onBindViewHolder
 * fills each row from listData and passes row taps, as a position, to the CallBackSelect set
 * through setToDoctor; the adapter itself never changes the selection. A change of
 * DoctorData.huanzhe appears only when rows are rebound, for example after setRefeshData swaps in
 * a list and calls notifyDataSetChanged.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.DocPatientsBean;
import com.dalretia.hospital.doctor.callback.CallBackSelect;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 选择患者（远程会诊）：选中的患者为 DoctorData.huanzhe
 */
public class DocPatientsAdapter extends RecyclerView.Adapter<DocPatientsAdapter.PatientHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so the adapter can be attached before data
     * arrives.
     */
    private List<DocPatientsBean.ResultBean.ListBean> listData;
    /**
     * Set through setToDoctor; the click listener calls it without a check, so it must be set
     * before any row is tapped.
     */
    private CallBackSelect callBackSelect;

    public DocPatientsAdapter(Context context, List<DocPatientsBean.ResultBean.ListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public PatientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PatientHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_patient, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PatientHolder holder, final int position) {
        DocPatientsBean.ResultBean.ListBean bean = listData.get(position);
        // Loads the avatar from HttpUtils.PIC_ADRESS joined with the photo path, with Glide's disk
        // cache turned off, and falls back to me_head_icon when the load fails.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_avatar);
        // A null or empty login name is shown as "无".
        String name = bean.getLoginName() == null || bean.getLoginName().isEmpty() ? "无" : bean.getLoginName();
        holder.tv_patient_name.setText(name);
        // Sex and age are joined as text: sex "男" and age 30 give "男/30岁"; a null value shows as
        // "null" through string concatenation.
        holder.tv_patient_info.setText(bean.getSex() + "/" + bean.getAge() + "岁");
        // Prefixing "" turns the customer id into its string form, so id 42 is selected only when
        // huanzhe is exactly "42"; a null huanzhe never matches because equals(null) is false.
        if (("" + bean.getCustomerId()).equals(DoctorData.huanzhe)) {
            holder.iv_select.setImageResource(R.drawable.icon_select);
        } else {
            holder.iv_select.setImageResource(R.drawable.icon_select_default);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; notifyDataSetChanged in setRefeshData
                // makes rows rebind, so the captured positions follow the new list.
                callBackSelect.onClickSelectDoctor(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    public void setRefeshData(List<DocPatientsBean.ResultBean.ListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setToDoctor(CallBackSelect callBackSelect) {
        this.callBackSelect = callBackSelect;
    }

    class PatientHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_avatar;
        TextView tv_patient_name, tv_patient_info;
        ImageView iv_select;

        public PatientHolder(View itemView) {
            super(itemView);
            riv_avatar = itemView.findViewById(R.id.riv_avatar);
            tv_patient_name = itemView.findViewById(R.id.tv_patient_name);
            tv_patient_info = itemView.findViewById(R.id.tv_patient_info);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }
}
