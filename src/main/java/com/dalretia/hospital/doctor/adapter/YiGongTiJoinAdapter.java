/*
 * Lists the groups a doctor has joined in a ListView, each row showing the group's icon and name.
 * Views are recycled through convertView, with both child views cached in a holder kept in the
 * view's tag.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.YiGongTiBean;

import java.util.List;

/**
 * 已加入的医共体交流群
 */
public class YiGongTiJoinAdapter extends BaseAdapter {

    private Context mContext;
    private List<YiGongTiBean> items;

    public YiGongTiJoinAdapter(Context mContext, List<YiGongTiBean> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count follows the list the caller passed in, which is held by reference rather
        // than copied.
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
            convertView = View.inflate(mContext, R.layout.item_ygt_join, null);
            holder = new ViewHolder();
            holder.iv_team_img = (ImageView) convertView.findViewById(R.id.iv_team_img);
            holder.tv_team_name = (TextView) convertView.findViewById(R.id.tv_team_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YiGongTiBean bean = items.get(position);
        // getTeam_img goes to setImageResource, so it holds a drawable resource id rather than a
        // URL.
        holder.iv_team_img.setImageResource(bean.getTeam_img());
        holder.tv_team_name.setText(bean.getTeam_name());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_team_img;
        TextView tv_team_name;
    }
}
