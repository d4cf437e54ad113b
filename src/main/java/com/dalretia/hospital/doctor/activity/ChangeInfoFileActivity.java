/*
 * Lets the user replace one stored image, chosen by the ChangeKey extra, and upload it. createView
 * shows the current image from the ChangeValue URL. Tapping that image opens a dialog offering
 * camera or gallery, each through the ISNav picker with a 1:1 crop. onActivityResult stores the
 * returned path in file and previews it, and the right title text then uploads file under
 * changeKey and closes the screen on success. Nothing is sent until a picture has been picked,
 * since submit checks file first.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.squareup.okhttp.Request;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * messageType: 个人信息修改
 */

public class ChangeInfoFileActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_work_title)
    TextView tvWorkTitle;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;

    /**
     * Recreated on each tap of the image; onClick dismisses whichever one was shown last.
     */
    private Dialog dialog;
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    private TextView add_photo_cancle;
    /**
     * Set only by onActivityResult; submit does nothing while it is null.
     */
    private File file;
    private String pathUrl;
    private String changeKey;

    /**
     * Request codes passed to ISNav and matched again in onActivityResult.
     */
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;
    @BindView(R.id.rl_add_up)
    ImageView rlAddUp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_file;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        String stringExtra = getIntent().getStringExtra(IntentConfig.TitleName);
        titleTv.setText(stringExtra);
        // The right title text is blanked here, yet it is still the submit target in
        // onViewClicked.
        titleTvRight.setText("");
        changeKey = getIntent().getStringExtra(IntentConfig.ChangeKey);
        // Only the imagePath key relabels the caption; for employeeCard the layout's own text
        // stays.
        if ("imagePath".equals(changeKey)) {
            tvWorkTitle.setText("学生证");
        }
        String stringExtra1 = getIntent().getStringExtra(IntentConfig.ChangeValue);
        initData(stringExtra1);
    }

    private void initData(String stringExtra1) {
        // DiskCacheStrategy.NONE stores nothing on disk, so each visit fetches the URL again; a
        // failed load shows the error drawable.
        Glide.with(this).load(stringExtra1)
                .apply(new RequestOptions().error(R.drawable.nim_default_img_failed)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(rlAddUp);
    }

    @OnClick({R.id.iv_back, R.id.title_tv_right, R.id.rl_add_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                // Returns early when AppHelper.isFastClick reports a rapid tap, then requires a
                // picked file; changeKey chooses the code, e.g. employeeCard gives 1 and imagePath
                // gives 3, and any other key sends nothing.
                if (AppHelper.isFastClick()) return;
                if (file != null) {
                    if ("employeeCard".equals(changeKey)) {
                        upDoctorInfo(1);
                    } else if ("imagePath".equals(changeKey)) {
                        upDoctorInfo(3);
                    }
                }
                break;
            case R.id.rl_add_up:
                showUpPicDialog();
                break;
        }
    }

    private void showUpPicDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View dialog_view = layoutInflater.inflate(R.layout.alert_add_photo, null);
        dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The title feature must be requested before content is set, and the content is set only
        // after show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialogWindow.setContentView(dialog_view);
        add_photo_takephoto = (RelativeLayout) dialog_view
                .findViewById(R.id.add_photo_takephoto);
        // All three buttons report to this activity's onClick rather than to onViewClicked.
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = (RelativeLayout) dialog_view
                .findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        //取消按钮
        add_photo_cancle = (TextView) dialog_view
                .findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_cancle:
                dialog.dismiss();
                break;
            case R.id.add_photo_takephoto:
                dialog.dismiss();
                takeCamera();
                break;
            case R.id.add_photo_selet:
                dialog.dismiss();
                openPhoto();
                break;
            default:
                break;
        }
    }

    private void takeCamera() {
        // cropSize(1, 1, 200, 200) crops to a 1:1 aspect with a 200 by 200 output.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                // 裁剪宽高比
                .cropSize(1, 1, 200, 200)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);
    }

    /**
     * 选择相册的照片
     */
    private void openPhoto() {
        // The picker needs an image loader before opening its list; Glide is installed here on
        // every call.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#2DD1B2"))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#2DD1B2"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        // The pick comes back in onActivityResult under CHOOSE_PICTURE.
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    /**
     * 在startActivityForResult执行完后返回执行，返回执行的处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only for RESULT_OK, so a cancelled picker leaves file and the preview unchanged.
        if (resultCode == RESULT_OK) {
            String info = data.getStringExtra("info");

            // Request codes 0 and 2 are accepted but ignored.
            switch (requestCode) {
                case 0:
                case 2:
                    break;
                case TAKE_PICTURE:
                    if (resultCode == RESULT_OK && data != null) {
                        // The camera returns a single path under the result extra; it is only
                        // previewed from the local file here, not uploaded yet.
                        pathUrl = data.getStringExtra("result");//图片的路径
                        file = new File(pathUrl);
                        rlAddUp.setImageURI(Uri.fromFile(file));
                    }
                    break;
                case CHOOSE_PICTURE:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            ArrayList<String> result = data.getStringArrayListExtra("result");
                            // The loop leaves pathUrl at the last entry; with multiSelect off the
                            // list holds the one picked image, e.g. [a.jpg] gives a.jpg.
                            for (String s : result) {
                                pathUrl = s;
                            }
                            file = new File(pathUrl);
                            rlAddUp.setImageURI(Uri.fromFile(file));
                        }
                    }
                    break;
            }
        }
    }


    private void upDoctorInfo(int code) {
        HashMap<String, Object> mapText = new HashMap<String, Object>();
        HashMap<String, File> fileMap = new HashMap<String, File>();
        // The file goes out under the changeKey name, e.g. imagePath, with no text fields.
        fileMap.put(changeKey, file);
        Http.OKCallRequestUpCard(code, null, mapText, fileMap, new Http.OKCallback() {
            @Override
            public void okResponseBody(String body, int resultCode) {
                // Any response reaching okResponseBody closes the screen, whatever the body or
                // resultCode say.
                ChangeInfoFileActivity.this.finish();
            }

            @Override
            public void okFailure(Request mBodyResponse) {
            }
        });
    }
}
