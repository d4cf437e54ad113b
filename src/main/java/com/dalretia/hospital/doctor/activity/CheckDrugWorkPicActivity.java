package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 药师：查看工作证
 */
public class CheckDrugWorkPicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_work_pic)
    ImageView ivWorkPic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_work_pic;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Bundle bundle = getIntent().getExtras();
        String photoUrl = null;
        if (bundle != null) {
            titleTv.setText(bundle.getString(IntentConfig.TitleName));
            photoUrl = bundle.getString(IntentConfig.PhotoUrl);
        }
        if (!TextUtils.isEmpty(photoUrl)) {
            if (!photoUrl.startsWith("http")) {
                photoUrl = HttpUtils.PIC_ADRESS + photoUrl;
            }
            Glide.with(this).load(photoUrl).apply(new RequestOptions()
                    .error(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivWorkPic);
        } else {
            ivWorkPic.setImageResource(R.drawable.ic_default_image);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
