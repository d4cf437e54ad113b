/*
 * Two callbacks: one passes five strings of studio display data, the other three int counts.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 工作室信息、未处理的患者数
 */
public interface CallBackWorkDataInter {
    void onCallBack(String backGroundUrl, String doctorUrl, String studioName, String sign, String address);

    void onCallUnRead(int onLine, int referral, int unLine);
}
