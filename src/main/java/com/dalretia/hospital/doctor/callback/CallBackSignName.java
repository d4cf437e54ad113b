/*
 * Single-method listener receiving one boolean, hasSign, from the caller.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 是否已签名
 */
public interface CallBackSignName {
    void isSignName(boolean hasSign);
}
