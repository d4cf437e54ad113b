/*
 * Lists triage orders with the customer's avatar, name, time and price, using the
 * item_inquiry_admission layout. The button label depends on the type given at construction, but a
 * tap on either label sends the row position to the same CallBackReceiveOnClick.onDesPosition, so
 * the listener must tell the two actions apart itself. setReceiveOnclick must be called before any
 * tap; setRefeshData swaps the list and rebinds all rows.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.OrderListDesBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 分诊订单（type 2 待处理，4 待评价、已完成）
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {

    private Context context;
    /**
     * Must not be null: getItemCount reads its size with no check.
     */
    private List<OrderListDesBean> listData;
    /**
     * Fixed per adapter, so every row shares the same button label.
     */
    private int type;
    private CallBackReceiveOnClick callBackReceiveOnClick;

    public OrderListAdapter(Context context, List<OrderListDesBean> listData, int type) {
        this.context = context;
        this.listData = listData;
        this.type = type;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry_admission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, final int position) {
        OrderListDesBean bean = listData.get(position);
        // Avatar URL is HttpUtils.PIC_ADRESS plus the customer photo path, loaded without the disk
        // cache and replaced by me_head_icon on failure.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getCustomerPhoto())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.rivPatient);
        // The customer name goes into the patient-name view. The layout's other views keep their
        // layout defaults, because this holder never looks them up.
        holder.tvPatientName.setText(bean.getCustomerName());
        holder.tvInquiryTime.setText(bean.getTime());
        // Price is suffixed with "元", so 30 shows "30元".
        holder.tvPayAmount.setText(bean.getPrice() + "元");
        // Only 2 shows 去接诊; any other type, including 4 or an unknown value, shows 在线交流.
        if (type == 2) {
            holder.btReceiveInquiry.setText("去接诊");
        } else {
            holder.btReceiveInquiry.setText("在线交流");
        }
        holder.btReceiveInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; since the handler is the same for
                // both labels, the listener must know the adapter's type to choose the action.
                callBackReceiveOnClick.onDesPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setRefeshData(List<OrderListDesBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setReceiveOnclick(CallBackReceiveOnClick callBackReceiveOnClick) {
        this.callBackReceiveOnClick = callBackReceiveOnClick;
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivPatient;
        TextView tvPatientName, tvInquiryTime, tvPayAmount, btReceiveInquiry;

        public OrderHolder(View itemView) {
            super(itemView);
            rivPatient = itemView.findViewById(R.id.riv_patient);
            tvPatientName = itemView.findViewById(R.id.tv_patient_name);
            tvInquiryTime = itemView.findViewById(R.id.tv_inquiry_time);
            tvPayAmount = itemView.findViewById(R.id.tv_pay_amount);
            btReceiveInquiry = itemView.findViewById(R.id.bt_receive_inquiry);
        }
    }
}
