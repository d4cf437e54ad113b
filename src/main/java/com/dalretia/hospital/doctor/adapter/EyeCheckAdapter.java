/*
 * Lists eye examination reports by name and creation time and opens the tapped report in
 * HelpActivity. Each row's tap builds an Intent that carries the report URL under "webUrl" and the
 * report name as the title, and starts it from the context given to the constructor. The list is
 * fixed at construction; the adapter offers no way to replace it.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.HelpActivity;
import com.dalretia.hospital.doctor.bean.EyeCheckListBean;
import com.dalretia.hospital.doctor.common.IntentConfig;

import java.util.List;

/**
 * 眼科检查报告
 */
public class EyeCheckAdapter extends RecyclerView.Adapter<EyeCheckAdapter.EyeCheckHolder> {

    private Context context;
    /**
     * Must not be null: getItemCount reads its size with no check.
     */
    private List<EyeCheckListBean> listData;

    public EyeCheckAdapter(Context context, List<EyeCheckListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public EyeCheckHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EyeCheckHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eye_check, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EyeCheckHolder holder, int position) {
        // Final so the click listener can capture it; each bind replaces the holder's listener, so
        // a recycled row opens the report it currently shows.
        final EyeCheckListBean bean = listData.get(position);
        holder.tv_report_name.setText(bean.getReportName());
        holder.tv_report_time.setText(bean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//查看报告
                Intent intent = new Intent(context, HelpActivity.class);
                intent.putExtra("webUrl", bean.getReportUrl());
                // The report name serves both as the row label and as the title of the opened
                // screen.
                intent.putExtra(IntentConfig.Title, bean.getReportName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class EyeCheckHolder extends RecyclerView.ViewHolder {
        TextView tv_report_name, tv_report_time;

        public EyeCheckHolder(View itemView) {
            super(itemView);
            tv_report_name = itemView.findViewById(R.id.tv_report_name);
            tv_report_time = itemView.findViewById(R.id.tv_report_time);
        }
    }
}
