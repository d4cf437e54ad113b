/*
 * Two listener methods, both keyed by the clicked item's int position.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 列表中点击查看医生（患者）、医生主页
 */
public interface CallBackToDoctorInter {
    void onClickToDoctor(int position);

    void onDoctorHomePager(int position);
}
