/*
 * Shows BillAllBean records in a RecyclerView, one item_bill row per record with its subject,
 * creation date and value. The caller's list is stored as given and there is no refresh method.
 * Changes made to that list only appear after the caller notifies the adapter.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.BillAllBean;

import java.util.List;

public class BillAllAdapter extends RecyclerView.Adapter<BillAllAdapter.BillAllHolder> {
    private Context context;
    private List<BillAllBean> result;

    public BillAllAdapter(Context context, List<BillAllBean> result) {
        this.context = context;
        this.result = result;
    }


    /**
     * By RecyclerView's contract the int received here is the view type. This adapter has only one
     * type, so it is ignored.
     */
    @Override
    public BillAllHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new BillAllHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(BillAllHolder holder, int position) {
        // The list must be non-null. Each getter's text is put into its view unformatted.
        BillAllBean noticeBean = result.get(position);
        holder.tv_bill_name.setText(noticeBean.getSubject());
        holder.tv_bill_date.setText(noticeBean.getCreateDate());
        holder.tv_bill_number.setText(noticeBean.getValue());
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class BillAllHolder extends RecyclerView.ViewHolder {
        TextView tv_bill_name, tv_bill_number, tv_bill_date;

        public BillAllHolder(View itemView) {
            super(itemView);
            tv_bill_name = (TextView) itemView.findViewById(R.id.tv_bill_name);
            tv_bill_number = (TextView) itemView.findViewById(R.id.tv_bill_number);
            tv_bill_date = (TextView) itemView.findViewById(R.id.tv_bill_date);
        }
    }
}
