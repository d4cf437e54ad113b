/*
 * Two no-argument methods, showing and hiding, with no state passed between them.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 显示、隐藏加载
 */
public interface CallBackShowHide {
    void showing();

    void hiding();
}
