package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import com.dalretia.hospital.doctor.activity.MyChattingActivity;
import com.dalretia.hospital.doctor.activity.MyQrActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.VideoUrl;
import com.dalretia.hospital.doctor.bean.WorkSelfBean;
import com.dalretia.hospital.doctor.callback.CallBackWorkManagerInter;
import com.dalretia.hospital.doctor.callback.ChangeBgListener;
import com.dalretia.hospital.doctor.chatting.session.SessionHelper;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.fragment.WorkSelfOfficeFragment;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.PicUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.util.List;

public class WorkSelfOfficeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public MyArticleClickInterface hotNewsClickInterface;//点击文章
    private WorkSelfBean result;

    private final int TitleWorkType = 5;//我的工作界面

    private final int PicNoState = 0;//没有图片
    private final int PicOneState = 1;//一张图片
    private final int PicThreeState = 2;//多张图片
    private final int VideoState = 3;//视频
    private final int PicState = 4;//带图片的显示

    private CallFaceListener callFaceListener;
    private ChangeBgListener changeBgListener;

    public interface CallFaceListener {
        void onClickFaceItem();
    }

    public WorkSelfOfficeAdapter(Context context, WorkSelfBean result) {
        this.context = context;
        this.result = result;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case PicNoState:
                return new PicNoStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_no, parent, false));

            case PicOneState:
                return new PicOneStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_one, parent, false));

            case PicThreeState:
                return new PicThreeStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_three, parent, false));

            case VideoState:
                return new VideoStateHolde(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_video, parent, false));

            case PicState:
                return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_pic, parent, false));

            case TitleWorkType:
                return new WorkSelfOfficeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_workself_top, parent, false));
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HosNewsBean bean = null;
        List<HosNewsBean> articleList;
        String imageUrl = "";
        if (TitleWorkType == holder.getItemViewType()) {
        } else {
            if ((articleList = result.getArticleList()) != null && articleList.size() > 0) {
                bean = articleList.get(position - 1);
                imageUrl = HttpUtils.PIC_ADRESS + bean.getPublisherPhoto();
            }
        }

        result.getIsperfect();
        switch (holder.getItemViewType()) {
            case PicNoState:
                PicNoStateHolder vh1 = (PicNoStateHolder) holder;
                vh1.tv_pic_title.setText(bean.getTitle());
                vh1.tv_send_name.setText(bean.getPublisherName());
                vh1.tv_speak_number.setText("" + bean.getComCount());
                vh1.tv_zan_number.setText("" + bean.getZanCount());
                Glide.with(context).load(imageUrl).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(vh1.riv_news_avatar);
                if (bean.getIsZan() == 0) {
                    vh1.iv_zan.setImageResource(R.drawable.ic_noselect);
                } else {
                    vh1.iv_zan.setImageResource(R.drawable.ic_select);
                }

                if (bean.getIsPay() == 0) {
                    vh1.tv_is_pay.setVisibility(View.GONE);
                } else {
                    vh1.tv_is_pay.setVisibility(View.VISIBLE);
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });

                break;
            case PicOneState:
                PicOneStateHolder vh2 = (PicOneStateHolder) holder;
                vh2.tv_pic_title.setText(bean.getTitle());
                vh2.tv_send_name.setText(bean.getPublisherName());
                vh2.tv_speak_number.setText("" + bean.getComCount());
                vh2.tv_zan_number.setText("" + bean.getZanCount());
                Glide.with(context).load(bean.getImgUrl()).apply(new RequestOptions().error(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(vh2.iv_pic);
                if (bean.getIsZan() == 0) {
                    vh2.iv_zan.setImageResource(R.drawable.ic_noselect);
                } else {
                    vh2.iv_zan.setImageResource(R.drawable.ic_select);
                }
                //是否已经打款
                if (bean.getIsPay() == 0) {
                    vh2.tv_is_pay.setVisibility(View.GONE);
                } else {
                    vh2.tv_is_pay.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(imageUrl).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(vh2.riv_news_avatar);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicThreeState:
                PicThreeStateHolder vh3 = (PicThreeStateHolder) holder;
                vh3.tv_pic_title.setText(bean.getTitle());
                vh3.tv_send_name.setText(bean.getPublisherName());
                vh3.tv_speak_number.setText("" + bean.getComCount());
                vh3.tv_zan_number.setText("" + bean.getZanCount());
                Glide.with(context).load(imageUrl).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(vh3.riv_news_avatar);
                List<VideoUrl> imgList = bean.getImgList();
                if (imgList.size() == 2) {
                    Glide.with(context).load(imgList.get(0).getUrl()).into(vh3.iv_pic1);
                    Glide.with(context).load(imgList.get(1).getUrl()).into(vh3.iv_pic2);
                } else {
                    Glide.with(context).load(imgList.get(0).getUrl()).into(vh3.iv_pic1);
                    Glide.with(context).load(imgList.get(1).getUrl()).into(vh3.iv_pic2);
                    Glide.with(context).load(imgList.get(2).getUrl()).into(vh3.iv_pic3);
                }
                if (bean.getIsZan() == 0) {
                    vh3.iv_zan.setImageResource(R.drawable.ic_noselect);
                } else {
                    vh3.iv_zan.setImageResource(R.drawable.ic_select);
                }
                //是否已经打款
                if (bean.getIsPay() == 0) {
                    vh3.tv_is_pay.setVisibility(View.GONE);
                } else {
                    vh3.tv_is_pay.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicState:
                break;
            case VideoState:
                VideoStateHolde imageStateHolde = (VideoStateHolde) holder;
                imageStateHolde.tv_pic_title.setText(bean.getTitle());
                imageStateHolde.tv_send_name.setText(bean.getPublisherName());
                imageStateHolde.tv_speak_number.setText("" + bean.getComCount());
                imageStateHolde.tv_zan_number.setText("" + bean.getZanCount());
                if (bean.getIsZan() == 0) {
                    imageStateHolde.iv_zan.setImageResource(R.drawable.ic_noselect);
                } else {
                    imageStateHolde.iv_zan.setImageResource(R.drawable.ic_select);
                }
                //是否已经打款
                if (bean.getIsPay() == 0) {
                    imageStateHolde.tv_is_pay.setVisibility(View.GONE);
                } else {
                    imageStateHolde.tv_is_pay.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(imageUrl).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageStateHolde.riv_news_avatar);
                //视频里的图片
                Glide.with(context).load(bean.getImgUrl()).apply(new RequestOptions().error(R.drawable.icon_error_video).placeholder(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageStateHolde.iv_video_pic);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case TitleWorkType:
                final WorkSelfOfficeHolder viewHolder = (WorkSelfOfficeHolder) holder;

                Glide.with(context).load(HttpUtils.PIC_ADRESS + result.getBackGround())
                        .apply(new RequestOptions().error(R.drawable.bg_open_work)
                                .placeholder(R.drawable.bg_open_work).diskCacheStrategy(DiskCacheStrategy.NONE)).into(viewHolder.bg_worker);

                viewHolder.bg_worker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeBgListener.onChangeOnClick(viewHolder.bg_worker);
                    }
                });

                WorkSelfOfficeFragment.newInstance().setCallBackWorkManagerInter(new CallBackWorkManagerInter() {
                    @Override
                    public void changeWorkerName(String name) {

                    }

                    @Override
                    public void changeWorkerSign(String sign) {

                    }

                    @Override
                    public void changeWorkerBg(String url) {
                        Bitmap bitmap = PicUtils.correctImage(context, url);
                        Bitmap bt = bitmap;
                        viewHolder.bg_worker.setImageBitmap(bt);
                    }
                });

                result.getIson();

                if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
                    viewHolder.notify_point_net.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.notify_point_net.setVisibility(View.GONE);
                }


                viewHolder.erweima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MyQrActivity.class);
                        context.startActivity(intent);
                    }
                });

                viewHolder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                viewHolder.liuyan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NIMUtil.isMainProcess(DoctorApplication.getApplication())) {
                            SessionHelper.init();
                        }
                        Intent intent = new Intent(context, MyChattingActivity.class);
                        context.startActivity(intent);

                    }
                });
                viewHolder.qunfa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });


                break;
        }
    }

    @Override
    public int getItemCount() {
        List<HosNewsBean> list = result.getArticleList();
        if (null != list && list.size() != 0) {
            return list.size() + 1;
        } else {
            return 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TitleWorkType;
        }
        int type = 8;
        List<HosNewsBean> list;
        if ((list = result.getArticleList()) != null && list.size() > 0) {
            HosNewsBean bean = list.get(position - 1);
            if (bean.getType() == DataCommon.IsVideo || bean.getType() == 3) {
                return VideoState;
            }
            List<VideoUrl> imgList = bean.getImgList();
            if (null != imgList && imgList.size() != 0) {
                if (imgList.size() == 1) {
                    return PicOneState;
                } else {
                    return PicThreeState;
                }
            } else {
                return PicNoState;
            }
        } else {
            type = 8;
        }
        return type;
    }

    class WorkSelfOfficeHolder extends RecyclerView.ViewHolder {
        ImageView bg_worker;
        TextView erweima, card,
                huanzhe_num, jiayi_num, chufang_num,
                jiayi, chufang, kepu, biaozhu,liuyan,qunfa, notify_point_net;
        TabLayout tab_layout;
        ViewPager viewpager;

        public WorkSelfOfficeHolder(View view) {
            super(view);
            bg_worker = view.findViewById(R.id.bg_worker);
            erweima = view.findViewById(R.id.erweima);
            card = view.findViewById(R.id.card);
            huanzhe_num = view.findViewById(R.id.huanzhe_num);
            jiayi_num = view.findViewById(R.id.jiayi_num);
            chufang_num = view.findViewById(R.id.chufang_num);
            jiayi = view.findViewById(R.id.jiayi);
            chufang = view.findViewById(R.id.chufang);
            kepu = view.findViewById(R.id.kepu);
            biaozhu = view.findViewById(R.id.biaozhu);
            liuyan = view.findViewById(R.id.liuyan);
            qunfa = view.findViewById(R.id.qunfa);
            notify_point_net = view.findViewById(R.id.notify_point_net);
            tab_layout = view.findViewById(R.id.tab_layout);
            viewpager = view.findViewById(R.id.viewpager);

        }
    }


    class PicNoStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_zan;
        TextView tv_is_pay;

        public PicNoStateHolder(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) view.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    class PicOneStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic;
        ImageView iv_zan;
        TextView tv_is_pay;

        public PicOneStateHolder(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) view.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    class PicThreeStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic1;
        ImageView iv_pic2;
        ImageView iv_pic3;
        ImageView iv_zan;
        ImageView iv_pic;
        TextView tv_is_pay;

        public PicThreeStateHolder(View view) {
            super(view);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) view.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
            iv_pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
            iv_pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
            iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    class VideoStateHolde extends RecyclerView.ViewHolder {
        RoundedImageView riv_news_avatar;
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_zan;
        ImageView iv_video_pic;
        RelativeLayout ll_pic;
        TextView tv_is_pay;

        public VideoStateHolde(View view) {
            super(view);
            ll_pic = (RelativeLayout) view.findViewById(R.id.ll_pic);
            tv_pic_title = (TextView) view.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) view.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) view.findViewById(R.id.tv_speak_number);
            iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            iv_video_pic = (ImageView) view.findViewById(R.id.iv_video_pic);
            tv_is_pay = (TextView) view.findViewById(R.id.tv_is_pay);
        }
    }

    class PicHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public PicHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

    class MyArtifyHolder extends RecyclerView.ViewHolder {
        TextView tvArtes;
        TextView tvFavoriteNumber;
        TextView tvChattingNumber;
        TextView tvArtPay;

        public MyArtifyHolder(View view) {
            super(view);
            tvArtes = (TextView) view.findViewById(R.id.tv_art_des);
            tvFavoriteNumber = (TextView) view.findViewById(R.id.tv_favorite_number);
            tvChattingNumber = (TextView) view.findViewById(R.id.tv_chatting_number);
            tvArtPay = (TextView) view.findViewById(R.id.tv_art_pay);
        }
    }


    public void hotNewsClickItem(MyArticleClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    public interface MyArticleClickInterface {
        void onClickItem(int position);
    }

    public void setClickInter(CallFaceListener callFaceListener) {
        this.callFaceListener = callFaceListener;
    }

    public void setChangeBg(ChangeBgListener changeBgListener) {
        this.changeBgListener = changeBgListener;
    }
}
