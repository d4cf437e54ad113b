/*
 * Shows NetInquiryDesBean records as rows built from item_face_admission and forwards taps on the
 * row description, accept button and refuse button to a CallBackReceiveOnClick by position. Each
 * bind also converts the record's countdown string with DateUtils and starts a HoursCountUtil that
 * writes into the row's tvCountdownTime. The timer is kept on the holder so that rebinding a
 * recycled row can cancel it first. The constructor's context must be an Activity because it is
 * cast for the timer, and setReceiveOnclick must be called before any tap.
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

public class FaceInquiryAdapter extends RecyclerView.Adapter<FaceInquiryAdapter.NetInquiryHolder> {

    private Context context;
    private List<NetInquiryDesBean> listData;
    private CallBackReceiveOnClick callBackReceiveOnClick;

    public FaceInquiryAdapter(Context context, List<NetInquiryDesBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public NetInquiryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NetInquiryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_admission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NetInquiryHolder holder, final int position) {
        NetInquiryDesBean netInquiryDesBean = listData.get(position);
        // getCountDown returns a string; stringToLongHous turns it into the long value the timer
        // is started with.
        long countDown = DateUtils.stringToLongHous(netInquiryDesBean.getCountDown());
        // A recycled holder still has the timer of the row it showed before, which was given this
        // same tvCountdownTime; cancelling it first stops the old row's countdown from writing
        // over the new one.
        if (holder.hc != null) {
            holder.hc.cancel();
        }
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        HoursCountUtil hc = new HoursCountUtil((Activity) context, countDown, DataCommon.TimeSpcing, holder.tvCountdownTime);
        holder.hc = hc;
        hc.start();
        // Same photo loading as the list rows elsewhere: base URL plus photo path, me_head_icon on
        // failure, no disk caching.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + netInquiryDesBean.getCustomerPhoto()).apply(new RequestOptions().error(R.drawable.me_head_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.rivPatient);
        holder.tvPatientName.setText(netInquiryDesBean.getPatientName());
        holder.tvInquiryTime.setText(netInquiryDesBean.getTime());
        holder.tvPayAmount.setText(netInquiryDesBean.getFaceTime());
        // Listeners capture the bind-time position; a refresh rebinds every row, so positions
        // follow the current list.
        holder.rlPatientDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    class NetInquiryHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivPatient;//患者图像
        TextView tvPatientName;//患者姓名
        TextView tvInquiryTime;//问诊时间
        TextView tvPayAmount;//支付金额
        TextView tvCountdownTime;//倒计时
        TextView btRefuseInquiry;//拒绝会诊
        TextView btReceiveInquiry;//接收会诊
        RelativeLayout rlPatientDes;//患者病历描述
        /**
         * The timer currently running for this holder's row; null until the holder's first bind.
         */
        HoursCountUtil hc;
        public NetInquiryHolder(View itemView) {
            super(itemView);
            rivPatient=itemView.findViewById(R.id.riv_patient);
            tvPatientName=itemView.findViewById(R.id.tv_patient_name);
            tvInquiryTime=itemView.findViewById(R.id.tv_inquiry_time);
            tvPayAmount=itemView.findViewById(R.id.tv_pay_amount);
            tvCountdownTime=itemView.findViewById(R.id.tv_countdown_time);
            btRefuseInquiry=itemView.findViewById(R.id.bt_refuse_inquiry);
            btReceiveInquiry=itemView.findViewById(R.id.bt_receive_inquiry);
            rlPatientDes=itemView.findViewById(R.id.rl_patient_des);
        }
    }

    /**
     * Because every visible row is rebound, each row's countdown is cancelled and restarted from
     * the new list's values.
     */
    public void setRefeshData(List<NetInquiryDesBean> listData){
        this.listData=listData;
        notifyDataSetChanged();
    }

    /**
     * Sets the single receiver of the description, accept and refuse taps; a later call replaces
     * an earlier one.
     */
    public void setReceiveOnclick(CallBackReceiveOnClick callBackReceiveOnClick){
        this.callBackReceiveOnClick=callBackReceiveOnClick;
    }
}
