/*
 * Shows HosNewsBean items in rows from item_homekepu, with title, publisher, date, hospital and
 * first image. onBindViewHolder fills each row in two passes. The first sets a basic title,
 * publisher and date-only text and loads the first image. When the item is non-null, the second
 * overwrites those with a publisher-title-department line and the full creation time, and reloads
 * the image with 90 in place of 250. Row taps go to the HotNewsClickInterface passed to
 * hotNewsClickItem.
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
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.VideoUrl;
import com.dalretia.hospital.doctor.utils.AppHelper;

import java.util.List;

/**
 * The adapter is declared with the raw ViewHolder type, so onBindViewHolder has to cast the holder
 * itself.
 */
public class JijiaoListAdapter extends RecyclerView.Adapter {
    private Context context;
    private NewsPicBean picBean;
    private List<HosNewsBean> result;

    public JijiaoListAdapter(Context context, List<HosNewsBean> result, NewsPicBean picBean) {
        this.context = context;
        this.result = result;
        this.picBean = picBean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoStateHolde vh = new VideoStateHolde(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homekepu, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HosNewsBean hotNewsBean = result.get(position);
        // The cast holds because onCreateViewHolder only ever creates VideoStateHolde.
        final VideoStateHolde videoHolder = (VideoStateHolde) holder;
        videoHolder.tv_pic_title.setText(hotNewsBean.getTitle());
        videoHolder.tv_send_name.setText("发布者:" + hotNewsBean.getPublisherName());
        // Only the part before the first space is kept, so a value of the form "day time" shows
        // just "day"; a value with no space is shown whole.
        if (hotNewsBean.getCreateTime().contains(" ")) {
            String create_time = hotNewsBean.getCreateTime().substring(0, hotNewsBean.getCreateTime().indexOf(" "));
            videoHolder.tv_date.setText("发布时间:" + create_time);
        } else {
            videoHolder.tv_date.setText("发布时间:" + hotNewsBean.getCreateTime());
        }
        List<VideoUrl> list = hotNewsBean.getImgList();
        // The first image's url is used when there is one; otherwise an empty url is passed with
        // icon_default.
        if (list != null && list.size() >= 1) {
            AppHelper.loadImage(context, videoHolder.riv_news_avatar, list.get(0).getUrl(), R.drawable.icon_default, 250);
        } else {
            AppHelper.loadImage(context, videoHolder.riv_news_avatar, "", R.drawable.icon_default, 250);
        }
        HosNewsBean hotNewsBean1 = result.get(position);
        if (hotNewsBean1 != null) {
            // list1 is read from hotNewsBean, the same element as hotNewsBean1, so it matches the
            // list checked above.
            List<VideoUrl> list1 = hotNewsBean.getImgList();
            if (list1 != null && list1.size() > 0) {
                AppHelper.loadImage(context, videoHolder.riv_news_avatar, hotNewsBean1.getImgList().get(0).getUrl(), R.drawable.icon_default, 90);
            }
            videoHolder.tv_pic_title.setText(hotNewsBean1.getTitle());
            // This replaces the "发布者:" text from the first pass with publisher, doctor title and
            // second department joined by hyphens.
            videoHolder.tv_send_name.setText(hotNewsBean1.getPublisherName() + "-" + hotNewsBean1.getDoctorTitle() + "-" + hotNewsBean1.getDoctorSecondDepartment());
            // The full creation time is shown here without the trimming done above, so this text
            // wins for non-null items.
            videoHolder.tv_date.setText("发布时间：" + hotNewsBean1.getCreateTime());
            videoHolder.tv_yiyuan.setText(hotNewsBean1.getDoctorHospital());
            // setOnClickListener replaces any earlier listener, so the one set below is the one
            // that remains; both report the same position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotNewsClickInterface.onClickItem(position);
                }
            });

            // The divider is made visible only for non-null items.
            videoHolder.view_heng.setVisibility(View.VISIBLE);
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
        return result.size();
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void refershContent(List<HosNewsBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }


    class VideoStateHolde extends RecyclerView.ViewHolder {
        TextView tv_pic_title, tv_send_name, tv_zan_number, tv_speak_number, tv_is_pay, tv_date, tv_yiyuan;
        ImageView riv_news_avatar;
        View view_heng;

        public VideoStateHolde(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_yiyuan = itemView.findViewById(R.id.tv_yiyuan);
            view_heng = itemView.findViewById(R.id.view_heng);
        }
    }

    /**
     * Registers the tap receiver; a row tapped before this is called has no receiver to report to.
     */
    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    public interface HotNewsClickInterface {
        void onClickItem(int position);
    }

    /**
     * The field is public, so it can also be assigned directly in place of calling
     * hotNewsClickItem.
     */
    public HotNewsClickInterface hotNewsClickInterface;
}
