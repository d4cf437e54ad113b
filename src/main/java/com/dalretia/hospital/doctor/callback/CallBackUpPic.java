/*
 * Listener for an upload screen. Most methods pass the tapped ImageView and a boolean sele, so the
 * implementer can update that view directly.
 */
package com.dalretia.hospital.doctor.callback;

import android.widget.ImageView;

import com.dalretia.hospital.doctor.myview.DoodleView;

/**
 * 上传认证资料
 */
public interface CallBackUpPic {
    /**
     * Also passes picAllSelect, a second view the implementer may change along with the first.
     */
    void onClickIdFace(ImageView ivIdFace, ImageView picAllSelect, boolean sele);

    void onClickIdBg(ImageView ivIdBg, boolean sele);

    void onClickIdHold(ImageView ivIdHold, boolean sele);

    void onClickStudyDegree(ImageView ivStudyDegree, boolean sele);

    void onClickStudyLive(ImageView ivStudyLive, boolean sele);

    void onClickWorkProfession(ImageView ivWorkProfession, boolean sele);

    void onClickHospitalWork(ImageView ivHospitalWork, boolean sele);

    void onClickWorkTitle(ImageView ivWorkTitle, boolean sele);

    /**
     * Also passes the DoodleView alongside the tapped image.
     */
    void onClickWorkID(ImageView ivWorkID, DoodleView signNameView, boolean sele);

    void onClickAgree(ImageView picAgree, ImageView ivAgree);

    void onClickAgreeInfo();

    void onClickRestartName(DoodleView signNameView);

    void onClickVerfiy();
}
