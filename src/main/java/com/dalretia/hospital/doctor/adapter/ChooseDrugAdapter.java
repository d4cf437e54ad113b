/*
 * Shows drug search results. Each drug name has every exact occurrence of the search text
 * coloured, and a line below shows the drug's content and dosage form. A tap reports the row's
 * position through the callback. The caller then marks the chosen row with setSelectedPosition,
 * and that row shows the selected icon.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.SearchDrugBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectItemInter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 药品搜索结果
 */
public class ChooseDrugAdapter extends RecyclerView.Adapter<ChooseDrugAdapter.DrugHolder> {

    private Context context;
    private List<SearchDrugBean> listData;
    //搜索的内容
    private String content;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private CallBackSelectItemInter callBackSelectItemInter;

    public ChooseDrugAdapter(Context context, List<SearchDrugBean> listData, String content) {
        this.context = context;
        this.listData = listData;
        this.content = content;
    }

    @NonNull
    @Override
    public DrugHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrugHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_drug, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrugHolder holder, final int position) {
        SearchDrugBean bean = listData.get(position);
        // A null name becomes empty, so the span and the matcher always have text to work on.
        String drugName = bean.getDrugsName() == null ? "" : bean.getDrugsName();
        SpannableString spannableString = new SpannableString(drugName);
        if (!TextUtils.isEmpty(content)) {
            // Pattern.quote makes the search text literal, so regex characters match themselves.
            // The match is case-sensitive. For example, content "ita" in "Vitamin" colours
            // characters 1 to 4, end excluded.
            Matcher matcher = Pattern.compile(Pattern.quote(content)).matcher(spannableString);
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_base)),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.tv_drug_name.setText(spannableString);
        holder.tv_drug_spec.setText(bean.getContent() + "  " + bean.getDosageForm());
        // Both branches set an icon, so a recycled row never keeps another row's selected mark.
        if (selectedPosition == position) {
            holder.iv_drug_select.setImageResource(R.drawable.icon_select);
        } else {
            holder.iv_drug_select.setImageResource(R.drawable.icon_select_default);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must be set through setClickItem before the first tap.
                callBackSelectItemInter.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Redraws every row, so the old selection's icon goes back to the default along with the new
     * one being marked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setClickItem(CallBackSelectItemInter callBackSelectItemInter) {
        this.callBackSelectItemInter = callBackSelectItemInter;
    }

    /**
     * Caches the three views of a row at creation.
     */
    class DrugHolder extends RecyclerView.ViewHolder {
        TextView tv_drug_name, tv_drug_spec;
        ImageView iv_drug_select;

        public DrugHolder(View itemView) {
            super(itemView);
            tv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            tv_drug_spec = itemView.findViewById(R.id.tv_drug_spec);
            iv_drug_select = itemView.findViewById(R.id.iv_drug_select);
        }
    }
}
