/*
 * Shows a fixed array of strings in a list-style AdapterView, one TextView row per element. Rows
 * are reused through a holder kept in the row's tag, and the position doubles as the item id.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;

public class HistoryAdapter extends BaseAdapter {
    private String[] mData;
    private Context context;
    private LayoutInflater mInflater;
    private String historyItem;

    public HistoryAdapter(Context context, String[] data) {
        this.context = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the array length, so an empty array shows no rows.
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This field is overwritten on every getView call and is only read later in the same call.
        historyItem = mData[position];

        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise the TextView
        // comes from the cached holder.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_per_serach, null);
            holder.pre_serch_tv = (TextView) convertView.findViewById(R.id.pre_serch_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.pre_serch_tv.setText(historyItem);

        return convertView;
    }

    class ViewHolder {
        TextView pre_serch_tv;
    }
}
