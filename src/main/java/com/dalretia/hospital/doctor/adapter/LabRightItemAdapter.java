/*
 * Lists lab-test items by scheme name, with behaviour chosen by the type string given to the
 * constructor. When type is "LabSearch" and key is non-empty, each literal occurrence of key in
 * the name is coloured color_base; otherwise the name is shown plain. Row taps pass the position
 * to an optional OnClickItemInter set with setOnItemClick, and do nothing while none is set.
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
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.LabBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 化验单项目（Laboratory、LabItem：分类下的项目；LabSearch：搜索结果，高亮关键字）
 */
public class LabRightItemAdapter extends RecyclerView.Adapter<LabRightItemAdapter.LabHolder> {

    private Context context;
    private List<LabBean> listData;
    /**
     * Only "LabSearch" changes behaviour; the comparison is case-sensitive, and every other value
     * shows plain text.
     */
    private String type;
    /**
     * Fixed at construction with no setter, so highlighting a different search term needs a new
     * adapter.
     */
    private String key;
    private OnClickItemInter onClickItemInter;

    public interface OnClickItemInter {
        void setOnItemClickListener(int position);
    }

    public LabRightItemAdapter(Context context, List<LabBean> listData, String type, String key) {
        this.context = context;
        this.listData = listData;
        this.type = type;
        this.key = key;
    }

    @NonNull
    @Override
    public LabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_per_serach, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LabHolder holder, final int position) {
        // A null name becomes "" so that SpannableString and the matcher always get non-null text.
        String name = listData.get(position).getInspectionSchemeName() == null ? "" : listData.get(position).getInspectionSchemeName();
        if ("LabSearch".equals(type) && !TextUtils.isEmpty(key)) {
            SpannableString spannableString = new SpannableString(name);
            // Pattern.quote makes key match literally, so characters such as "(" or "." in the
            // search text are not read as regex syntax and cannot raise PatternSyntaxException.
            Matcher matcher = Pattern.compile(Pattern.quote(key)).matcher(spannableString);
            // Finds non-overlapping, case-sensitive matches from left to right: key "血" in "血常规血糖"
            // gives one span at index 0 and one at index 3, each with its own ForegroundColorSpan.
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_base)),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.pre_serch_tv.setText(spannableString);
        } else {
            holder.pre_serch_tv.setText(name);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means a list with no listener still binds and scrolls, and taps
                // are ignored.
                if (onClickItemInter != null) {
                    onClickItemInter.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setOnItemClick(OnClickItemInter onClickItemInter) {
        this.onClickItemInter = onClickItemInter;
    }

    class LabHolder extends RecyclerView.ViewHolder {
        TextView pre_serch_tv;

        public LabHolder(View itemView) {
            super(itemView);
            pre_serch_tv = itemView.findViewById(R.id.pre_serch_tv);
        }
    }
}
