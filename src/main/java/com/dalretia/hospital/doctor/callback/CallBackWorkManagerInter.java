/*
 * Three methods, each delivering one new string value to the implementer.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 修改工作室名称、签名、背景
 */
public interface CallBackWorkManagerInter {
    void changeWorkerName(String name);

    void changeWorkerSign(String sign);

    void changeWorkerBg(String url);
}
