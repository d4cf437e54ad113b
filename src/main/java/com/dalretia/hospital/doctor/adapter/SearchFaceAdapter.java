/*
 * Lists patient bookings. Each row shows the booking date and time of day, patient name, sex, age
 * and contact number, and rows whose state is 4 are greyed out as ended. A tap on tv_exchange
 * reports the row position to the callback set through setToHuanzhe. Each holder saves the
 * layout's original colours and status text so that recycled rows can be restored.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.SearchFaceBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchFaceAdapter extends RecyclerView.Adapter<SearchFaceAdapter.SendHolder> {

    private List<SearchFaceBean.ResultBean.PageInfoBean> listData;
    private Context context;
    /**
     * Set only through setToHuanzhe; the click listener calls it without a null check, so it must
     * be set before any row can be tapped.
     */
    private CallBackToDoctorInter callBackToDoctorInter;


    public SearchFaceAdapter(Context context, List<SearchFaceBean.ResultBean.PageInfoBean> data) {
        this.context = context;
        this.listData = data;
    }

    @NonNull
    @Override
    public SendHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_face, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendHolder viewHolder, final int i) {
        final SearchFaceBean.ResultBean.PageInfoBean pageInfoBean = listData.get(i);
        // State 4 turns both texts grey and shows "已结束" (ended). Every other state restores the
        // colours and text saved by the holder, because a recycled row may still carry the grey
        // styling.
        if (pageInfoBean.getState() == 4) {
            viewHolder.tv_huanzheInfo.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_huanzheStatus.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_huanzheStatus.setText("已结束");
        } else {
            viewHolder.tv_huanzheInfo.setTextColor(viewHolder.infoColors);
            viewHolder.tv_huanzheStatus.setTextColor(viewHolder.statusColors);
            viewHolder.tv_huanzheStatus.setText(viewHolder.statusText);
        }
        // Maps the period codes M, N and AN to 上午, 中午 and 下午 (morning, noon, afternoon); any other
        // code adds nothing, so the date is shown alone. getSubscribeTime must not be null, since
        // equals is called on it.
        String time = "";
        if(pageInfoBean.getSubscribeTime().equals("M")){
            time="上午";
        }else if(pageInfoBean.getSubscribeTime().equals("N")){
            time="中午";
        }else if(pageInfoBean.getSubscribeTime().equals("AN")){
            time="下午";
        }
        viewHolder.tv_huanzheInfo.setText("预约时间："+pageInfoBean.getSubscribeDate()+time);
        viewHolder.tv_huanzheMoney.setText("患者姓名："+pageInfoBean.getPatientName());
        viewHolder.tv_Day1.setText("性别："+pageInfoBean.getSex());
        viewHolder.tv_Day2.setText("年龄："+pageInfoBean.getAge()+"岁");
        viewHolder.tv_Day3.setText("联系方式："+pageInfoBean.getPhoneNumber());

        // Passes the position captured at bind time, so the callback receives the index this row
        // had when it was last bound.
        viewHolder.tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callBackToDoctorInter.onDoctorHomePager(i);
            }
        });
    }

    public void setRefeshData(List<SearchFaceBean.ResultBean.PageInfoBean> data) {
        this.listData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class SendHolder extends RecyclerView.ViewHolder {

        private RoundedImageView riv_avatar;
        private TextView tv_huanzheInfo, tv_huanzheStatus, tv_exchange, tv_huanzheMoney,tv_Day1,tv_Day2,tv_Day3;
        /**
         * Read in the constructor before any bind changes them, so they keep the colours and
         * status text defined in the item_face layout.
         */
        private ColorStateList infoColors, statusColors;
        private CharSequence statusText;

        public SendHolder(@NonNull View itemView) {
            super(itemView);
            riv_avatar = itemView.findViewById(R.id.riv_avatar);
            tv_huanzheInfo = itemView.findViewById(R.id.tv_huanzheInfo);
            tv_huanzheStatus = itemView.findViewById(R.id.tv_huanzheStatus);
            tv_exchange = itemView.findViewById(R.id.tv_exchange);
            tv_huanzheMoney = itemView.findViewById(R.id.tv_huanzheMoney);
            tv_Day1 = itemView.findViewById(R.id.tv_huanzheDay1);
            tv_Day2 = itemView.findViewById(R.id.tv_huanzheDay2);
            tv_Day3 = itemView.findViewById(R.id.tv_huanzheDay3);
            infoColors = tv_huanzheInfo.getTextColors();
            statusColors = tv_huanzheStatus.getTextColors();
            statusText = tv_huanzheStatus.getText();
        }
    }

    public void setToHuanzhe(CallBackToDoctorInter callBackToDoctorInter) {
        this.callBackToDoctorInter = callBackToDoctorInter;
    }
}
