/*
 * Callback passing the clicked ImageView so a listener can change its background.
 */
package com.dalretia.hospital.doctor.callback;

import android.widget.ImageView;

/**
 * 更换工作室背景
 */
public interface ChangeBgListener {
    void onChangeOnClick(ImageView imageView);
}
