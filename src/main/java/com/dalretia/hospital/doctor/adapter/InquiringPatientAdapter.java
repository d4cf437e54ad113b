/*
 * Binds a list of PatientListBean records into rows from one layout and shows or hides each row's
 * action areas according to the record's type and state. Each bind first hides the call, receive
 * and chatting areas and cancels any countdown the recycled holder still owns. The type and state
 * branches then turn back on what applies. For pending inquiry records, a DateCountUtil countdown
 * is started that writes into the row's date text. Taps on the refuse, receive, chat and call
 * controls go to the CallBackWorkPatientInter passed to setOnClickBt, so it must be set before any
 * row is tapped.
 */
package com.dalretia.hospital.doctor.adapter;

import android.app.Activity;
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
import com.dalretia.hospital.doctor.utils.DateCountUtil;
import com.dalretia.hospital.doctor.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InquiringPatientAdapter extends RecyclerView.Adapter<InquiringPatientAdapter.InquiringPatientHolder> {

    private static final int ItemList = 0;
    private static final int ItemMore = 1;
    private Context context;
    private CallBackWorkPatientInter callBackWorkPatientInter;
    /**
     * The constructor keeps this list as given, and getItemCount reads its size, so changes to it
     * show only after the adapter is notified.
     */
    private List<PatientListBean> result;

    /**
     * For pending inquiry rows, onBindViewHolder casts this context to Activity, so for those rows
     * it must be an Activity.
     */
    public InquiringPatientAdapter(Context context, List<PatientListBean> result) {
        this.context = context;
        this.result = result;
    }


    @NonNull
    @Override
    public InquiringPatientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder.
        InquiringPatientHolder vh = new InquiringPatientHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inquiring_patient, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull InquiringPatientHolder holder, final int position) {
        // position is captured as final so the click listeners below report the adapter position
        // this row had when it was bound.
        final PatientListBean patientListBean = result.get(position);
        int type = patientListBean.getType();
        // Holders are recycled, so these areas are reset first; otherwise a row would keep areas
        // shown for the record previously bound to it.
        holder.rl_call_phone.setVisibility(View.GONE);
        holder.rl_receive_patient.setVisibility(View.GONE);
        holder.rl_patient_chatting.setVisibility(View.GONE);
        // A recycled holder may still own a running countdown from its earlier record, and that
        // timer would keep writing into tv_date_count; it is cancelled and cleared before anything
        // new is shown.
        if (holder.dateCountUtil != null) {
            holder.dateCountUtil.cancel();
            holder.dateCountUtil = null;
        }
        if (type == DataCommon.Patient_Inquiring) {
            // State 1 is pending; states 2 and 5 show the chat area and hide the countdown text.
            if (patientListBean.getState() == 1) {//待接诊
                Long createDate = DateUtils.stringParserLong(patientListBean.getCreateTime());
                Long currentMillis = DateUtils.currentDateParserLong();
                // countdown until one day after the creation time
                long cumuTime = (createDate + DateUtils.currentDayParserLong() + (24 * 60 * 60 * 1000))
                        - currentMillis;
                // The remaining time is createDate plus currentDayParserLong() plus 86,400,000 ms
                // (one day), minus now; if the first two terms add up to two hours before now,
                // cumuTime is 86,400,000 − 7,200,000 = 79,200,000 ms, which is 22 hours.
                holder.dateCountUtil = new DateCountUtil((Activity) context, cumuTime, DataCommon.TimeSpcing, holder.tv_date_count);
                holder.dateCountUtil.start();
                // The countdown text is made visible explicitly because the other branches set it
                // to GONE, and a recycled holder may still carry that.
                holder.tv_date_count.setVisibility(View.VISIBLE);
                holder.rl_receive_patient.setVisibility(View.VISIBLE);
            } else if (patientListBean.getState() == 2) {//已接诊
                holder.rl_patient_chatting.setVisibility(View.VISIBLE);
                holder.tv_order_state.setText("已接诊");
                holder.tv_date_count.setVisibility(View.GONE);
            }else if (patientListBean.getState() == 5) {//待评价
                holder.rl_patient_chatting.setVisibility(View.VISIBLE);
                holder.tv_order_state.setText("待评价");
                holder.tv_date_count.setVisibility(View.GONE);
            }
        } else if (type == DataCommon.Patient_Referral) {
            // Referral rows reuse the countdown text view to show the transferring doctor; no
            // timer is started, so the text stays fixed.
            holder.tv_date_count.setText("转入医生： "+patientListBean.getDoctor());
            holder.tv_date_count.setVisibility(View.VISIBLE);
            if (patientListBean.getState() == 1) {
                holder.rl_receive_patient.setVisibility(View.VISIBLE);
            } else if (patientListBean.getState() == 2) {//已接诊
                holder.rl_patient_chatting.setVisibility(View.VISIBLE);
                holder.tv_order_state.setText("已接诊");
                holder.tv_date_count.setVisibility(View.GONE);
            }else if (patientListBean.getState() == 5) {//待评价
                holder.rl_patient_chatting.setVisibility(View.VISIBLE);
                holder.tv_order_state.setText("待评价");
                holder.tv_date_count.setVisibility(View.GONE);
            }
        } else if (type == DataCommon.Patient_Face) {
            if (patientListBean.getState() == 1) {
                holder.rl_receive_patient.setVisibility(View.VISIBLE);
                holder.rl_patient_chatting.setVisibility(View.GONE);
                // The appointment date and time are concatenated with no separator between them.
                holder.tv_order_state.setText("已预约:" + patientListBean.getSubscribeDate() + patientListBean.getTime());
            } else if (patientListBean.getState() == 2) {
                holder.rl_patient_chatting.setVisibility(View.VISIBLE);
                holder.rl_receive_patient.setVisibility(View.GONE);
                holder.tv_order_state.setText("已接诊");
                holder.tv_date_count.setVisibility(View.GONE);
                // This second setText replaces "已接诊", so an accepted face-to-face row ends up
                // showing the appointment text.
                holder.tv_order_state.setText("已预约:" + patientListBean.getSubscribeDate() + patientListBean.getTime());
                holder.rl_call_phone.setVisibility(View.VISIBLE);
                // The call listener is set only in this branch; the call area is hidden at the top
                // of every bind, so other rows cannot show it.
                holder.rl_call_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackWorkPatientInter.onCallPhone(patientListBean.getCustomerPhone());
                    }
                });
            }
        }
        // The pay area depends only on state, whatever the type, and is visible only for state 1.
        if (patientListBean.getState() == 1) {
            holder.rl_patient_pay.setVisibility(View.VISIBLE);
        } else {
            holder.rl_patient_pay.setVisibility(View.GONE);
        }
        // The refuse, receive and chat callbacks each receive the captured position, not the
        // record itself.
        holder.tv_patient_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackWorkPatientInter.onClickNoReceive(position);
            }
        });

        holder.tv_patient_need.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackWorkPatientInter.onClickReceive(position);
            }
        });

        holder.rl_patient_chatting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackWorkPatientInter.onClickChatting(position);
            }
        });

        holder.tv_pay_number.setText("￥" + patientListBean.getAmount());
        // Glide loads PIC_ADRESS plus the customer's url into the avatar, falls back to
        // me_head_icon on error, and uses no disk cache.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + patientListBean.getCustomerUrl())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_patient_avatar);
        holder.tv_patient_name.setText(patientListBean.getCustomerName());
        // "男".equals tolerates a null sex; any other value, null included, shows the woman icon.
        if ("男".equals(patientListBean.getCustomerSex())) {
            holder.iv_patient_sex.setImageResource(R.drawable.icon_sex_man);
        } else {
            holder.iv_patient_sex.setImageResource(R.drawable.icon_sex_woman);
        }
        holder.iv_patient_age.setText(patientListBean.getCustomerAge() + "岁");
        holder.tv_order_time.setText(patientListBean.getCreateTime());
    }


    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Registers the receiver of every row click; it must be called before any row is tapped.
     */
    public void setOnClickBt(CallBackWorkPatientInter callBackWorkPatientInter) {
        this.callBackWorkPatientInter = callBackWorkPatientInter;
    }

    class MoreItemHolder extends RecyclerView.ViewHolder {

        public MoreItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's view lookups and carries the countdown currently running for the bound
     * record.
     */
    class InquiringPatientHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_patient_pay, rl_receive_patient, rl_patient_chatting, rl_call_phone;
        TextView tv_pay_number;
        TextView tv_patient_name;
        TextView tv_order_time;
        TextView iv_patient_age, tv_order_state, tv_date_count;
        TextView tv_patient_no, tv_patient_need, face_state;
        RoundedImageView riv_patient_avatar;
        ImageView iv_patient_sex;
        /**
         * Holds the running countdown so the next bind of this holder can cancel it; it is null
         * when no countdown is running.
         */
        DateCountUtil dateCountUtil;

        public InquiringPatientHolder(View itemView) {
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
            face_state = itemView.findViewById(R.id.face_state);
        }
    }

}
