/*
 * Shows clinical-pathway titles in a RecyclerView, one row per bean, and reports taps by row index
 * to the listener set through setClickItem. The adapter keeps the caller's list reference rather
 * than a copy. setRefreshAdapter swaps that reference and redraws every row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.PathWayRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectItemInter;

import java.util.List;

/**
 * 临床路径列表
 */
public class PathWayAdapter extends RecyclerView.Adapter<PathWayAdapter.PathHolder> {
    private Context context;
    private List<PathWayRootBean.PathWayBean> list;
    /**
     * Optional tap listener; while it is null, taps on rows do nothing.
     */
    private CallBackSelectItemInter callBackSelectItemInter;

    public PathWayAdapter(Context context, List<PathWayRootBean.PathWayBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the held list and calls notifyDataSetChanged so every row rebinds; nothing is
     * merged, so pass the full new list.
     */
    public void setRefreshAdapter(List<PathWayRootBean.PathWayBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public PathHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PathHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reform, parent, false));
    }

    @Override
    public void onBindViewHolder(PathHolder holder, int position) {
        holder.tv_arrow.setText(list.get(position).getTitle());
        // The click listener captures the position from this bind; a recycled holder gets a new
        // listener on its next bind, so the index stays current.
        final int finalPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackSelectItemInter != null) {
                    callBackSelectItemInter.onClickItem(finalPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickItem(CallBackSelectItemInter callBackSelectItemInter) {
        this.callBackSelectItemInter = callBackSelectItemInter;
    }

    class PathHolder extends RecyclerView.ViewHolder {
        TextView tv_arrow;
        ImageView img_reform_arrow;

        public PathHolder(View itemView) {
            super(itemView);
            tv_arrow = (TextView) itemView.findViewById(R.id.tv_arrow);
            img_reform_arrow = (ImageView) itemView.findViewById(R.id.img_reform_arrow);
        }
    }
}
