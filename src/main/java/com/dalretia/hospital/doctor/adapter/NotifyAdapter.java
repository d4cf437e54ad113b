/*
 * Shows a list of notify entries in a RecyclerView, one item_notify row per list element, writing
 * only each entry's push time into it. The constructor's list is used as is for both the count and
 * the row data.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.NotifyBean;

import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyHolder> {


    private Context context;
    private List<NotifyBean> result;

    public NotifyAdapter(Context context, List<NotifyBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public NotifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        NotifyHolder viewHolder = new NotifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyHolder holder, int position) {
        NotifyBean notifyBean = result.get(position);

        // Only the time view is filled; the title and content views keep whatever text the layout
        // gives them.
        holder.time_notify.setText(notifyBean.getPushTime());
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class NotifyHolder extends RecyclerView.ViewHolder {

        TextView time_notify;
        TextView tv_title;
        TextView tv_content;

        /**
         * Looks up the three views once per inflated row, so rebinding does not search the view
         * tree again.
         */
        public NotifyHolder(View view) {
            super(view);
            time_notify = (TextView) view.findViewById(R.id.time_notify);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
