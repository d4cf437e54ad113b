/*
 * Shows NetInquiryDesBean records as item_trans_admission rows, filling in the avatar, names,
 * time, relationship, price, state and doctor from each bean. The refuse and countdown views in
 * the row layout are hidden. The accept button is relabelled as a chat button that passes the row
 * position to the CallBackChattingPosition set through setOnClick. Tapping the patient area opens
 * PatientDesActivity for the row's payment record. setRefeshData replaces the list and redraws all
 * rows.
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

public class TransEndAdapter extends RecyclerView.Adapter<TransEndAdapter.NetInquiryHolder> {

    private Context context;
    private List<NetInquiryDesBean> listData;
    /**
     * Set through setOnClick and read only when the chat button is tapped, so it can be registered
     * after the rows are bound.
     */
    private CallBackChattingPosition chattingPosition;

    public TransEndAdapter(Context context, List<NetInquiryDesBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public NetInquiryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NetInquiryHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_trans_admission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NetInquiryHolder holder, final int position) {
        final NetInquiryDesBean netInquiryDesBean = listData.get(position);
        // The avatar URL is the server image base followed by the bean's photo path. Disk caching
        // is turned off for these images, and a failed load shows me_head_icon instead.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + netInquiryDesBean.getCustomerPhoto())
                .apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.rivPatient);
        holder.tvPatientName.setText(netInquiryDesBean.getPatientName());
        holder.tvInquiryTime.setText(netInquiryDesBean.getTime());
        holder.tvInquiryName.setText(netInquiryDesBean.getCustomerName());
        holder.tvInquiryConsult.setText(netInquiryDesBean.getRelationShip());
        // The price is joined to the yuan unit by string concatenation, so it appears in Java's
        // default text form for its type.
        holder.tvPayAmount.setText(netInquiryDesBean.getPrice() + "元");

        // The state view is made visible again on every bind, whatever a recycled row was showing
        // before.
        holder.tvState.setVisibility(View.VISIBLE);
        holder.tvState.setText(netInquiryDesBean.getState());
        holder.tvDoctorName.setText(netInquiryDesBean.getDoctorName());

        // These three views are hidden on every bind, so no row in this list shows refuse or
        // countdown controls.
        holder.btRefuseInquiry.setVisibility(View.GONE);
        holder.tvCountdownTime.setVisibility(View.GONE);
        holder.tvCountdown.setVisibility(View.GONE);

        // The layout's accept button is relabelled here to open an online chat.
        holder.btReceiveInquiry.setText("在线交流");
        holder.btReceiveInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind-time position is sent, so the receiver has to look the item up in
                // the same list this adapter is showing.
                chattingPosition.setChatTo(position);
            }
        });
        holder.rlPatientDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PatientDesActivity.class);
                // The row's payment record id is passed to the patient detail screen under the
                // Patident_Id key.
                intent.putExtra(IntentConfig.Patident_Id, netInquiryDesBean.getPayRecordId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the current list directly, so any list passed to the constructor or setRefeshData
        // must be non-null.
        return listData.size();
    }

    public void setRefeshData(List<NetInquiryDesBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setOnClick(CallBackChattingPosition chattingPosition) {
        this.chattingPosition = chattingPosition;
    }

    /**
     * Looks up every child view once per inflated row. Binding then only sets text, visibility and
     * listeners.
     */
    class NetInquiryHolder extends RecyclerView.ViewHolder {

        RoundedImageView rivPatient;
        TextView tvPatientName, tvInquiryTime, tvState, tvInquiryName, tvInquiryConsult, tvPayAmount,
                tvCountdown, tvCountdownTime, btRefuseInquiry, btReceiveInquiry, tvDoctorName;
        RelativeLayout rlPatientDes;

        public NetInquiryHolder(@NonNull View itemView) {
            super(itemView);
            rivPatient = itemView.findViewById(R.id.riv_patient);
            tvPatientName = itemView.findViewById(R.id.tv_patient_name);
            tvInquiryTime = itemView.findViewById(R.id.tv_inquiry_time);
            tvState = itemView.findViewById(R.id.tv_state);
            tvInquiryName = itemView.findViewById(R.id.tv_inquiry_name);
            tvInquiryConsult = itemView.findViewById(R.id.tv_inquiry_consult);
            tvPayAmount = itemView.findViewById(R.id.tv_pay_amount);
            tvCountdown = itemView.findViewById(R.id.tv_countdown);
            tvCountdownTime = itemView.findViewById(R.id.tv_countdown_time);
            btRefuseInquiry = itemView.findViewById(R.id.bt_refuse_inquiry);
            btReceiveInquiry = itemView.findViewById(R.id.bt_receive_inquiry);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            rlPatientDes = itemView.findViewById(R.id.rl_patient_des);
        }
    }
}
