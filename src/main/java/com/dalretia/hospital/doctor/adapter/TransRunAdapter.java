/*
 * Shows a list of inquiry records as item_trans_admission rows, with the row layout chosen by the
 * type string given at construction (DataCommon.TypeRun or DataCommon.TypeScope). onBindViewHolder
 * fills each row from a NetInquiryDesBean and wires its buttons: two pass the record's payRecordId
 * to the CallBackMarkEnd set through setMarkEnd, one passes the row position to the
 * CallBackChattingPosition set through setOnClick, and the patient area opens PatientDesActivity.
 * The click handlers read those callback fields only when clicked, so both setters are meant to be
 * called before the user taps a row. setRefeshData replaces the list and redraws every row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dalretia.hospital.doctor.callback.CallBackMarkEnd;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TransRunAdapter extends RecyclerView.Adapter<TransRunAdapter.NetInquiryHolder> {

    private List<NetInquiryDesBean> listData;
    private Context context;
    /**
     * Compared against DataCommon.TypeRun and DataCommon.TypeScope on every bind; it is fixed for
     * the adapter's lifetime.
     */
    private String type;

    public TransRunAdapter(Context context, List<NetInquiryDesBean> listData, String type) {
        this.context = context;
        this.listData = listData;
        this.type = type;
    }


    @NonNull
    @Override
    public NetInquiryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trans_admission, parent, false);
        NetInquiryHolder holder = new NetInquiryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NetInquiryHolder holder, int position) {
        NetInquiryDesBean bean = listData.get(position);
        // Copied into a final local so the anonymous click listeners below can capture the id of
        // this row's record.
        final int payRecordId = bean.getPayRecordId();

        // Image URL is HttpUtils.PIC_ADRESS followed by the photo path from the bean; with
        // DiskCacheStrategy.NONE nothing is cached on disk, and a failed load shows me_head_icon.
        Glide.with(context)
                .load(HttpUtils.PIC_ADRESS + bean.getCustomerPhoto())
                .apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.rivPatient);
        holder.tvPatientName.setText(bean.getPatientName());
        holder.tvInquiryTime.setText(bean.getTime());
        holder.tvInquiryName.setText(bean.getCustomerName());
        holder.tvInquiryConsult.setText(bean.getRelationShip());
        // The price is shown with a fixed unit suffix appended, so a price of 30 displays as "30"
        // followed by that suffix.
        holder.tvPayAmount.setText(bean.getPrice() + "元");
        holder.tvDoctorName.setText(bean.getDoctorName());
        // Countdown views and the left button's color and background are reset on every bind, so a
        // recycled row does not carry over styling from an earlier binding.
        holder.tvCountdownTime.setVisibility(View.GONE);
        holder.tvCountdown.setVisibility(View.GONE);
        holder.btRefuseInquiry.setTextColor(context.getResources().getColor(R.color.price_order_count));
        holder.btRefuseInquiry.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // If type matches neither constant, these views keep whatever visibility and label the
        // inflated or recycled row already had.
        if (DataCommon.TypeRun.equals(type)) {
            holder.tvDoctorName.setVisibility(View.GONE);
            holder.tvDoctorNote.setVisibility(View.GONE);
            holder.btOpenOtc.setVisibility(View.VISIBLE);
            holder.btRefuseInquiry.setText("结束问诊");
        } else if (DataCommon.TypeScope.equals(type)) {
            holder.tvDoctorName.setVisibility(View.VISIBLE);
            holder.tvDoctorNote.setVisibility(View.VISIBLE);
            holder.btOpenOtc.setVisibility(View.GONE);
            holder.btRefuseInquiry.setText("提醒Ta评价");
        }
        holder.btReceiveInquiry.setText("在线交流");

        holder.btOpenOtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable for TypeRun rows, since the button is hidden for TypeScope.
                callBackMarkEnd.setOtcId(payRecordId);
            }
        });

        holder.btRefuseInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same callback method receives the id for both row types, although the button
                // label differs between them.
                callBackMarkEnd.setMarkIdTo(payRecordId);
            }
        });

        holder.btReceiveInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter position captured at bind time, not the record id, so the
                // receiver must index into the same list this adapter holds.
                chattingPosition.setChatTo(position);

            }
        });

        holder.rlPatientDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PatientDesActivity.class);
                // The extra key is Patident_Id, but the value put in it is the record's
                // payRecordId.
                intent.putExtra(IntentConfig.Patident_Id, payRecordId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Stores the given list reference as the new data source and asks the RecyclerView to rebind
     * every row.
     */
    public void setRefeshData(List<NetInquiryDesBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById.
     */
    class NetInquiryHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivPatient;
        TextView tvPatientName;
        TextView tvInquiryTime;
        TextView tvInquiryName;
        TextView tvInquiryConsult;
        TextView tvPayAmount;
        TextView tvCountdown;
        TextView tvCountdownTime;
        TextView btRefuseInquiry;
        TextView btReceiveInquiry;
        TextView tvDoctorName;
        RelativeLayout rlPatientDes;
        TextView btOpenOtc;
        TextView tvDoctorNote;

        public NetInquiryHolder(View itemView) {
            super(itemView);
            rivPatient = itemView.findViewById(R.id.riv_patient);
            tvPatientName = itemView.findViewById(R.id.tv_patient_name);
            tvInquiryTime = itemView.findViewById(R.id.tv_inquiry_time);
            tvInquiryName = itemView.findViewById(R.id.tv_inquiry_name);
            tvInquiryConsult = itemView.findViewById(R.id.tv_inquiry_consult);
            tvPayAmount = itemView.findViewById(R.id.tv_pay_amount);
            tvCountdown = itemView.findViewById(R.id.tv_countdown);
            tvCountdownTime = itemView.findViewById(R.id.tv_countdown_time);
            btRefuseInquiry = itemView.findViewById(R.id.bt_refuse_inquiry);
            btReceiveInquiry = itemView.findViewById(R.id.bt_receive_inquiry);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            rlPatientDes = itemView.findViewById(R.id.rl_patient_des);
            btOpenOtc = itemView.findViewById(R.id.bt_open_otc);
            tvDoctorNote = itemView.findViewById(R.id.tv_doctor_note);
        }
    }

    /**
     * Receives the clicked row's position from the chat button; it is read at click time.
     */
    private CallBackChattingPosition chattingPosition;

    public void setOnClick(CallBackChattingPosition chattingPosition) {
        this.chattingPosition = chattingPosition;
    }

    /**
     * Receives payRecordId from the OTC button and from the left button; it is read at click time.
     */
    private CallBackMarkEnd callBackMarkEnd;

    public void setMarkEnd(CallBackMarkEnd callBackMarkEnd) {
        this.callBackMarkEnd = callBackMarkEnd;
    }

}
