/*
 * Shows a list of ManagerBean records as item_case_manager rows in a RecyclerView, each row
 * holding a date, a patient summary, the doctor, relationship, address and phone. The view-details
 * text in each row reports its position to the CallBackCaseManager set through setOnItemClick,
 * which is read at click time and so is meant to be set before rows are tapped.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.ManagerBean;
import com.dalretia.hospital.doctor.callback.CallBackCaseManager;

import java.util.List;

public class UntreatedManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ManagerBean> list;
    private Context context;

    public UntreatedManagerAdapter(Context context, List<ManagerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_manager, parent, false);
        // Every row uses the same layout and holder, regardless of viewType.
        RecyclerView.ViewHolder holder = new CaseItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Copied into a final local so the anonymous click listener can capture it; it is the
        // position at bind time, not a record id.
        final int finalPosition = position;

        // The cast always succeeds because onCreateViewHolder only ever creates CaseItemHolder
        // instances.
        CaseItemHolder caseItemHolder = (CaseItemHolder) holder;
        ManagerBean bean = list.get(position);
        caseItemHolder.tv_case_date.setText(bean.getCreateDate());
        // Name, sex and age are joined with single spaces, so a name "A", sex "male" and age 30
        // show as "A male 30".
        caseItemHolder.tv_patient_name.setText(bean.getCustomerName() + " " + bean.getSex() + " " + bean.getAge());
        caseItemHolder.tv_manager_doctor.setText(bean.getDoctorName());
        caseItemHolder.tv_relation.setText(bean.getRelationship());
        caseItemHolder.tv_address.setText(bean.getAddress());
        caseItemHolder.tv_tel.setText(bean.getPhoneNumber());
        caseItemHolder.tv_check_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver gets only the position, so it must look the record up in the same
                // list this adapter shows.
                callBackCaseManager.onItemClick(finalPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById.
     */
    class CaseItemHolder extends RecyclerView.ViewHolder {
        TextView tv_case_date;
        TextView tv_check_manager;
        TextView tv_patient_name;
        TextView tv_manager_doctor;
        TextView tv_relation;
        TextView tv_address;
        TextView tv_tel;

        public CaseItemHolder(View itemView) {
            super(itemView);
            tv_case_date = itemView.findViewById(R.id.tv_case_date);
            tv_check_manager = itemView.findViewById(R.id.tv_check_manager);
            tv_patient_name = itemView.findViewById(R.id.tv_patient_name);
            tv_manager_doctor = itemView.findViewById(R.id.tv_manager_doctor);
            tv_relation = itemView.findViewById(R.id.tv_relation);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_tel = itemView.findViewById(R.id.tv_tel);
        }
    }

    private static final int CaseUntreated = 0;
    private static final int CaseManager = 1;
    private CallBackCaseManager callBackCaseManager;

    public void setOnItemClick(CallBackCaseManager callBackCaseManager) {
        this.callBackCaseManager = callBackCaseManager;
    }
}
