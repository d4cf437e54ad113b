/*
 * Lists self-diagnosis results with one extra header row. Position 0 shows the chosen symptoms,
 * and positions 1 onward map to listData entries shifted down by one. Tapping a disease row opens
 * DiseaseDesActivity with that disease's id and name; the header row has no click action. Both
 * kinds of row use the same layout and holder.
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
import com.dalretia.hospital.doctor.activity.DiseaseDesActivity;
import com.dalretia.hospital.doctor.bean.PreResultBean;
import com.dalretia.hospital.doctor.common.IntentConfig;

import java.util.List;

/**
 * 自诊结果：第一行为已选症状，其后为可能的疾病
 */
public class PreResultAdapter extends RecyclerView.Adapter<PreResultAdapter.ResultHolder> {

    private static final int SymptomType = 0;
    private static final int DiseaseType = 1;
    private Context context;
    private List<PreResultBean> listData;
    //已选症状，以逗号分隔
    private StringBuilder symptoms;

    public PreResultAdapter(Context context, List<PreResultBean> listData, StringBuilder symptoms) {
        this.context = context;
        this.listData = listData;
        this.symptoms = symptoms;
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_per_serach, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
        if (getItemViewType(position) == SymptomType) {
            String symptom = symptoms.toString();
            // Drops one trailing comma, e.g. "头痛,发热," is shown as "头痛,发热".
            if (symptom.endsWith(",")) {
                symptom = symptom.substring(0, symptom.length() - 1);
            }
            holder.pre_serch_tv.setText("已选症状：" + symptom);
            // Clears any listener left over from when this recycled holder showed a disease row.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Subtract one to skip the header: position 1 binds listData.get(0).
        final PreResultBean bean = listData.get(position - 1);
        holder.pre_serch_tv.setText(bean.getDiseaseName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//疾病详情
                Intent intent = new Intent(context, DiseaseDesActivity.class);
                intent.putExtra(IntentConfig.DiseaseId, bean.getDiseaseId());
                intent.putExtra(IntentConfig.DiseaseName, bean.getDiseaseName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? SymptomType : DiseaseType;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header; with an empty list only the header is shown.
        return listData.size() + 1;
    }

    class ResultHolder extends RecyclerView.ViewHolder {
        TextView pre_serch_tv;

        public ResultHolder(View itemView) {
            super(itemView);
            pre_serch_tv = itemView.findViewById(R.id.pre_serch_tv);
        }
    }
}
