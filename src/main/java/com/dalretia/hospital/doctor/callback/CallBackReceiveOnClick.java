/*
 * Three listener methods, each receiving the int position of the affected list item.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 待接诊列表：接诊、拒绝接诊、查看详情
 */
public interface CallBackReceiveOnClick {
    void receivePosition(int position);

    void noReceivePosition(int position);

    void onDesPosition(int position);
}
