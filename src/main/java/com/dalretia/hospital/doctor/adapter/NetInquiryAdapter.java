/*
 * Shows pending consultation requests in a RecyclerView, one item_inquiry_admission row per
 * NetInquiryDesBean in listData. Each bind fills the row's texts and avatar, then starts a
 * HoursCountUtil on the row's countdown text. That timer is kept on the holder so the next bind of
 * the recycled holder can cancel it first. Taps on the details area and on the two buttons pass
 * the bound position to the CallBackReceiveOnClick given through setReceiveOnclick. setRefeshData
 * swaps in a new list and rebinds every row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

/**
 * 未进行问诊者adapter
 */
public class NetInquiryAdapter extends RecyclerView.Adapter<NetInquiryAdapter.NetInquiryHolder> {
    /**
     * Must be an Activity, because onBindViewHolder casts it for HoursCountUtil; any other Context
     * fails with a ClassCastException on the first bind.
     */
    private Context context;
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * before the rows reflect it.
     */
    private List<NetInquiryDesBean> listData;

    public NetInquiryAdapter(Context context, List<NetInquiryDesBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public NetInquiryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NetInquiryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_inquiry_admission, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NetInquiryHolder holder, final int position) {
        final NetInquiryDesBean netInquiryDesBean = listData.get(position);
        // DateUtils turns the bean's countdown string into the long start value that is handed to
        // HoursCountUtil below.
        long numberTime = DateUtils.stringToLongHous(netInquiryDesBean.getCountDown());
        // A recycled holder still keeps the timer from its previous bind, and cancelling it first
        // keeps two timers from being tied to the same tvCountdownTime. On a holder's first bind
        // the field is null, so this is skipped.
        if (holder.hoursCountUtil != null) {
            holder.hoursCountUtil.cancel();
        }
        HoursCountUtil hoursCountUtil = new HoursCountUtil((Activity) context, numberTime, DataCommon.TimeSpcing, holder.tvCountdownTime);
        holder.hoursCountUtil = hoursCountUtil;
        hoursCountUtil.start();
        // The avatar URL is PIC_ADRESS with the photo path appended. A failed load shows
        // me_head_icon, and with disk caching off an image not in Glide's memory cache is
        // downloaded again.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + netInquiryDesBean.getCustomerPhoto())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.rivPatient);
        holder.tvPatientName.setText(netInquiryDesBean.getPatientName());
        holder.tvInquiryTime.setText(netInquiryDesBean.getTime());
        holder.tvInquiryName.setText(netInquiryDesBean.getCustomerName());
        holder.tvInquiryConsult.setText(netInquiryDesBean.getRelationShip());
        // The price gets the yuan suffix, so a price of 30 shows as 30元.
        holder.tvPayAmount.setText(netInquiryDesBean.getPrice() + "元");
        holder.rlPatientDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, and since setRefeshData rebinds all rows it
                // matches listData after each refresh. The callback is null until
                // setReceiveOnclick is called, so it must be set before any row is tapped.
                callBackReceiveOnClick.onDesPosition(position);
            }
        });
        holder.btReceiveInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackReceiveOnClick.receivePosition(position);
            }
        });
        holder.btRefuseInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackReceiveOnClick.noReceivePosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class NetInquiryHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivPatient;
        TextView tvPatientName, tvInquiryTime, tvInquiryName, tvInquiryConsult, tvPayAmount, tvCountdownTime;
        TextView btRefuseInquiry, btReceiveInquiry;
        RelativeLayout rlPatientDes;
        HoursCountUtil hoursCountUtil;

        public NetInquiryHolder(View view) {
            super(view);

            rivPatient = view.findViewById(R.id.riv_patient);
            tvPatientName = view.findViewById(R.id.tv_patient_name);
            tvInquiryTime = view.findViewById(R.id.tv_inquiry_time);
            tvInquiryName = view.findViewById(R.id.tv_inquiry_name);
            tvInquiryConsult = view.findViewById(R.id.tv_inquiry_consult);
            tvPayAmount = view.findViewById(R.id.tv_pay_amount);
            tvCountdownTime = view.findViewById(R.id.tv_countdown_time);
            btRefuseInquiry = view.findViewById(R.id.bt_refuse_inquiry);
            btReceiveInquiry = view.findViewById(R.id.bt_receive_inquiry);
            rlPatientDes = view.findViewById(R.id.rl_patient_des);
        }
    }
    /**
     * Calling notifyDataSetChanged rebinds every visible row, which also cancels and restarts each
     * row's countdown.
     */
    public void setRefeshData(List<NetInquiryDesBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }
    /**
     * 处理点击事件
     */
    private CallBackReceiveOnClick callBackReceiveOnClick;

    public void setReceiveOnclick(CallBackReceiveOnClick callBackReceiveOnClick) {
        this.callBackReceiveOnClick = callBackReceiveOnClick;
    }
}
