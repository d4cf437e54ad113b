/*
 * Backs an AdapterView of medical tools, each row showing a background, an icon, a name and a
 * description taken from a MedicaidBean. getView inflates item_util_medicaid only when no
 * convertView is given and otherwise reuses the ViewHolder kept in its tag. Positions serve as
 * item ids, and the list is fixed at construction.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.MedicaidBean;

import java.util.List;

/**
 * 我的：医学工具
 */
public class MyUtilMedicaidAdapter extends BaseAdapter {

    private Context mContext;
    private List<MedicaidBean> items;

    public MyUtilMedicaidAdapter(Context mContext, List<MedicaidBean> items) {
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_util_medicaid, null);
            holder = new ViewHolder();
            holder.iv_util = (ImageView) convertView.findViewById(R.id.iv_util);
            holder.tv_util_name = (TextView) convertView.findViewById(R.id.tv_util_name);
            holder.tv_util_des = (TextView) convertView.findViewById(R.id.tv_util_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedicaidBean bean = items.get(position);
        // The background is set on every bind, so a recycled view takes the new item's background
        // rather than keeping the old one; getBgImg and getSrcImg must return drawable resource
        // ids.
        convertView.setBackgroundResource(bean.getBgImg());
        holder.iv_util.setImageResource(bean.getSrcImg());
        holder.tv_util_name.setText(bean.getUtilName());
        holder.tv_util_des.setText(bean.getUtilDes());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_util;
        TextView tv_util_name;
        TextView tv_util_des;
    }
}
