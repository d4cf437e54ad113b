/*
 * Shows a doctor's QR card. The header texts and the avatar come from the launching Intent. A
 * request then asks the server for the doctor's info, and on success a QR code that links to the
 * doctor's page is drawn on the device with ZXing. Every other outcome except errcode 20003 falls
 * back to loading the ready-made QR image whose address also came in the Intent. createView has to
 * run first, because it sets qrCode and fills the header that showQr and loadQrCode later read.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.bean.QrInfoRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 重新生成的二维码名片
 */
public class MyReQrActivity extends BaseActivity {

    //二维码边长（px）
    private static final int QrSize = 400;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.riv_doctor_avatar)
    ImageView rivDoctorAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    //服务器上已生成的二维码图片
    private String qrCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_qr;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("我的二维码");
        Intent intent = getIntent();
        // Kept for loadQrCode. If the extra is absent this is null, and TextUtils.isEmpty then
        // makes the fallback show nothing.
        qrCode = intent.getStringExtra(IntentConfig.QrCode);
        tvDoctorName.setText(intent.getStringExtra(IntentConfig.Doctor_Name));
        tvDoctorTitle.setText(intent.getStringExtra(IntentConfig.Doctor_Title));
        tvHospital.setText(intent.getStringExtra(IntentConfig.Doctor_Hospital));
        tvDepartment.setText(intent.getStringExtra(IntentConfig.Doctor_Department));
        // Disk caching is off, so the avatar is fetched again on each opening. A failed load shows
        // me_head_icon.
        Glide.with(this).load(intent.getStringExtra(IntentConfig.DoctorUrl)).apply(new RequestOptions()
                .error(R.drawable.me_head_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(rivDoctorAvatar);
        // Started last, so qrCode is already set when the response or error callback arrives.
        getQrInfo();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取二维码信息，生成医生主页的二维码
     */
    private void getQrInfo() {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.QrUrl;
        // The form carries no parameters.
        Map<String, Object> map = new HashMap<>();
        GsonRequestForm<QrInfoRootBean> form = new GsonRequestForm<QrInfoRootBean>(url, map, QrInfoRootBean.class,
                new Response.Listener<QrInfoRootBean>() {
                    @Override
                    public void onResponse(QrInfoRootBean response) {
                        dismissLoadDialog_circle();
                        // There are three outcomes. A success with a result draws the QR locally.
                        // Errcode 20003 calls breakLogin. Anything else, including a null response
                        // or a null result, falls back to the server image.
                        if (response != null && response.getErrcode() == 0 && response.getResult() != null) {
                            showQr(response.getResult());
                        } else if (response != null && response.getErrcode() == 20003) {
                            breakLogin();
                        } else {
                            loadQrCode();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                // Network and server failures are told apart by the error's string form. A
                // NoConnectionError, whose class name appears in that string, gets the network
                // message and anything else gets the server message.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(MyReQrActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(MyReQrActivity.this, "提示:服务器连接失败");
                }
                // Both kinds of failure still try the stored image.
                loadQrCode();
            }
        });
        // Queued on the activity's Volley queue. The listeners run later, after createView has
        // returned.
        mQueue.add(form);
    }

    private void showQr(DoctorInfoBean infoBean) {
        // The server values fill the header only when the Intent gave no doctor name, so Intent
        // values win whenever a name was passed.
        if (TextUtils.isEmpty(tvDoctorName.getText())) {
            tvDoctorName.setText(infoBean.getDoctorName());
            tvDoctorTitle.setText(infoBean.getTitle());
            tvHospital.setText(infoBean.getHospital());
            tvDepartment.setText(infoBean.getSecondDepartment());
        }
        // The link is built from four parts in order. For doctorInfoId 42 it is HTTPS_URL +
        // ShareDocDes + "42" + ShareDocDesOut.
        String linkUrl = HttpUtils.HTTPS_URL + HttpListManager.ShareDocDes + infoBean.getDoctorInfoId()
                + HttpListManager.ShareDocDesOut;
        Bitmap bitmap = createQrBitmap(linkUrl);
        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
        } else {
            // If encoding failed, the server's image is shown instead.
            loadQrCode();
        }
    }

    /**
     * 取不到二维码信息时显示服务器上的二维码图片
     */
    private void loadQrCode() {
        // This can run from a late network callback, and Glide.with rejects an activity that is
        // already destroyed, hence the isDestroyed check.
        if (!TextUtils.isEmpty(qrCode) && !isDestroyed()) {
            Glide.with(this).load(qrCode).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivQrCode);
        }
    }

    /**
     * 生成二维码图片
     */
    private Bitmap createQrBitmap(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII characters in the link be encoded. A margin of 1 keeps the quiet
        // zone around the code to one module.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // QRCodeWriter scales the code to fill the requested size, so the matrix is at least
            // 400 by 400. The loops below use its real width and height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QrSize, QrSize, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout puts pixel (x, y) at index y*width+x. For example, (3, 2)
                    // in a 400-wide matrix lands at 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // A null return tells showQr to fall back to the server image.
            return null;
        }
    }
}
