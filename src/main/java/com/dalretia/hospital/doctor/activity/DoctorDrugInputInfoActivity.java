/*
 * Collects a person's basic profile (name, sex, birth date, area, employer, title and years of
 * work) plus a work-permit photo, then uploads it all as one form with a file part. Each selector
 * row opens a wheel or date picker that is handed the matching TextView, and submit later reads
 * the values back from those views. The area row first fetches the area tree over the network and
 * flattens it into three index-aligned lists for a three-level picker. The photo arrives in
 * onActivityResult from a camera or gallery screen, which sets the shared pathUrl and file fields
 * that submit checks and the upload attaches. A successful upload changes the saved identity and
 * restarts navigation at the next screen in a fresh task.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.AreaRootBean;
import com.dalretia.hospital.doctor.bean.CityBean;
import com.dalretia.hospital.doctor.bean.CountyBean;
import com.dalretia.hospital.doctor.bean.ProviceBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.callback.CallSelectAreaInter;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DataSelectUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.PicUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 填写基本信息
 */
public class DoctorDrugInputInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult; takeCamera and openPhoto pass the literals 101
     * and 102, so these values must stay equal to those literals.
     */
    private static final int CHOOSE_PICTURE = 102;
    private static final int TAKE_PICTURE = 101;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.rl_patient_sex)
    RelativeLayout rlPatientSex;
    @BindView(R.id.tv_patient_birth)
    TextView tvPatientBirth;
    @BindView(R.id.rl_patient_birth)
    RelativeLayout rlPatientBirth;
    @BindView(R.id.tv_patient_location)
    TextView tvPatientLocation;
    @BindView(R.id.rl_patient_location)
    RelativeLayout rlPatientLocation;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.tv_patient_title)
    TextView tvPatientTitle;
    @BindView(R.id.rl_patient_title)
    RelativeLayout rlPatientTitle;
    @BindView(R.id.tv_work_life)
    TextView tvWorkLife;
    @BindView(R.id.rl_work_life)
    RelativeLayout rlWorkLife;
    @BindView(R.id.rl_add_up)
    ImageView rlAddUp;

    /**
     * One-based index of the chosen work-life entry, set only by the work-life picker callback;
     * picking the third entry (position 2) gives 3.
     */
    private int ageCode;
    /**
     * Code returned by the area picker together with the displayed area text, replaced on every
     * area choice.
     */
    private String areaCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_drug;
    }

    /**
     * The right-hand title text is the submit button, handled as R.id.title_tv_right in
     * onViewClicked.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("填写基本信息");
        titleTvRight.setText("提交");
    }

    /**
     * One handler for all bound views; every branch except back does its work only when
     * AppHelper.isFastClick() returns false, so a suppressed tap simply does nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_patient_sex, R.id.rl_patient_birth, R.id.rl_patient_location,
            R.id.title_tv_right, R.id.rl_patient_title, R.id.rl_work_life, R.id.rl_add_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_patient_sex:
                if (!AppHelper.isFastClick()) {
                    // The sex picker gets tvPatientSex, and that view's text is what submit
                    // validates and sends as sex.
                    WheelSelectUtiles.initFollowupMethod(this, Arrays.asList(getResources().getStringArray(R.array.sex)), tvPatientSex, 0);
                }
                break;
            case R.id.rl_patient_birth:
                if (!AppHelper.isFastClick()) {
                    // Birth date goes into tvPatientBirth, whose text is sent as birthDay.
                    DataSelectUtils.initTimePicker(this, "last", tvPatientBirth);
                }
                break;
            case R.id.rl_patient_location:
                if (!AppHelper.isFastClick()) {
                    getArea();
                }
                break;
            case R.id.rl_patient_title:
                if (!AppHelper.isFastClick()) {
                    WheelSelectUtiles.initFollowupMethod(this, Arrays.asList(getResources().getStringArray(R.array.drug_title)), tvPatientTitle, 0);
                }
                break;
            case R.id.rl_work_life:
                if (!AppHelper.isFastClick()) {
                    // The callback variant is used so the chosen index is captured as well, while
                    // the visible text in tvWorkLife is what gets sent as years.
                    WheelSelectUtiles.initFollowupMethodCallBack(this, Arrays.asList(getResources().getStringArray(R.array.work_life)), tvWorkLife, 0, new CallBackSelectInterface() {
                        @Override
                        public void selectValues(int position, String identi) {
                            ageCode = position + 1;
                        }
                    });
                }
                break;
            case R.id.rl_add_up:
                if (!AppHelper.isFastClick()) {
                    showUpPicDialog();
                }
                break;
            // Checks fields in screen order and stops at the first empty one with a toast, so the
            // user sees one message at a time; only when all seven text values and the photo path
            // are present does it log the event and upload.
            case R.id.title_tv_right:
                if (!AppHelper.isFastClick()) {
                    String namestr = etPatientName.getText().toString();
                    if (TextUtils.isEmpty(namestr)) {
                        ToastUtils.mytoast(this,"请填写姓名");
                        return;
                    }
                    String sexstr = tvPatientSex.getText().toString();
                    if (TextUtils.isEmpty(sexstr)) {
                        ToastUtils.mytoast(this,"请选择性别");
                        return;
                    }
                    String birthstr = tvPatientBirth.getText().toString();
                    if (TextUtils.isEmpty(birthstr)) {
                        ToastUtils.mytoast(this,"请选择出生日期");
                        return;
                    }
                    String locate = tvPatientLocation.getText().toString();
                    if (TextUtils.isEmpty(locate)) {
                        ToastUtils.mytoast(this,"请选择所在地区");
                        return;
                    }
                    String school = etSchool.getText().toString();
                    if (TextUtils.isEmpty(school)) {
                        ToastUtils.mytoast(this,"请填写所在单位");
                        return;
                    }

                    String titlestr = tvPatientTitle.getText().toString();
                    if (TextUtils.isEmpty(titlestr)) {
                        ToastUtils.mytoast(this,"您的职称不能为空");
                        return;
                    }
                    String work_lifestr = tvWorkLife.getText().toString();

                    if (TextUtils.isEmpty(work_lifestr)) {
                        ToastUtils.mytoast(this,"工作年限不能为空");
                        return;
                    }
                    // pathUrl is set in onActivityResult at the same time as file, so this check
                    // also decides whether upDoctorInfo has a photo to attach.
                    if (TextUtils.isEmpty(pathUrl)) {
                        ToastUtils.mytoast(this,"请上传您的工作证");
                        return;
                    }
                    // The analytics event is recorded for each validated submit, before the upload
                    // result is known.
                    MobclickAgent.onEvent(this, "Infostusub");
                    upDoctorInfo(namestr, sexstr, birthstr, locate, school, titlestr, work_lifestr);
                }
                break;
        }
    }

    /**
     * Holds the last successful area response; it is cleared and refilled on each fetch, not
     * merged.
     */
    private List<ProviceBean> proviceBeanList = new ArrayList<>();

    /**
     * Fetches the area tree from HTTPS_URL plus "/areas" on every tap of the location row; the
     * loading dialog opened here is closed in both listeners. The picker opens only for a non-null
     * body with errcode 0; any other reply just closes the dialog.
     */
    private void getArea() {
        showLoadDialog_circle();
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(HttpUtils.HTTPS_URL);
        sbUrl.append("/areas");

        GsonRequest<AreaRootBean> request = new GsonRequest<>(com.android.volley.Request.Method.GET, sbUrl.toString(), AreaRootBean.class, null, new Response.Listener<AreaRootBean>() {
            @Override
            public void onResponse(AreaRootBean response) {
                dismissLoadDialog_circle();

                if (response != null && response.getErrcode() == 0) {
                    managerAreaData(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String errorText = error.toString();
                // A connectivity failure is recognised by the error's string form, which starts
                // with the Volley error class name; every other failure shows the server-error
                // message.
                if (errorText != null && errorText.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorDrugInputInfoActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorDrugInputInfoActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Turns the province to city to county tree into parallel lists: provice[i] is the i-th
     * province label, citys[i][j] the label of its j-th city, countys[i][j] that city's county
     * beans. For example, two provinces with 3 and 1 cities give citys lists of size 3 and 1. A
     * null result returns early, keeping the old cache and opening no picker.
     */
    private void managerAreaData(AreaRootBean response) {
        List<ProviceBean> proviceBeans = response.getResult();
        if (proviceBeans == null) {
            return;
        }
        proviceBeanList.clear();
        proviceBeanList.addAll(proviceBeans);


        List<String> provice = new ArrayList<>();
        List<List<String>> citys = new ArrayList<>();
        List<List<List<CountyBean>>> countys = new ArrayList<>();
        for (int i = 0; i < proviceBeanList.size(); i++) {
            ProviceBean bd = proviceBeanList.get(i);
            provice.add(bd.getLabel());
            List<String> cityShort = new ArrayList<>();
            List<List<CountyBean>> countyShort = new ArrayList<>();

            List<CityBean> cityBeanList = bd.getChildren();

            for (int j = 0; j < cityBeanList.size(); j++) {
                CityBean cb = cityBeanList.get(j);
                cityShort.add(cb.getLabel());
                // Counties are kept as beans, not labels, and passed to the picker unchanged.
                countyShort.add(cb.getChildren());
            }
            citys.add(cityShort);
            countys.add(countyShort);
        }

        // The callback supplies the display text, later sent as areaName, and a separate code that
        // is kept in areaCode.
        WheelSelectUtiles.initFollowupThreeMethod(this, provice, citys, countys, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String proviceStr, String areaStr) {
                tvPatientLocation.setText(proviceStr);
                areaCode = areaStr;
            }
        });
    }

    private TextView add_photo_cancle;
    private Dialog dialog;
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;

    /**
     * Builds a new dialog on each tap and stores it in dialog, so onClick always dismisses the
     * most recent one; its three rows route to this activity's onClick.
     */
    private void showUpPicDialog() {
        View add_photo_view = LayoutInflater.from(this).inflate(R.layout.alert_add_photo, null);
        TextView tv_take = (TextView) add_photo_view.findViewById(R.id.tv_take_photo);
        TextView tv_photo = (TextView) add_photo_view.findViewById(R.id.tv_select_photo);
        tv_take.setText("拍照");
        tv_photo.setText("选择手机相册");

        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before any content is set, so this
        // comes before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(add_photo_view);

        add_photo_takephoto = (RelativeLayout) add_photo_view.findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = (RelativeLayout) add_photo_view.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = (TextView) add_photo_view.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }

    /**
     * Handles only the three rows of the photo dialog; each branch dismisses the dialog built by
     * showUpPicDialog before starting the next screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_takephoto://拍照
                dialog.dismiss();
                takeCamera();
                break;
            case R.id.add_photo_selet://选择手机相册
                dialog.dismiss();
                openPhoto();
                break;
            case R.id.add_photo_cancle://取消
                dialog.dismiss();
                break;
        }
    }

    /**
     * Opens the camera screen with request code 101 (TAKE_PICTURE) and no cropping; the photo path
     * comes back in the "result" extra.
     */
    private void takeCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, 101);

    }

    /**
     * Registers a Glide-backed loader on each call before opening the single-select gallery list
     * with request code 102 (CHOOSE_PICTURE); the chosen paths come back as a string list in
     * "result".
     */
    private void openPhoto() {
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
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
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#2DD1B2"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, 102);
    }

    /**
     * Set together in onActivityResult: pathUrl is checked by submit, and file is the part
     * uploaded under "practising".
     */
    private File file;
    private String pathUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns here, so an earlier chosen photo stays in place.
        if (resultCode == RESULT_OK) {
            data.getStringExtra("info");
        } else {
            return;
        }
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK && data != null) {
                    // Camera result: the preview uses the bitmap from PicUtils.correctImage, while
                    // the file uploaded is the one at pathUrl.
                    pathUrl = data.getStringExtra("result");

                    Bitmap correctedBmp = PicUtils.correctImage(this, pathUrl);
                    rlAddUp.setImageBitmap(correctedBmp);

                    file = new File(pathUrl);
                }
                break;
            case CHOOSE_PICTURE:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> mSelectPaths = data.getStringArrayListExtra("result");
                    // The loop leaves pathUrl at the last path in the list; with multiSelect off,
                    // that is the single chosen image.
                    for (String mSelectPath : mSelectPaths) {
                        pathUrl = mSelectPath;
                    }

                    file = new File(pathUrl);
                    // The gallery preview is loaded straight from the file URI, unlike the camera
                    // branch, which goes through PicUtils.
                    rlAddUp.setImageURI(Uri.fromFile(file));
                }

                break;
        }
    }

    /**
     * Sends the validated strings as form fields, plus customerId from SPUtil and the photo under
     * "practising", in one request through Http.OKCallRequestUpCard.
     */
    private void upDoctorInfo(String nameStr, String sexStr, String birthStr, String locationStr, String schoolStr,
                              String titleStr, String lifeStr) {
        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns the stored user id into a string whatever its type.
        params.put("customerId", SPUtil.getUserId() + "");
        params.put("name", nameStr);
        params.put("sex", sexStr);
        params.put("birthDay", birthStr);
        params.put("areaName", locationStr);
        params.put("companyName", schoolStr);
        params.put("title", titleStr);
        params.put("years", lifeStr);

        HashMap<String, File> files = new HashMap<>();
        files.put("practising", file);

        Http.OKCallRequestUpCard(6, null, params, files, new Http.OKCallback() {
            @Override
            public void okResponseBody(String result, int id) {
                // On success the saved identity becomes DataCommon.Druging and CustomRedActivity
                // starts; NEW_TASK with CLEAR_TASK clears the old task, this screen included, so
                // back does not return here.
                SPUtil.saveIdentity(DataCommon.Druging);
                Intent intent = new Intent(DoctorDrugInputInfoActivity.this, CustomRedActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void okFailure(Request request) {

            }
        });
    }
}
