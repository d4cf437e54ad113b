/*
 * Binds a list of prescriptions to RecyclerView rows showing date, patient, relationship, area,
 * phone and a red status line. Each row's "view" text reports its adapter position to the
 * CallBackPrescriptionManager set through setOnItemClick, so that must be set before a row is
 * tapped. setRefreshAdapter swaps in a new list and redraws every row.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.PresciptionBean;
import com.dalretia.hospital.doctor.callback.CallBackPrescriptionManager;

import java.util.List;

public class PrescribeManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PresciptionBean> reslut;
    private Context context;
    private CallBackPrescriptionManager callBackCaseManager;

    public PrescribeManagerAdapter(Context context, List<PresciptionBean> reslut) {
        this.context = context;
        this.reslut = reslut;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaseItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        CaseItemHolder caseItemHolder = (CaseItemHolder) holder;
        PresciptionBean caseBean = reslut.get(i);
        caseItemHolder.tv_case_date.setText(caseBean.getTime());
        // Name, sex and age are joined with single spaces, so a 30-year-old female patient X shows
        // as "X F 30".
        caseItemHolder.tv_patient_name.setText(caseBean.getPatientName() + " " + caseBean.getSex() + " " + caseBean.getAge());
        caseItemHolder.tv_relation.setText(caseBean.getRelationship());
        caseItemHolder.tv_address.setText(caseBean.getArea());
        caseItemHolder.tv_tel.setText(caseBean.getPhoneNumber());

        String reasons = caseBean.getReasons();
        // Visibility and colour are set again on every bind, so a reused holder can't keep a state
        // from another row.
        caseItemHolder.tv_manager_title.setVisibility(View.VISIBLE);
        caseItemHolder.tv_manager_title.setTextColor(context.getResources().getColor(R.color.red));
        String state = caseBean.getState();
        // TextUtils.isEmpty treats null and "" alike, so the status is shown alone. With reasons
        // the text becomes "state:reasons", e.g. "Rejected:dose too high".
        if (TextUtils.isEmpty(reasons)) {
            caseItemHolder.tv_manager_title.setText(state);
        } else {
            caseItemHolder.tv_manager_title.setText(state + ":" + reasons);
        }

        final int finalPosition = i;
        // A new listener is attached on each bind, so a reused holder reports the position it was
        // last bound to, not one from an earlier row.
        caseItemHolder.tv_check_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackCaseManager.onItemClick(finalPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reslut.size();
    }

    /**
     * Only the list reference is replaced; notifyDataSetChanged then redraws every row without
     * per-item animation.
     */
    public void setRefreshAdapter(List<PresciptionBean> reslut) {
        this.reslut = reslut;
        notifyDataSetChanged();
    }

    public void setOnItemClick(CallBackPrescriptionManager callBackCaseManager) {
        this.callBackCaseManager = callBackCaseManager;
    }

    class CaseItemHolder extends RecyclerView.ViewHolder {
        TextView tv_case_date;//日期
        TextView tv_check_manager;//查看处方
        TextView tv_patient_name;
        TextView tv_manager_doctor;//管理医生
        TextView tv_relation;//关系
        TextView tv_address;//地址
        TextView tv_tel;//电话
        TextView tv_manager_title;//状态

        public CaseItemHolder(View itemView) {
            super(itemView);
            tv_case_date = (TextView) itemView.findViewById(R.id.tv_case_date);
            tv_check_manager = (TextView) itemView.findViewById(R.id.tv_check_manager);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_manager_doctor = (TextView) itemView.findViewById(R.id.tv_manager_doctor);
            tv_relation = (TextView) itemView.findViewById(R.id.tv_relation);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_manager_title = (TextView) itemView.findViewById(R.id.tv_manager_title);
            // The label is the same for every row, so it is set once when the holder is created,
            // not on each bind.
            tv_check_manager.setText("查看完整处方");
        }
    }
}
