/*
 * Binds a list of patient records to a RecyclerView, with one card per record followed by a single
 * footer row. Each card shows the record's name, age, phone, relationship and sex. As tag chips it
 * shows only the tags whose doctor id matches SPUtil.getDId(), and otherwise shows a "no tags"
 * hint. Card buttons either pass the bound position to the CallBackToDoctorInter set through
 * setOnItemClick, or open BiaozhuEditActivity with the record's ids and full tag list.
 * getItemCount and getItemViewType together reserve the last position for the footer, whose button
 * opens SuggestActivity.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.BiaozhuEditActivity;
import com.dalretia.hospital.doctor.activity.SuggestActivity;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.Uiutils;

import java.io.Serializable;
import java.util.List;

/*
  家庭病历
 */
public class FamilyFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PatientsInfoBean.ResultBean> list;
    /**
     * View-type codes returned by getItemViewType; TYPE_FOOTER is used only for the position equal
     * to list.size().
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Set only by setOnItemClick and null until then, so the exchange and dangan click handlers
     * need it assigned before a user taps them.
     */
    private CallBackToDoctorInter callBackToDoctorInter;

    public FamilyFilesAdapter(Context context, List<PatientsInfoBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than TYPE_ITEM gets the footer layout, matching the two values
        // getItemViewType can return.
        if (viewType == TYPE_ITEM) {
            return new CaseItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kaifang, parent, false));
        } else {
            return new AddFamilyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_ITEM:
                CaseItemHolder caseHolder = (CaseItemHolder) holder;
                // Safe to index here because item rows only occupy positions 0 to list.size() - 1,
                // the last position being the footer.
                final PatientsInfoBean.ResultBean bean = list.get(position);
                caseHolder.tv_patient_name.setText("姓名：" + bean.getPatientName());
                caseHolder.tv_age.setText("年龄：" + bean.getAge() + "岁");
                caseHolder.tv_tel.setText("联系电话：" + bean.getPhoneNumber());
                caseHolder.tv_relation.setText("关系：" + bean.getRelationship());
                caseHolder.tv_sex.setText("性别：" + bean.getSex());
                final List<PatientsInfoBean.ResultBean.TagsBean> tags = bean.getTags();

                // Three cases end with the hint shown and the chip container hidden: a null tag
                // list, an empty one, and one where no tag belongs to the current doctor (handled
                // after the loop).
                if (null != tags) {
                    if (tags.size() != 0) {
                        caseHolder.tv_noBiaozhu.setVisibility(View.GONE);
                        caseHolder.llShowSymptom.setVisibility(View.VISIBLE);
                        // The spacing is derived from 12dp in pixels with integer division; for
                        // example, if dip2px returns 36, the vertical spacing is 18, the
                        // horizontal spacing is 12 and the padding is 36 on every side.
                        int left_right_padding = Uiutils.dip2px(12);
                        FlowLayout verflowLayout = new FlowLayout(Uiutils.getContext());
                        // Holders are recycled, so the FlowLayout added by a previous bind must be
                        // removed here, or chips from earlier rows would pile up in this card.
                        caseHolder.llShowSymptom.removeAllViews();
                        verflowLayout.setVerticalSpacing((left_right_padding / 2));
                        verflowLayout.setHorizontalSpacing((left_right_padding / 3));
                        verflowLayout.setPadding(left_right_padding, left_right_padding, left_right_padding, left_right_padding);
                        // number of tags that belong to the current doctor
                        int a = 0;
                        for (int i = 0; i < tags.size(); i++) {
                            // Tags created by other doctors are skipped for display but are still
                            // handed to the edit screen below.
                            if (tags.get(i).getDoctorId() == SPUtil.getDId()) {
                                String tagName = tags.get(i).getTagName();
                                TextView view = (TextView) View.inflate(context, R.layout.item_llbiaozhu, null);
                                TextView textView = (TextView) view.findViewById(R.id.tv_biaozhu1);
                                textView.setText(tagName);
                                textView.setTextColor(context.getResources().getColor(R.color.white));
                                textView.setBackgroundResource(R.drawable.corner_have);
                                verflowLayout.addView(view);
                                a++;
                            }
                        }
                        // When no tag matched, the empty FlowLayout is still added on the next
                        // line, but its container stays hidden, so only the hint shows.
                        if (a == 0) {
                            caseHolder.llShowSymptom.setVisibility(View.GONE);
                            caseHolder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                            caseHolder.tv_noBiaozhu.setVisibility(View.VISIBLE);
                        }
                        caseHolder.llShowSymptom.addView(verflowLayout);

                    } else {
                        caseHolder.llShowSymptom.setVisibility(View.GONE);
                        caseHolder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                        caseHolder.tv_noBiaozhu.setVisibility(View.VISIBLE);
                    }
                } else {
                    caseHolder.llShowSymptom.setVisibility(View.GONE);
                    caseHolder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                    caseHolder.tv_noBiaozhu.setVisibility(View.VISIBLE);
                }

                // The listeners are replaced on every bind and capture the position passed to this
                // bind call, not the holder's current adapter position.
                caseHolder.tv_exchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackToDoctorInter.onDoctorHomePager(position);
                    }
                });

                caseHolder.tv_dangan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackToDoctorInter.onClickToDoctor(position);
                    }
                });
                // The whole tag list, including other doctors' tags, goes to the edit screen; the
                // cast requires the list object to implement Serializable, or it throws
                // ClassCastException when tapped.
                caseHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BiaozhuEditActivity.class);
                        intent.putExtra("customerId", bean.getCustomerId());
                        intent.putExtra(IntentConfig.Patident_Id, bean.getPId());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tags", (Serializable) tags);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_FOOTER:
                ((FamilyFilesAdapter.AddFamilyHolder) holder).rl_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SuggestActivity.class);
                        intent.putExtra("type", "tousu");
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Looks up the card's views once, when the item_kaifang layout is inflated, so that binds only
     * set text, visibility and listeners.
     */
    class CaseItemHolder extends RecyclerView.ViewHolder {
        TextView tv_patient_name;
        TextView tv_age;
        TextView tv_tel;
        TextView tv_relation;
        TextView tv_sex;
        TextView tv_exchange;
        TextView tv_dangan;
        TextView tv_edit;
        LinearLayout ll_biaozhu;
        TextView tv_noBiaozhu;
        LinearLayout llShowSymptom;

        public CaseItemHolder(View itemView) {
            super(itemView);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_relation = (TextView) itemView.findViewById(R.id.tv_relation);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_exchange = (TextView) itemView.findViewById(R.id.tv_exchange);
            tv_dangan = (TextView) itemView.findViewById(R.id.tv_dangan);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            ll_biaozhu = (LinearLayout) itemView.findViewById(R.id.ll_biaozhu);
            tv_noBiaozhu = (TextView) itemView.findViewById(R.id.tv_noBiaozhu);
            llShowSymptom = (LinearLayout) itemView.findViewById(R.id.ll_show_symptom);

        }
    }

    class AddFamilyHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_add;

        public AddFamilyHolder(View itemView) {
            super(itemView);
            rl_add = (RelativeLayout) itemView.findViewById(R.id.rl_add);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still yields a count of 1, showing the
        // footer alone.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; with 3 records the count is 4, position 3 is
        // TYPE_FOOTER and positions 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Must be called before users click a card's exchange or dangan button, because those handlers
     * call this callback without a null check.
     */
    public void setOnItemClick(CallBackToDoctorInter callBack) {
        callBackToDoctorInter = callBack;
    }
}
