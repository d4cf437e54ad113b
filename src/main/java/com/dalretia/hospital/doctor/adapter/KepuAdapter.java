/*
 * Shows a list of SearchFaceBean.ResultBean.ListBean entries as rows inflated from
 * R.layout.item_huanzhe in a RecyclerView. The list comes from the constructor or from
 * setRefeshData; onBindViewHolder reads it by position and getItemCount reports its size. Each row
 * loads an avatar with Glide and fills its text views from the entry. Two views in each row pass
 * the row position to a CallBackToDoctorInter, which is set only through setToHuanzhe, so that
 * call must come before the user taps either view.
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
import com.dalretia.hospital.doctor.bean.SearchFaceBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class KepuAdapter extends RecyclerView.Adapter<KepuAdapter.SendHolder> {

    /**
     * Stays null until setToHuanzhe is called; a tap on either row view while it is null throws
     * NullPointerException.
     */
    private CallBackToDoctorInter callBackToDoctorInter;
    private Context context;
    /**
     * Held by reference and never copied here; setRefeshData replaces it as a whole.
     */
    private List<SearchFaceBean.ResultBean.ListBean> listData;

    public KepuAdapter(Context context, List<SearchFaceBean.ResultBean.ListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public SendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SendHolder vh = new SendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huanzhe, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final SendHolder holder, final int position) {
        SearchFaceBean.ResultBean.ListBean listBean = listData.get(position);
        // Holders are recycled, so visibility is set again on every bind rather than only once.
        holder.tv_huanzheStatus.setVisibility(View.GONE);
        holder.tv_Day3.setVisibility(View.GONE);
        holder.riv_avatar.setVisibility(View.VISIBLE);
        // The image URL is HttpUtils.PIC_ADRESS followed by the entry's photo path; disk caching
        // is off, and me_head_icon is shown if the load fails.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + listBean.getPhotoUrl())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_avatar);
        // For example, login name "li", sex "1" and age 30 give "li/1/30岁".
        holder.tv_huanzheInfo.setText(listBean.getLoginName() + "/" + listBean.getSex() + "/" + listBean.getAge() + "岁");
        holder.tv_huanzheMoney.setText("科普价格："+listBean.getAmount());
        holder.tv_Day1.setText("购买时间："+listBean.getCreateDate());
        holder.tv_Day2.setText("科普标题："+listBean.getTitle());

        // The position captured at bind time goes to onDoctorHomePager, while tv_dangan below
        // sends it to onClickToDoctor.
        holder.tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackToDoctorInter.onDoctorHomePager(position);
            }
        });

        holder.tv_dangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackToDoctorInter.onClickToDoctor(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this call throws.
        return listData.size();
    }

    public void setRefeshData(List<SearchFaceBean.ResultBean.ListBean> listData) {
        this.listData = listData;
        // No per-item change is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Looks each row view up once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    class SendHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_avatar;
        TextView tv_huanzheInfo, tv_huanzheStatus, tv_huanzheMoney, tv_Day1, tv_Day2, tv_Day3, tv_exchange, tv_dangan;

        public SendHolder(View itemView) {
            super(itemView);
            riv_avatar = itemView.findViewById(R.id.riv_avatar);
            tv_huanzheInfo = itemView.findViewById(R.id.tv_huanzheInfo);
            tv_huanzheStatus = itemView.findViewById(R.id.tv_huanzheStatus);
            tv_exchange = itemView.findViewById(R.id.tv_exchange);
            tv_dangan = itemView.findViewById(R.id.tv_dangan);
            tv_huanzheMoney = itemView.findViewById(R.id.tv_huanzheMoney);
            tv_Day1 = itemView.findViewById(R.id.tv_huanzheDay1);
            tv_Day2 = itemView.findViewById(R.id.tv_huanzheDay2);
            tv_Day3 = itemView.findViewById(R.id.tv_huanzheDay3);
        }
    }

    public void setToHuanzhe(CallBackToDoctorInter callBackToDoctorInter) {
        this.callBackToDoctorInter = callBackToDoctorInter;
    }
}
