/*
 * Feeds a RecyclerView whose first row is an auto-playing image banner built from the ad list, and
 * whose other rows each show one HosNewsBean. getItemViewType picks one of five layouts per
 * position: position 0 is always the banner, and a news item gets the video layout when its type
 * equals DataCommon.IsVideo, otherwise a layout chosen by how many pictures its URL list holds.
 * onCreateViewHolder inflates the matching layout into an inner holder, and onBindViewHolder fills
 * it, shifting the position by one because the banner takes row 0. Row taps go to the listener set
 * through hotNewsClickItem, while banner taps open HelpActivity with the ad's outbound URL.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.HelpActivity;
import com.dalretia.hospital.doctor.bean.AdverListBean;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.PicListBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.GlideImageLoader;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 百姓头条的adapter
 */

public class HosNewsAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HosNewsAdapter";
    /**
     * These five constants are the view-type codes returned by getItemViewType and switched on in
     * onCreateViewHolder and onBindViewHolder, so each must stay distinct from the others.
     */
    private final int PicNoState = 0;
    private final int PicOneState = 1;
    private final int PicThreeState = 2;
    private final int VideoState=3;
    private final int bannerState=4;
    /**
     * News items, where index i of this list is shown at adapter position i + 1 because position 0
     * is the banner.
     */
    private List<HosNewsBean> result;
    private Context context;
    /**
     * Receives adapter positions, banner row included, when a news row is tapped; every news click
     * handler calls it directly, so it must be set through hotNewsClickItem before rows can be
     * tapped.
     */
    public HotNewsClickInterface hotNewsClickInterface;
    /**
     * Ads behind the banner; each entry gives a slide image path and the outUrl opened when that
     * slide is tapped, both indexed by slide position.
     */
    private List<AdverListBean> adList;
    /**
     * Full image URLs handed to the banner, rebuilt from adList each time the banner row is bound.
     */
    private List<String> bannerUrlList = new ArrayList<>();
    /**
     * Keeps the caller's list references as given, so later changes to those lists show up on the
     * next bind.
     */
    public HosNewsAdapter(Context context, List<HosNewsBean> result, List<AdverListBean> adList) {
        this.context = context;
        this.result = result;
        this.adList = adList;
        bannerUrlList.clear();
    }

    /**
     * Builds the holder for one of the five view-type codes; any other value skips every case and
     * returns holder, which is still null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //注意参数viewType，这是adapter中新增的一个参数，我们通过onCreateViewHolder中viewType的值来判我们是要构造一个怎么样的Item
        //通过LayoutInflater 的 inflate 方法进行构造，最后返回一个自定义的ViewHolder，这个ViewHolder是我们需要创建的
        RecyclerView.ViewHolder holder = null;
        // Each case inflates with attachToRoot false, since RecyclerView attaches the item view to
        // the parent itself.
        switch (viewType) {
            case PicNoState:
                LayoutInflater inflaterNoState=LayoutInflater.from(parent.getContext());
                return new PicNoStateHolder(inflaterNoState.inflate(R.layout.item_pic_no, parent,false));
            case PicOneState:
                LayoutInflater inflaterPicOneState=LayoutInflater.from(parent.getContext());
                return new PicOneStateHolder(inflaterPicOneState.inflate(R.layout.item_pic_one, parent,false));
            case PicThreeState:
                LayoutInflater inflaterThreePicState=LayoutInflater.from(parent.getContext());
                return new PicThreeStateHolder(inflaterThreePicState.inflate(R.layout.item_pic_three, parent,false));
            case VideoState:
                LayoutInflater inflaterVideoState=LayoutInflater.from(parent.getContext());
                return new VideoStateHolde(inflaterVideoState.inflate(R.layout.item_pic_video, parent,false));
            case bannerState:
                LayoutInflater inflater_banner =LayoutInflater.from(parent.getContext());
                return new BannerHolder(inflater_banner.inflate(R.layout.item_banner, parent,false));
        }
        return holder;
    }

    @Override
    //数据绑定
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String imgUrl="";
        HosNewsBean hosNewsBean = null;
        // Skipping the banner here avoids result.get(-1) at position 0; for the banner,
        // hosNewsBean stays null and imgUrl stays empty.
        if (holder.getItemViewType()!=bannerState){
             hosNewsBean = result.get(position - 1);
             // imgUrl is the publisher avatar path prefixed with HttpUtils.PIC_ADRESS, and every
             // news case loads it into riv_news_avatar.
             imgUrl=HttpUtils.PIC_ADRESS+hosNewsBean.getCusUrl();
        }
        //这里的viewType 就是getItemViewType(positon)中的返回值
         switch (holder.getItemViewType()) {
            case PicNoState:
                ((PicNoStateHolder)holder).tv_pic_title.setText(hosNewsBean.getTitle());
                ((PicNoStateHolder)holder).tv_send_name.setText(hosNewsBean.getPublishUser());
                ((PicNoStateHolder)holder).tv_speak_number.setText(""+hosNewsBean.getTc());
                ((PicNoStateHolder)holder).tv_zan_number.setText(""+hosNewsBean.getZc());
                // DiskCacheStrategy.NONE keeps Glide from writing this image to disk, and
                // me_head_icon is shown if the load fails.
                Glide.with(context).load(imgUrl)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(((PicNoStateHolder) holder).riv_news_avatar);
                // An isLiked of 0 shows the unselected icon and any other value the selected one;
                // both branches set the image so a recycled holder never keeps the previous item's
                // state.
                if (hosNewsBean.getIsLiked() == 0) {
                    ((PicNoStateHolder) holder).iv_zan.setImageResource(R.drawable.ic_noselect);
                } else {
                    ((PicNoStateHolder) holder).iv_zan.setImageResource(R.drawable.ic_select);
                }
                // tv_is_pay is hidden when isEssence is 0 and shown for any other value, again set
                // both ways for recycled views.
                if (hosNewsBean.getIsEssence()==0){
                    ((PicNoStateHolder) holder).tv_is_pay.setVisibility(View.GONE);
                }else{
                    ((PicNoStateHolder) holder).tv_is_pay.setVisibility(View.VISIBLE);
                }
                // The listener is replaced on every bind, and the position it passes is the
                // adapter position, so the receiver subtracts 1 to reach the result list; a tap on
                // position 1 refers to result.get(0).
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicOneState:
                ((PicOneStateHolder)holder).tv_pic_title.setText(hosNewsBean.getTitle());
                ((PicOneStateHolder)holder).tv_send_name.setText(hosNewsBean.getPublishUser());
                ((PicOneStateHolder)holder).tv_speak_number.setText("" + hosNewsBean.getTc());
                ((PicOneStateHolder)holder).tv_zan_number.setText("" +hosNewsBean.getZc());
                // This layout is only chosen when the URL list has exactly one entry, so get(0)
                // exists here; that URL is loaded as given, without the PIC_ADRESS prefix the
                // avatar gets.
                Glide.with(context).load(hosNewsBean.getUrlList().get(0).getUrl()).apply(new RequestOptions().error(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(((PicOneStateHolder)holder).iv_pic);
                if (hosNewsBean.getIsLiked()==0){
                    ((PicOneStateHolder)holder).iv_zan.setImageResource(R.drawable.ic_noselect);
                }else{
                    ((PicOneStateHolder)holder).iv_zan.setImageResource(R.drawable.ic_select);
                }
                if (hosNewsBean.getIsEssence()==0){
                    ((PicOneStateHolder)holder).tv_is_pay.setVisibility(View.GONE);
                }else{
                    ((PicOneStateHolder)holder).tv_is_pay.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(imgUrl)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(((PicOneStateHolder) holder).riv_news_avatar);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicThreeState:
                ((PicThreeStateHolder)holder).tv_pic_title.setText(hosNewsBean.getTitle());
                ((PicThreeStateHolder)holder).tv_send_name.setText(hosNewsBean.getPublishUser());
                ((PicThreeStateHolder)holder).tv_speak_number.setText("" + hosNewsBean.getTc());
                ((PicThreeStateHolder)holder).tv_zan_number.setText("" +hosNewsBean.getZc());
                Glide.with(context).load(imgUrl)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(((PicThreeStateHolder) holder).riv_news_avatar);
                // getItemViewType returns PicThreeState for any list of two or more, so this
                // branch must handle both two pictures and more than two.
                List<PicListBean> picUrlList = hosNewsBean.getUrlList();
                // With exactly two pictures the third view is cleared, which cancels any pending
                // load and drops an image left over from a previously bound item.
                if (picUrlList.size()==2){
                    Glide.with(context).load(picUrlList.get(0).getUrl()).into(((PicThreeStateHolder) holder).iv_pic1);
                    Glide.with(context).load(picUrlList.get(1).getUrl()).into(((PicThreeStateHolder) holder).iv_pic2);
                    Glide.with(context).clear(((PicThreeStateHolder) holder).iv_pic3);
                }else{
                    Glide.with(context).load(picUrlList.get(0).getUrl()).into(((PicThreeStateHolder) holder).iv_pic1);
                    Glide.with(context).load(picUrlList.get(1).getUrl()).into(((PicThreeStateHolder) holder).iv_pic2);
                    Glide.with(context).load(picUrlList.get(2).getUrl()).into(((PicThreeStateHolder) holder).iv_pic3);
                }
                if (hosNewsBean.getIsLiked() == 0) {
                    ((PicThreeStateHolder) holder).iv_zan.setImageResource(R.drawable.ic_noselect);
                } else {
                    ((PicThreeStateHolder) holder).iv_zan.setImageResource(R.drawable.ic_select);
                }
                if (hosNewsBean.getIsEssence() == 0) {
                    ((PicThreeStateHolder) holder).tv_is_pay.setVisibility(View.GONE);
                } else {
                    ((PicThreeStateHolder) holder).tv_is_pay.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
             // The video layout reads no picture list; its cover comes from getImgUrl, with
             // icon_error_video shown while loading and on failure.
             case VideoState:
                 ((VideoStateHolde) holder).tv_pic_title.setText(hosNewsBean.getTitle());
                 ((VideoStateHolde) holder).tv_send_name.setText(hosNewsBean.getPublishUser());
                 ((VideoStateHolde) holder).tv_speak_number.setText("" + hosNewsBean.getTc());
                 ((VideoStateHolde) holder).tv_zan_number.setText("" + hosNewsBean.getZc());
                 if (hosNewsBean.getIsLiked() == 0) {
                     ((VideoStateHolde) holder).iv_zan.setImageResource(R.drawable.ic_noselect);
                 } else {
                     ((VideoStateHolde) holder).iv_zan.setImageResource(R.drawable.ic_select);
                 }
                 if (hosNewsBean.getIsEssence() == 0) {
                     ((VideoStateHolde) holder).tv_is_pay.setVisibility(View.GONE);
                 } else {
                     ((VideoStateHolde) holder).tv_is_pay.setVisibility(View.VISIBLE);
                 }
                 Glide.with(context).load(imgUrl)
                         .apply(new RequestOptions().error(R.drawable.me_head_icon)
                         .diskCacheStrategy(DiskCacheStrategy.NONE)).into(((VideoStateHolde) holder).riv_news_avatar);

                 // The cover URL is used as returned by getImgUrl, without the PIC_ADRESS prefix.
                 Glide.with(context).load(hosNewsBean.getImgUrl())
                         .apply(new RequestOptions().error(R.drawable.icon_error_video).placeholder(R.drawable.icon_error_video)
                         .diskCacheStrategy(DiskCacheStrategy.NONE)).into(((VideoStateHolde) holder).iv_video_pic);

                 holder.itemView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         hotNewsClickInterface.onClickItem(position);
                     }
                 });
                 break;
           case bannerState:
               // Clearing first stops URLs from piling up when the banner row is bound again;
               // three ads always give exactly three URLs.
               bannerUrlList.clear();
               //设置图片集合
               for (int i = 0; i < adList.size(); i++) {
                   // Slide URLs are built in adList order, so slide n matches adList.get(n) in the
                   // click handler.
                   bannerUrlList.add(HttpUtils.PIC_ADRESS + adList.get(i).getImageUrl());
               }

               ((BannerHolder) holder).bannerArticle.setImageLoader(new GlideImageLoader());
               ((BannerHolder) holder).bannerArticle.setImages(bannerUrlList);
               //设置自动轮播
               ((BannerHolder) holder).bannerArticle.isAutoPlay(true);
               //设置轮播时间
               ((BannerHolder) holder).bannerArticle.setDelayTime(2000);
               //banner设置方法全部调用完毕时最后调用
               ((BannerHolder) holder).bannerArticle.start();
               ((BannerHolder) holder).bannerArticle.setOnBannerListener(new OnBannerListener() {
                   // The position passed here is the banner slide index, which shadows the outer
                   // position parameter and indexes adList directly.
                   @Override
                   public void OnBannerClick(int position) {
                       // isFastClick filters rapid repeat taps so one tap opens HelpActivity only
                       // once.
                       if (!AppHelper.isFastClick()) {
                           // The analytics event name logged depends on whether the stored
                           // identity equals DataCommon.student.
                           if (SPUtil.getIdentity() == DataCommon.student) {
                               MobclickAgent.onEvent(context, "Newsdetail");
                           }else{
                               MobclickAgent.onEvent(context, "DNewsbanner");
                           }
                           Intent intent = new Intent(context, HelpActivity.class);
                           // HelpActivity gets the tapped ad's outUrl under the key webUrl and a
                           // fixed title under IntentConfig.Title.
                           intent.putExtra("webUrl", adList.get(position).getOutUrl());
                           intent.putExtra(IntentConfig.Title, "百姓医生");
                           context.startActivity(intent);
                       }
                   }
               });
               break;
        }

    }

    @Override
    public int getItemCount() {
        // One row per news item plus the banner, so an empty result still yields a single banner
        // row.
        return result.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner, whatever result holds.
        if (position == 0) {
            return bannerState;
        }
        HosNewsBean hosNewsBean = result.get(position - 1);
        // The video check comes first, so a video item with pictures still gets VideoState.
        if (hosNewsBean.getType() == DataCommon.IsVideo) {
            return VideoState;
        } else {
            List<PicListBean> picUrlList = hosNewsBean.getUrlList();
            // Picture count picks the layout: null or empty gives PicNoState, one gives
            // PicOneState, and two or more, for example four, give PicThreeState.
            if (picUrlList==null||picUrlList.size() == 0) {
                return PicNoState;
            } else if (picUrlList.size() == 1) {
                return PicOneState;
            } else {
                return PicThreeState;
            }
        }
    }

    /**
     * 更新内容
     * @param result
     */
    public void refershContent(List<HosNewsBean> result) {
        // Only the news list is replaced; adList keeps its original reference, and
        // notifyDataSetChanged rebinds every row, banner included.
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * Registers the receiver used by every news row's click handler, replacing any earlier one.
     */
    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    /**
     * onClickItem gets the adapter position, which is one more than the index into the result
     * list.
     */
    public interface HotNewsClickInterface {
        void onClickItem(int postion);
    }

    /**
     * Holds the Banner view of item_banner so onBindViewHolder can configure it without a lookup.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        Banner bannerArticle;

        public BannerHolder(View itemView) {
            super(itemView);
            bannerArticle = (Banner) itemView.findViewById(R.id.banner_article);
        }
    }

     /**
      * Caches the views of item_pic_video once per inflate so each bind only sets their contents.
      */
     class VideoStateHolde extends RecyclerView.ViewHolder{

         TextView tv_pic_title;
         RoundedImageView riv_news_avatar;
         TextView tv_send_name;
         TextView tv_zan_number;
         TextView tv_speak_number;
         ImageView iv_video_pic;
         ImageView iv_zan;
         RelativeLayout ll_pic;
         TextView tv_is_pay;

        public VideoStateHolde(View itemView) {
            super(itemView);
            ll_pic = (RelativeLayout) itemView.findViewById(R.id.ll_pic);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            iv_video_pic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }
    /**
     * Caches the views of item_pic_no, the layout for news items with no pictures.
     */
    class PicNoStateHolder extends RecyclerView.ViewHolder{

        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_zan;
        TextView tv_is_pay;

        public PicNoStateHolder(View itemView) {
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

    /**
     * Caches the views of item_pic_one, whose single iv_pic shows the item's only picture.
     */
    class PicOneStateHolder extends RecyclerView.ViewHolder{

        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic;
        ImageView iv_zan;
        TextView tv_is_pay;

        public PicOneStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Caches the views of item_pic_three; iv_pic1 to iv_pic3 show up to three pictures, the third
     * cleared when only two exist.
     */
    class PicThreeStateHolder extends RecyclerView.ViewHolder{

        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_zan;
        ImageView iv_pic1;
        ImageView iv_pic2;
        ImageView iv_pic3;
        ImageView iv_pic;
        TextView tv_is_pay;

        public PicThreeStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_pic1 = (ImageView) itemView.findViewById(R.id.iv_pic1);
            iv_pic2 = (ImageView) itemView.findViewById(R.id.iv_pic2);
            iv_pic3 = (ImageView) itemView.findViewById(R.id.iv_pic3);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }
}
