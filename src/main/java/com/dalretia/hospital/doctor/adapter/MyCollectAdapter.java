/*
 * Lists saved news posts: title, publisher, two counters (getTc and getZc), the publisher's
 * avatar, a liked icon and a label driven by getIsEssence. Each row's tap passes its position to
 * the HotNewsClickInterface registered through hotNewsClickItem, which must be set before any tap.
 * The list is fixed at construction, and a null list is treated as empty.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.CollectHolder> {

    private Context context;
    private List<HosNewsBean> result;
    /**
     * Public as well as settable through hotNewsClickItem; either way it must be non-null before a
     * row is tapped, since the listener calls it unchecked.
     */
    public HotNewsClickInterface hotNewsClickInterface;

    public MyCollectAdapter(Context context, List<HosNewsBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public CollectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_no, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectHolder holder, final int position) {
        HosNewsBean bean = result.get(position);
        holder.tv_pic_title.setText(bean.getTitle());
        holder.tv_send_name.setText(bean.getPublishUser());
        // Concatenating with "" hands setText a String, so a numeric count is shown as text rather
        // than taken as a string resource id.
        holder.tv_speak_number.setText("" + bean.getTc());
        holder.tv_zan_number.setText("" + bean.getZc());
        // Avatar URL is HttpUtils.PIC_ADRESS plus getCusUrl, loaded without the disk cache and
        // replaced by me_head_icon on failure.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getCusUrl())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_news_avatar);
        // Only 0 counts as not liked; any other value shows ic_select.
        if (bean.getIsLiked() == 0) {
            holder.iv_zan.setImageResource(R.drawable.ic_noselect);
        } else {
            holder.iv_zan.setImageResource(R.drawable.ic_select);
        }
        // tv_is_pay is shown for every non-zero getIsEssence value; both branches set visibility,
        // so a recycled row never keeps the previous row's state.
        if (bean.getIsEssence() == 0) {
            holder.tv_is_pay.setVisibility(View.GONE);
        } else {
            holder.tv_is_pay.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotNewsClickInterface.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result == null ? 0 : result.size();
    }

    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    public interface HotNewsClickInterface {
        void onClickItem(int position);
    }

    class CollectHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_zan;
        TextView tv_is_pay;

        public CollectHolder(View itemView) {
            super(itemView);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }
}
