/*
 * Two-method listener; both methods receive an int payRecordId, not a list position.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 结束服务、开处方
 */
public interface CallBackMarkEnd {
    void setMarkIdTo(int payRecordId);

    void setOtcId(int payRecordId);
}
