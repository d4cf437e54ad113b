/*
 * Callbacks a workbench patient list sends to its host: row positions for most actions, a phone
 * number for calls.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 工作台患者列表：接诊、拒绝接诊、聊天、打电话、查看更多
 */
public interface CallBackWorkPatientInter {
    void onClickReceive(int position);

    void onClickNoReceive(int position);

    void onClickChatting(int position);

    void onCallPhone(String phone);

    void onClickCheckMore(int position);
}
