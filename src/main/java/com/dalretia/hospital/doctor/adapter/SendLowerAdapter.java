/*
 * Shows a list of article beans in a RecyclerView, one row each with a thumbnail, title, audience
 * label, optional price, publish time and like and comment counts. The list field is shared by
 * getItemCount and onBindViewHolder, and setRefeshData swaps it and redraws every row. Each bound
 * row has two click targets: the ll_sendlower container opens PublishArticlefyActivity with the
 * article id, and rlArticle opens HotNewsDetailActivity with the id, title, type, price and an
 * optional photo URL.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;

import java.util.List;

public class SendLowerAdapter extends RecyclerView.Adapter<SendLowerAdapter.SendHolder> {

    /**
     * The constructor and setRefeshData store the caller's list reference as is, so it must be
     * non-null before the RecyclerView asks for a count.
     */
    private List<HosNewsBean> list;
    private Context context;

    public SendLowerAdapter(Context context, List<HosNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SendHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        return new SendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_publish_refuse, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendHolder sendHolder, int i) {
        // The position indexes the list directly, so it must stay in step with getItemCount.
        final HosNewsBean hosNewsBean = list.get(i);
        AppHelper.loadImage(context, sendHolder.iv_thumb, hosNewsBean.getImgUrl(), R.drawable.icon_default, 250);
        sendHolder.tv_art_title.setText(hosNewsBean.getTitle());
        // Only tag ids 1 and 2 write a label; any other id leaves whatever text the view already
        // holds.
        if (hosNewsBean.getTagId() == 1)
            sendHolder.tv_art_context.setText("可见范围:患者");
        if (hosNewsBean.getTagId() == 2)
            sendHolder.tv_art_context.setText("可见范围:医生");
        // A positive price is shown with a yuan sign prefixed by string concatenation, while zero
        // or a negative price hides the view with GONE so it takes no space.
        if (hosNewsBean.getPrice() > 0) {
            sendHolder.tv_money.setVisibility(View.VISIBLE);
            sendHolder.tv_money.setText("¥" + hosNewsBean.getPrice());
        } else
            sendHolder.tv_money.setVisibility(View.GONE);
        sendHolder.tv_date.setText("发布时间:" + hosNewsBean.getCreateTime());
        // Concatenating an empty string turns the count into text; setText with a bare int would
        // be read as a string resource id.
        sendHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
        sendHolder.tv_pinglun_number.setText(hosNewsBean.getComCount() + "");

        //主动下架
        sendHolder.bt_under.setVisibility(View.GONE);                                                //隐藏

        // A new listener is set on every bind and captures this row's final bean, so a recycled
        // holder never opens the previous row's article.
        sendHolder.ll_sendlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishArticlefyActivity.class);
                intent.putExtra(IntentConfig.ArticleId, hosNewsBean.getArticleId());
                context.startActivity(intent);
            }
        });

        sendHolder.rlArticle.setOnClickListener(new View.OnClickListener() {   //查看此文章详情
            @Override
            public void onClick(View v) {
                double price = hosNewsBean.getPrice();
                Intent intent = new Intent(context, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId", hosNewsBean.getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, hosNewsBean.getTitle());
                intent.putExtra(IntentConfig.HotNewType, hosNewsBean.getType());
                intent.putExtra(IntentConfig.PayNumber, price);

                // The photo extra is added only when a custom URL exists, joined to the
                // HttpUtils.PIC_ADRESS prefix, so the detail screen may receive no PhotoUrl.
                String cusUrl = hosNewsBean.getCusUrl();
                if (cusUrl != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + cusUrl);
                }
                context.startActivity(intent);
            }
        });
        sendHolder.ll_sendlower.setVisibility(View.VISIBLE);
    }

    /**
     * notifyDataSetChanged rebinds all visible rows with no per-item diffing.
     */
    public void setRefeshData(List<HosNewsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class SendHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlArticle;
        ImageView iv_thumb;
        TextView tv_art_title;
        TextView tv_money;
        TextView tv_art_context;
        TextView tv_date;
        TextView tv_zan_number;
        TextView tv_pinglun_number;
        TextView bt_under;
        TextView bt_again;
        LinearLayout ll_sendlower;
        TextView bt_sendlower1;
        TextView bt_sendlower2;

        /**
         * Each view is looked up once when the holder is created, so binding never searches the
         * row's hierarchy again.
         */
        public SendHolder(View v) {
            super(v);
            rlArticle = (RelativeLayout) v.findViewById(R.id.rlArticle);
            iv_thumb = (ImageView) v.findViewById(R.id.iv_thumb);
            tv_art_title = (TextView) v.findViewById(R.id.tv_art_title);
            tv_money = (TextView) v.findViewById(R.id.tv_money);
            tv_art_context = (TextView) v.findViewById(R.id.tv_art_context);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_zan_number = (TextView) v.findViewById(R.id.tv_zan_number);
            tv_pinglun_number = (TextView) v.findViewById(R.id.tv_pinglun_number);
            bt_under = (TextView) v.findViewById(R.id.bt_under);              //主动下架
            bt_again = (TextView) v.findViewById(R.id.bt_again);
            ll_sendlower = (LinearLayout) v.findViewById(R.id.ll_sendlower);
            bt_sendlower1 = (TextView) v.findViewById(R.id.bt_sendlower1);
            bt_sendlower2 = (TextView) v.findViewById(R.id.bt_sendlower2);
        }
    }
}
