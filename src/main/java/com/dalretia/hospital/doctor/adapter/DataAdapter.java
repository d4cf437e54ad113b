/*
 * Shows a fixed count of item_bill rows in a RecyclerView without binding any data to them.
 */
package com.dalretia.hospital.doctor.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretia.hospital.doctor.R;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.BillHolder> {


    @NonNull
    @Override
    public BillHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DataAdapter.BillHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bill, viewGroup, false));
    }

    /**
     * Nothing is bound, so each row shows item_bill exactly as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull final BillHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The count is a constant independent of any data, so the list always has 50 rows.
        return 50;
    }


    class BillHolder extends RecyclerView.ViewHolder {
        public BillHolder(View itemView) {
            super(itemView);

        }
    }
}
