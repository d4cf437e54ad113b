/*
 * Lists herbal medicine search results, one name per row. A tap reports the row's position to the
 * callback set with setClickItem. The caller's list is used directly, so the caller maps the
 * position back to its item.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.DrugChineseBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectItemInter;

import java.util.List;

/**
 * 中药搜索结果
 */
public class ChooseDrugChineseAdapter extends RecyclerView.Adapter<ChooseDrugChineseAdapter.DrugHolder> {

    private Context context;
    private List<DrugChineseBean> listData;
    /**
     * Read only at click time. It must be set before any row is tapped.
     */
    private CallBackSelectItemInter callBackSelectItemInter;

    public ChooseDrugChineseAdapter(Context context, List<DrugChineseBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public DrugHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrugHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_drug_chinese, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrugHolder holder, final int position) {
        // The name is shown as plain text, with no highlighting of the search.
        holder.tv_drug_name.setText(listData.get(position).getMedicine());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackSelectItemInter.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the caller's list.
        return listData.size();
    }

    public void setClickItem(CallBackSelectItemInter callBackSelectItemInter) {
        this.callBackSelectItemInter = callBackSelectItemInter;
    }

    /**
     * Keeps the name view of a row so binding does not look it up again.
     */
    class DrugHolder extends RecyclerView.ViewHolder {
        TextView tv_drug_name;

        public DrugHolder(View itemView) {
            super(itemView);
            tv_drug_name = itemView.findViewById(R.id.tv_drug_name);
        }
    }
}
