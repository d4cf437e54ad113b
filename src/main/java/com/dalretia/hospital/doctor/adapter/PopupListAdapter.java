/*
 * Backs a ListView of plain string labels in a popup and highlights at most one selected label.
 * setSelectedPosition stores an index and redraws. getView then colours the matching row with the
 * base colour and every other row with the normal text colour.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;

import java.util.List;

/**
 * 标签选择弹窗
 */
public class PopupListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> items;
    /**
     * -1 matches no row index, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public PopupListAdapter(Context mContext, List<String> items) {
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
        // The row is inflated only when no recycled view is offered, and its TextView is cached in
        // the view's tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_daquan_left, null);
            holder = new ViewHolder();
            holder.tv_daquanlistview_item1 = (TextView) convertView.findViewById(R.id.tv_daquanlistview_item1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_daquanlistview_item1.setText(items.get(position));
        // Both branches set a colour, so a recycled view that was highlighted is reset when it
        // shows a different label.
        if (selectedPosition == position) {
            holder.tv_daquanlistview_item1.setTextColor(mContext.getResources().getColor(R.color.color_base));
        } else {
            holder.tv_daquanlistview_item1.setTextColor(mContext.getResources().getColor(R.color.text));
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_daquanlistview_item1;
    }
}
