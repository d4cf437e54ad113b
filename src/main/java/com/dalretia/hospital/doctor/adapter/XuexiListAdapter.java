/*
 * Shows the learning feed. When a NewsPicBean is supplied, an activity banner fills position 0 and
 * articles follow shifted by one; without it, articles start at 0. getItemViewType picks one of
 * four layouts for each row from the article's type and image list, and onBindViewHolder fills the
 * holder for that type. Tapping the banner opens WebShareUtilsActivity with its link and title.
 * Tapping an article reports its index in the article list to the listener set by
 * hotNewsClickItem. refershContent swaps the articles but keeps the banner.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dalretia.hospital.doctor.activity.WebShareUtilsActivity;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.VideoUrl;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 学习列表：有活动时第一行为活动图片，其后为文章
 */
public class XuexiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int PicNoState = 0;
    private final int PicOneState = 1;
    private final int VideoState = 3;
    private final int PicState = 4;
    private Context context;
    private List<HosNewsBean> result;
    /**
     * Banner data, possibly null; whether it is present decides the offset between row positions
     * and article indexes.
     */
    private NewsPicBean picBean;
    public HotNewsClickInterface hotNewsClickInterface;

    public XuexiListAdapter(Context context, List<HosNewsBean> result, NewsPicBean picBean) {
        this.context = context;
        this.result = result;
        this.picBean = picBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type not matched falls to the default text-only layout, which PicNoState also uses;
        // the video and single-image rows share ArticleHolder and differ only in layout.
        switch (viewType) {
            case PicState:
                return new PicHolder(inflater.inflate(R.layout.item_news_pic, parent, false));
            case VideoState:
                return new ArticleHolder(inflater.inflate(R.layout.item_pic_video, parent, false));
            case PicOneState:
                return new ArticleHolder(inflater.inflate(R.layout.item_pic_one, parent, false));
            default:
                return new ArticleHolder(inflater.inflate(R.layout.item_pic_no, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Banner row: the image URL is the server prefix plus the banner's path, loaded without
        // disk caching.
        if (holder.getItemViewType() == PicState) {
            PicHolder picHolder = (PicHolder) holder;
            Glide.with(context).load(HttpUtils.PIC_ADRESS + picBean.getImgUrl()).apply(new RequestOptions()
                    .error(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(picHolder.iv_pic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//活动
                    Intent intent = new Intent(context, WebShareUtilsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", picBean.getPathUrl());
                    bundle.putString(IntentConfig.Title, picBean.getTitle());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            return;
        }
        // With a banner, position 3 binds result.get(2) and reports index 2 when tapped; without
        // one, position and index are equal.
        final int index = picBean == null ? position : position - 1;
        HosNewsBean bean = result.get(index);
        ArticleHolder articleHolder = (ArticleHolder) holder;
        articleHolder.tv_pic_title.setText(bean.getTitle());
        articleHolder.tv_send_name.setText("发布者:" + bean.getPublisherName());
        // The ints are joined with "" to make text, because TextView.setText with an int would
        // treat it as a string resource id.
        articleHolder.tv_speak_number.setText(bean.getComCount() + "");
        articleHolder.tv_zan_number.setText(bean.getZanCount() + "");
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getPublisherPhoto()).apply(new RequestOptions()
                .error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(articleHolder.riv_news_avatar);
        // An isZan value of 0 shows the unselected icon and any other value shows the selected
        // one; likewise an isPay of 0 hides the paid label.
        if (bean.getIsZan() == 0) {
            articleHolder.iv_zan.setImageResource(R.drawable.ic_noselect);
        } else {
            articleHolder.iv_zan.setImageResource(R.drawable.ic_select);
        }
        if (bean.getIsPay() == 0) {
            articleHolder.tv_is_pay.setVisibility(View.GONE);
        } else {
            articleHolder.tv_is_pay.setVisibility(View.VISIBLE);
        }
        if (holder.getItemViewType() == VideoState) {
            // Video thumbnails use the bean's image URL as given, without the server prefix that
            // avatars get.
            Glide.with(context).load(bean.getImgUrl()).apply(new RequestOptions().error(R.drawable.icon_error_video)
                    .placeholder(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(articleHolder.iv_video_pic);
        } else if (holder.getItemViewType() == PicOneState) {
            // Shows only the first entry of the image list; getItemViewType returns PicOneState
            // only when that list is non-empty, so get(0) has an element.
            Glide.with(context).load(bean.getImgList().get(0).getUrl()).apply(new RequestOptions()
                    .error(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(articleHolder.iv_pic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotNewsClickInterface.onClickItem(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one row for the banner when it is present.
        return picBean == null ? result.size() : result.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (picBean != null) {
            if (position == 0) {
                return PicState;
            }
            position = position - 1;
        }
        HosNewsBean bean = result.get(position);
        // Type DataCommon.IsVideo or the literal 3 picks the video layout. This is checked before
        // the image list, so a video that also has images still uses the video layout.
        if (bean.getType() == DataCommon.IsVideo || bean.getType() == 3) {
            return VideoState;
        }
        List<VideoUrl> imgList = bean.getImgList();
        // A null or empty image list gives the text-only layout; otherwise the row uses the
        // single-image layout.
        if (imgList == null || imgList.size() == 0) {
            return PicNoState;
        }
        return PicOneState;
    }

    /**
     * 更新内容
     */
    public void refershContent(List<HosNewsBean> result) {
        // The banner is not replaced here, so the position offset stays the same after a refresh.
        this.result = result;
        notifyDataSetChanged();
    }

    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    /**
     * 点击文章，position 为文章在列表中的位置
     */
    public interface HotNewsClickInterface {
        void onClickItem(int position);
    }

    class ArticleHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_zan;
        TextView tv_is_pay;
        ImageView iv_pic;
        ImageView iv_video_pic;

        public ArticleHolder(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) view.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            iv_video_pic = (ImageView) view.findViewById(R.id.iv_video_pic);
        }
    }

    class PicHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public PicHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }
}
