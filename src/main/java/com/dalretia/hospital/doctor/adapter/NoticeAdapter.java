/*
 * Shows a list of notice entries in a RecyclerView, one item_notice row per list element, with
 * each entry's title and creation time. A tap on a row's container is passed as that row's
 * position to a callback registered through hotNewsClickItem. That callback has to be set before
 * any row can be tapped, since the click handler calls it directly.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.HomeBean;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {

    private Context context;
    /**
     * Kept by reference as passed to the constructor; the row count and each row's data come
     * straight from it, so it must not be null.
     */
    private List<HomeBean.ResultBean.PageInfoBean.ListBean> result;

    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    public HotNewsClickInterface hotNewsClickInterface;

    public NoticeAdapter(Context context, List<HomeBean.ResultBean.PageInfoBean.ListBean> list) {
        this.context = context;
        result = list;
    }

    @Override
    public NoticeHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        NoticeHolder holder = new NoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, final int position) {
        HomeBean.ResultBean.PageInfoBean.ListBean listBean = result.get(position);
        holder.tv_title.setText(listBean.getTitle());
        holder.tv_date.setText(listBean.getCreateTime());

        holder.ll_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                hotNewsClickInterface.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class NoticeHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_date;
        LinearLayout ll_notice;

        public NoticeHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
        }
    }

    /**
     * 点击item接口
     */
    public interface HotNewsClickInterface {
        void onClickItem(int position);
    }
}
