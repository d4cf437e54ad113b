/*
 * Binds a list of prescription patient records to item_huanzhe rows, showing avatar, name/sex/age,
 * relationship and a status block chosen by the constructor's state value. setRefeshData swaps the
 * list and redraws every row. The two text buttons in each row report the row position to a
 * CallBackToDoctorInter. That callback must be supplied through setToHuanzhe before any tap, since
 * both listeners call it without a null check.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.dalretia.hospital.doctor.bean.ChufangPatientBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChufangAdapter extends RecyclerView.Adapter<ChufangAdapter.SendHolder> {


    private Context context;
    private List<ChufangPatientBean.ResultBean.PatientsBean.ListBean> listData;
    private CallBackToDoctorInter callBackToDoctorInter;
    /**
     * Fixed for the adapter's lifetime: 2, 3 and 4 pick the under-review, rejected and approved
     * texts in onBindViewHolder, and any other value skips the status branch entirely.
     */
    private int state;


    public ChufangAdapter(Context context, List<ChufangPatientBean.ResultBean.PatientsBean.ListBean> listData, int state) {
        this.context = context;
        this.listData = listData;
        this.state = state;
    }


    @NonNull
    @Override
    public ChufangAdapter.SendHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChufangAdapter.SendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_huanzhe, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SendHolder holder, final int position) {
        final ChufangPatientBean.ResultBean.PatientsBean.ListBean bean = listData.get(position);
        // The photo URL is the server base PIC_ADRESS plus the bean's relative path. Disk caching
        // is off, so each bind fetches again, and a failed load shows me_head_icon.
        Glide.with(context)
                .load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl())
                .apply(new RequestOptions()
                        .error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.riv_avatar);
        // Example: name A, sex M, age 30 gives "A/M/30岁".
        holder.tv_huanzheInfo.setText(bean.getPatientName() + "/" + bean.getSex() + "/" + bean.getAge() + "岁");
        holder.tv_huanzheMoney.setText("关系：" + bean.getRelationship());
        holder.tv_huanzheStatus.setVisibility(View.VISIBLE);
        // The second button is always relabelled as chat history whatever the layout's text, and
        // its tap goes to onClickToDoctor.
        holder.tv_dangan.setText("聊天记录");
        // Across the three states only the status text, its colour and which day lines show
        // differ; the detail button reads the same view-details text in all of them.
        if (state == 2) {
            holder.tv_huanzheStatus.setText("审核中");
            holder.tv_huanzheStatus.setTextColor(Color.parseColor("#F7A737"));
            holder.tv_Day2.setText("开方时间：" + bean.getCreateDate());
            holder.tv_Day3.setVisibility(View.GONE);
            holder.tv_Day1.setVisibility(View.GONE);
            holder.tv_exchange.setText("查看详情");

        } else if (state == 3) {
            holder.tv_huanzheStatus.setText("未通过");
            holder.tv_huanzheStatus.setTextColor(Color.parseColor("#FF0000"));
            holder.tv_Day2.setText("开方时间：" + bean.getCreateDate());
            // The rejected state is the only one that keeps tv_Day3, filling it with the rejection
            // reason.
            holder.tv_Day3.setText("未通过理由：" + bean.getReason());
            holder.tv_Day1.setVisibility(View.GONE);
            holder.tv_exchange.setText("查看详情");

        } else if (state == 4) {
            // No text colour is set here, so the approved label keeps whatever colour the view
            // already has.
            holder.tv_huanzheStatus.setText("已通过");
            holder.tv_Day2.setText("开方时间：" + bean.getCreateDate());
            holder.tv_Day3.setVisibility(View.GONE);
            holder.tv_Day1.setVisibility(View.GONE);
            holder.tv_exchange.setText("查看详情");

        }

        // position is captured at bind time, so the index passed to onDoctorHomePager refers to
        // the list as it was when the row was bound.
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
        // Throws if listData is null, since the constructor and setRefeshData store the list as
        // given.
        return listData.size();
    }

    class SendHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_avatar;
        TextView tv_huanzheInfo;
        TextView tv_huanzheStatus;
        TextView tv_exchange, tv_dangan, tv_huanzheMoney;
        TextView tv_Day1, tv_Day2, tv_Day3;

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

    /**
     * Replaces the list reference without copying it, then redraws all rows.
     */
    public void setRefeshData(List<ChufangPatientBean.ResultBean.PatientsBean.ListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setToHuanzhe(CallBackToDoctorInter callBackToDoctor) {
        this.callBackToDoctorInter = callBackToDoctor;
    }
}
