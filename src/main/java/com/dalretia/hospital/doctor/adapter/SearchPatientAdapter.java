/*
 * Binds search results, a list of SearchPatientBean.ResultBean records, into RecyclerView rows
 * whose layout and content depend on a mode string fixed at construction. Both onCreateViewHolder
 * and onBindViewHolder map that string to the same index from 0 to 3. As a result, every row of
 * one adapter uses the same holder kind: SendHolder for indexes 0, 1 and 3, and BiaozhuHolder for
 * index 2. Row buttons pass the bound position to a CallBackToDoctorInter, which must be supplied
 * through setToHuanzhe before any button is clicked. The index 2 row instead opens
 * FamilyFilesActivity itself.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.FamilyFilesActivity;
import com.dalretia.hospital.doctor.bean.SearchPatientBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The holder kind comes from the type field, not from RecyclerView view types. getItemViewType is
 * not overridden, so all rows share one view type and one recycling pool.
 */
public class SearchPatientAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Mode string. Only jiayi, chufang, biaozhu and kepu are mapped, and the field is never
     * reassigned after construction, so the holder kind cannot differ between rows.
     */
    private String type;
    /**
     * Holds the caller's list reference, not a copy. After changing that list the caller must
     * notify the adapter so that getItemCount and binding see the new contents.
     */
    private List<SearchPatientBean.ResultBean> listData;
    /**
     * Receives the row button clicks; it stays null until setToHuanzhe is called.
     */
    private CallBackToDoctorInter callBackToDoctorInter;

    public SearchPatientAdapter(Context context, String type, List<SearchPatientBean.ResultBean> listData) {
        this.context = context;
        this.type = type;
        this.listData = listData;
    }

    /**
     * The int parameter is the view type RecyclerView passes, which is always 0 here, so the
     * layout depends only on type. Modes jiayi, chufang and kepu share item_huanzhe with
     * SendHolder, and onBindViewHolder then adjusts which fields are shown.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {

        RecyclerView.ViewHolder holder;
        int typePosition = -1;

        switch (type) {
            case "jiayi":
                typePosition = 0;
                break;
            case "chufang":
                typePosition = 1;
                break;
            case "biaozhu":
                typePosition = 2;
                break;
            case "kepu":
                typePosition = 3;
                break;
        }
        switch (typePosition) {
            case 0:
                holder = new SendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_huanzhe, viewGroup, false));
                break;
            case 1:
                holder = new SendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_huanzhe, viewGroup, false));
                break;
            case 2:
                holder = new BiaozhuHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_biaozhu, viewGroup, false));
                break;
            case 3:
                holder = new SendHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_huanzhe, viewGroup, false));
                break;
            default:
                holder = null;
        }

        return holder;
    }

    /**
     * Derives the same index from type again so that each cast below matches the holder built in
     * onCreateViewHolder. Holders are recycled, so any visibility or text one bind changes stays
     * set for the next row bound into that holder unless the branch sets it again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The record at the bind position; the index stays within bounds as long as the list has
        // not changed since getItemCount was read.
        SearchPatientBean.ResultBean history = listData.get(position);
        int typePosition = -1;

        switch (type) {
            case "jiayi":
                typePosition = 0;
                break;
            case "chufang":
                typePosition = 1;
                break;
            case "biaozhu":
                typePosition = 2;
                break;
            case "kepu":
                typePosition = 3;
                break;

        }
        switch (typePosition) {
            case 0:
                final SendHolder sendHolder = (SendHolder) viewHolder;
                // The image URL is HttpUtils.PIC_ADRESS followed by the record's photo path. A
                // failed load shows me_head_icon, and DiskCacheStrategy.NONE keeps the picture out
                // of Glide's disk cache.
                Glide.with(context).load(HttpUtils.PIC_ADRESS + history.getPhotoUrl()).apply(new RequestOptions().
                        error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(sendHolder.riv_avatar);
                sendHolder.tv_huanzheInfo.setText(history.getLoginName() + "/" + history.getSex() + "/" + history.getAge() + "岁");
                // State 1 takes the first branch with color_base. Any other value, including 0 or
                // an unknown code, takes the second branch with textSix.
                if (history.getState() == 1) {
                    sendHolder.tv_huanzheStatus.setText("服务中");
                    sendHolder.tv_huanzheStatus.setTextColor(context.getResources().getColor(R.color.color_base));
                } else {
                    sendHolder.tv_huanzheStatus.setText("已结束");
                    sendHolder.tv_huanzheStatus.setTextColor(context.getResources().getColor(R.color.textSix));
                }

                sendHolder.tv_huanzheMoney.setText("实付金额：¥" + history.getAmount());
                // Duration and remaining time are shown exactly as returned, with the day suffix
                // appended and no conversion.
                sendHolder.tv_Day1.setText("服务周期：" + history.getDuration() + "天");
                sendHolder.tv_Day2.setText("剩余时间：" + history.getTimeRemaining() + "天");
                sendHolder.tv_Day3.setText("开始时间：" + history.getPayDate());
                //交流咨询
                sendHolder.tv_exchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the position from this bind, not the holder's
                        // current adapter position, so a row moved without rebinding reports its
                        // old index.
                        callBackToDoctorInter.onDoctorHomePager(position);
                    }
                });
                //查看档案
                sendHolder.tv_dangan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackToDoctorInter.onClickToDoctor(position);
                    }
                });
                break;
            case 1:
                // Index 1 reuses the same holder for a different record shape: the money field
                // shows the relationship, and the dangan button gets new text.
                SendHolder sendHolder1 = (SendHolder) viewHolder;
                Glide.with(context).load(HttpUtils.PIC_ADRESS + history.getPhotoUrl()).apply(new RequestOptions().
                        error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(sendHolder1.riv_avatar);
                sendHolder1.tv_huanzheInfo.setText(history.getPatientName() + "/" + history.getSex() + "/" + history.getAge() + "岁");
                sendHolder1.tv_huanzheMoney.setText("关系：" + history.getRelationship());
                //审核状态  2:审核中 3：未通过 4：已通过
                sendHolder1.tv_huanzheStatus.setVisibility(View.VISIBLE);
                sendHolder1.tv_dangan.setText("在线交流");
                if (history.getAudit() == 2) {
                    sendHolder1.tv_huanzheStatus.setText("审核中");
                    sendHolder1.tv_huanzheStatus.setTextColor(Color.parseColor("#F7A737"));
                    sendHolder1.tv_Day2.setText("开方时间：" + history.getCreateDate());
                    sendHolder1.tv_Day3.setVisibility(View.GONE);
                    sendHolder1.tv_Day1.setVisibility(View.GONE);
                    sendHolder1.tv_exchange.setText("查看详情");
                } else if (history.getAudit() == 3) {
                    sendHolder1.tv_huanzheStatus.setText("未通过");
                    sendHolder1.tv_huanzheStatus.setTextColor(Color.parseColor("#FF0000"));
                    sendHolder1.tv_Day2.setText("开方时间：" + history.getCreateDate());
                    sendHolder1.tv_Day3.setText("未通过理由：" + history.getReason());
                    // tv_Day3 is shown only for code 3, where it carries the reason. Codes 2 and 4
                    // hide it, so a recycled holder does not show a stale reason.
                    sendHolder1.tv_Day3.setVisibility(View.VISIBLE);
                    sendHolder1.tv_Day1.setVisibility(View.GONE);
                    sendHolder1.tv_exchange.setText("查看详情");

                } else if (history.getAudit() == 4) {
                    sendHolder1.tv_huanzheStatus.setText("已通过");
                    sendHolder1.tv_Day2.setText("开方时间：" + history.getCreateDate());
                    sendHolder1.tv_Day3.setVisibility(View.GONE);
                    sendHolder1.tv_Day1.setVisibility(View.GONE);
                    sendHolder1.tv_exchange.setText("查看详情");
                }
                //交流咨询
                sendHolder1.tv_exchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackToDoctorInter.onDoctorHomePager(position);
                    }
                });
                //查看档案
                sendHolder1.tv_dangan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the position is passed, so the receiver gets no mode information
                        // from this call and handles it exactly as in index 0 and index 3.
                        callBackToDoctorInter.onClickToDoctor(position);
                    }
                });
                break;
            case 2:
                BiaozhuHolder biaozhuHolder = (BiaozhuHolder) viewHolder;
                Glide.with(context).load(HttpUtils.PIC_ADRESS + history.getPhotoUrl()).apply(new RequestOptions().
                        error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(biaozhuHolder.iv_head);
                biaozhuHolder.tv_name.setText(history.getLoginName());
                biaozhuHolder.tv_sex.setText(history.getSex());
                // Concatenating with an empty string hands setText text whatever type getAge
                // returns, so an int is never taken as a resource id.
                biaozhuHolder.tv_age.setText(history.getAge() + "");

                List<SearchPatientBean.ResultBean.TagsBean> listTag = history.getTags();

                // A null tag list and an empty one both take the else branch, which hides the tag
                // area and shows the hint text instead.
                if (listTag != null && listTag.size() != 0) {  //标签不为空
                    biaozhuHolder.tv_noBiaozhu.setVisibility(View.GONE);
                    biaozhuHolder.llShowSymptom.setVisibility(View.VISIBLE);
                    // padding is whatever Uiutils.dip2px returns for 12. If it returns 36, integer
                    // division gives 18 between tag rows and 12 between tags, and the FlowLayout
                    // gets 36 on each side.
                    int padding = Uiutils.dip2px(12);
                    // The FlowLayout is built with Uiutils.getContext(), while the tag views
                    // inside it are inflated with the adapter's context.
                    FlowLayout fl = new FlowLayout(Uiutils.getContext());
                    // Old tag views are cleared before the fresh FlowLayout is added; without this
                    // a recycled holder would stack one more FlowLayout on each bind.
                    biaozhuHolder.llShowSymptom.removeAllViews();

                    //设置FlowLayout控件相关属性
                    fl.setVerticalSpacing(padding / 2);
                    fl.setHorizontalSpacing(padding / 3);
                    fl.setPadding(padding, padding, padding, padding);

                    if (listTag != null && listTag.size() > 0) {
                        // At most three tags are shown. With five tags only indexes 0 to 2 are
                        // inflated; with two tags both are.
                        if (listTag.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                String symptomsName = listTag.get(i).getTagName();
                                // Each tag view inflates item_llbiaozhu with no parent and casts
                                // its root to TextView. The text is then set on the view found by
                                // tv_biaozhu1 within that root.
                                TextView view = (TextView) View.inflate(context, R.layout.item_llbiaozhu, null);
                                TextView tv_symptomName = (TextView) view.findViewById(R.id.tv_biaozhu1);
                                tv_symptomName.setText(symptomsName);
                                fl.addView(view);
                            }
                        } else {
                            for (int i = 0; i < listTag.size(); i++) {
                                String symptomsName = listTag.get(i).getTagName();
                                TextView view = (TextView) View.inflate(context, R.layout.item_llbiaozhu, null);
                                TextView tv_symptomName = (TextView) view.findViewById(R.id.tv_biaozhu1);
                                tv_symptomName.setText(symptomsName);
                                fl.addView(view);
                            }
                        }
                    }
                    biaozhuHolder.llShowSymptom.addView(fl);
                } else {
                    biaozhuHolder.llShowSymptom.setVisibility(View.GONE);
                    biaozhuHolder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                    biaozhuHolder.tv_noBiaozhu.setVisibility(View.VISIBLE);
                }
                //点击查看该患者档案
                biaozhuHolder.rl_biaozhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is read at click time using the bind position, so it is
                        // consulted as it is at that moment. A record without tags opens nothing,
                        // because the patient id comes from the first tag's customerId.
                        List<SearchPatientBean.ResultBean.TagsBean> tags = listData.get(position).getTags();
                        if (tags == null || tags.isEmpty()) {
                            return;
                        }
                        Intent in = new Intent(context, FamilyFilesActivity.class);
                        in.putExtra(IntentConfig.Patident_Id, listData.get(position).getTags().get(0).getCustomerId());
                        // The name goes under the literal key huanzheName, so the receiving
                        // activity must read it with the same string.
                        in.putExtra("huanzheName", listData.get(position).getLoginName());
                        context.startActivity(in);
                    }
                });
                break;

            case 3:
                // Index 3 hides the status and third day field and forces the avatar visible. The
                // two remaining day fields then carry purchase time and title, and the money field
                // carries the price.
                SendHolder sendKepuHolder = (SendHolder) viewHolder;
                sendKepuHolder.tv_huanzheStatus.setVisibility(View.GONE);
                sendKepuHolder.tv_Day3.setVisibility(View.GONE);
                sendKepuHolder.riv_avatar.setVisibility(View.VISIBLE);
                //头像
                Glide.with(context).load(HttpUtils.PIC_ADRESS + history.getPhotoUrl()).apply(new RequestOptions().
                        error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(sendKepuHolder.riv_avatar);
                sendKepuHolder.tv_huanzheInfo.setText(history.getLoginName() + "/" + history.getSex() + "/" + history.getAge() + "岁");
                sendKepuHolder.tv_huanzheMoney.setText("科普价格：" + history.getAmount());
                sendKepuHolder.tv_Day1.setText("购买时间：" + history.getCreateDate());
                sendKepuHolder.tv_Day2.setText("科普标题：" + history.getTitle());
                //交流咨询
                sendKepuHolder.tv_exchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackToDoctorInter.onDoctorHomePager(position);
                    }
                });
                //查看档案
                sendKepuHolder.tv_dangan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackToDoctorInter.onClickToDoctor(position);
                    }
                });
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Rows match records one for one, so an empty list shows no rows.
        return listData.size();
    }

    /**
     * Holds the item_huanzhe views, looked up once at creation so binding avoids repeated
     * findViewById calls. The three day fields carry different data in each mode that uses this
     * holder.
     */
    class SendHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_avatar; //头像
        TextView tv_huanzheInfo; //姓名/性别/年龄
        TextView tv_huanzheStatus;  //状态
        TextView tv_exchange;
        TextView tv_dangan; //档案
        TextView tv_huanzheMoney;
        TextView tv_Day1;
        TextView tv_Day2;
        TextView tv_Day3;

        public SendHolder(View v) {
            super(v);
            riv_avatar = (RoundedImageView) v.findViewById(R.id.riv_avatar);
            tv_huanzheInfo = (TextView) v.findViewById(R.id.tv_huanzheInfo);
            tv_huanzheStatus = (TextView) v.findViewById(R.id.tv_huanzheStatus);
            tv_exchange = (TextView) v.findViewById(R.id.tv_exchange);
            tv_dangan = (TextView) v.findViewById(R.id.tv_dangan);
            tv_huanzheMoney = (TextView) v.findViewById(R.id.tv_huanzheMoney);
            tv_Day1 = (TextView) v.findViewById(R.id.tv_huanzheDay1);
            tv_Day2 = (TextView) v.findViewById(R.id.tv_huanzheDay2);
            tv_Day3 = (TextView) v.findViewById(R.id.tv_huanzheDay3);
        }
    }


    /**
     * Holds the item_biaozhu views. rl_biaozhu is the clickable row, and llShowSymptom is the
     * container that receives the tag FlowLayout on each bind.
     */
    class BiaozhuHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_biaozhu;
        RoundedImageView iv_head;     //头像
        TextView tv_name;       //姓名
        TextView tv_sex;        //性别
        TextView tv_age;          //年龄
        LinearLayout llShowSymptom; //标签
        TextView tv_noBiaozhu;

        public BiaozhuHolder(View v) {
            super(v);
            rl_biaozhu = (RelativeLayout) v.findViewById(R.id.rl_biaozhu);
            iv_head = (RoundedImageView) v.findViewById(R.id.iv_head);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_sex = (TextView) v.findViewById(R.id.tv_sex);
            tv_age = (TextView) v.findViewById(R.id.tv_age);
            tv_noBiaozhu = (TextView) v.findViewById(R.id.tv_noBiaozhu);
            llShowSymptom = (LinearLayout) v.findViewById(R.id.ll_show_symptom);

        }
    }

    /**
     * Sets the listener for the exchange and dangan buttons, which call it without a null check,
     * so it must be set before rows can be clicked. Replacing it also affects rows already bound,
     * since their listeners read the field at click time.
     */
    public void setToHuanzhe(CallBackToDoctorInter callBackToDoctorInter) {
        this.callBackToDoctorInter = callBackToDoctorInter;
    }
}
