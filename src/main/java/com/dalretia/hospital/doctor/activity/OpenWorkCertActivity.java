/*
 * Lets a doctor apply to open a studio by choosing identity and qualification pictures, drawing a
 * signature, and uploading them together. createView either shows an empty form or, for a user
 * whose stored identity is refused, first fetches the earlier submission and builds the form from
 * it; initView then wires the adapter's callbacks. Tapping a slot records its number in state and
 * captures its image view. The dialog then starts the camera or gallery, and onActivityResult
 * hands the returned path to showPic, which uses state to fill the matching File. The verify
 * callback checks the required Files and the signature before upDoctorInfo sends them with the
 * user id.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.OpenWorkAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.WorkPicBean;
import com.dalretia.hospital.doctor.bean.WorkPicListBean;
import com.dalretia.hospital.doctor.bean.WorkPicRootBean;
import com.dalretia.hospital.doctor.callback.CallBackUpPic;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.UrlCommon;
import com.dalretia.hospital.doctor.myview.DoodleView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.PicUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开通工作室
 */
public class OpenWorkCertActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;

    /**
     * Each view is handed over by the adapter when its slot is tapped, and showPic later draws the
     * chosen picture into whichever one matches state; picAllSelect is captured only on the front
     * ID card tap.
     */
    private ImageView ivIdFace, ivIdBg, ivIdHold, ivStudyDegree,
            ivStudyLive, ivWorkProfession, ivHospitalWork, ivWorkTitle,
            ivWorkID, ivSignName, picAllSelect;

    /**
     * Holds the most recently built picker dialog; onClick dismisses this one, so each
     * showUpPicDialog call replaces the previous reference.
     */
    private Dialog dialog;
    /**
     * Request codes passed to the image selector; onActivityResult switches on them to tell a
     * camera result, which carries a single path, from a gallery result, which carries a path
     * list.
     */
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;
    private TextView add_photo_cancle;
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    /**
     * Last path returned by the image selector; it is kept between results, so a gallery result
     * with an empty list reuses the previous path.
     */
    private String pathUrl;
    /**
     * Which upload slot the next picker result belongs to, one of the constants IdFace to WorkID
     * below. It is set just before the dialog opens and read in showPic, so only the most recent
     * tap decides the target; 0 matches no case, so a result arriving before any tap only runs the
     * tick check.
     */
    private int state = 0;

    /**
     * Files sent on submit; each stays null until a picture is chosen for its slot or the adapter
     * reports an image it already shows, and onClickVerfiy tests the required ones against null.
     */
    private File frontIDCard;//身份证正面照
    private File backIDCard;//身份证反面照
    private File handsIDCard;//手持身份证照
    private File employeeCard;//工牌
    private File qualificationCertificate;//执业资格证书
    private File diplomaCertificate;//学历证
    private File graduationCertificate;//毕业证
    private File trainingCertificate;//规培证
    private File professionalCertificate;//职称证
    private File signCertificate;//签名
    /**
     * Signature view captured from adapter callbacks; onClickVerfiy asks it whether something was
     * drawn and upDoctorInfo saves it to signCertificate.
     */
    private DoodleView signNameView;
    /**
     * Set by showPic when a slot receives a picker result; only one, two, three, five and nine
     * gate the tick on picAllSelect.
     */
    private boolean one, two, three, four, five, six, seven, eight, nine;
    /**
     * Slot numbers stored in state; each one matches one case in showPic.
     */
    private final int IdFace = 1;
    private final int IdBg = 2;
    private final int IdHold = 3;
    private final int StudyDegree = 4;
    private final int StudyLive = 5;
    private final int WorkProfession = 6;
    private final int HospitalWork = 7;
    private final int WorkTitle = 8;
    private final int WorkID = 9;

    private final int SignName = 10;
    /**
     * Created in createView or managerData; initView calls a method on it, so it must exist before
     * initView runs.
     */
    private OpenWorkAdapter openWorkAdapter;
    /**
     * Toggled on each tap of the agreement control; its value only drives the icons set in
     * changerInfo.
     */
    private boolean agreeInfo = false;
    /**
     * Rows for the adapter: empty for a new application, and replaced by the server's list after
     * getData succeeds.
     */
    private List<WorkPicListBean> list = new ArrayList<>();

    /**
     * Users whose stored identity equals DataCommon.InfoRefuse load their earlier submission
     * first, and the adapter is built only when it arrives; everyone else gets an adapter over the
     * empty list at once. Either way initView runs after the adapter exists, because it registers
     * the callbacks on that adapter.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("开通工作室");
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        if (SPUtil.getIdentity() == DataCommon.InfoRefuse) {
            getData();
        } else {
            openWorkAdapter = new OpenWorkAdapter(this, list);
            rlvContent.setAdapter(openWorkAdapter);
            initView();
        }
    }

    /**
     * Registers one callback object on the adapter. Each upload slot's callback gets a sele flag.
     * When sele is true the user tapped to pick a picture: the slot number goes into state, its
     * view is captured and the picker dialog opens, unless AppHelper.isFastClick reports a repeat
     * tap. When sele is false the slot reports an image it already shows, so the path returned by
     * PicUtils.saveBitmap for that view becomes the slot's File and no dialog opens.
     */
    private void initView() {
        openWorkAdapter.setOnClick(new CallBackUpPic() {
            @Override
            public void onClickIdFace(ImageView ivIdFace_1, ImageView picAllSelect_1, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = IdFace;
                        ivIdFace = ivIdFace_1;
                        // Only this slot also hands over the tick view that showPic updates once
                        // the required pictures are chosen.
                        picAllSelect = picAllSelect_1;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    frontIDCard = new File(PicUtils.saveBitmap(ivIdFace_1));
                }
            }

            @Override
            public void onClickIdBg(ImageView ivIdBg_1, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = IdBg;
                        ivIdBg = ivIdBg_1;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    backIDCard = new File(PicUtils.saveBitmap(ivIdBg_1));
                }
            }

            @Override
            public void onClickIdHold(ImageView ivIdHold_2, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = IdHold;
                        ivIdHold = ivIdHold_2;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    handsIDCard = new File(PicUtils.saveBitmap(ivIdHold_2));
                }
            }

            @Override
            public void onClickStudyDegree(ImageView ivStudyDegree_2, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = StudyDegree;
                        ivStudyDegree = ivStudyDegree_2;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    diplomaCertificate = new File(PicUtils.saveBitmap(ivStudyDegree_2));
                }
            }

            @Override
            public void onClickStudyLive(ImageView ivStudyLive_2, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = StudyLive;
                        ivStudyLive = ivStudyLive_2;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    graduationCertificate = new File(PicUtils.saveBitmap(ivStudyLive_2));
                }
            }

            // WorkProfession fills qualificationCertificate, one of the pictures onClickVerfiy
            // requires.
            @Override
            public void onClickWorkProfession(ImageView ivWorkProfession_2, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = WorkProfession;
                        ivWorkProfession = ivWorkProfession_2;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    qualificationCertificate = new File(PicUtils.saveBitmap(ivWorkProfession_2));
                }
            }

            // HospitalWork fills trainingCertificate, which is optional: onClickVerfiy does not
            // check it, and upDoctorInfo sends it only when it is set.
            @Override
            public void onClickHospitalWork(ImageView ivHospitalWork_3, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = HospitalWork;
                        ivHospitalWork = ivHospitalWork_3;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    trainingCertificate = new File(PicUtils.saveBitmap(ivHospitalWork_3));
                }
            }

            @Override
            public void onClickWorkTitle(ImageView ivWorkTitle_3, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        state = WorkTitle;
                        ivWorkTitle = ivWorkTitle_3;
                        showUpPicDialog();
                    }
                } else {
                    //保存路径
                    professionalCertificate = new File(PicUtils.saveBitmap(ivWorkTitle_3));
                }
            }

            // Besides the badge photo, this callback captures the signature view in both branches,
            // because onClickVerfiy and upDoctorInfo read signNameView for the signature check and
            // the saved signature file.
            @Override
            public void onClickWorkID(ImageView ivWorkID_3, DoodleView signNameView_3, boolean sele) {
                if (sele) {
                    if (!AppHelper.isFastClick()) {
                        signNameView = signNameView_3;
                        state = WorkID;
                        ivWorkID = ivWorkID_3;
                        showUpPicDialog();
                    }
                } else {
                    signNameView = signNameView_3;
                    state = WorkID;
                    ivWorkID = ivWorkID_3;
                    //保存路径
                    employeeCard = new File(PicUtils.saveBitmap(ivWorkID_3));
                }
            }

            // Flips the stored choice and redraws both given icons to match it.
            @Override
            public void onClickAgree(ImageView picAgree, ImageView ivIdFace_1) {
                agreeInfo = !agreeInfo;
                changerInfo(picAgree, ivIdFace_1, agreeInfo);
            }

            @Override
            public void onClickAgreeInfo() {
                Intent toWebIntent = new Intent(OpenWorkCertActivity.this, WebDesActivity.class);
                toWebIntent.putExtra("webUrl", UrlCommon.SelfSeviceUrl);
                toWebIntent.putExtra("webTitle", "开通协议");
                startActivity(toWebIntent);
            }

            // Clears the drawn signature and keeps this view as the one that the checks and the
            // upload read.
            @Override
            public void onClickRestartName(DoodleView signNameView_4) {
                signNameView = signNameView_4;
                signNameView_4.reset();
            }

            // Checks in a fixed order: front ID, back ID, hand-held ID, qualification, title
            // certificate, work badge, then the signature. It stops at the first gap with a toast
            // naming it, and diploma, graduation and training pictures are not required. Only when
            // every check passes does upDoctorInfo run.
            @Override
            public void onClickVerfiy() {
                //判断是否提交完毕资料
                if (frontIDCard == null) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "请上传身份证正面照");
                    return;
                }
                if (backIDCard == null) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "请上传身份证反面照");
                    return;
                }
                if (handsIDCard == null) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "请上传手持身份证照");
                    return;
                }
                if (qualificationCertificate == null) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "请上传执业医师资格证书");
                    return;
                }
                if (professionalCertificate == null) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "请上传职称证书");
                    return;
                }
                if (employeeCard == null) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "请上传您的工牌");
                    return;
                }
                if (!signNameView.isSignView()) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "请写您的签名");
                    return;
                }
                upDoctorInfo();
            }
        });
    }


    /**
     * Draws the selected or default icon into both views, so they always show the same state as
     * the flag.
     */
    private void changerInfo(ImageView picAgree, ImageView ivIdFace_1, boolean agreeInfo) {
        if (agreeInfo) {
            picAgree.setImageResource(R.drawable.icon_select);
            ivIdFace_1.setImageResource(R.drawable.icon_select);
        } else {
            picAgree.setImageResource(R.drawable.icon_select_default);
            ivIdFace_1.setImageResource(R.drawable.icon_select_default);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_white;
    }

    /**
     * The back arrow closes the screen; the right title item is bound but has an empty branch.
     */
    @OnClick({R.id.iv_back, R.id.title_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                break;
        }
    }

    /**
     * Builds a fresh untitled dialog with a transparent background from alert_add_photo and routes
     * its three buttons to this activity's onClick. The no-title feature is requested before show
     * and setContentView, because Android throws if a window feature is requested after content
     * has been added.
     */
    private void showUpPicDialog() {
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.alert_add_photo, null);
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        //设置界面
        window.setContentView(dialog_view);
        //拍照
        add_photo_takephoto = (RelativeLayout) dialog_view.findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);
        //选择照片
        add_photo_selet = (RelativeLayout) dialog_view.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        //取消
        add_photo_cancle = (TextView) dialog_view.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }

    /**
     * Every branch dismisses the dialog first. Gallery and camera then start the selector, whose
     * result comes back through onActivityResult with the slot still held in state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_cancle://取消
                dialog.dismiss();
                break;
            case R.id.add_photo_selet://打开相册
                dialog.dismiss();
                openPhoto();
                break;
            case R.id.add_photo_takephoto://打开相机
                dialog.dismiss();
                takeCamera();
                break;
        }
    }

    /**
     * Opens the selector's camera screen without cropping; the photo path returns under request
     * code TAKE_PICTURE.
     */
    private void takeCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);
    }

    /**
     * Sets a Glide-based loader on the shared ISNav instance before opening its gallery list, so
     * thumbnails can be drawn. The list is single-select with no crop step and no camera entry,
     * and its result returns under CHOOSE_PICTURE.
     */
    private void openPhoto() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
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

    /**
     * Ignores results that are not RESULT_OK. A camera result carries one path in the "result"
     * extra, and a gallery result carries a list under the same key. Both go to showPic, with the
     * flag set to true only for camera shots so that they pass through PicUtils.correctImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            data.getStringExtra("info");
            switch (requestCode) {
                case TAKE_PICTURE:
                    if (data != null) {
                        pathUrl = data.getStringExtra("result");
                        showPic(pathUrl, true);
                    }
                    break;
                case CHOOSE_PICTURE:
                    if (data != null) {
                        ArrayList<String> pathList = data.getStringArrayListExtra("result");
                        // Keeps the last entry: for ["a.jpg", "b.jpg"] pathUrl ends as "b.jpg",
                        // and an empty list leaves pathUrl unchanged.
                        for (String path : pathList) {
                            pathUrl = path;
                        }
                        showPic(pathUrl, false);
                    }
                    break;
            }
        }
    }

    /**
     * Uses state to pick the slot. It stores the path as that slot's File, sets the slot's flag
     * and shows the image, decoded by PicUtils.correctImage for camera shots (flag true) or loaded
     * from a file URI for gallery picks. Example: state WorkID with a gallery path sets nine,
     * fills employeeCard and calls setImageURI on ivWorkID.
     */
    private void showPic(String picUrl, boolean flag) {
        switch (state) {
            case IdFace://身份证正面照
                one = true;
                frontIDCard = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivIdFace.setImageBitmap(bitmap);
                } else {
                    ivIdFace.setImageURI(Uri.fromFile(frontIDCard));
                }
                break;
            case IdBg://身份证反面照
                two = true;
                backIDCard = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivIdBg.setImageBitmap(bitmap);
                } else {
                    ivIdBg.setImageURI(Uri.fromFile(backIDCard));
                }
                break;
            case IdHold://手持身份证照
                three = true;
                handsIDCard = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivIdHold.setImageBitmap(bitmap);
                } else {
                    ivIdHold.setImageURI(Uri.fromFile(handsIDCard));
                }
                break;
            case StudyDegree://学历证
                four = true;
                diplomaCertificate = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivStudyDegree.setImageBitmap(bitmap);
                } else {
                    ivStudyDegree.setImageURI(Uri.fromFile(diplomaCertificate));
                }
                break;
            case StudyLive://毕业证
                five = true;
                graduationCertificate = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivStudyLive.setImageBitmap(bitmap);
                } else {
                    ivStudyLive.setImageURI(Uri.fromFile(graduationCertificate));
                }
                break;
            case WorkProfession://执业医师资格证
                six = true;
                qualificationCertificate = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivWorkProfession.setImageBitmap(bitmap);
                } else {
                    ivWorkProfession.setImageURI(Uri.fromFile(qualificationCertificate));
                }
                break;
            case HospitalWork://医院规培证
                seven = true;
                trainingCertificate = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivHospitalWork.setImageBitmap(bitmap);
                } else {
                    ivHospitalWork.setImageURI(Uri.fromFile(trainingCertificate));
                }
                break;
            case WorkTitle://职称证
                eight = true;
                professionalCertificate = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivWorkTitle.setImageBitmap(bitmap);
                } else {
                    ivWorkTitle.setImageURI(Uri.fromFile(professionalCertificate));
                }
                break;
            case WorkID://工牌
                nine = true;
                employeeCard = new File(picUrl);
                if (flag) {
                    Bitmap bitmap = PicUtils.correctImage(this, picUrl);
                    ivWorkID.setImageBitmap(bitmap);
                } else {
                    ivWorkID.setImageURI(Uri.fromFile(employeeCard));
                }
                break;
        }
        //显示打钩
        if (one && two && three && five && nine) {
            picAllSelect.setImageResource(R.drawable.icon_select);
        }
    }

    /**
     * 上传资料,等待审核
     */
    private void upDoctorInfo() {
        // Shows the loader, then saves the signature drawing to a file. It builds a customerId
        // text field from the stored user id, plus a map from form names to files. The work badge
        // goes under the name practiceCertificate, and optional pictures are added only when set.
        // Both callbacks dismiss the loader: a result code of 0 confirms submission with a toast,
        // while any other code or a failed call shows an error dialog.
        showLoadDialog();
        //保存签名路径
        signCertificate = new File(signNameView.saveBitmap(signNameView));
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("customerId", SPUtil.getUserId() + "");
        HashMap<String, File> pathMap = new HashMap<>();
        pathMap.put("frontIDCard", frontIDCard);
        pathMap.put("backIDCard", backIDCard);
        pathMap.put("handsIDCard", handsIDCard);
        pathMap.put("practiceCertificate", employeeCard);
        pathMap.put("qualificationCertificate", qualificationCertificate);
        if (diplomaCertificate != null) {
            pathMap.put("diplomaCertificate", diplomaCertificate);
        }
        if (graduationCertificate != null) {
            pathMap.put("graduationCertificate", graduationCertificate);
        }
        if (trainingCertificate != null) {
            pathMap.put("trainingCertificate", trainingCertificate);
        }
        if (professionalCertificate != null) {
            pathMap.put("professionalCertificate", professionalCertificate);
        }
        pathMap.put("signCertificate", signCertificate);
        Http.OKCallRequestUpCard(2, null, stringMap, pathMap, new Http.OKCallback() {
            @Override
            public void okFailure(Request request) {
                dismissLoadDialog();
                DialogUtil.showDialog(OpenWorkCertActivity.this, "提示", getString(R.string.no_connection));
            }

            @Override
            public void okResponseBody(String result, int resultCode) {
                dismissLoadDialog();
                if (resultCode == 0) {
                    ToastUtils.mytoast(OpenWorkCertActivity.this, "已经提交审核");
                } else {
                    DialogUtil.showDialog(OpenWorkCertActivity.this, "提示", getString(R.string.server_error));
                }
            }

        });
    }

    /**
     * 获取工作室状态
     */
    private void getData() {
        // Asks the server for the doctor's authentication state. Only a non-null response with
        // errcode 0 reaches managerData; any other response just closes the loader. Errors whose
        // text contains NoConnectionError show the offline message, and all others show the server
        // error message.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/authentications/state";
        GsonRequest<WorkPicRootBean> jsonRequest = new GsonRequest<WorkPicRootBean>(url, WorkPicRootBean.class, new Response.Listener<WorkPicRootBean>() {
            @Override
            public void onResponse(WorkPicRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    managerData(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorMessage = error.toString();
                if (errorMessage != null && errorMessage.contains("NoConnectionError")) {
                    DialogUtil.showDialog(OpenWorkCertActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(OpenWorkCertActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(jsonRequest);
    }


    /**
     * Replaces list with the server's rows and only then builds the adapter and registers
     * callbacks. A null bean or list leaves the recycler without an adapter, and initView is not
     * run.
     */
    private void managerData(WorkPicBean workPicBean) {
        if (workPicBean != null && workPicBean.getList() != null) {
            list = workPicBean.getList();

            openWorkAdapter = new OpenWorkAdapter(this, list);
            rlvContent.setAdapter(openWorkAdapter);
            initView();
        }
    }


}
