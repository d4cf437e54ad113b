/*
 * Lists CyyListBean results as item_cyy rows showing each entry's content. Each row has two
 * buttons, tv_del and tv_edit, which report the row position to a CallBackToDoctorInter given
 * through setOnItemClick.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.CyyListBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;

import java.util.List;

public class CyyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<CyyListBean.ResultBean> list;
    /**
     * Must be set via setOnItemClick before any tap, because both buttons call it without a null
     * check.
     */
    private CallBackToDoctorInter callBackToDoctorInter;


    public CyyListAdapter(Context context, List<CyyListBean.ResultBean> list) {
        this.context = context;
        this.list = list;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CaseItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cyy, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns CaseItemHolder.
        CaseItemHolder holder = (CaseItemHolder) viewHolder;
        CyyListBean.ResultBean resultBean = list.get(position);
        holder.tv_cyy.setText(resultBean.getContent());
        // tv_del maps to onDoctorHomePager and tv_edit to onClickToDoctor, reusing the interface's
        // two methods. The receiver decides what each does with the bind-time index.
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackToDoctorInter.onDoctorHomePager(position);
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackToDoctorInter.onClickToDoctor(position);
            }
        });


    }

    class CaseItemHolder extends RecyclerView.ViewHolder {
        TextView tv_cyy, tv_del, tv_edit;

        public CaseItemHolder(View itemView) {
            super(itemView);
            tv_cyy = itemView.findViewById(R.id.tv_cyy);
            tv_del = itemView.findViewById(R.id.tv_del);
            tv_edit = itemView.findViewById(R.id.tv_edit);
        }
    }


    @Override
    public int getItemCount() {
        // No method here replaces the list, so changes must be made to the same list object and
        // followed by a notify call from outside.
        return list.size();
    }


    public void setOnItemClick(CallBackToDoctorInter callBackToDoctor) {
        callBackToDoctorInter = callBackToDoctor;
    }
}
