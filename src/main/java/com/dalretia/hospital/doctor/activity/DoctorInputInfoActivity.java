/*
 * Collects a doctor's basic profile, submits it for authentication and then replaces the task with
 * the next screen. Tapping a form row opens a wheel or date picker that writes the chosen text
 * straight into that row's TextView. The area and department rows first fetch their option trees
 * from the server, flatten them into index-aligned lists for a linked picker, and keep the picked
 * codes in fields. Confirming checks the visible texts in order, then sends them with areaCode,
 * department and secondDepartment; on success the returned id is stored and any photo chosen
 * through the camera or gallery screens is uploaded.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.AreaRootBean;
import com.dalretia.hospital.doctor.bean.CityBean;
import com.dalretia.hospital.doctor.bean.CountyBean;
import com.dalretia.hospital.doctor.bean.OfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeChilderOfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeRootBean;
import com.dalretia.hospital.doctor.bean.ProviceBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.callback.CallSelectAreaInter;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DataSelectUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.PicUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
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
import java.util.Map;

public class DoctorInputInfoActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "DoctorInputInfoActivity";
    /**
     * TAKE_PICTURE and CHOOSE_PICTURE are passed to the image-selector screens, and
     * onActivityResult matches them to tell a camera result from a gallery result.
     */
    private static final int TAKE_PICTURE = 101;
    /**
     * A new dialog is created on each showUpPicDialog call; onClick dismisses it, so it relies on
     * showUpPicDialog having run first.
     */
    private Dialog dialog;
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    private TextView add_photo_cancle;
    private static final int CHOOSE_PICTURE = 102;
    /**
     * pathUrl and file hold the last photo returned; file stays null until a photo is picked, and
     * upDoctorInfo uploads it only when it is non-null.
     */
    private String pathUrl;
    private File file;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.rl_patient_title)
    RelativeLayout rlPatientTitle;
    @BindView(R.id.tv_patient_title)
    TextView tvPatientTitle;
    @BindView(R.id.rl_patient_location)
    RelativeLayout rlPatientLocation;
    @BindView(R.id.tv_patient_location)
    TextView tvPatientLocation;
    @BindView(R.id.rl_patient_sex)
    RelativeLayout rlPatientSex;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.rl_patient_birth)
    RelativeLayout rlPatientBirth;
    @BindView(R.id.tv_patient_birth)
    TextView tvPatientBirth;
    @BindView(R.id.rl_work_life)
    RelativeLayout rlWorkLife;
    @BindView(R.id.tv_work_life)
    TextView tvWorkLife;
    @BindView(R.id.rl_patient_department)
    RelativeLayout rlPatientDepartment;
    @BindView(R.id.tv_patient_department)
    TextView tvPatientDepartment;
    @BindView(R.id.rl_hospital_level)
    RelativeLayout rlHospitalLevel;
    @BindView(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.et_patient_tel)
    EditText etPatientTel;
    @BindView(R.id.rl_add_up)
    ImageView rlAddUp;
    /**
     * Maps the hospital level picker position to a code: position 0 gives "1" and position 2 gives
     * "3", so R.array.level must have at most three entries.
     */
    private String[] levelCodeArray = {"1", "2", "3"};
    private String levelCode;
    /**
     * Work-life picker position plus one, so the first entry gives 1.
     */
    private int ageCode;
    /**
     * Replaced on each area response, so it always reflects the latest fetch.
     */
    private List<ProviceBean> proviceBeanList = new ArrayList<ProviceBean>();
    /**
     * Set in the same picker callback that fills tvPatientLocation, and sent as "county" on
     * submit.
     */
    private String areaCode;

    /**
     * 科室
     */
    private List<String> office = new ArrayList<String>();
    /**
     * 二级科室
     */
    private List<List<String>> officeChilder = new ArrayList<List<String>>();
    /**
     * 科室
     */
    private String department;
    /**
     * 二级科室
     */
    private String secondDepartment;
    /**
     * Raw department beans; cleared and refilled together with office and officeChilder on each
     * response so that the three lists stay index-aligned.
     */
    List<OfficeBean> officeBeanList = new ArrayList<OfficeBean>();

    @Override
    public void createView(View view, Bundle bundle) {
        // All setup is forwarded to initView, which only adjusts the status bar and title bar.
        initView(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_info;
    }

    private void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("填写基本信息");

        // The right-hand title text serves as the logout button, handled by the R.id.tv_right
        // case.
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("退出登录");

    }


    /**
     * Every case except iv_back and tv_right is gated by AppHelper.isFastClick, so a quick double
     * tap cannot open two pickers or send two requests; the confirm button is bound as
     * R.id.rl_login_out.
     */
    @OnClick({R.id.iv_back,R.id.rl_patient_title, R.id.rl_patient_location, R.id.rl_patient_sex, R.id.rl_patient_birth, R.id.rl_work_life, R.id.rl_patient_department, R.id.rl_hospital_level, R.id.rl_login_out,R.id.rl_add_up,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_patient_title://职称
                if (!AppHelper.isFastClick()) {
                    List<String> list = Arrays.asList(getResources().getStringArray(R.array.title));
                    // The picker writes the selection into tvPatientTitle, and the submit step
                    // reads that text back, so the TextView is the only place the title is kept.
                    WheelSelectUtiles.initFollowupMethod(this, list, tvPatientTitle, 0);
                }
                break;
            case R.id.rl_patient_location://所在地区
                if (!AppHelper.isFastClick()) {
                    // The area list is fetched again on every tap; nothing is cached between
                    // picks.
                    getArea();
                }
                break;
            case R.id.rl_patient_sex://性别
                if (!AppHelper.isFastClick()) {
                    List<String> list = Arrays.asList(getResources().getStringArray(R.array.sex));
                    WheelSelectUtiles.initFollowupMethod(this, list, tvPatientSex, 0);
                }
                break;
            case R.id.rl_patient_birth://出生日期
                if (!AppHelper.isFastClick()) {
                    DataSelectUtils.initTimePicker(this, "last", tvPatientBirth);
                }
                break;
            case R.id.rl_work_life://工作年限
                if (!AppHelper.isFastClick()) {
                    List<String> list = Arrays.asList(getResources().getStringArray(R.array.work_life));
                    WheelSelectUtiles.initFollowupMethodCallBack(this, list, tvWorkLife, 0, new CallBackSelectInterface() {
                        @Override
                        public void selectValues(int pos, String value) {
                            // For example, picking the third entry gives pos 2, so ageCode becomes
                            // 3.
                            ageCode = pos + 1;
                        }
                    });
                }
                break;
            case R.id.rl_patient_department://科室
                if (!AppHelper.isFastClick()) {
                    getOffices();
                }
                break;
            case R.id.rl_hospital_level://医院级别
                if (!AppHelper.isFastClick()) {
                    List<String> list = Arrays.asList(getResources().getStringArray(R.array.level));
                    WheelSelectUtiles.initFollowupMethodCallBack(this, list, tvHospitalLevel, 0, new CallBackSelectInterface() {
                        @Override
                        public void selectValues(int pos, String value) {
                            // For example, picking the second entry gives pos 1, so levelCode
                            // becomes "2".
                            levelCode = levelCodeArray[pos];

                        }
                    });
                }
                break;
            case R.id.tv_right:
                // The event is logged before the fast-click check, so taps that the check filters
                // out are still counted.
                MobclickAgent.onEvent(this, "DLogout");
                if (!AppHelper.isFastClick()) {
                        // The stored user is cleared before leaving; toLogins starts the login
                        // screen with clear-task flags, which removes this activity without a
                        // finish call.
                        SPUtil.clearUser();
                        toLogins();
                }
                break;
            case R.id.rl_login_out://点击确定
                if (!AppHelper.isFastClick()) {
                    // The fields are checked in the order name, sex, location, hospital,
                    // department, title; the first empty one shows a toast and returns, so only
                    // one message appears per tap.
                    String doctorName = etPatientName.getText().toString();
                    if (TextUtils.isEmpty(doctorName)) {
                        ToastUtils.mytoast(this, "姓名不能为空");
                        return;
                    }
                    String sex = tvPatientSex.getText().toString();
                    if (TextUtils.isEmpty(sex)) {
                        ToastUtils.mytoast(this, "性别不能为空");
                        return;
                    }
                    String zone = tvPatientLocation.getText().toString();
                    if (TextUtils.isEmpty(zone)) {
                        ToastUtils.mytoast(this, "所在地区不能为空");
                        return;
                    }
                    //所在医院
                    String hospital = etPatientTel.getText().toString().trim();
                    // Only the hospital text is trimmed, so a hospital made only of spaces is
                    // rejected, while the other fields accept it.
                    if (hospital==null||TextUtils.isEmpty(hospital)) {
                        ToastUtils.mytoast(this, "所在医院不能为空");
                        return;
                    }
                    //所在科室
                    String ageAndDepatment= tvPatientDepartment.getText().toString();
                    if (TextUtils.isEmpty(ageAndDepatment)) {
                        ToastUtils.mytoast(this, "所在科室不能为空");
                        return;
                    }
                    //您的职称
                    String jobTitle= tvPatientTitle.getText().toString();
                    if (TextUtils.isEmpty(jobTitle)) {
                        ToastUtils.mytoast(this, "您的职称不能为空");
                        return;
                    }

                    MobclickAgent.onEvent(this, "Infodocsub");
                    // Department and second department are not passed in; upDoctorInfo reads them
                    // from the fields set by the department picker.
                    upDoctorInfo(doctorName,sex,"",hospital,jobTitle);
                }
                break;
            case R.id.rl_add_up://点击上传头像
                if (!AppHelper.isFastClick()) {
                    showUpPicDialog();
                }
                break;
        }
    }

    /**
     * 获取地区
     */
    private void getArea(){
        // The loading dialog is shown before the request and dismissed in both the success and the
        // error listener.
        showLoadDialog_circle();

        String url = HttpUtils.HTTPS_URL + "/areas";
        GsonRequest<AreaRootBean> request = new GsonRequest<AreaRootBean>(Request.Method.GET, url, AreaRootBean.class, null,
                new Response.Listener<AreaRootBean>() {
                    @Override
                    public void onResponse(AreaRootBean rootBean) {
                        dismissLoadDialog_circle();
                        // A null body or a non-zero errcode ends quietly, with no picker and no
                        // message.
                        if (rootBean == null)
                            return;
                        if (rootBean.getErrcode() == 0) {
                            managerAreaData(rootBean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String str = error.toString();
                // Errors are told apart by the text of VolleyError.toString: a "NoConnectionError"
                // shows the no-connection message, and every other failure shows the server-error
                // message.
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorInputInfoActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorInputInfoActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // The request runs asynchronously on the shared queue, and Volley delivers both listeners
        // on the main thread, so they can touch views.
        mQueue.add(request);
    }


    /**
     * 显示地区选择
     */
    private void managerAreaData(AreaRootBean rootBean) {
        // Three parallel lists are built: province labels, the city labels of each province, and
        // the county beans of each city. For example, a province 0 with two cities gives
        // cityOfProvinces.get(0) with two labels and countys.get(0) with two county lists.
        List<ProviceBean> list = rootBean.getResult();
        if (list == null)
            return;
        // Clearing first keeps repeated taps from stacking duplicate provinces.
        proviceBeanList.clear();
        proviceBeanList.addAll(list);

        List<String> proviceList = new ArrayList<>();

        List<List<String>> cityOfProvinces = new ArrayList<>();
        List<List<List<CountyBean>>> countys = new ArrayList<>();
        for (int i = 0; i < proviceBeanList.size(); i++) {
            ProviceBean provice = proviceBeanList.get(i);
            proviceList.add(provice.getLabel());

            List<String> cityList = new ArrayList<>();
            List<List<CountyBean>> countyOfCityList = new ArrayList<>();
            // Each province must have a non-null children list, or the size call below throws.
            List<CityBean> cBeanList = provice.getChildren();
            for (int j = 0; j < cBeanList.size(); j++) {
                CityBean city = cBeanList.get(j);
                cityList.add(city.getLabel());
                countyOfCityList.add(city.getChildren());
            }
            cityOfProvinces.add(cityList);
            countys.add(countyOfCityList);
        }
        // The picker returns the display text and the area code together through setAreaCode.
        WheelSelectUtiles.initFollowupThreeMethod(this, proviceList, cityOfProvinces, countys, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String area, String areaCode) {
                tvPatientLocation.setText(area);
                DoctorInputInfoActivity.this.areaCode = areaCode;
            }
        });
    }

    /**
     * 获取科室
     */
    private void getOffices(){
        showLoadDialog_circle();

        // Same request and error flow as getArea, but against the departments endpoint.
        String url = HttpUtils.HTTPS_URL + "/departments";
        GsonRequest<OfficeRootBean> request = new GsonRequest<OfficeRootBean>(Request.Method.GET, url, OfficeRootBean.class, null,
                new Response.Listener<OfficeRootBean>() {
                    @Override
                    public void onResponse(OfficeRootBean rootBean) {
                        dismissLoadDialog_circle();
                        if (rootBean == null)
                            return;
                        if (rootBean.getErrcode() == 0) {
                            managerOfficeData(rootBean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorInputInfoActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorInputInfoActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 显示科室选择
     */
    private void managerOfficeData(OfficeRootBean rootBean) {
        // Builds a two-level structure: this.office holds each top department's value, and
        // officeChilder at the same index holds the values of its children.
        List<OfficeBean> list = rootBean.getResult();
        if (list == null)
            return;
        officeBeanList.clear();
        // The field is written as this.office because the loop's local variable office shadows it.
        this.office.clear();
        officeChilder.clear();
        officeBeanList.addAll(list);
        for (int i = 0; i < officeBeanList.size(); i++) {
            OfficeBean office = officeBeanList.get(i);
            this.office.add(office.getValue());

            List<OfficeChilderOfficeBean> childers = office.getChildren();
            List<String> childerList = new ArrayList<String>();

            for (int j = 0; j < childers.size(); j++) {
                childerList.add(childers.get(j).getValue());
            }
            officeChilder.add(childerList);
        }
        // CallSelectAreaInter is reused here; its two strings carry the department and the second
        // department instead of an area.
        WheelSelectUtiles.initFollowupTwoMethod(this, this.office, officeChilder, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String department, String secondDepartment) {
                DoctorInputInfoActivity.this.department = department;
                DoctorInputInfoActivity.this.secondDepartment = secondDepartment;
                // The two values are joined with no separator, so "A" and "B" display as "AB"; the
                // submit check only tests that this text is non-empty.
                tvPatientDepartment.setText(department+secondDepartment);
            }
        });
    }

    private void showUpPicDialog() {
        // Inflated with no parent because it becomes the dialog window's own content.
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_add_photo, null);
        TextView tv_take_photo = (TextView) inflate.findViewById(R.id.tv_take_photo);
        TextView tv_select_photo = (TextView) inflate.findViewById(R.id.tv_select_photo);
        tv_take_photo.setText("拍照");
        tv_select_photo.setText("选择手机相册");

        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // Color 0 is fully transparent, so only the layout's own background shows around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The no-title feature is requested before show and before the content is set, the order
        // Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(inflate);
        add_photo_takephoto = (RelativeLayout) inflate.findViewById(R.id.add_photo_takephoto);
        // All three rows route to this activity's onClick.
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = (RelativeLayout) inflate.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = (TextView) inflate.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_takephoto:
                // Each branch dismisses the dialog before starting the next screen.
                dialog.dismiss();
                takeCamera();
                break;
            case R.id.add_photo_selet:
                dialog.dismiss();
                openPhoto();
                break;
            case R.id.add_photo_cancle:
                dialog.dismiss();
                break;
        }
    }

    private void takeCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .build();
        // The captured photo comes back through onActivityResult under TAKE_PICTURE.
        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);
    }

    private void openPhoto() {
        // The Glide loader is registered before the list screen opens so the gallery can draw
        // thumbnails; the camera path does not register it.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // Single selection, so only one path is expected back, though the result still arrives as
        // a list.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#2DD1B2"))
                .backResId(R.drawable.ic_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#2DD1B2"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(false)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving any earlier photo and file unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (resultCode == RESULT_OK) {
            data.getStringExtra("info");
        }
        switch (requestCode) {
            // Request codes 0 and 2 are accepted here but change nothing.
            case 0:
            case 2:
                break;
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK && data != null) {
                    // The camera returns a single path under "result"; PicUtils.correctImage turns
                    // it into the bitmap that is shown.
                    pathUrl = data.getStringExtra("result");
                    Bitmap bit = PicUtils.correctImage(this, pathUrl);
                    rlAddUp.setImageBitmap(bit);
                    file = new File(pathUrl);
                }
                break;
            case CHOOSE_PICTURE:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> pathList = data.getStringArrayListExtra("result");
                    // The last path in the list wins; with single selection that is the only one.
                    // An empty list leaves pathUrl at its earlier value.
                    for (String path : pathList) {
                        pathUrl = path;
                    }
                    file = new File(pathUrl);
                    // Gallery picks are shown by file URI, while camera shots are shown as a
                    // decoded bitmap.
                    rlAddUp.setImageURI(Uri.fromFile(file));
                }
                break;

        }
    }

    /**
     * 上传医生信息
     */
    private void upDoctorInfo(String doctorName,String sex,String folkGroup,String hospital,String jobTitle) {

        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/authentication";
        Map<String, String> params = new HashMap<String, String>();
        // The stored user id is turned into a string by concatenating it with an empty string.
        params.put("customerId", SPUtil.getUserId() + "");
        params.put("doctorName", doctorName);
        params.put("sex", sex);
        // areaCode, set by the area picker, is sent under the key "county".
        params.put("county", areaCode);
        params.put("hospital", hospital);
        params.put("department", department);
        params.put("secondDepartment", secondDepartment);
        params.put("title", jobTitle);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<RequestRootBean>(url, params, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean rootBean) {
                        dismissLoadDialog();
                        // A null body or a non-zero errcode shows the server-error dialog and
                        // keeps the form open, so the doctor can submit again.
                        if (rootBean == null || rootBean.getErrcode() != 0) {
                            DialogUtil.showDialog(DoctorInputInfoActivity.this, "提示", getString(R.string.server_error));
                            return;
                        }
                        if (rootBean.getErrcode() == 0) {
                            // The result value returned by the server is saved before the photo
                            // upload and the screen change.
                            SPUtil.saveDId(rootBean.getResult());
                            if (file != null) {
                                HashMap<String, File> photo = new HashMap<>();
                                photo.put("imagePath", file);
                                // The photo upload is started and not awaited; both callbacks are
                                // empty, so the navigation below neither waits for it nor reports
                                // its outcome.
                                Http.OKCallRequestFile(5, null, "0", photo, new Http.OKCallback() {
                                    @Override
                                    public void okResponseBody(String body, int errcode) {
                                    }

                                    @Override
                                    public void okFailure(com.squareup.okhttp.Request request) {
                                    }
                                });
                            }
                            Intent intent = new Intent(DoctorInputInfoActivity.this, CustomRedActivity.class);
                            // Clearing the task means Back cannot return to this form after a
                            // successful submit.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorInputInfoActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorInputInfoActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause under the same name
        // "Infodocopen", so the analytics library can time each visit.
        MobclickAgent.onPageStart("Infodocopen");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Infodocopen");
        MobclickAgent.onPause(this);
    }

    /**
     * 跳转登录界面
     */
    protected void toLogins() {
        Intent intent = new Intent(this, AccountloginActivity.class);
        // Clearing the task removes this form and any other activities, so the login screen
        // becomes the only one in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
