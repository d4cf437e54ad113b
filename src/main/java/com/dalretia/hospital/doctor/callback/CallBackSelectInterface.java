/*
 * Reports both the selected position and its string value in one call.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 选择器选中的值
 */
public interface CallBackSelectInterface {
    void selectValues(int position, String value);
}
