/*
 * Displays a doctor's identity-certification status and the credential images they uploaded.
 * createView sets the title and sends one Volley request through getData. On success, managerData
 * sets the status text, shows or hides the submit button, builds each full image URL and loads it
 * into the matching ImageView with Glide. Those URLs are stored in fields so that a later tap
 * opens that image in a zoomable PhotoView dialog. Two other tappable areas open bundled sample
 * drawables with a caption instead. Until the response arrives, every URL field is still null.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.WorkPicBean;
import com.dalretia.hospital.doctor.bean.WorkPicListBean;
import com.dalretia.hospital.doctor.bean.WorkPicRootBean;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * Views are bound by ButterKnife against the layout from getLayoutId, and requests go through the
 * inherited queue mQueue.
 */
public class CheckWorkPicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.id_face)
    ImageView idFace;
    @BindView(R.id.id_bg)
    ImageView idBg;
    @BindView(R.id.id_hold)
    ImageView idHold;
    @BindView(R.id.study_degree)
    ImageView studyDegree;
    @BindView(R.id.study_live)
    ImageView studyLive;
    @BindView(R.id.work_profession)
    ImageView workProfession;
    @BindView(R.id.hospital_work)
    ImageView hospitalWork;
    @BindView(R.id.work_title)
    ImageView workTitle;
    @BindView(R.id.work_id)
    ImageView workId;
    @BindView(R.id.work_sign)
    ImageView workSign;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Ten URL fields, one per credential type. Only managerData writes them and only the tap
     * handler reads them, so each stays null unless its type appears in the response.
     */
    private String idFaceUrl;
    private String idBgUrl;
    private String idHoldUrl;
    private String studyDegreeUrl;
    private String studyLiveUrl;
    private String workProfessionUrl;
    private String hospitalWorkUrl;
    private String workTitleUrl;
    private String workIdUrl;
    private String workSignUrl;

    /**
     * Light status-bar mode is set before the title is filled in, and the data request is started
     * last.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("身份认证");
        getData();
    }

    private void getData() {
        // The endpoint is relative to HttpUtils.HTTPS_URL, and GsonRequest maps the JSON body onto
        // WorkPicRootBean.
        String urlWorkPic = HttpUtils.HTTPS_URL + "/api/doctors/authentications/state";
        GsonRequest<WorkPicRootBean> workPicRequest = new GsonRequest<>(urlWorkPic, WorkPicRootBean.class, new Response.Listener<WorkPicRootBean>() {
            @Override
            public void onResponse(WorkPicRootBean response) {
                if (response != null) {
                    // Only errcode 0 reaches managerData; a null response or any other code leaves
                    // the screen as laid out, with no message.
                    if (0 == response.getErrcode()) {
                        WorkPicBean result = response.getResult();
                        managerData(result);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's error string includes the error class name, so a match on
                // NoConnectionError shows the network-settings toast. Every other failure, such as
                // a timeout, server error or parse error, shows the server-failure toast.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(CheckWorkPicActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(CheckWorkPicActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // Volley runs the request off the main thread and delivers both callbacks back on the main
        // thread, which is why they can touch views directly.
        mQueue.add(workPicRequest);
    }

    /**
     * Applies the status and images from one response; a null result does nothing.
     */
    private void managerData(WorkPicBean result) {
        if (result != null) {
            List<WorkPicListBean> picList = result.getList();
            // The status text is updated only when the picture list is non-null, even though the
            // state is a separate field.
            if (picList != null) {
                // state: -1 not certified, 0 under review, 1 approved, 2 rejected
                int state = result.getState();
                // The submit button stays visible for states -1 and 2 and is hidden for 0 and 1. A
                // state outside -1..2 changes neither the text nor the button.
                if (-1 == state) {
                    line.setText("未认证");
                } else if (0 == state) {
                    line.setText("审核中\n如需变更请登录PC端进行调整，\n网址https://www.doctor-portal.example/doctor");
                    tvSubmit.setVisibility(View.GONE);
                } else if (1 == state) {
                    tvSubmit.setVisibility(View.GONE);
                    line.setText("如需变更请登录PC端进行调整，\n网址https://www.doctor-portal.example/doctor");
                } else if (2 == state) {
                    line.setText("审核未通过");
                }
                // Each entry's type selects one ImageView, and unrecognised types are skipped. If
                // a type repeats, the later entry overwrites both the field and the image. For
                // example, type backIDCard with paperUrl a/b.jpg sets idBgUrl to PIC_ADRESS
                // followed by a/b.jpg.
                for (int i = 0; i < picList.size(); i++) {
                    String type = picList.get(i).getType();
                    String paperUrl = picList.get(i).getPaperUrl();
                    // A Java switch on a null String throws NullPointerException, so every entry
                    // needs a non-null type.
                    switch (type) {
                        case "frontIDCard":
                            idFaceUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(idFaceUrl).into(idFace);
                            break;
                        case "backIDCard":
                            idBgUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(idBgUrl).into(idBg);
                            break;
                        case "handsIDCard":
                            idHoldUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(idHoldUrl).into(idHold);
                            break;
                        case "diplomaCertificate":
                            studyDegreeUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(studyDegreeUrl).into(studyDegree);
                            break;
                        case "graduationCertificate":
                            studyLiveUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(studyLiveUrl).into(studyLive);
                            break;
                        case "qualificationCertificate":
                            workProfessionUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(workProfessionUrl).into(workProfession);
                            break;
                        case "trainingCertificate":
                            hospitalWorkUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(hospitalWorkUrl).into(hospitalWork);
                            break;
                        case "professionalCertificate":
                            workTitleUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(workTitleUrl).into(workTitle);
                            break;
                        case "practiceCertificate":
                            workIdUrl = HttpUtils

                                    .PIC_ADRESS + paperUrl;
                            Glide.with(this).load(workIdUrl).into(workId);
                            break;
                        case "signCertificate":
                            workSignUrl = HttpUtils.PIC_ADRESS + paperUrl;
                            Glide.with(this).load(workSignUrl).into(workSign);
                            break;
                    }
                }
            }
        }
    }

    /**
     * BaseActivity inflates the activity from this layout id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_pic;
    }

    /**
     * Opens the image at imgUrl full-screen in a dialog. The dialog is shown first, because the
     * custom view is set on its window afterwards, replacing the default AlertDialog content.
     */
    private void showPhotoView(String imgUrl) {
        View view = LayoutInflater.from(CheckWorkPicActivity.this).inflate(R.layout.dialog_photo, null);
        AlertDialog dialog = new AlertDialog.Builder(CheckWorkPicActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        // A ColorDrawable built without a colour is fully transparent, so the default dialog frame
        // does not show around the image.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        final ImageView iv_cancel = view.findViewById(R.id.icon_cancel);
        PhotoView pv = view.findViewById(R.id.dialog_pv);
        // Glide loads asynchronously into the PhotoView, so the dialog appears before the image
        // does.
        Glide.with(this).load(imgUrl).into(pv);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This is the same view as pv, found again by id. enable() switches on its zoom gestures.
        PhotoView photoView = view.findViewById(R.id.dialog_pv);
        photoView.enable();
    }


    /**
     * The back arrow closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Overloaded with the no-argument back handler. ll1 and ll2 open bundled sample drawables with
     * a caption through the two-argument overload. Each image view passes its stored URL, which is
     * null if the response had no entry of that type.
     */
    @OnClick({R.id.id_face, R.id.id_bg, R.id.id_hold, R.id.study_degree, R.id.study_live, R.id.work_profession, R.id.hospital_work, R.id.work_title, R.id.work_id, R.id.work_sign, R.id.ll1, R.id.ll2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                showPhotoView("医师资格证书示例", R.drawable.bg_zige);
                break;
            case R.id.ll2:
                showPhotoView("医师执业证书示例", R.drawable.bg_zhiye);
                break;
            case R.id.id_face:
                showPhotoView(idFaceUrl);
                break;
            case R.id.id_bg:
                showPhotoView(idBgUrl);
                break;
            case R.id.id_hold:
                showPhotoView(idHoldUrl);
                break;
            case R.id.study_degree:
                showPhotoView(studyDegreeUrl);
                break;
            case R.id.study_live:
                showPhotoView(studyLiveUrl);
                break;
            case R.id.work_profession:
                showPhotoView(workProfessionUrl);
                break;
            case R.id.hospital_work:
                showPhotoView(hospitalWorkUrl);
                break;
            case R.id.work_title:
                showPhotoView(workTitleUrl);
                break;
            case R.id.work_id:
                showPhotoView(workIdUrl);
                break;
            case R.id.work_sign:
                showPhotoView(workSignUrl);
                break;
        }
    }

    /**
     * Same dialog as the URL version, but it shows a caption in the tttt text view and loads a
     * drawable resource id through Glide instead of a URL.
     */
    private void showPhotoView(String title, Integer integer) {
        View view = LayoutInflater.from(CheckWorkPicActivity.this).inflate(R.layout.dialog_photo, null);
        AlertDialog dialog = new AlertDialog.Builder(CheckWorkPicActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Only this variant sets outside-touch cancelling explicitly; the URL version leaves the
        // dialog's default.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        final ImageView iv_cancel = view.findViewById(R.id.icon_cancel);
        final TextView textView = view.findViewById(R.id.tttt);
        PhotoView pv = view.findViewById(R.id.dialog_pv);
        // The caption view must be made visible before the title is shown, because the URL variant
        // never changes its visibility.
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        Glide.with(this).load(integer).into(pv);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // As in the URL variant, pv is fetched a second time here to turn on zooming.
        PhotoView photoView = view.findViewById(R.id.dialog_pv);
        photoView.enable();
    }
}
