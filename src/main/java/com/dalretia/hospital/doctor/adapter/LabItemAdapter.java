/*
 * Backs a ListView of lab-test categories, showing each LabBean's scheme name and highlighting one
 * row. The highlighted row is whichever index is in the public selectIndex field; after changing
 * it the caller must make the list redraw its rows for the colours to move. Rows reuse
 * convertView, with a ViewHolder kept in its tag.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.LabBean;

import java.util.List;

/**
 * 化验单分类
 */
public class LabItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<LabBean> items;
    //选中的分类
    public int selectIndex = 0;

    public LabItemAdapter(Context mContext, List<LabBean> items) {
        this.mContext = mContext;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created only for a newly inflated view and stored in its tag, so
        // findViewById runs once per view rather than once per bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_daquan_left, null);
            holder = new ViewHolder();
            holder.tv_daquanlistview_item1 = (TextView) convertView.findViewById(R.id.tv_daquanlistview_item1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // highlight of the row it showed before: selected is white with color_base text, others
        // #F0F0F0 with R.color.text.
        if (selectIndex == position) {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_daquanlistview_item1.setTextColor(mContext.getResources().getColor(R.color.color_base));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            holder.tv_daquanlistview_item1.setTextColor(mContext.getResources().getColor(R.color.text));
        }
        holder.tv_daquanlistview_item1.setText(items.get(position).getInspectionSchemeName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_daquanlistview_item1;
    }
}
