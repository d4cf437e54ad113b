/*
 * Feeds a RecyclerView with news entries, optionally preceded by one banner picture row.
 * getItemCount and getItemViewType both shift positions by one when picBean is non-null, so row 0
 * is the picture and row n maps to result index n-1; onBindViewHolder repeats the same shift to
 * pick its entry. getItemViewType picks one of five layouts from the entry's type and image count,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills in text, the like
 * icon, the paid badge and images. The banner row opens a web page directly, while news rows
 * report clicks through the HotNewsClickInterface registered with hotNewsClickItem, and
 * refershContent swaps the list and redraws every row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.dalretia.hospital.doctor.bean.AdverListBean;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.VideoUrl;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each must stay distinct, since a shared value would route two layouts to
     * one holder class and the casts in onBindViewHolder would then fail.
     */
    private final int PicNoState = 0;
    private final int PicOneState = 1;
    private final int PicThreeState = 2;
    private final int VideoState = 3;
    private final int PicState = 4;
    private static final String TAG = "NewsListAdapter";
    /**
     * News entries shown after the optional banner row; getItemViewType and onBindViewHolder read
     * them by index and getItemCount calls size on them, so the list must not be null.
     */
    private List<HosNewsBean> result;
    private Context context;

    private List<String> bannerUrlList = new ArrayList<>();
    private List<AdverListBean> adList;
    /**
     * Banner entry; when non-null it occupies adapter position 0 and pushes every news row down by
     * one, and its image URL, page URL and title are read when that row binds and when it is
     * clicked.
     */
    private NewsPicBean picBean;

    /**
     * The news row click handlers call the listener directly, so it has to be registered here
     * before any news row is tapped.
     */
    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    public HotNewsClickInterface hotNewsClickInterface;

    /**
     * Keeps the given context, list and banner; passing a null picBean gives a list with no banner
     * row.
     */
    public NewsListAdapter(Context context, List<HosNewsBean> result, NewsPicBean picBean) {
        this.context = context;
        this.result = result;
        bannerUrlList.clear();
        this.picBean = picBean;
    }


    /**
     * Inflates the layout for the code from getItemViewType without attaching it to parent, so
     * RecyclerView can add the view itself; a code outside the five returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PicNoState:
                return new PicNoStateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_no, parent, false));
            case PicOneState:
                return new PicOneStateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_one, parent, false));
            case PicThreeState:
                return new PicThreeStateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_three, parent, false));
            case VideoState:
                return new VideoStateHolde(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_video, parent, false));
            case PicState:
                return new PicHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_pic, parent, false));
        }

        return null;
    }

    /**
     * Resolves which entry the row shows, then binds by view type. Every news branch repeats the
     * same steps: title, publisher label, comment and like counts, a like icon chosen by getIsZan,
     * and a paid badge shown only when getIsPay is non-zero.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HosNewsBean hosNewsBean;

        // Final copy so the anonymous click listeners can capture it; it is the adapter position,
        // so with a banner the listener receives one more than the entry's index in result, e.g.
        // the first news row reports 1.
        final int newPosition = position;

        // Applies the same offset as getItemViewType: with a banner, adapter position 3 reads
        // result.get(2); the banner row has no entry of its own, so hosNewsBean stays null there
        // and only picBean is used.
        if (picBean != null && holder.getItemViewType() != PicState) {
            hosNewsBean = result.get(position - 1);
        } else if (holder.getItemViewType() != PicState) {
            hosNewsBean = result.get(position);
        } else {
            hosNewsBean = null;
        }

        String publisherPhoto = hosNewsBean == null ? null : HttpUtils.PIC_ADRESS + hosNewsBean.getPublisherPhoto();

        switch (holder.getItemViewType()) {
            case PicState:
                final PicHolder picHolder = (PicHolder) holder;
                // The banner image URL is picBean's path joined to HttpUtils.PIC_ADRESS; disk
                // caching is off, so each bind fetches it again, and a failed load shows the error
                // drawable.
                Glide.with(context).load(HttpUtils.PIC_ADRESS + picBean.getImgUrl()).apply(new RequestOptions()
                        .error(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(picHolder.iv_pic);

                // Opens WebShareUtilsActivity with the banner's page URL under the webUrl key and
                // its title under IntentConfig.Title, both read from picBean when the row is
                // clicked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebShareUtilsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", picBean.getPathUrl());
                        bundle.putString(IntentConfig.Title, picBean.getTitle());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;

            case VideoState:
                final VideoStateHolde videoStateHolde = (VideoStateHolde) holder;
                videoStateHolde.tv_pic_title.setText(hosNewsBean.getTitle());
                // The publisher name is shown behind a fixed label prefix.
                videoStateHolde.tv_send_name.setText("发布者:" + hosNewsBean.getPublisherName());
                // Concatenating with an empty string hands setText text; if a count is numeric,
                // passing it alone would select the setText(int) overload, which looks the number
                // up as a string resource id.
                videoStateHolde.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                videoStateHolde.tv_zan_number.setText(hosNewsBean.getZanCount() + "");

                // A getIsZan of 0 shows the unselected like icon, and any other value shows the
                // selected one.
                if (hosNewsBean.getIsZan() == 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_noselect);
                    // setCompoundDrawables draws a drawable only within the bounds it already has,
                    // unlike setCompoundDrawablesWithIntrinsicBounds, so the bounds are set here
                    // to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    videoStateHolde.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    videoStateHolde.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                }

                // A getIsPay of 0 hides the paid badge with GONE, which also frees its space; both
                // branches are needed because a recycled holder keeps the visibility left by an
                // earlier entry.
                if (hosNewsBean.getIsPay() == 0) {
                    videoStateHolde.tv_is_pay.setVisibility(View.GONE);
                } else {
                    videoStateHolde.tv_is_pay.setVisibility(View.VISIBLE);
                }
                // Video rows load getImgUrl as it stands, without the PIC_ADRESS prefix used for
                // the banner, and show the error drawable both while loading and on failure.
                Glide.with(context).load(hosNewsBean.getImgUrl()).apply(new RequestOptions().error(R.drawable.icon_error_video)
                        .placeholder(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(videoStateHolde.iv_video_pic);
                // Reports the adapter position, not the result index, to the registered listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotNewsClickInterface.onClickItem(newPosition);
                    }
                });
                break;
            case PicThreeState:
                final PicThreeStateHolder picThreeStateHolder = (PicThreeStateHolder) holder;
                picThreeStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                picThreeStateHolder.tv_send_name.setText("发布者:" + hosNewsBean.getPublisherName());
                picThreeStateHolder.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                picThreeStateHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                // getItemViewType chose this layout only when the list held two or more images, so
                // imgList is non-null here; only the first image is loaded, into iv_pic1.
                List<VideoUrl> imgList = hosNewsBean.getImgList();
                if (imgList.size() >= 2) {
                    Glide.with(context).load(imgList.get(0).getUrl()).into(picThreeStateHolder.iv_pic1);
                }
                if (hosNewsBean.getIsZan() == 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_noselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    picThreeStateHolder.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    picThreeStateHolder.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                }

                if (hosNewsBean.getIsPay() == 0) {
                    picThreeStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picThreeStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotNewsClickInterface.onClickItem(newPosition);
                    }
                });
                break;
            case PicOneState:
                PicOneStateHolder picOneStateHolder = (PicOneStateHolder) holder;
                picOneStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                picOneStateHolder.tv_send_name.setText("发布者:" + hosNewsBean.getPublisherName());
                picOneStateHolder.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                picOneStateHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                // Single-image rows load getImgUrl rather than the entry in imgList, with disk
                // caching off and the error drawable on failure.
                Glide.with(context).load(hosNewsBean.getImgUrl())
                        .apply(new RequestOptions().error(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(picOneStateHolder.iv_pic);

                if (hosNewsBean.getIsZan() == 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_noselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    picOneStateHolder.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    picOneStateHolder.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                }

                if (hosNewsBean.getIsPay() == 0) {
                    picOneStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picOneStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotNewsClickInterface.onClickItem(newPosition);
                    }
                });
                break;
            // Text-only row: the same bindings as the other news rows, with no image to load.
            case PicNoState:
                PicNoStateHolder picNoStateHolder = (PicNoStateHolder) holder;
                picNoStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                picNoStateHolder.tv_send_name.setText("发布者:" + hosNewsBean.getPublisherName());
                picNoStateHolder.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                picNoStateHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                if (hosNewsBean.getIsZan() == 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_noselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    picNoStateHolder.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    picNoStateHolder.tv_zan_number.setCompoundDrawables(drawable, null, null, null);
                }

                if (hosNewsBean.getIsPay() == 0) {
                    picNoStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picNoStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotNewsClickInterface.onClickItem(newPosition);
                    }
                });
                break;
        }

    }

    /**
     * Adds one row for the banner when picBean is set: 10 entries give 11 rows, and an empty list
     * with a banner still gives 1.
     */
    @Override
    public int getItemCount() {

        if (picBean == null) {
            return result.size();
        } else {
            return result.size() + 1;
        }
    }

    /**
     * Example with a banner and a result entry at index 0 holding two images: position 0 returns
     * PicState; position 1 reads index 0, its type matches neither video value and imgList has
     * size 2, so it returns PicThreeState. A video type wins over the image count; a null or empty
     * image list gives PicNoState and exactly one image gives PicOneState.
     */
    @Override
    public int getItemViewType(int position) {
        if (picBean != null && position == 0) {
            return PicState;
        } else {
            int newPosition = position;
            if (picBean != null) {
                newPosition = position - 1;
            }
            HosNewsBean hosNewsBean = result.get(newPosition);
            if (hosNewsBean.getType() == DataCommon.IsVideo || hosNewsBean.getType() == 3) {
                return VideoState;
            } else {

                List<VideoUrl> imgList = hosNewsBean.getImgList();
                if (imgList == null || imgList.size() == 0) {
                    return PicNoState;
                } else if (imgList.size() == 1) {
                    return PicOneState;
                } else {
                    return PicThreeState;
                }
            }

        }
    }

    /**
     * Holder for rows without images; onBindViewHolder calls these views without null checks, so
     * each news layout must contain all of these ids.
     */
    class PicNoStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_is_pay;
        TextView tv_zan_number;
        TextView tv_speak_number;

        public PicNoStateHolder(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Same text views as the text-only row plus iv_pic for the single image.
     */
    class PicOneStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_is_pay;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic;

        public PicOneStateHolder(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Looks up only one image view, iv_pic1, which matches the single image load in
     * onBindViewHolder.
     */
    class PicThreeStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_is_pay;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic1;

        public PicThreeStateHolder(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Holder for video rows; iv_video_pic receives the cover image loaded from getImgUrl.
     */
    class VideoStateHolde extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_is_pay;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_video_pic;

        public VideoStateHolde(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_video_pic = (ImageView) view.findViewById(R.id.iv_video_pic);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Banner row holder with only the picture view; its click listener is set on the whole item
     * view instead.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public PicHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }


    /**
     * Keeps the given list reference rather than copying it; notifyDataSetChanged rebinds every
     * row and recomputes view types, and the banner offset stays because picBean is unchanged.
     */
    public void refershContent(List<HosNewsBean> net) {
        this.result = net;
        notifyDataSetChanged();
    }


    /**
     * 点击item接口
     */
    public interface HotNewsClickInterface {
        /**
         * Receives the adapter position of the tapped news row, which includes the banner offset
         * when a banner is present.
         */
        void onClickItem(int position);
    }

}
