/*
 * Collects a student's profile (name, sex, birth date, area, school, faculty, major, class,
 * entrance year) and one photo, then uploads them as a single multipart request. Clicks reach
 * onViewClicked, whose pickers write their choices straight into the bound TextViews; the area
 * picker also keeps the chosen code in areaCode. The photo dialog hands off to an image-selection
 * library, and its result arrives in onActivityResult, which sets the shared file field. On submit
 * the text is read back from the views and checking stops at the first empty one; areaCode and
 * file are then sent with the text. On success the identity DataCommon.student is saved and the
 * task restarts at CustomRedActivity.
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

public class StudentInputInfoActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.et_faculty)
    EditText etFaculty;
    @BindView(R.id.et_major)
    EditText etMajor;
    @BindView(R.id.et_class)
    EditText etClass;
    @BindView(R.id.et_years)
    EditText etYears;
    @BindView(R.id.rl_add_up)
    ImageView rlAddUp;
    /**
     * Image chosen in onActivityResult; stays null until a picture is taken or picked, and is sent
     * as the imagePath part on submit.
     */
    private File file;
    /**
     * Recreated on every showUpPicDialog call; each option row in onClick dismisses it before
     * acting.
     */
    private Dialog dialog;
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    private TextView add_photo_cancle;
    /**
     * Request codes passed to the image library so onActivityResult can tell a camera shot from a
     * gallery pick.
     */
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;
    /**
     * Path of the last image returned; for a gallery pick it ends up holding the last entry of the
     * result list.
     */
    private String pathUrl;

    /**
     * Cache of the province tree from the latest /areas response, cleared and refilled on each
     * successful load.
     */
    private List<ProviceBean> proviceBeanList = new ArrayList<>();
    /**
     * Code of the area chosen in the three-level picker; the label goes to tvPatientLocation, and
     * only this code is sent, as county.
     */
    private String areaCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_input;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("填写基本信息");
        titleTvRight.setText("提交");
    }


    /**
     * Single handler for the six bound click targets, wired up by
     * StudentInputInfoActivity_ViewBinding. Every branch except back and sex first checks
     * AppHelper.isFastClick and returns on a repeated tap.
     */
    @OnClick({R.id.iv_back, R.id.title_tv_right, R.id.rl_patient_sex, R.id.rl_patient_birth, R.id.rl_patient_location, R.id.rl_add_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                if (AppHelper.isFastClick()) {
                    return;
                }
                // Fields are checked top to bottom and the first empty one raises a toast and
                // aborts, so a tap shows at most one message. Picker-filled rows are judged by
                // their displayed text.
                String patientName = etPatientName.getText().toString();
                if (TextUtils.isEmpty(patientName)) {
                    ToastUtils.mytoast(this,"请填写姓名");
                    return;
                }
                String patieSex = tvPatientSex.getText().toString();
                if (TextUtils.isEmpty(patieSex)) {
                    ToastUtils.mytoast(this,"请选择性别");
                    return;
                }
                String patientBirth = tvPatientBirth.getText().toString();
                if (TextUtils.isEmpty(patientBirth)) {
                    ToastUtils.mytoast(this,"请选择出生日期");
                    return;
                }
                String patientLocal = tvPatientLocation.getText().toString();
                if (TextUtils.isEmpty(patientLocal)) {
                    ToastUtils.mytoast(this,"请选择所在地址");
                    return;
                }
                String studentSchool = etSchool.getText().toString();
                if (TextUtils.isEmpty(studentSchool)) {
                    ToastUtils.mytoast(this,"请填写学校");
                    return;
                }
                String studentFacuty = etFaculty.getText().toString();
                if (TextUtils.isEmpty(studentFacuty)) {
                    ToastUtils.mytoast(this,"请填写院系");
                    return;
                }
                String studentMajor = etMajor.getText().toString();
                if (TextUtils.isEmpty(studentMajor)) {
                    ToastUtils.mytoast(this,"请填写专业");
                    return;
                }
                String studentClass = etClass.getText().toString();
                if (TextUtils.isEmpty(studentClass)) {
                    ToastUtils.mytoast(this,"请填写班级");
                    return;
                }
                String studentYears = etYears.getText().toString();
                if (TextUtils.isEmpty(studentYears)) {
                    ToastUtils.mytoast(this,"请填写入学年限");
                    return;
                }
                // The analytics event is recorded only after all nine fields pass.
                MobclickAgent.onEvent(this, "Infostusub");
                upDoctorInfo(patientName, patieSex, patientBirth, patientLocal, studentSchool, studentFacuty, studentMajor, studentClass, studentYears);
                break;
            case R.id.rl_add_up:
                if (AppHelper.isFastClick()) {
                    return;
                }
                showUpPicDialog();
                break;
            case R.id.rl_patient_birth:
                if (AppHelper.isFastClick()) {
                    return;
                }
                // The picker writes the chosen date directly into tvPatientBirth, which the submit
                // branch later reads back.
                DataSelectUtils.initTimePicker(this, "last", tvPatientBirth);
                break;
            case R.id.rl_patient_location:
                if (AppHelper.isFastClick()) {
                    return;
                }
                // The area tree is fetched again on every tap; the picker opens only after a
                // successful response.
                getArea();
                break;
            case R.id.rl_patient_sex:
                // Options come from the sex string array, and the selection is written into
                // tvPatientSex.
                WheelSelectUtiles.initFollowupMethod(this, Arrays.asList(getResources().getStringArray(R.array.sex)), tvPatientSex, 0);
                break;
        }
    }


    /**
     * Builds the form map and sends it, with file under imagePath, through
     * Http.OKCallRequestUpCard. The location label itself is not sent; only areaCode goes, as
     * county.
     */
    private void upDoctorInfo(String patientName, String patieSex, String patientBirth,
                              String patientLocal, String studentSchool, String studentFacuty,
                              String studentMajor, String studentClass, String studentYears) {
        HashMap param = new HashMap();
        // Concatenating with an empty string turns the stored user id into a string value for the
        // form map.
        param.put("customerId", "" + SPUtil.getUserId());
        param.put("doctorName", patientName);
        param.put("sex", patieSex);
        param.put("birthDay", patientBirth);
        param.put("county", areaCode);
        param.put("school", studentSchool);
        param.put("faculty", studentFacuty);
        param.put("major", studentMajor);
        param.put("classes", studentClass);
        param.put("entranceYear", studentYears);
        HashMap<String, File> files = new HashMap<>();
        files.put("imagePath", file);
        Http.OKCallRequestUpCard(3, null, param, files, new Http.OKCallback() {
            @Override
            public void okResponseBody(String body, int i) {
                // The response body is not read. The stored identity is set to student, and
                // NEW_TASK|CLEAR_TASK removes this form and everything under it from the back
                // stack.
                SPUtil.saveIdentity(DataCommon.student);
                Intent i_in = new Intent(StudentInputInfoActivity.this, CustomRedActivity.class);
                i_in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i_in);
            }

            @Override
            public void okFailure(Request req) {

            }
        });
    }


    /**
     * 获取地区列表
     */
    private void getArea() {
        // Shows the loading spinner, then queues a Volley GET (method 0) for HTTPS_URL/areas
        // parsed into AreaRootBean; both listeners dismiss the spinner.
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/areas";
        GsonRequest<AreaRootBean> request = new GsonRequest<AreaRootBean>(0, url, AreaRootBean.class,
                null, new Response.Listener<AreaRootBean>() {
            @Override
            public void onResponse(AreaRootBean bean) {
                dismissLoadDialog_circle();
                // Only errcode 0 goes on to the picker; a null bean or any other code just closes
                // the spinner with no message.
                if (bean != null) {
                    if (bean.getErrcode() == 0) {
                        managerAreaData(bean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                // No connectivity is detected by the error's toString containing the Volley class
                // name NoConnectionError; every other failure shows the generic server-error text.
                String msg = volleyError.toString();
                if (msg != null && msg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(StudentInputInfoActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(StudentInputInfoActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // The request runs asynchronously; results come back only through the listeners above.
        mQueue.add(request);
    }

    /**
     * Flattens the province, city, county tree into three lists indexed alike, the shape the
     * three-level wheel takes. Example: provinces A with cities A1 and A2, and B with city B1,
     * give city=[A,B], area=[[A1,A2],[B1]], aircar=[[countiesOfA1,countiesOfA2],[countiesOfB1]].
     */
    private void managerAreaData(AreaRootBean bean) {
        List<ProviceBean> list = bean.getResult();
        // A null result returns early, leaving the previous cache in place and opening no picker.
        if (null == list) return;
        proviceBeanList.clear();
        proviceBeanList.addAll(list);

        //设置三级联动
        //一级城市
        List<String> city = new ArrayList<>();
        List<List<String>> area = new ArrayList<>();
        //三级城市
        List<List<List<CountyBean>>> aircar = new ArrayList<>();
        for (int i = 0; i < proviceBeanList.size(); i++) {
            ProviceBean name = proviceBeanList.get(i);
            city.add(name.getLabel());
            //二级城市
            List<String> area2 = new ArrayList<>();
            //三级城市
            List<List<CountyBean>> aircar2 = new ArrayList<>();
            List<CityBean> cities = name.getChildren();
            for (int j = 0; j < cities.size(); j++) {
                CityBean arcar = cities.get(j);
                area2.add(arcar.getLabel());
                aircar2.add(arcar.getChildren());
            }
            area.add(area2);
            aircar.add(aircar2);
        }

        // The callback gives a label shown in tvPatientLocation and a code kept in areaCode for
        // submission.
        WheelSelectUtiles.initFollowupThreeMethod(this, city, area, aircar, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String area, String code) {
                tvPatientLocation.setText(area);
                areaCode = code;
            }
        });
    }


    /**
     * 显示选择图片对话框
     */
    private void showUpPicDialog() {
        // Builds a fresh dialog on each call, with a transparent background and no title. The
        // content view is set on the window after show(). The three option rows use this activity
        // as listener, so their clicks land in onClick.
        View v = LayoutInflater.from(this).inflate(R.layout.alert_add_photo, null);
        TextView tv_take = v.findViewById(R.id.tv_take_photo);
        TextView tv_select = v.findViewById(R.id.tv_select_photo);
        tv_take.setText("拍照");
        tv_select.setText("选择手机相册");
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(v);
        add_photo_takephoto = v.findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = v.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = v.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }

    /**
     * Each option dismisses the dialog first, then launches the camera or the gallery.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_photo_cancle:
                dialog.dismiss();
                break;
            case R.id.add_photo_selet:
                dialog.dismiss();
                openPhoto();
                break;
            case R.id.add_photo_takephoto:
                dialog.dismiss();
                takeCamera();
                break;
        }
    }

    /**
     * Opens the library's camera with cropping turned off; the result returns under TAKE_PICTURE.
     */
    private void takeCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);
    }

    /**
     * Registers a Glide-backed loader with ISNav before opening the list so thumbnails can be
     * drawn. The picker is single-select, with no crop and no camera tile, and returns under
     * CHOOSE_PICTURE.
     */
    private void openPhoto() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // 图片选择配置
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
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#2DD1B2"))
                // 裁剪大小
                .cropSize(1, 1, 200, 200)
                // 是否需要裁剪
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled pick leaves file and the preview
     * unchanged. Only the two picture request codes change state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            data.getStringExtra("info");
            switch (requestCode) {
                case 0:
                case 2:
                    break;
                case TAKE_PICTURE://拍照

                    if (resultCode == RESULT_OK && data != null) {
                        // The camera returns one path under "result"; the bitmap from
                        // PicUtils.correctImage is shown as the preview, while file points at the
                        // path itself.
                        pathUrl = data.getStringExtra("result");
                        Bitmap crop = PicUtils.correctImage(this, pathUrl);
                        rlAddUp.setImageBitmap(crop);
                        file = new File(pathUrl);
                    }
                    break;
                case CHOOSE_PICTURE://相册

                    if (resultCode == RESULT_OK && data != null) {
                        // 返回已选择的图片数据
                        List<String> pathList = data.getStringArrayListExtra("result");
                        for (String path : pathList) {
                            pathUrl = path;
                        }
                        file = new File(pathUrl);
                        rlAddUp.setImageURI(Uri.fromFile(file));
                    }
                    break;
            }
        }

    }

    /**
     * Starts page and session tracking; onPause ends them in mirrored order, page end before
     * session pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Infostuopen"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Infostuopen"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
