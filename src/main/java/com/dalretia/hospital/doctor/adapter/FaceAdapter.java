/*
 * Shows paid follow-up patients in item_huanzhe rows: avatar, a combined name/sex/age line, a
 * status label, paid amount, patient name and visit time. The status text and colour depend only
 * on the state passed to the constructor, so every row of one adapter shows the same status. Both
 * row buttons send the row position to the CallBackToDoctorInter set by setToHuanzhe, each through
 * a different method. setRefeshData replaces the list and rebinds all rows.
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
import com.dalretia.hospital.doctor.bean.FamilyPatientBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 复诊患者（state 1 进行中，3 已结束）
 */
public class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.SendHolder> {

    /**
     * Set by setToHuanzhe; both button listeners call it without a check, so it must be set before
     * any row is tapped.
     */
    private CallBackToDoctorInter callBackToDoctorInter;
    private Context context;
    private List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> listData;
    /**
     * Fixed per adapter: 1 shows every row as 进行中, and any other value, not only 3, shows 已结束.
     */
    private int state;

    public FaceAdapter(Context context, List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> listData, int state) {
        this.context = context;
        this.listData = listData;
        this.state = state;
    }

    @NonNull
    @Override
    public SendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huanzhe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendHolder holder, final int position) {
        FamilyPatientBean.ResultBean.PageInfoBean.ListBean listBean = listData.get(position);
        // Avatar comes from HttpUtils.PIC_ADRESS plus the photo path, bypassing the disk cache,
        // with me_head_icon shown on failure.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + listBean.getPhotoUrl())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_avatar);
        // Three fields joined with "/": login name "user1", sex "男" and age 30 give "user1/男/30岁".
        holder.tv_huanzheInfo.setText(listBean.getLoginName() + "/" + listBean.getSex() + "/" + listBean.getAge() + "岁");
        if (state == 1) {
            holder.tv_huanzheStatus.setText("进行中");
            // Status colour comes from resources on each bind, so a recycled row never keeps the
            // colour of its previous status.
            holder.tv_huanzheStatus.setTextColor(context.getResources().getColor(R.color.color_base));
        } else {
            holder.tv_huanzheStatus.setText("已结束");
            holder.tv_huanzheStatus.setTextColor(context.getResources().getColor(R.color.textSix));
        }
        // Amount is appended as it is, so 25.5 shows "实付金额：¥25.5" with no rounding or fixed
        // decimals.
        holder.tv_huanzheMoney.setText("实付金额：¥" + listBean.getAmount());
        holder.tv_Day1.setText("患者姓名：" + listBean.getPatientName());
        holder.tv_Day2.setText("就诊时间：" + listBean.getPayDate());
        // The layout's third detail line is not used by this list and is hidden on every bind.
        holder.tv_Day3.setVisibility(View.GONE);
        holder.tv_exchange.setText("在线交流");
        holder.tv_dangan.setText("健康档案");

        // The 在线交流 button reports through onDoctorHomePager, while the 健康档案 button below reports
        // through onClickToDoctor; a listener must handle each action in the matching method.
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
        return listData.size();
    }

    public void setRefeshData(List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setToHuanzhe(CallBackToDoctorInter callBackToDoctorInter) {
        this.callBackToDoctorInter = callBackToDoctorInter;
    }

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
}
