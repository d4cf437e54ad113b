/*
 * Shows a doctor's profile card with a QR code fetched from the server, and lets the user share a
 * profile link, open the QR regeneration screen, or save the card to the gallery. createView takes
 * the doctor id from the launching intent and calls getQrInfo, which queues a form request whose
 * success callback passes the result to managerData. managerData fills the views and stores the
 * name, title, hospital, department, photo and QR URLs in fields that the click handlers read
 * later, so those handlers see nulls until the response arrives. A long press on the card runs
 * toSave, which renders the card through getBitmap and writes it with savePicByPNG.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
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
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ShareThirdUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 我的二维码
 *
 */

public class MyQrActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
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
    @BindView(R.id.tv_long_save)
    TextView tvLongSave;
    @BindView(R.id.cd_qr)
    CardView cdQr;
    @BindView(R.id.tv_qr_detail)
    TextView tvQrDetail;


    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("我的二维码");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("分享");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Defaults to 0 when the extra is missing; managerData later replaces it with the id from
        // the server response, so the share link uses the server value once data has loaded.
        doctorId = getIntent().getIntExtra(IntentConfig.Doctor_Id, 0);
        getQrInfo();
        cdQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MobclickAgent.onEvent(MyQrActivity.this, "DsaveQR");
                toSave();
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
    }

    /**
     * 获取二维码信息
     */
    private void getQrInfo() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.QrUrl;
        // The request carries no parameters; the form is sent with an empty map.
        HashMap map = new HashMap<>();

        GsonRequestForm form = new GsonRequestForm<>(url, map, QrInfoRootBean.class,
                new Response.Listener<QrInfoRootBean>() {
                    @Override
                    public void onResponse(QrInfoRootBean qrInfoRootBean) {
                        // A null body, a nonzero errcode or a null result is dropped silently,
                        // which leaves the card empty and the share action disabled.
                        if (qrInfoRootBean != null) {
                            if (qrInfoRootBean.getErrcode() == 0) {

                                if (qrInfoRootBean.getResult() != null) {
                                    managerData(qrInfoRootBean.getResult());
                                }

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = error.toString();
                // VolleyError.toString includes the exception class name. A connection failure is
                // told apart from every other error by that text and gets the no-connection
                // message, while anything else gets the server error message.
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(MyQrActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(MyQrActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // mQueue comes from BaseActivity; the callbacks above run when the queue delivers the
        // response.
        mQueue.add(form);

    }

    private String doctorUrl;

    private String doctorName;

    private String doctorTitle;
    private String hospital;
    private String department;

    private int doctorId;
    private String reQrCode;
    private String qrUrl;

    private void managerData(DoctorInfoBean infoBean) {
        if (infoBean == null) {
            return;
        }
        //加载医生头像
        doctorUrl = HttpUtils.PIC_ADRESS + infoBean.getPhotoUrl();
        // Disk caching is turned off, so the photo is fetched again on each load; a failed avatar
        // load falls back to the default head icon.
        Glide.with(this).load(doctorUrl).apply(new RequestOptions()
                .error(R.drawable.me_head_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(rivDoctorAvatar);
        doctorName = infoBean.getDoctorName();
        tvDoctorName.setText(doctorName);
        doctorTitle = infoBean.getTitle();

        tvDoctorTitle.setText(doctorTitle);
        hospital = infoBean.getHospital();

        tvHospital.setText(hospital);
        department = infoBean.getSecondDepartment();

        tvDepartment.setText(department);
        doctorId = infoBean.getDoctorInfoId();
        //                    加载二维码
        reQrCode = HttpUtils.PIC_ADRESS + infoBean.getQrCodeByDoctorInfold();//再次生成的二维码
        qrUrl = HttpUtils.PIC_ADRESS + infoBean.getDetailQRCode();
        Glide.with(this).load(qrUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivQrCode);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }

    @OnClick({R.id.iv_back, R.id.tv_qr_detail, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_qr_detail://重新生成
                if (!AppHelper.isFastClick()) {
                    // The forwarded fields are still null if the QR response has not arrived when
                    // this is tapped.
                    Intent intent = new Intent(this, MyReQrActivity.class);
                    intent.putExtra(IntentConfig.QrCode, reQrCode);
                    intent.putExtra(IntentConfig.DoctorUrl, doctorUrl);
                    intent.putExtra(IntentConfig.Doctor_Name, doctorName);
                    intent.putExtra(IntentConfig.Doctor_Title, doctorTitle);
                    intent.putExtra(IntentConfig.Doctor_Hospital, hospital);
                    intent.putExtra(IntentConfig.Doctor_Department, department);
                    startActivity(intent);
                }
                break;
            case R.id.tv_right://分享
                // qrUrl is set only in managerData, so sharing stays disabled until the QR info
                // has loaded.
                if (!AppHelper.isFastClick() && !TextUtils.isEmpty(qrUrl)) {
                    MobclickAgent.onEvent(this, "DshareQR");
                    // With doctorId 25, the link becomes HTTPS_URL followed by
                    // /app#/DetailDoctor/25?longitude=0&latitude=0&form=ios.
                    String linkUrl = HttpUtils.HTTPS_URL + "/app#/DetailDoctor/"+doctorId+"?longitude=0&latitude=0&form=ios";
                    ShareThirdUtils.shape(MyQrActivity.this,"",doctorUrl,linkUrl,doctorName,hospital+department);
                }
                break;
        }

    }

    /**
     * 保存二维码
     */
    private void toSave() {
        // The image goes into a qr folder at the root of external storage, which is created on the
        // first save.
        File file = new File(Environment.getExternalStorageDirectory(), "qr");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Naming the file by the current time in milliseconds gives each save its own file, so
        // earlier saves are not overwritten.
        final String fileName = System.currentTimeMillis() + ".jpg";
        File detailImageFile = new File(file, fileName);
        if (!detailImageFile.exists()) {
            detailImageFile.getParentFile().mkdir();
        }
        savePicByPNG(getBitmap(), fileName, detailImageFile);
    }

    public Bitmap getBitmap() {
        // The hint is hidden before drawing so it does not appear in the saved image; savePicByPNG
        // shows it again after the file is written.
        tvLongSave.setVisibility(View.GONE);
        // The bitmap matches the card's laid-out size. A zero width or height would make
        // createBitmap throw, so this relies on being called from the long press, when the card is
        // already on screen.
        Bitmap bmp = Bitmap.createBitmap(cdQr.getWidth(), cdQr.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        doDraw(canvas);
        return bmp;
    }

    private void doDraw(Canvas canvas) {
        cdQr.draw(canvas);
    }

    /**
     * 保存方法
     */
    public void savePicByPNG(Bitmap bitmap, String fileName, File saveFile) {
        FileOutputStream fos = null;
        try {
            // If opening or writing the file fails, a failure toast is shown and the method
            // returns before the gallery insert.
            fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.mytoast(this, "保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.mytoast(this, "保存失败");
            return;
        }

        //把文件插入到系统图库
        try {
            // insertImage adds the saved file to the system image store with fileName as its
            // title; a failure here is only logged, and the completion toast is still shown.
            MediaStore.Images.Media.insertImage(getContentResolver(), saveFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        sendBroadcast(intent);
        ToastUtils.mytoast(this, "保存完成");
        tvLongSave.setVisibility(View.VISIBLE);
    }


}
