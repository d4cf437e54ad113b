/*
 * Shows patient rows in a RecyclerView from one of two bean lists, picked by the type string given
 * at construction: "BiaozhuPatient" reads listData and "TagIdPatient" reads list2. Every row uses
 * the item_biaozhu layout and shows a photo, name, sex and age. It also shows the tags the
 * signed-in doctor put on that patient, laid out in a FlowLayout that is built fresh on each bind.
 * getItemCount, onBindViewHolder and the row click all branch on the same type string, so the list
 * named by it must be non-null. setRefeshData and setRefeshData2 swap in new lists and redraw
 * every row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dalretia.hospital.doctor.bean.BiaozhuPatientBean;
import com.dalretia.hospital.doctor.bean.FacePatientBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BiaozhuAdapter extends RecyclerView.Adapter<BiaozhuAdapter.SendHolder> {

    private Context context;
    /**
     * Mode selector compared with equals on each count, bind and click, so it must not be null.
     */
    private String type;
    /**
     * Rows for the "BiaozhuPatient" mode; kept by reference, not copied, and replaced by
     * setRefeshData.
     */
    private List<BiaozhuPatientBean.ResultBean.PageInfoBean.ListBean> listData;
    /**
     * Rows for the "TagIdPatient" mode; kept by reference and replaced by setRefeshData2.
     */
    private List<FacePatientBean.ResultBean.ListBean> list2;

    private int Patident_Id;
    private String Patident_Name;

    /**
     * Only the list matching the type is ever read, so the other one may be passed as null.
     */
    public BiaozhuAdapter(Context context, String type, List<BiaozhuPatientBean.ResultBean.PageInfoBean.ListBean> listData, List<FacePatientBean.ResultBean.ListBean> list2) {
        this.context = context;
        this.type = type;
        this.listData = listData;
        this.list2 = list2;
    }

    @Override
    public BiaozhuAdapter.SendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false: the row takes its layout params
        // from the RecyclerView, but RecyclerView attaches it itself.
        return new BiaozhuAdapter.SendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biaozhu, parent, false));

    }

    @Override
    public void onBindViewHolder(final BiaozhuAdapter.SendHolder holder, final int position) {

        if (type.equals("BiaozhuPatient")) {
            // The photo URL is the server prefix plus the bean's relative path. On a load failure
            // the default head icon is shown. The disk cache is off, so the image is fetched again
            // rather than read from disk.
            BiaozhuPatientBean.ResultBean.PageInfoBean.ListBean bean = listData.get(position);
            //加载网络图片
            Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl()).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.iv_head);
            Patident_Name = bean.getLoginName();
            holder.tv_name.setText(bean.getLoginName());
            holder.tv_sex.setText(bean.getSex());
            // Age gets the "岁" suffix in this mode, while the TagIdPatient branch shows the bare
            // number.
            holder.tv_age.setText(bean.getAge() + "岁");

            List<BiaozhuPatientBean.ResultBean.PageInfoBean.ListBean.TagsBean> tags = bean.getTags();
            // Null or empty tags: hide the tag area and show the no-tag hint in its place.
            if (tags == null || tags.size() == 0) {
                holder.llShowSymptom.setVisibility(View.GONE);
                holder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                holder.tv_noBiaozhu.setVisibility(View.VISIBLE);

            } else {
                Patident_Id = tags.get(0).getCustomerId();
                holder.tv_noBiaozhu.setVisibility(View.GONE);
                holder.llShowSymptom.setVisibility(View.VISIBLE);
                // Spacing example: if dip2px(12) returns 36, the vertical gap is 18, the
                // horizontal gap 12 and the padding 36 on each side. Integer division truncates,
                // so 37 would give 18 and 12.
                int spacing = Uiutils.dip2px(12);

                FlowLayout ll = new FlowLayout(Uiutils.getContext());
                // Holders are recycled, so the container may still hold the FlowLayout built for
                // an earlier row. Clearing it first keeps tags of different patients from stacking
                // up in one row.
                holder.llShowSymptom.removeAllViews();
                ll.setVerticalSpacing(spacing / 2);
                ll.setHorizontalSpacing(spacing / 3);
                ll.setPadding(spacing, spacing, spacing, spacing);

                if (tags != null && tags.size() > 0) {
                    // Counts the tags drawn for this row; tags left by other doctors on the same
                    // patient are skipped and not counted.
                    int isDoctor = 0;
                    for (int i = 0; i < tags.size(); i++) {
                        // Only tags whose doctor id equals SPUtil.getDId() are drawn.
                        if (tags.get(i).getDoctorId() == SPUtil.getDId()) {
                            String s = tags.get(i).getTagName();
                            // Each tag gets its own view inflated without a parent, then is styled
                            // as white text on the corner_have background before joining the
                            // FlowLayout.
                            TextView text = (TextView) View.inflate(context, R.layout.item_llbiaozhu, null);
                            TextView tv_biaozhu = (TextView) text.findViewById(R.id.tv_biaozhu1);
                            tv_biaozhu.setTextColor(context.getResources().getColor(R.color.white));
                            tv_biaozhu.setBackgroundResource(R.drawable.corner_have);
                            tv_biaozhu.setText(s);
                            //将一个子标签添加到大的标签布局里面
                            ll.addView(text);
                            isDoctor++;
                        }
                    }
                    // The patient has tags but none from this doctor: fall back to the same hint
                    // as the empty case. The empty FlowLayout is still added below, but it stays
                    // hidden with its container.
                    if (isDoctor == 0) {
                        holder.llShowSymptom.setVisibility(View.GONE);
                        holder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                        holder.tv_noBiaozhu.setVisibility(View.VISIBLE);
                    }
                }
                //将这个大的标签布局添加到view上
                holder.llShowSymptom.addView(ll);
            }


        } else if (type.equals("TagIdPatient")) {
            // Same steps as the BiaozhuPatient branch, run against FacePatientBean rows; the
            // spacing and recycling reasons given there hold here too.
            FacePatientBean.ResultBean.ListBean bean = list2.get(position);
            //加载网络图片
            Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl()).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.iv_head);
            Patident_Name = bean.getLoginName();
            holder.tv_name.setText(bean.getLoginName());
            holder.tv_sex.setText(bean.getSex());
            // Age is shown as a bare number here, with no unit suffix.
            holder.tv_age.setText(bean.getAge() + "");

            List<FacePatientBean.ResultBean.ListBean.TagsBean> tags = bean.getTags();
            if (tags == null || tags.size() == 0) {
                holder.llShowSymptom.setVisibility(View.GONE);
                holder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                holder.tv_noBiaozhu.setVisibility(View.VISIBLE);
            } else {
                Patident_Id = tags.get(0).getCustomerId();
                holder.tv_noBiaozhu.setVisibility(View.GONE);
                holder.llShowSymptom.setVisibility(View.VISIBLE);
                int spacing = Uiutils.dip2px(12);

                FlowLayout ll = new FlowLayout(Uiutils.getContext());
                // Clears tags left in a recycled holder, as in the other branch.
                holder.llShowSymptom.removeAllViews();
                ll.setVerticalSpacing(spacing / 2);
                ll.setHorizontalSpacing(spacing / 3);
                ll.setPadding(spacing, spacing, spacing, spacing);
                if (tags != null && tags.size() > 0) {
                    int isDoctor = 0;
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i).getDoctorId() == SPUtil.getDId()) {
                            String s = tags.get(i).getTagName();

                            TextView text = (TextView) View.inflate(context, R.layout.item_llbiaozhu, null);
                            TextView tv_biaozhu = (TextView) text.findViewById(R.id.tv_biaozhu1);
                            tv_biaozhu.setText(s);

                            tv_biaozhu.setTextColor(context.getResources().getColor(R.color.white));
                            tv_biaozhu.setBackgroundResource(R.drawable.corner_have);
                            //将一个子标签添加到大的标签布局里面
                            ll.addView(text);
                            isDoctor++;
                        }
                    }
                    // Same no-tag fallback as above when none of the tags belong to this doctor.
                    if (isDoctor == 0) {
                        holder.llShowSymptom.setVisibility(View.GONE);
                        holder.tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                        holder.tv_noBiaozhu.setVisibility(View.VISIBLE);
                    }
                }
                //将这个大的标签布局添加到view上
                holder.llShowSymptom.addView(ll);
            }
        }

        // The listener is set on every bind, replacing the one left from the holder's previous
        // row. It reads the row from the list again by the position captured at bind time.
        holder.rl_biaozhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("BiaozhuPatient")) {
                    Intent intent = new Intent(context, FamilyFilesActivity.class);
                    // FamilyFilesActivity receives the patient's CId under
                    // IntentConfig.Patident_Id and the login name under "huanzheName".
                    intent.putExtra(IntentConfig.Patident_Id, listData.get(position).getCId());
                    intent.putExtra("huanzheName", listData.get(position).getLoginName());
                    context.startActivity(intent);
                } else if (type.equals("TagIdPatient")) {
                    Intent intent = new Intent(context, FamilyFilesActivity.class);
                    intent.putExtra(IntentConfig.Patident_Id, list2.get(position).getCId());
                    intent.putExtra("huanzheName", list2.get(position).getLoginName());
                    context.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count follows the list named by the type; any other type reports one row.
        if (type.equals("BiaozhuPatient")) {
            return listData.size();
        } else if (type.equals("TagIdPatient")) {
            return list2.size();
        }

        return 1;
    }


    //更新数据
    public void setRefeshData(List<BiaozhuPatientBean.ResultBean.PageInfoBean.ListBean> listData) {
        // Replaces the list reference and redraws every row; the new data only shows in
        // "BiaozhuPatient" mode.
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setRefeshData2(List<FacePatientBean.ResultBean.ListBean> list) {
        // Replaces list2 and redraws; the new data only shows in "TagIdPatient" mode.
        this.list2 = list;
        notifyDataSetChanged();
    }

    //自定义ViewHolder
    class SendHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_head;
        TextView tv_name, tv_sex, tv_age, tv_noBiaozhu;
        RelativeLayout rl_biaozhu;
        LinearLayout llShowSymptom;

        /**
         * Looks up each child view once when the row is created, so later binds do not search the
         * view tree again.
         */
        public SendHolder(View itemView) {
            super(itemView);
            rl_biaozhu = (RelativeLayout) itemView.findViewById(R.id.rl_biaozhu);
            iv_head = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_noBiaozhu = (TextView) itemView.findViewById(R.id.tv_noBiaozhu);
            llShowSymptom = (LinearLayout) itemView.findViewById(R.id.ll_show_symptom);
        }
    }


}
