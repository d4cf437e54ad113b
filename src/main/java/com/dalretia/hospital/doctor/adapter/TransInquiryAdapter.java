/*
 * Shows a list of transferred inquiry entries in a RecyclerView. onCreateViewHolder inflates each
 * row, and NetInquiryHolder looks up the row's views once. onBindViewHolder then fills those views
 * from the NetInquiryDesBean at that position. Each holder drives at most one HoursCountUtil
 * countdown, which is cancelled and replaced on every rebind. Taps on the patient details area and
 * on the accept and refuse buttons are passed, with the row position, to the listener given to
 * setReceiveOnclick.
 */
package com.dalretia.hospital.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DateUtils;
import com.dalretia.hospital.doctor.utils.HoursCountUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TransInquiryAdapter extends RecyclerView.Adapter<TransInquiryAdapter.NetInquiryHolder> {

    private List<NetInquiryDesBean> listData;
    private Context context;

    /**
     * The context is later cast to Activity for the countdown timer, so it must be an Activity
     * whenever any row has a countdown value.
     */
    public TransInquiryAdapter(Context context, List<NetInquiryDesBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public NetInquiryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trans_admission, parent, false);
        NetInquiryHolder holder = new NetInquiryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NetInquiryHolder holder, final int position) {
        NetInquiryDesBean bean = listData.get(position);
        String strTime = bean.getCountDown();
        // A recycled holder may still hold the timer started for its previous row. Cancelling it
        // first stops that timer from writing into the reused countdown view.
        if (holder.countUtil != null) {
            holder.countUtil.cancel();
            holder.countUtil = null;
        }
        // Rows with a null or empty countdown string get no timer, so countUtil stays null after
        // the cancel above.
        if (!TextUtils.isEmpty(strTime)) {
            long longTime = DateUtils.stringToLongHous(strTime);
            // The countdown string is turned into a long by DateUtils.stringToLongHous, and the
            // timer ticks at the DataCommon.TimeSpcing interval while updating tvCountdownTime.
            HoursCountUtil util = new HoursCountUtil((Activity) context, longTime, DataCommon.TimeSpcing, holder.tvCountdownTime);
            util.start();
            holder.countUtil = util;
        }

        // The photo URL is the HttpUtils.PIC_ADRESS prefix followed by the bean's photo path. If
        // loading fails, the default head icon is shown, and nothing is cached on disk.
        Glide.with(context)
                .load(HttpUtils.PIC_ADRESS + bean.getCustomerPhoto())
                .apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.rivPatient);
        holder.tvPatientName.setText(bean.getPatientName());
        holder.tvInquiryTime.setText(bean.getTime());
        holder.tvInquiryName.setText(bean.getCustomerName());
        holder.tvInquiryConsult.setText(bean.getRelationShip());
        // The price is shown with the 元 unit appended.
        holder.tvPayAmount.setText(bean.getPrice() + "元");
        holder.tvDoctorName.setText(bean.getDoctorName());

        holder.rlPatientDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time, so the callback gets the
                // index the row had when it was last bound.
                callBackReceiveOnClick.onDesPosition(position);
            }
        });
        holder.btReceiveInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackReceiveOnClick.receivePosition(position);
            }
        });

        holder.btRefuseInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackReceiveOnClick.noReceivePosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Stores the given list reference as the new data source and redraws every row through
     * notifyDataSetChanged. Each rebind cancels and restarts the countdown on the reused holders.
     */
    public void setRefeshData(List<NetInquiryDesBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    class NetInquiryHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivPatient;
        TextView tvPatientName;
        TextView tvInquiryTime;
        TextView tvInquiryName;
        TextView tvInquiryConsult;
        TextView tvPayAmount;
        TextView tvCountdownTime;
        TextView btRefuseInquiry;
        TextView btReceiveInquiry;
        TextView tvDoctorName;
        RelativeLayout rlPatientDes;
        /**
         * The countdown that currently updates this holder's tvCountdownTime, or null when the
         * bound row has none. Only onBindViewHolder sets it.
         */
        HoursCountUtil countUtil;

        public NetInquiryHolder(View itemView) {
            super(itemView);
            rivPatient = itemView.findViewById(R.id.riv_patient);
            tvPatientName = itemView.findViewById(R.id.tv_patient_name);
            tvInquiryTime = itemView.findViewById(R.id.tv_inquiry_time);
            tvInquiryName = itemView.findViewById(R.id.tv_inquiry_name);
            tvInquiryConsult = itemView.findViewById(R.id.tv_inquiry_consult);
            tvPayAmount = itemView.findViewById(R.id.tv_pay_amount);
            tvCountdownTime = itemView.findViewById(R.id.tv_countdown_time);
            btRefuseInquiry = itemView.findViewById(R.id.bt_refuse_inquiry);
            btReceiveInquiry = itemView.findViewById(R.id.bt_receive_inquiry);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            rlPatientDes = itemView.findViewById(R.id.rl_patient_des);
        }
    }

    /**
     * Receives the row clicks. It is null until setReceiveOnclick is called, so it has to be set
     * before any row is tapped.
     */
    private CallBackReceiveOnClick callBackReceiveOnClick;

    public void setReceiveOnclick(CallBackReceiveOnClick callBackReceiveOnClick) {
        this.callBackReceiveOnClick = callBackReceiveOnClick;
    }

}
