/*
 * Renders patient order cards for consultation, referral and face-to-face orders, choosing which
 * action areas to show from each bean's state and type. Taps on accept, decline, chat and call go
 * to the CallBackWorkPatientInter set by setOnClickBt. The first three pass the row position and
 * the call button passes the patient's phone number. Each bind first hides the optional areas and
 * then reveals only those that apply, so a recycled card never keeps controls from an earlier
 * patient.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.PatientListBean;
import com.dalretia.hospital.doctor.callback.CallBackWorkPatientInter;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 全部患者（问诊、转诊、面诊）
 */
public class PatientAllAdapter extends RecyclerView.Adapter<PatientAllAdapter.PatientHolder> {

    private Context context;
    private List<PatientListBean> result;
    private CallBackWorkPatientInter callBackWorkPatientInter;

    public PatientAllAdapter(Context context, List<PatientListBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public PatientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PatientHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiring_patient, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PatientHolder holder, final int position) {
        final PatientListBean bean = result.get(position);
        // The avatar URL is the server image prefix plus the bean's relative path; disk caching is
        // off so a changed photo is fetched again, and the default head icon shows on error.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getCustomerUrl())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_patient_avatar);
        holder.tv_patient_name.setText(bean.getCustomerName());
        // Any sex value other than "男", including null, shows the female icon.
        if ("男".equals(bean.getCustomerSex())) {
            holder.iv_patient_sex.setImageResource(R.drawable.icon_sex_man);
        } else {
            holder.iv_patient_sex.setImageResource(R.drawable.icon_sex_woman);
        }
        // Values are joined as text, e.g. age 35 shows "35岁" and amount 20 shows "￥20".
        holder.iv_patient_age.setText(bean.getCustomerAge() + "岁");
        holder.tv_order_time.setText(bean.getCreateTime());
        holder.tv_pay_number.setText("￥" + bean.getAmount());

        // These four areas are reset to GONE before the checks below; rl_patient_pay needs no
        // reset because both state branches set it.
        holder.rl_receive_patient.setVisibility(View.GONE);
        holder.rl_patient_chatting.setVisibility(View.GONE);
        holder.rl_call_phone.setVisibility(View.GONE);
        holder.tv_date_count.setVisibility(View.GONE);
        // State 1 shows the fee and the accept/decline buttons. Any other state shows the chat
        // entry, labelled "待评价" for state 5 and "已接诊" otherwise.
        if (bean.getState() == 1) {//待接诊
            holder.rl_patient_pay.setVisibility(View.VISIBLE);
            holder.rl_receive_patient.setVisibility(View.VISIBLE);
            holder.tv_order_state.setText("待接诊");
        } else {
            holder.rl_patient_pay.setVisibility(View.GONE);
            holder.rl_patient_chatting.setVisibility(View.VISIBLE);
            if (bean.getState() == 5) {
                holder.tv_order_state.setText("待评价");
            } else {
                holder.tv_order_state.setText("已接诊");
            }
        }
        // The type checks run after the state branch, so for face-to-face orders the status label
        // is overwritten with the appointment date and time joined with no separator. Referral
        // orders instead show the referring doctor in tv_date_count.
        if (bean.getType() == DataCommon.Patient_Referral) {
            holder.tv_date_count.setText("转入医生： " + bean.getDoctor());
            holder.tv_date_count.setVisibility(View.VISIBLE);
        } else if (bean.getType() == DataCommon.Patient_Face) {
            holder.tv_order_state.setText("已预约:" + bean.getSubscribeDate() + bean.getTime());
            // Only face-to-face orders in state 2 show the call button; every other card keeps it
            // hidden from the reset above.
            if (bean.getState() == 2) {
                holder.rl_call_phone.setVisibility(View.VISIBLE);
            }
        }

        // The listeners capture this bind's position and bean, and each rebind replaces them. The
        // callback is called without a null check, so setOnClickBt should run before rows can be
        // tapped.
        holder.tv_patient_need.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//接诊
                callBackWorkPatientInter.onClickReceive(position);
            }
        });
        holder.tv_patient_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//拒绝接诊
                callBackWorkPatientInter.onClickNoReceive(position);
            }
        });
        holder.rl_patient_chatting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//聊天
                callBackWorkPatientInter.onClickChatting(position);
            }
        });
        holder.rl_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//打电话
                // The phone number is passed directly, so the receiver does not need to look the
                // row up in the list.
                callBackWorkPatientInter.onCallPhone(bean.getCustomerPhone());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no rows.
        return result == null ? 0 : result.size();
    }

    public void setOnClickBt(CallBackWorkPatientInter callBackWorkPatientInter) {
        this.callBackWorkPatientInter = callBackWorkPatientInter;
    }

    class PatientHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_patient_pay, rl_receive_patient, rl_patient_chatting, rl_call_phone;
        TextView tv_pay_number, tv_patient_name, tv_order_time, iv_patient_age, tv_order_state, tv_date_count;
        TextView tv_patient_no, tv_patient_need;
        RoundedImageView riv_patient_avatar;
        ImageView iv_patient_sex;

        public PatientHolder(View itemView) {
            super(itemView);
            rl_patient_pay = itemView.findViewById(R.id.rl_patient_pay);
            tv_date_count = itemView.findViewById(R.id.tv_date_count);
            tv_pay_number = itemView.findViewById(R.id.tv_pay_number);
            tv_patient_name = itemView.findViewById(R.id.tv_patient_name);
            iv_patient_age = itemView.findViewById(R.id.iv_patient_age);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_order_state = itemView.findViewById(R.id.tv_order_state);
            tv_patient_no = itemView.findViewById(R.id.tv_patient_no);
            tv_patient_need = itemView.findViewById(R.id.tv_patient_need);
            riv_patient_avatar = itemView.findViewById(R.id.riv_patient_avatar);
            iv_patient_sex = itemView.findViewById(R.id.iv_patient_sex);
            rl_receive_patient = itemView.findViewById(R.id.rl_receive_patient);
            rl_patient_chatting = itemView.findViewById(R.id.rl_patient_chatting);
            rl_call_phone = itemView.findViewById(R.id.rl_call_phone);
        }
    }
}
