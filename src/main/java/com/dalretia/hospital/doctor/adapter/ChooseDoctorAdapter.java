/*
 * Lists doctors to choose from in a RecyclerView. Each row shows the avatar, name, title,
 * hospital, department and a home-page label. A tap on the row and a tap on the label each report
 * the row's position to the callback given by setToDoctor. The caller owns listData and decides
 * what each position means.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 选择转诊医生
 */
public class ChooseDoctorAdapter extends RecyclerView.Adapter<ChooseDoctorAdapter.DoctorHolder> {

    private Context context;
    /**
     * Held by reference. Changes the caller makes show only after a notify call on this adapter.
     */
    private List<DoctorInfoBean> listData;
    /**
     * Read when a click happens, so it must be set with setToDoctor before rows can be tapped.
     */
    private CallBackToDoctorInter callBackToDoctorInter;

    public ChooseDoctorAdapter(Context context, List<DoctorInfoBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public DoctorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoctorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorHolder holder, final int position) {
        DoctorInfoBean bean = listData.get(position);
        // The avatar URL is PIC_ADRESS plus the photo path. Images skip the disk cache, and a
        // failed load shows the default head icon.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl())
                .apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_doctor_avatar);
        holder.tv_doctor_name.setText(bean.getDoctorName());
        holder.tv_doctor_title.setText(bean.getTitle());
        holder.tv_doctor_hospital.setText(bean.getHospital());
        holder.tv_doctor_department.setText(bean.getDepartment());
        holder.tv_doctor_home.setText("主页");
        // The position is fixed when the row is bound and is the value passed to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选择医生
                callBackToDoctorInter.onClickToDoctor(position);
            }
        });
        // The label has its own listener, so a tap on it goes to onDoctorHomePager and not to the
        // row's onClickToDoctor.
        holder.tv_doctor_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//医生主页
                callBackToDoctorInter.onDoctorHomePager(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is taken from the list each time, so it follows the current size.
        return listData.size();
    }

    public void setToDoctor(CallBackToDoctorInter callBackToDoctorInter) {
        this.callBackToDoctorInter = callBackToDoctorInter;
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    class DoctorHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_doctor_avatar;
        TextView tv_doctor_name, tv_doctor_title, tv_doctor_hospital, tv_doctor_department, tv_doctor_home;

        public DoctorHolder(View itemView) {
            super(itemView);
            riv_doctor_avatar = itemView.findViewById(R.id.riv_doctor_avatar);
            tv_doctor_name = itemView.findViewById(R.id.tv_doctor_name);
            tv_doctor_title = itemView.findViewById(R.id.tv_doctor_title);
            tv_doctor_hospital = itemView.findViewById(R.id.tv_doctor_hospital);
            tv_doctor_department = itemView.findViewById(R.id.tv_doctor_department);
            tv_doctor_home = itemView.findViewById(R.id.tv_doctor_home);
        }
    }
}
