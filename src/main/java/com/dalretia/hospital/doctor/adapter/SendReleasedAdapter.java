/*
 * Shows a doctor's published articles as a RecyclerView list, with one item_publish row per
 * HosNewsBean. The list is held by reference, and setRefeshData replaces it and redraws every row.
 * Each bound row handles two taps. The take-down button sends the row position to the callback
 * registered through setOnItemClick. The article area opens HotNewsDetailActivity with the
 * article's id, title, type, price and, if present, a photo URL. A callback must be registered
 * before any take-down button is pressed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.callback.CallBackSendRelease;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;

import java.util.List;

public class SendReleasedAdapter extends RecyclerView.Adapter<SendReleasedAdapter.SendHolder> {


    /**
     * Used both to load thumbnails and to launch the detail screen when a row is tapped.
     */
    private Context context;
    /**
     * Kept by reference rather than copied, and read directly by getItemCount and binding, so it
     * must not be null.
     */
    private List<HosNewsBean> list;
    private CallBackSendRelease callBackSendRelease;

    public SendReleasedAdapter(Context context, List<HosNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendHolder holder, final int position) {
        final HosNewsBean hosNewsBean = list.get(position);
        // The thumbnail is loaded through AppHelper, with icon_default as the fallback drawable.
        AppHelper.loadImage(context, holder.iv_thumb, hosNewsBean.getImgUrl(), R.drawable.icon_default, 250);
        holder.tv_art_title.setText(hosNewsBean.getTitle());
        // Only tag ids 1 and 2 set the scope label. Any other value leaves the view's text as it
        // was, so a recycled row keeps the label from its previous binding.
        if (hosNewsBean.getTagId() == 1) {
            holder.tv_art_context.setText("可见范围:患者");
        }
        if (hosNewsBean.getTagId() == 2) {
            holder.tv_art_context.setText("可见范围:医生");
        }
        // A price of zero or below hides the price view completely. A positive price shows it with
        // a yuan sign in front.
        if (hosNewsBean.getPrice() > 0) {
            holder.tv_money.setVisibility(View.VISIBLE);
            holder.tv_money.setText("¥" + hosNewsBean.getPrice());
        } else {
            holder.tv_money.setVisibility(View.GONE);
        }
        holder.tv_date.setText("发布时间:" + hosNewsBean.getCreateTime());
        // Concatenating with an empty string turns each count into text. An int passed straight to
        // setText would be read as a string resource id.
        holder.tv_zan_number.setText("" + hosNewsBean.getZanCount());
        holder.tv_pinglun_number.setText("" + hosNewsBean.getComCount());

        // The take-down button is made visible again on every bind, whatever state a recycled row
        // was left in.
        holder.bt_under.setVisibility(View.VISIBLE);
        // The captured position is the one at bind time. setRefeshData rebinds every row, so after
        // a refresh the captured positions match the new list.
        holder.bt_under.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下架文章
                callBackSendRelease.setOnItemClick(position);
            }
        });
        holder.rlArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double cost = hosNewsBean.getPrice();
                Intent intent = new Intent(context, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId", hosNewsBean.getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, hosNewsBean.getTitle());
                intent.putExtra(IntentConfig.HotNewType, hosNewsBean.getType());
                // The price is stored as a double under PayNumber, so the detail screen has to
                // read it back as a double.
                intent.putExtra(IntentConfig.PayNumber, cost);
                String picUrl = hosNewsBean.getCusUrl();
                // The photo extra is added only when the bean has a cusUrl, prefixed with the
                // server image base. Otherwise the extra is left out.
                if (picUrl != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + picUrl);
                }
                context.startActivity(intent);
            }
        });
    }

    public void setRefeshData(List<HosNewsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    class SendHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumb;
        TextView tv_art_title, tv_art_context, tv_money, tv_date, tv_zan_number, tv_pinglun_number,
                bt_under;
        RelativeLayout rlArticle;

        public SendHolder(@NonNull View itemView) {
            super(itemView);
            rlArticle = itemView.findViewById(R.id.rlArticle);
            iv_thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            tv_art_title = (TextView) itemView.findViewById(R.id.tv_art_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_art_context = (TextView) itemView.findViewById(R.id.tv_art_context);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_pinglun_number = itemView.findViewById(R.id.tv_pinglun_number);
            bt_under = itemView.findViewById(R.id.bt_under);
        }
    }

    /**
     * Replaces any earlier receiver of take-down taps. The field is read when a tap happens, not
     * at bind time, so a receiver registered after binding still gets the taps.
     */
    public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
        this.callBackSendRelease = callBackSendRelease;
    }
}
