/*
 * Lists ended online consultations with the item_inquiry_admission layout, showing avatar, patient
 * name, time, customer name, relationship and price, and hiding the refuse, countdown,
 * btMarkInquiry and btOpenOtc views. Tapping the patient area opens PatientDesActivity with the
 * row's pay record id. The remaining button, relabelled 在线交流, passes the row position to the
 * CallBackChattingPosition set by setOnClick, which must be set before it is tapped. setRefeshData
 * replaces the list and rebinds all rows.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.callback.CallBackChattingPosition;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 已结束问诊者adapter
 */
public class NetEndAdapter extends RecyclerView.Adapter<NetEndAdapter.NetInquiryHolder> {
    private Context context;
    /**
     * Must not be null: getItemCount reads its size with no check.
     */
    private List<NetInquiryDesBean> listData;
    private CallBackChattingPosition chattingPosition;

    public NetEndAdapter(Context context, List<NetInquiryDesBean> listData) {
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
        // Final so that the detail-page listener can read this row's pay record id.
        final NetInquiryDesBean netInquiryDesBean = listData.get(position);
        // Avatar is HttpUtils.PIC_ADRESS plus the customer photo path, loaded without the disk
        // cache and replaced by me_head_icon on failure.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + netInquiryDesBean.getCustomerPhoto())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.rivPatient);
        holder.tvPatientName.setText(netInquiryDesBean.getPatientName());
        holder.tvInquiryTime.setText(netInquiryDesBean.getTime());
        holder.tvInquiryName.setText(netInquiryDesBean.getCustomerName());
        holder.tvInquiryConsult.setText(netInquiryDesBean.getRelationShip());
        // Price is suffixed with "元", so 30 shows "30元".
        holder.tvPayAmount.setText(netInquiryDesBean.getPrice() + "元");
        // OrderListAdapter also inflates this layout and leaves these views as the layout defines
        // them; here they are hidden on each bind.
        holder.btRefuseInquiry.setVisibility(View.GONE);
        holder.tvCountdownTime.setVisibility(View.GONE);
        holder.tvCountdown.setVisibility(View.GONE);
        holder.btMarkInquiry.setVisibility(View.GONE);
        holder.btOpenOtc.setVisibility(View.GONE);
        holder.btReceiveInquiry.setText("在线交流");
        holder.rlPatientDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//患者详情
                Intent intent = new Intent(context, PatientDesActivity.class);
                // Sends getPayRecordId under the IntentConfig.Patident_Id key.
                intent.putExtra(IntentConfig.Patident_Id, netInquiryDesBean.getPayRecordId());
                context.startActivity(intent);
            }
        });
        holder.btReceiveInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//在线交流
                // Passes the position captured at bind time; setRefeshData calls
                // notifyDataSetChanged, so rows rebind and the positions follow the new list.
                chattingPosition.setChatTo(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setRefeshData(List<NetInquiryDesBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setOnClick(CallBackChattingPosition chattingPosition) {
        this.chattingPosition = chattingPosition;
    }

    class NetInquiryHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivPatient;
        TextView tvPatientName, tvInquiryTime, tvInquiryName, tvInquiryConsult, tvPayAmount, tvCountdown, tvCountdownTime;
        TextView btRefuseInquiry, btReceiveInquiry;
        RelativeLayout rlPatientDes;
        TextView btMarkInquiry, btOpenOtc;

        public NetInquiryHolder(View view) {
            super(view);
            rivPatient = view.findViewById(R.id.riv_patient);
            tvPatientName = view.findViewById(R.id.tv_patient_name);
            tvInquiryTime = view.findViewById(R.id.tv_inquiry_time);
            tvInquiryName = view.findViewById(R.id.tv_inquiry_name);
            tvInquiryConsult = view.findViewById(R.id.tv_inquiry_consult);
            tvPayAmount = view.findViewById(R.id.tv_pay_amount);
            tvCountdown = view.findViewById(R.id.tv_countdown);
            tvCountdownTime = view.findViewById(R.id.tv_countdown_time);
            btRefuseInquiry = view.findViewById(R.id.bt_refuse_inquiry);
            btReceiveInquiry = view.findViewById(R.id.bt_receive_inquiry);
            rlPatientDes = view.findViewById(R.id.rl_patient_des);
            btMarkInquiry = view.findViewById(R.id.bt_mark_inquiry);
            btOpenOtc = view.findViewById(R.id.bt_open_otc);
        }
    }
}
