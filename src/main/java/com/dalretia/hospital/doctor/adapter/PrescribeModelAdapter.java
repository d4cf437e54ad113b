/*
 * Lists prescription templates in a RecyclerView, one card per template with its name, its drug
 * names, the dose count, its usage and its remarks. Each bind builds its text from the template's
 * fields. A tap on a card's "view" text sends the adapter position to the
 * CallBackPrescriptionManager set through setOnItemClick, which must be set before any tap.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.DrugModelBean;
import com.dalretia.hospital.doctor.bean.PresciptionModelBean;
import com.dalretia.hospital.doctor.callback.CallBackPrescriptionManager;

import java.util.List;

public class PrescribeModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PresciptionModelBean> reslut;
    private Context context;
    private CallBackPrescriptionManager callBackCaseManager;

    public PrescribeModelAdapter(Context context, List<PresciptionModelBean> reslut) {
        this.context = context;
        this.reslut = reslut;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrescriptionModelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prescription_model, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        PrescriptionModelHolder caseItemHolder = (PrescriptionModelHolder) holder;
        PresciptionModelBean caseBean = reslut.get(i);
        caseItemHolder.tv_model_name.setText(caseBean.getTemplateName());

        List<DrugModelBean> drugsList = caseBean.getDrugsList();
        // Drug names are joined with commas but no trailing comma. The list [A, B, C] gives
        // "A,B,C", one drug gives just its name, and an empty list leaves the line blank.
        String drugName = "";
        for (int j = 0; j < drugsList.size(); j++) {
            drugName = drugName + drugsList.get(j).getDrugsName();
            // The comma is skipped only after the last index, so size 3 adds commas after j = 0
            // and j = 1.
            if (j != drugsList.size() - 1) {
                drugName = drugName + ",";
            }
        }
        caseItemHolder.tv_drug_name.setText(drugName);
        // The dose count is wrapped in fixed text, so a dosage of 7 shows as "共7剂".
        caseItemHolder.tv_drug_count.setText("共" + caseBean.getDosage() + "剂");
        // Direction, dose, times and daily dosage are joined in that fixed order with commas, so
        // field order here is the order the user reads.
        caseItemHolder.tv_drug_usage.setText(caseBean.getDirection() + "," + caseBean.getDose() + "," + caseBean.getSeveralTimes() + "," + caseBean.getDayDosage());
        // The processing flag comes before the remarks, separated by a comma.
        caseItemHolder.tv_drug_remark.setText(caseBean.getIsProcessing() + "," + caseBean.getRemarks());
        final int finalPosition = i;
        caseItemHolder.tv_check_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; the listener is replaced whenever the
                // holder is bound again.
                callBackCaseManager.onItemClick(finalPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reslut.size();
    }

    public void setOnItemClick(CallBackPrescriptionManager callBackCaseManager) {
        this.callBackCaseManager = callBackCaseManager;
    }

    class PrescriptionModelHolder extends RecyclerView.ViewHolder {
        TextView tv_model_name;//模板名称
        TextView tv_check_manager;//查看
        TextView tv_drug_name;//药品名称
        TextView tv_drug_count;//数量
        TextView tv_drug_usage;//用法
        TextView tv_drug_remark;//用药备注

        public PrescriptionModelHolder(View itemView) {
            super(itemView);
            tv_model_name = (TextView) itemView.findViewById(R.id.tv_model_name);
            tv_check_manager = (TextView) itemView.findViewById(R.id.tv_check_manager);
            tv_drug_name = (TextView) itemView.findViewById(R.id.tv_drug_name);
            tv_drug_count = (TextView) itemView.findViewById(R.id.tv_drug_count);
            tv_drug_usage = (TextView) itemView.findViewById(R.id.tv_drug_usage);
            tv_drug_remark = (TextView) itemView.findViewById(R.id.tv_drug_remark);
        }
    }
}
