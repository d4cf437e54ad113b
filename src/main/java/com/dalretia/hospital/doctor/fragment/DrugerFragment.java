/*
 * Shows a pharmacist profile screen. Its header holds name, title, workplace and avatar, and below
 * it sit a grid of account shortcuts and a grid of clinical tool shortcuts. initView builds both
 * grids from parallel arrays, then requests the profile from the server; the response fills the
 * header and caches the values later passed to the personal details screen. Tapping the avatar
 * opens a dialog offering camera or gallery, and the picker result comes back through
 * onActivityResult as a file path that uploadImage sends and then shows in the avatar view. Every
 * navigation method reuses the single intent field.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.DaquanActivity;
import com.dalretia.hospital.doctor.activity.DrugPersonalActivity;
import com.dalretia.hospital.doctor.activity.LaboratoryActivity;
import com.dalretia.hospital.doctor.activity.MyCollectActivity;
import com.dalretia.hospital.doctor.activity.MyWalletActivity;
import com.dalretia.hospital.doctor.activity.PathWayActivity;
import com.dalretia.hospital.doctor.activity.SelfDiscoverActivity;
import com.dalretia.hospital.doctor.activity.SettingActivity;
import com.dalretia.hospital.doctor.activity.WebUtilsActivity;
import com.dalretia.hospital.doctor.adapter.MyClassifyAdapter;
import com.dalretia.hospital.doctor.adapter.MyUtilMedicaidAdapter;
import com.dalretia.hospital.doctor.bean.ClassifyBean;
import com.dalretia.hospital.doctor.bean.DrugerBean;
import com.dalretia.hospital.doctor.bean.DrugerInfoRootBean;
import com.dalretia.hospital.doctor.bean.MedicaidBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.GridViewForScrollView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.utils.PicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrugerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.rl_my_des)
    RelativeLayout rlMyDes;
    @BindView(R.id.gv)
    GridViewForScrollView gv;
    @BindView(R.id.gv_utils)
    GridViewForScrollView gvUtils;
    /**
     * Assigned in showUpPicDialog and dismissed in onClick, so onClick depends on the dialog
     * having been shown first.
     */
    private Dialog dialog;
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    private TextView add_photo_cancle;
    /**
     * Request codes that onActivityResult uses to tell a camera capture (101) from a gallery pick
     * (102).
     */
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;
    private Intent intent;
    /**
     * classifyName and classifyIcon are parallel: entry i of each forms grid cell i, and
     * onClassifyItem maps a tapped position back through classifyName, so reordering one array
     * without the other mismatches labels, icons and targets.
     */
    private String[] classifyName = new String[]{"我的钱包", "我的收藏", "慢病管理", "设置"};
    private int[] classifyIcon = new int[]{R.drawable.icon_wallet, R.drawable.icon_my_collect, R.drawable.manager_slow, R.drawable.icon_setting};
    /**
     * utilName, utilDes, bgArr and imgArr are likewise parallel by index; initArrayData loops over
     * utilDes.length, so the other three must be at least that long.
     */
    private String[] utilName = new String[]{"智能自诊", "疾病大全", "化验单解读", "临床路径"};
    private String[] utilDes = new String[]{"症状断病分析", "千种疾病解读", "数据解析指导", "科学规范治疗"};
    private int[] bgArr = new int[]{R.drawable.corner_have_blue, R.drawable.corner_have_blue, R.drawable.corner_have_blue, R.drawable.corner_have_blue};
    private int[] imgArr = new int[]{R.drawable.icon_utils_noonpse, R.drawable.icon_utils_all, R.drawable.icon_utils_laboratory, R.drawable.icon_utils_clinical};
    /**
     * Profile values cached by manageData; until the server answers they are null and isPass is 0,
     * and onViewClicked forwards them as they are.
     */
    private String name;
    private String title;
    private String birthDay;
    private String companyName;
    private int isPass;
    private String photoUrl;
    private String practising;
    private String sex;
    private String years;
    private String areaName;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static DrugerFragment newInstance() {
        Bundle args = new Bundle();
        DrugerFragment fragment = new DrugerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The grids are built without waiting on the profile request, so the shortcuts work
        // whatever that request's outcome.
        initArrayData();
        getPersonalData();
    }

    private void getPersonalData() {
        // Both the success and the error listener dismiss this loading dialog, so it comes down
        // whichever way the request ends.
        showLoadDialog();
        String address = HttpUtils.HTTPS_URL + "/api/doctors/pharmacist";
        GsonRequest<DrugerInfoRootBean> jsonObjectRequest = new GsonRequest<DrugerInfoRootBean>(
                address, DrugerInfoRootBean.class,
                new Response.Listener<DrugerInfoRootBean>() {
                    @Override
                    public void onResponse(DrugerInfoRootBean drugerInfoRootBean) {
                        dismissLoadDialog();
                        // Only a non-null body with errcode 0 updates the screen; any other
                        // errcode leaves earlier values in place and shows no message.
                        if (drugerInfoRootBean != null && drugerInfoRootBean.getErrcode() == 0) {
                            DrugerBean result = drugerInfoRootBean.getResult();
                            manageData(result);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoadDialog();
                        String message = volleyError.toString();
                        // Failures are classified by the error's string form: text containing
                        // NoConnectionError gets the no-connection message, and everything else
                        // gets the server-error message.
                        if (message != null && message.contains("NoConnectionError")) {
                            DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                        }
                    }
                });
        // Queued on the shared Volley queue; Volley delivers the listeners later on the main
        // thread, so the header updates asynchronously.
        mQueue.add(jsonObjectRequest);
    }

    private void manageData(DrugerBean result) {
        // A null result is ignored, leaving the cached fields and the header unchanged.
        if (result != null) {
            name = result.getName();
            title = result.getTitle();
            birthDay = result.getBirthDay();
            companyName = result.getCompanyName();
            isPass = result.getIsPass();
            photoUrl = result.getPhotoUrl();
            practising = result.getPractising();
            sex = result.getSex();
            years = result.getYears();
            areaName = result.getAreaName();
            doctorName.setText(name);
            tvVip.setText(title);
            tvHospitalName.setText(companyName);
            // The avatar URL is PIC_ADRESS with photoUrl appended; disk caching is off, so an
            // image replaced at the same path is fetched again, and the default head icon shows
            // while loading or on failure.
            Glide.with(mActivity).
                    load(HttpUtils.PIC_ADRESS+photoUrl).
                    apply(new RequestOptions().
                            error(R.drawable.me_head_icon).
                            placeholder(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).
                    into(rivDoctorAvatar);
        }
    }

    private void initArrayData() {
        List<ClassifyBean> list = new ArrayList<>();
        for (int i = 0; i < classifyName.length; i++) {
            ClassifyBean classifyBean = new ClassifyBean();
            classifyBean.setClassifyName(classifyName[i]);
            classifyBean.setClassifyIcon(classifyIcon[i]);
            list.add(classifyBean);
        }
        MyClassifyAdapter adapter = new MyClassifyAdapter(getActivity(), list);
        gv.setAdapter(adapter);
        List<MedicaidBean> list1 = new ArrayList<>();
        for (int i = 0; i < utilDes.length; i++) {
            MedicaidBean medicaidBean = new MedicaidBean();
            medicaidBean.setBgImg(bgArr[i]);
            medicaidBean.setSrcImg(imgArr[i]);
            medicaidBean.setUtilName(utilName[i]);
            medicaidBean.setUtilDes(utilDes[i]);
            list1.add(medicaidBean);
        }
        MyUtilMedicaidAdapter adapter1 = new MyUtilMedicaidAdapter(getActivity(), list1);
        gvUtils.setAdapter(adapter1);
        // Both click listeners pass the raw position, which indexes the same arrays that built the
        // adapters.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClassifyItem(position);
            }
        });
        gvUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onUtilMedicaid(position);
            }
        });
    }

    /**
     * Maps a position to its label, the label to an index from 0 to 3, and the index to an
     * activity, logging an analytics event before each launch. A label matching no case leaves
     * item at -1 and nothing starts. For example, position 2 reads utilName[2], matches the third
     * case and opens LaboratoryActivity.
     */
    private void onUtilMedicaid(int position) {
        String mItemString = utilName[position];
        int item = -1;
        switch (mItemString) {
            case "智能自诊":
                item = 0;
                break;
            case "疾病大全":
                item = 1;
                break;
            case "化验单解读":
                item = 2;
                break;
            case "临床路径":
                item = 3;
                break;
        }
        switch (item) {
            case 0:
                MobclickAgent.onEvent(mActivity, "DAutognosis");
                intent = new Intent(mActivity, SelfDiscoverActivity.class);
                mActivity.startActivity(intent);
                break;
            case 1:
                MobclickAgent.onEvent(mActivity, "DComdisease");
                intent = new Intent(mActivity, DaquanActivity.class);
                mActivity.startActivity(intent);
                break;
            case 2:
                MobclickAgent.onEvent(mActivity, "Dlaboratory");
                intent = new Intent(mActivity, LaboratoryActivity.class);
                mActivity.startActivity(intent);
                break;
            case 3:
                MobclickAgent.onEvent(mActivity, "DPathway");
                intent = new Intent(mActivity, PathWayActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Uses the same two-step mapping as onUtilMedicaid, but over classifyName. Only indexes 0 and
     * 1 log an analytics event. Those two start through the fragment's startActivity, while
     * indexes 2 and 3 start through mActivity.
     */
    private void onClassifyItem(int position) {
        String mItemString = classifyName[position];
        int item = -1;
        switch (mItemString) {
            case "我的钱包":
                item = 0;
                break;
            case "我的收藏":
                item = 1;
                break;
            case "慢病管理":
                item = 2;
                break;
            case "设置":
                item = 3;
                break;
        }
        switch (item) {
            case 0:
                MobclickAgent.onEvent(mActivity, "Dwallist");
                intent = new Intent(mActivity, MyWalletActivity.class);
                startActivity(intent);
                break;
            case 1:
                MobclickAgent.onEvent(mActivity, "DCollection");
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent=new Intent(mActivity, WebUtilsActivity.class);
                mActivity.startActivity(intent);
                break;
            case 3:
                intent = new Intent(mActivity, SettingActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_druger;
    }

    /**
     * The avatar opens the photo source dialog. The description row opens DrugPersonalActivity
     * with the cached profile values in a bundle keyed by IntentConfig constants; if tapped before
     * the profile loads, the bundle carries nulls and isPass 0.
     */
    @OnClick({R.id.riv_doctor_avatar, R.id.rl_my_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_doctor_avatar:
                changePhoto();
                break;
            case R.id.rl_my_des:
                intent = new Intent(mActivity, DrugPersonalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(IntentConfig.Doctor_Name, name);
                bundle.putString(IntentConfig.AreaName, areaName);
                bundle.putString(IntentConfig.Title, title);
                bundle.putString(IntentConfig.Birthday, birthDay);
                bundle.putString(IntentConfig.Doctor_Hospital, companyName);
                bundle.putInt(IntentConfig.Is_Open, isPass);
                bundle.putString(IntentConfig.PhotoUrl, practising);
                bundle.putString(IntentConfig.Sex, sex);
                bundle.putString(IntentConfig.Year, years);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void changePhoto() {
        showUpPicDialog();
    }


    /**
     * Saves the picked image through PicUtils.saveBitmap and sends the file at the returned path
     * under the imagePath form key. On a success callback the avatar view shows the local file
     * directly rather than reloading it from the server. On failure the avatar is left unchanged.
     */
    private void uploadImage(String data) {
        String file = PicUtils.saveBitmap(mActivity, data);
        final File files = new File(file);
        File f = new File(file);
        HashMap<String, File> fileParams = new HashMap<>();
        fileParams.put("imagePath", f);
        Http.OKCallRequestFile(5, null, "0", fileParams, new Http.OKCallback() {
            @Override
            public void okResponseBody(String data, int code) {
                rivDoctorAvatar.setImageURI(Uri.fromFile(files));
            }

            @Override
            public void okFailure(Request data) {
            }


        });
    }

    /**
     * Opens the picker's camera screen with a 1:1 crop and a 200 by 200 output size; the result
     * returns to onActivityResult under TAKE_PICTURE.
     */
    private void takeCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);
    }

    private void openPhoto() {
        // Registers a Glide-backed loader with the picker before each opening, so the list screen
        // renders its thumbnails through Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Single selection, with the same 1:1, 200 by 200 crop as the camera path and no in-list
        // camera; the result returns as a list of paths under CHOOSE_PICTURE.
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
                .needCrop(true)
                .needCamera(false)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    /**
     * Builds a borderless dialog from alert_add_photo, then wires its three rows to this
     * fragment's onClick.
     */
    private void showUpPicDialog() {
        View dialogView = LayoutInflater.from(mActivity)
                .inflate(R.layout.alert_add_photo, null);
         dialog = new Dialog(mActivity);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // The no-title feature is requested before show, because Android only accepts window
        // features before the dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(dialogView);
        add_photo_takephoto = dialogView.findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = dialogView.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = dialogView.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_photo_takephoto:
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancelled picker, ends here before any path is
        // read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Both cases read the path from the result extra: the camera returns a single string, the
        // gallery a list of strings.
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("result");
                    uploadImage(path);
                }
                break;
            case CHOOSE_PICTURE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("result");
                    // only the last selected image is uploaded
                    String path = "";
                    for (String p : pathList) {
                        path = p;
                    }
                    uploadImage(path);
                }
                break;
        }
    }
}
