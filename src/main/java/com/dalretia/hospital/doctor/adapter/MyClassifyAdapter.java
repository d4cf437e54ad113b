/*
 * Backs an AdapterView of feature categories, each shown as an icon and a label taken from a
 * ClassifyBean. getView inflates item_my_classify only when no convertView is given and otherwise
 * reuses the ViewHolder kept in the view's tag. Item ids are the positions, and the list is fixed
 * at construction.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.ClassifyBean;

import java.util.List;

/**
 * 我的：功能分类
 */
public class MyClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClassifyBean> items;

    public MyClassifyAdapter(Context mContext, List<ClassifyBean> items) {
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
            convertView = View.inflate(mContext, R.layout.item_my_classify, null);
            holder = new ViewHolder();
            holder.iv_classify = (ImageView) convertView.findViewById(R.id.iv_classify);
            holder.tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassifyBean bean = items.get(position);
        // getClassifyIcon goes to setImageResource, so each bean must hold a drawable resource id,
        // not an image URL or path.
        holder.iv_classify.setImageResource(bean.getClassifyIcon());
        holder.tv_classify.setText(bean.getClassifyName());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_classify;
        TextView tv_classify;
    }
}
