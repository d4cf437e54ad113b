/*
 * Feeds a ListView from a fixed String array, one item_daquan_left row per string. At most one row
 * is marked as selected, with a white background, while the rest are light gray.
 * setSelectedPosition only stores the index, so the caller must refresh the list for the change to
 * show.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;

public class CharAdapter extends BaseAdapter {

    private Context mContext;

    private String[] items;

    public CharAdapter(Context mContext, String[] items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its index in the array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a new row stores its holder in its tag, and a reused row gets that
        // holder back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_daquan_left, null);
            holder = new ViewHolder();
            holder.tv_daquanlistview_item1 = (TextView) convertView.findViewById(R.id.tv_daquanlistview_item1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background is set on every call, because a recycled row still carries the color from
        // its previous position.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
        holder.tv_daquanlistview_item1.setText(items[position]);

        return convertView;
    }

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    class ViewHolder {
        TextView tv_daquanlistview_item1;
    }

}
