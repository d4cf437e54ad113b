/*
 * Lists bill entries in a RecyclerView, one item_balance row per BillDesBean, showing its
 * description, date and amount. The list is held by reference and swapped whole by refershContent,
 * which redraws every row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.BillDesBean;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {

    private List<BillDesBean> list;
    private Context context;

    /**
     * The list must be non-null, since getItemCount reads its size directly.
     */
    public BillAdapter(Context context, List<BillDesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BillAdapter.BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillAdapter.BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(BillAdapter.BillHolder holder, int position) {
        // The bean is read by position on each bind, and its three values are shown as given, with
        // no formatting.
        holder.tvTitle.setText(list.get(position).getDesc());
        holder.tvDate.setText(list.get(position).getDate());
        holder.tvPrice.setText(list.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Replaces the reference rather than copying into the old list, so the caller keeps ownership
     * of the new one. notifyDataSetChanged then rebinds all rows.
     */
    public void refershContent(List<BillDesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class BillHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDate, tvPrice;

        public BillHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_balance_title);
            tvDate = (TextView) itemView.findViewById(R.id.tv_balance_date);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_uncome_price);
        }
    }

}
