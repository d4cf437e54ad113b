/*
 * Shows a case-manager list in a RecyclerView with an optional header row. When the result's
 * comment is not null, empty or "0", position 0 is a notice of untreated prescriptions, and the
 * ManagerBean rows follow, shifted down by one. untreatedRows supplies that 0-or-1 offset to the
 * view type, item count, list index and click callback, so all four agree. Tapping the header
 * opens UntreatedActivity. Tapping a row's check button reports its list index to the callback set
 * by setOnItemClick.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.UntreatedActivity;
import com.dalretia.hospital.doctor.bean.CaseManagerBean;
import com.dalretia.hospital.doctor.bean.ManagerBean;
import com.dalretia.hospital.doctor.callback.CallBackCaseManager;

import java.util.List;

public class CaseManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private CaseManagerBean reslut;
    private CallBackCaseManager callBackCaseManager;
    private List<ManagerBean> list;

    /**
     * reslut must be non-null; its list is read here once and kept for binding.
     */
    public CaseManagerAdapter(Context context, CaseManagerBean reslut) {
        this.context = context;
        this.reslut = reslut;

        list = this.reslut.getList();
    }

    /**
     * Header row type versus ordinary case row type.
     */
    private static final int CaseUntreated = 0;
    private static final int CaseManager = 1;


    @Override
    public int getItemViewType(int position) {
        // Example: comment "3" gives one header row, so position 0 is the header and position 1 is
        // the first ManagerBean.
        return position < untreatedRows() ? CaseUntreated : CaseManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == CaseUntreated) {
            holder = new CaseManagerItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_case_untreated, viewGroup, false));
        } else {
            holder = new CaseItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_case_manager, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The comment string is placed as-is inside the header text, so "3" yields the notice for
        // 3 prescriptions.
        String untreated = reslut.getComment();

        if (viewHolder.getItemViewType() == CaseUntreated) {
            final CaseManagerItemHolder itemHolder = (CaseManagerItemHolder) viewHolder;
            itemHolder.tv_untreated_number.setText("您有" + untreated + "条处方未处理");
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UntreatedActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            final CaseItemHolder caseItemHolder = (CaseItemHolder) viewHolder;
            // Subtracts the header offset to get the list index. With a header, position 4 maps to
            // index 3; without one, it maps to index 4.
            ManagerBean managerBean = list.get(position - untreatedRows());
            caseItemHolder.tv_case_date.setText(managerBean.getCreateDate());
            // Name, sex and age are joined with single spaces into one line.
            caseItemHolder.tv_patient_name.setText(managerBean.getCustomerName() + " " + managerBean.getSex() + " " + managerBean.getAge());
            caseItemHolder.tv_manager_doctor.setText(managerBean.getDoctorName());
            caseItemHolder.tv_relation.setText(managerBean.getRelationship());
            caseItemHolder.tv_address.setText(managerBean.getAddress());
            caseItemHolder.tv_tel.setText(managerBean.getPhoneNumber());

            // setOnItemClick must have been called before this button is tapped, since the
            // listener calls callBackCaseManager directly.
            caseItemHolder.tv_check_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the list index, not the adapter position.
                    callBackCaseManager.onItemClick(position - untreatedRows());

                }
            });

        }

    }


    class CaseItemHolder extends RecyclerView.ViewHolder {

        TextView tv_case_date, tv_check_manager, tv_patient_name, tv_manager_doctor, tv_relation, tv_address, tv_tel;

        public CaseItemHolder(View itemView) {
            super(itemView);
            tv_case_date = (TextView) itemView.findViewById(R.id.tv_case_date);
            tv_check_manager = (TextView) itemView.findViewById(R.id.tv_check_manager);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_manager_doctor = (TextView) itemView.findViewById(R.id.tv_manager_doctor);
            tv_relation = (TextView) itemView.findViewById(R.id.tv_relation);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
        }
    }

    class CaseManagerItemHolder extends RecyclerView.ViewHolder {
        TextView tv_untreated_number;

        public CaseManagerItemHolder(View itemView) {
            super(itemView);

            tv_untreated_number = (TextView) itemView.findViewById(R.id.tv_untreated_number);

        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 ManagerBeans with comment "3" give 6 rows; with comment "0" they give 5.
        return reslut.getList().size() + untreatedRows();
    }

    //有未处理处方时第一行显示未处理处方
    private int untreatedRows() {
        // Recomputed on every call, so a changed comment takes effect on the next redraw.
        String untreated = reslut.getComment();
        return untreated == null || untreated.isEmpty() || "0".equals(untreated) ? 0 : 1;
    }


    public void setOnItemClick(CallBackCaseManager callBackCaseManager) {
        this.callBackCaseManager = callBackCaseManager;
    }

}
