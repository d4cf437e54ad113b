/*
 * A ListView adapter for the disease list. When type is "DaquanSearch" and the keyword is not
 * empty, each exact occurrence of the whole keyword is coloured. Every other case shows the plain
 * name. One row can be shaded grey as selected, and refreshGossip swaps in a new list after more
 * items load.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.DiseaseBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 疾病大全的疾病列表（Daquan：按字母或科室；DaquanSearch：搜索结果，高亮关键字）
 */
public class DepartmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<DiseaseBean> items;
    private String type;
    private String keyword;
    /**
     * -1 means no row is shaded.
     */
    private int selectedPosition = -1;

    public DepartmentAdapter(Context mContext, List<DiseaseBean> items, String type, String keyword) {
        this.mContext = mContext;
        this.items = items;
        this.type = type;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when there is none to reuse. Its holder is stored in the
        // tag and read back on reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_per_serach, null);
            holder = new ViewHolder();
            holder.pre_serch_tv = (TextView) convertView.findViewById(R.id.pre_serch_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = items.get(position).getDiseaseName() == null ? "" : items.get(position).getDiseaseName();
        if ("DaquanSearch".equals(type) && !TextUtils.isEmpty(keyword)) {
            SpannableString spannableString = new SpannableString(name);
            // The keyword is quoted to be literal. For example, keyword "flu" in "Influenza"
            // colours characters 2 to 5, end excluded.
            Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(spannableString);
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_base)),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.pre_serch_tv.setText(spannableString);
        } else {
            holder.pre_serch_tv.setText(name);
        }
        // Both colours are set every time, so a reused row drops an earlier grey shade.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        return convertView;
    }

    /**
     * Only records the index. The shading shows when the rows are next drawn through getView.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * 加载更多后刷新
     */
    public void refreshGossip(List<DiseaseBean> items) {
        // Replaces the list reference with the caller's list, then redraws the rows.
        this.items = items;
        notifyDataSetChanged();
    }

    class ViewHolder {
        /**
         * Holds the single text view of a row.
         */
        TextView pre_serch_tv;
    }
}
