/*
 * Lays out a fixed three-row case screen in a RecyclerView. Position 0 uses the patient
 * description layout (case_patident_des), and every later position uses the doctor layout
 * (case_doc_des). getItemViewType picks the type from the position, and onCreateViewHolder turns
 * that type into the matching holder.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.CaseSecondBean;

public class CaseAdapter extends RecyclerView.Adapter {
    private Context context;
    private CaseSecondBean result;


    public CaseAdapter(Context context, CaseSecondBean result) {
        this.context = context;
        this.result = result;
    }

    /**
     * View type ids; only position 0 maps to PatientDes.
     */
    private final int PatientDes = 0;
    private final int patientList = 1;


    @Override
    public int getItemViewType(int position) {
        // With a count of 3, positions 0, 1 and 2 give types 0, 1 and 1.
        if (position == 0) {
            return PatientDes;
        } else {
            return patientList;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == PatientDes) {
            holder = new PatidentDesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.case_patident_des, parent, false));
        } else {
            holder = new PatidentDocHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.case_doc_des, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 3;
    }


    class PatidentDesHolder extends RecyclerView.ViewHolder {
        TextView tv_patient_name, tv_patient_age;


        /**
         * Keeps the name and age views of the description row.
         */
        public PatidentDesHolder(View itemView) {
            super(itemView);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_patient_age = (TextView) itemView.findViewById(R.id.tv_patient_age);

        }
    }


    class PatidentDocHolder extends RecyclerView.ViewHolder {

        public PatidentDocHolder(View itemView) {
            super(itemView);

        }
    }


}
