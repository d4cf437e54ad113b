/*
 * Drives a fixed three-row RecyclerView form: row 0 holds nine image slots for credential
 * pictures, row 1 a signature drawing area with a restart button, and row 2 an agreement checkbox,
 * an info link and a verify button. Each position is its own view type, so onCreateViewHolder
 * picks one layout per row. Every tap is forwarded to the CallBackUpPic given through setOnClick.
 * Binding row 0 also walks the picture list and loads each uploaded picture into its slot by type.
 * The DoodleView kept when row 1 is created is handed to the callback with the last certificate
 * slot.
 */
package com.dalretia.hospital.doctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.bean.WorkPicListBean;
import com.dalretia.hospital.doctor.callback.CallBackSignName;
import com.dalretia.hospital.doctor.callback.CallBackUpPic;
import com.dalretia.hospital.doctor.myview.DoodleView;
import com.dalretia.hospital.doctor.net.HttpUtils;

import java.util.List;

public class OpenWorkAdapter extends RecyclerView.Adapter {
    /**
     * View type codes, equal to the row positions because getItemViewType returns the position;
     * value 1 inflates the signature layout and value 2 the agreement layout.
     */
    private final int UpWorkFile = 0;
    private final int Agreement = 1;
    private final int SignName = 2;
    private Context context;
    /**
     * Must be set through setOnClick before any tap and before row 0 is bound with a non-empty
     * list, since both paths call it without a null check.
     */
    public CallBackUpPic callBackUpPic;
    /**
     * Held by reference, so later changes to the caller's list show up on the next bind of row 0.
     */
    private List<WorkPicListBean> list;
    /**
     * Set only when row 1's holder is created; it stays null until then.
     */
    private DoodleView doodleView;
    //是否已签名
    private boolean isSignName = false;

    /**
     * The item count does not depend on the list, so an empty list still gives all three rows.
     */
    public OpenWorkAdapter(Context context, List<WorkPicListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stays null for any type other than 0, 1 or 2, which cannot happen while getItemCount is
        // 3 and types equal positions.
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (i) {
            case UpWorkFile:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_pic, viewGroup, false);
                viewHolder = new WorkFileHolder(v);
                break;
            case Agreement:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_view, viewGroup, false);
                // Kept in a field so row 0's last slot can pass the signature view to the
                // callback.
                doodleView = v.findViewById(R.id.doodle_sign);
                viewHolder = new SignHolder(v);
                break;
            case SignName:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_agree, viewGroup, false);
                viewHolder = new AgreementHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Row 0 sets up its slot listeners and restores its pictures, row 1 wires the signature state,
     * and row 2 forwards its three taps.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        // Uses the holder's type rather than the position; the two are the same here.
        int type = viewHolder.getItemViewType();
        switch (type) {
            case UpWorkFile:
                final WorkFileHolder workFileHolder = (WorkFileHolder) viewHolder;
                // Taps pass true, while the restore loop below calls the same callback methods
                // with false for slots that already have a picture.
                workFileHolder.id_face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickIdFace(workFileHolder.id_face, workFileHolder.iv_select, true);
                    }
                });
                workFileHolder.id_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickIdBg(workFileHolder.id_bg, true);
                    }
                });
                workFileHolder.id_hold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickIdHold(workFileHolder.id_hold, true);
                    }
                });
                workFileHolder.study_degree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickStudyDegree(workFileHolder.study_degree, true);
                    }
                });
                workFileHolder.study_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickStudyLive(workFileHolder.study_live, true);
                    }
                });
                workFileHolder.work_profession.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickWorkProfession(workFileHolder.work_profession, true);
                    }
                });
                workFileHolder.hospital_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickHospitalWork(workFileHolder.hospital_work, true);
                    }
                });
                workFileHolder.work_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickWorkTitle(workFileHolder.work_title, true);
                    }
                });
                workFileHolder.work_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // doodleView is read when the tap happens, so it sees the view stored once
                        // row 1 has been created, even if row 0 was bound first.
                        callBackUpPic.onClickWorkID(workFileHolder.work_id, doodleView, true);
                    }
                });
                String pic_adress = "";

                // Show already uploaded pictures in their slots
                for (int i1 = 0; i1 < list.size(); i1++) {
                    String pic_type = list.get(i1).getType();
                    pic_adress = list.get(i1).getPaperUrl();
                    pic_adress = HttpUtils.PIC_ADRESS + pic_adress;
                    // Each entry needs a non-null type for the String switch. The signCertificate
                    // type and any unlisted type load nothing and skip the callback.
                    switch (pic_type) {
                        case "frontIDCard":
                            Glide.with(context).load(pic_adress).into(workFileHolder.id_face);
                            callBackUpPic.onClickIdFace(workFileHolder.id_face, workFileHolder.iv_select, false);
                            break;
                        case "backIDCard":
                            Glide.with(context).load(pic_adress).into(workFileHolder.id_bg);
                            callBackUpPic.onClickIdBg(workFileHolder.id_bg, false);
                            break;
                        case "handsIDCard":
                            Glide.with(context).load(pic_adress).into(workFileHolder.id_hold);
                            callBackUpPic.onClickIdHold(workFileHolder.id_hold, false);
                            break;
                        case "diplomaCertificate":
                            Glide.with(context).load(pic_adress).into(workFileHolder.study_degree);
                            callBackUpPic.onClickStudyDegree(workFileHolder.study_degree, false);
                            break;
                        case "graduationCertificate":
                            Glide.with(context).load(pic_adress).into(workFileHolder.study_live);
                            callBackUpPic.onClickStudyLive(workFileHolder.study_live, false);
                            break;
                        case "qualificationCertificate":
                            Glide.with(context).load(pic_adress).into(workFileHolder.work_profession);
                            callBackUpPic.onClickWorkProfession(workFileHolder.work_profession, false);
                            break;
                        case "trainingCertificate":
                            Glide.with(context).load(pic_adress).into(workFileHolder.hospital_work);
                            callBackUpPic.onClickHospitalWork(workFileHolder.hospital_work, false);
                            break;
                        case "professionalCertificate":
                            Glide.with(context).load(pic_adress).into(workFileHolder.work_title);
                            callBackUpPic.onClickWorkTitle(workFileHolder.work_title, false);
                            break;
                        case "practiceCertificate":
                            Glide.with(context).load(pic_adress).into(workFileHolder.work_id);
                            callBackUpPic.onClickWorkID(workFileHolder.work_id, doodleView, false);
                            break;
                        case "signCertificate":
                            break;
                    }
                }
                break;
            case Agreement:
                // The tick image in this row reflects isSignName: the default icon when unsigned,
                // the selected icon once drawing has started.
                final SignHolder signHolder = (SignHolder) viewHolder;
                signHolder.tv_restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback gets the DoodleView so it can clear it; the flag and icon
                        // are reset here, so the next stroke sets them again.
                        callBackUpPic.onClickRestartName(signHolder.doodle_sign);
                        isSignName = false;
                        signHolder.iv_select_sign.setImageResource(R.drawable.icon_select_default);
                    }
                });
                // Replaces any earlier listener on the DoodleView each time row 1 is bound.
                signHolder.doodle_sign.setSignName(new CallBackSignName() {
                    @Override
                    public void isSignName(boolean is) {
                        // The boolean argument is ignored; any call marks the form signed, and the
                        // guard stops later strokes from resetting the icon again.
                        if (!isSignName) {
                            isSignName = true;
                            signHolder.iv_select_sign.setImageResource(R.drawable.icon_select);
                        }
                    }
                });
                break;
            case SignName:
                // Despite the constant's name, this holder is the agreement row created for type
                // 2.
                final AgreementHolder agreementHolder = (AgreementHolder) viewHolder;
                agreementHolder.iv_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both images go to the callback, which decides the agreed state; the
                        // adapter keeps no agreement flag.
                        callBackUpPic.onClickAgree(agreementHolder.iv_select_agree, agreementHolder.iv_agree);
                    }
                });
                agreementHolder.tv_agree_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickAgreeInfo();
                    }
                });
                agreementHolder.tv_verify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackUpPic.onClickVerfiy();
                    }
                });
                break;
        }


    }

    /**
     * Replaces the previous callback; listeners already set up will use the new one, since they
     * read the field when they fire.
     */
    public void setOnClick(CallBackUpPic callBackUpPic) {
        this.callBackUpPic = callBackUpPic;
    }


    /**
     * Always three rows, one per view type, whatever the size of the picture list.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Type equals position, so position 0 gives the picture slots, 1 the signature row and 2 the
     * agreement row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Nine slots, one per picture type handled in the restore loop, plus iv_select, which is
     * passed only with the first slot.
     */
    class WorkFileHolder extends RecyclerView.ViewHolder {
        private ImageView id_face, id_bg, id_hold;
        private ImageView study_degree, study_live, work_profession, hospital_work, work_title, work_id;
        private ImageView iv_select;

        public WorkFileHolder(View itemView) {
            super(itemView);
            id_face = itemView.findViewById(R.id.id_face);
            id_bg = itemView.findViewById(R.id.id_bg);
            id_hold = itemView.findViewById(R.id.id_hold);
            study_degree = itemView.findViewById(R.id.study_degree);
            study_live = itemView.findViewById(R.id.study_live);
            work_profession = itemView.findViewById(R.id.work_profession);
            hospital_work = itemView.findViewById(R.id.hospital_work);
            work_title = itemView.findViewById(R.id.work_title);
            work_id = itemView.findViewById(R.id.work_id);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }

    /**
     * The row for view type 1. doodle_sign is the same view that onCreateViewHolder stores in
     * doodleView.
     */
    class SignHolder extends RecyclerView.ViewHolder {
        private TextView tv_restart;
        private DoodleView doodle_sign;
        private ImageView iv_select_sign;

        public SignHolder(View itemView) {
            super(itemView);
            iv_select_sign = itemView.findViewById(R.id.iv_select_sign);
            tv_restart = itemView.findViewById(R.id.tv_restart);
            doodle_sign = itemView.findViewById(R.id.doodle_sign);
        }
    }

    /**
     * The row for view type 2: iv_agree is the tap target and iv_select_agree the indicator passed
     * beside it.
     */
    class AgreementHolder extends RecyclerView.ViewHolder {
        private ImageView iv_agree, iv_select_agree;
        private TextView tv_agree_info, tv_verify;

        public AgreementHolder(View itemView) {
            super(itemView);
            iv_select_agree = itemView.findViewById(R.id.iv_select_agree);
            iv_agree = itemView.findViewById(R.id.iv_agree);
            tv_agree_info = itemView.findViewById(R.id.tv_agree_info);
            tv_verify = itemView.findViewById(R.id.tv_verify);
        }
    }
}
