/*
 * Runs a one-row registration form where a doctor attaches photos of ID cards and certificates
 * plus a signature, then submits them for review. Tapping a slot stores that ImageView in picIv
 * and a slot code in state, then opens a bottom dialog that leads to the ISNav camera or gallery.
 * The chosen path comes back through showPic, which stores a File for the slot and draws it.
 * Images the server already holds, given in list, are loaded on bind and flagged so that
 * upDoctorInfo rebuilds their files. upDoctorInfo checks the required files in a fixed order,
 * uploads them, and on success restarts into CustomRedActivity.
 */
package com.dalretia.hospital.doctor.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.bean.WorkPicListBean;
import com.dalretia.hospital.doctor.callback.CallBackShowHide;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.DoodleView;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.PicUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 开启工作页面form
 */
public class OpenWorksAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<WorkPicListBean> list;

    /**
     * View type of the single form row. getItemViewType returns the position, and position 0
     * equals this value.
     */
    private final int UpWorkFile = 0;
    private final int Agreement = 1;
    private final int SignName = 2;

    private boolean agreeInfo = false;


    /**
     * Slot code of the photo being picked. Each slot's click listener sets it and showPic reads it
     * to choose the File field. It starts at 0, which matches no slot, so showPic changes nothing
     * until a slot has been tapped.
     */
    private int state = 0;
    private final int IdFace = 1;
    private final int IdBg = 2;
    private final int IdHold = 3;
    private final int StudyDegree = 4;
    private final int StudyLive = 5;
    private final int WorkProfession = 6;//医师资格证
    private final int HospitalWork = 7;
    private final int WorkTitle = 8;
    private final int WorkID = 9;
    private final int SignNameBg = 10;


    private int showState = 0;
    /**
     * Set to true when the server list supplied an image for that slot. upDoctorInfo then rebuilds
     * the slot's File from the displayed view.
     */
    private boolean idFaceState = false;
    private boolean idBgState = false;
    private boolean idHoldState = false;
    private boolean studyDegreeState = false;
    private boolean studyLiveState = false;
    private boolean workProfessionState = false;
    private boolean workTitleState = false;
    private boolean hospitalWorkState = false;
    private boolean workIDState = false;
    private boolean workSignState = false;
    /**
     * Views that received server images during bind. Each is assigned only together with its
     * matching state flag, so upDoctorInfo reads one only when that flag is true.
     */
    private ImageView idFace;
    private ImageView idBg;
    private ImageView idHold;
    private ImageView studyDegree;
    private ImageView studyLive;
    private ImageView workProfession;
    private ImageView workTitle;
    private ImageView hospitalWork;
    private ImageView workID;
    private ImageView workSign;
    private LinearLayout ll1, ll2;
    private DoodleView doodleView;


    /**
     * File chosen for each slot, or null if none is picked or rebuilt yet. upDoctorInfo treats
     * null as missing.
     */
    private File frontIDCard;
    private File backIDCard;
    private File handsIDCard;
    private File diplomaCertificate;
    private File graduationCertificate;
    private File qualificationCertificate;
    private File professionalCertificate;
    /**
     * Backs the work_id slot and is uploaded under the key practiceCertificate.
     */
    private File employeeCard;
    private File signCertificate;

    public OpenWorksAdapter(Context context, List<WorkPicListBean> list) {
        this.context = context;
        this.list = list;
    }

    private View view;
    private Dialog dialog;


    private ImageView ivSelect;


    /**
     * Returns the position as the view type. Since getItemCount is fixed at 1, the only type ever
     * requested is 0, which is UpWorkFile.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than UpWorkFile returns null, so getItemCount must stay at 1 unless
        // more holders are added.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case UpWorkFile:
                holder = new WorkFileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_pic, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Listeners are attached again on every bind. Each captures the final holder, so picIv
        // ends up pointing at the exact view that was tapped.
        if (holder.getItemViewType() == UpWorkFile) {
            final WorkFileHolder workFileHolder = (WorkFileHolder) holder;

            //证书示例

            workFileHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a read-only sample image so the user can see what the certificate
                    // should look like. It does not change state or picIv.
                    showPhotoView("医师资格证书示例", R.drawable.bg_zige);
                }
            });
            workFileHolder.ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoView("医师执业证书示例", R.drawable.bg_zhiye);
                }
            });



            // Every photo slot follows the same order: store the target view in picIv, set state,
            // then open the picker dialog. showPic needs both fields set before a result arrives.
            workFileHolder.id_face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.id_face;
                    state = IdFace;
                    showUpPicDialog();
                }
            });

            workFileHolder.id_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.id_bg;
                    state = IdBg;
                    showUpPicDialog();
                }
            });

            workFileHolder.id_hold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.id_hold;
                    state = IdHold;
                    showUpPicDialog();
                }
            });

            workFileHolder.study_degree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.study_degree;
                    state = StudyDegree;
                    showUpPicDialog();
                }
            });
            workFileHolder.study_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.study_live;
                    state = StudyLive;
                    showUpPicDialog();
                }
            });
            workFileHolder.work_profession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.work_profession;
                    state = WorkProfession;
                    showUpPicDialog();
                }
            });

            workFileHolder.hospital_work.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.hospital_work;
                    state = HospitalWork;
                    showUpPicDialog();
                }
            });
            workFileHolder.work_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.work_title;
                    state = WorkTitle;
                    showUpPicDialog();
                }
            });
            workFileHolder.work_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picIv = workFileHolder.work_id;
                    state = WorkID;
                    showUpPicDialog();
                }
            });
            workFileHolder.work_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The signature slot skips the picker dialog and opens SignNameOtcActivity
                    // with type SignNameBg. It still sets picIv and state, so a later showPic call
                    // stores the path in signCertificate.
                    picIv = workFileHolder.work_sign;
                    state = SignNameBg;
                    Intent intent = new Intent(context, SignNameOtcActivity.class);
                    intent.putExtra("type", "SignNameBg");
                    context.startActivity(intent);
                }
            });

            ivSelect = workFileHolder.iv_select;


            workFileHolder.tv_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // upDoctorInfo runs only when AppHelper.isFastClick returns false, so rapid
                    // repeated taps do not each start a submission.
                    if (AppHelper.isFastClick() == false) {
                        upDoctorInfo();
                    }
                }
            });

            //-------显示已上传证件照-------
            for (int i = 0; i < list.size(); i++) {
                // Each entry pairs a type key with a relative URL. The full address is
                // HttpUtils.PIC_ADRESS followed by that URL. Type strings that match no case are
                // skipped.
                String picType = list.get(i).getType();
                String picUrl = list.get(i).getPaperUrl();
                String adress = HttpUtils.PIC_ADRESS + picUrl;
                switch (picType) {
                    case "frontIDCard":
                        // Glide only draws the image. The flag and saved view let upDoctorInfo
                        // rebuild the File from this view when the form is submitted.
                        Glide.with(context).load(adress).into(workFileHolder.id_face);
                        idFaceState = true;
                        idFace = workFileHolder.id_face;


                        break;
                    case "backIDCard":
                        Glide.with(context).load(adress).into(workFileHolder.id_bg);
                        idBgState = true;
                        idBg = workFileHolder.id_bg;
                        break;
                    case "diplomaCertificate":
                        Glide.with(context).load(adress).into(workFileHolder.study_degree);
                        studyDegreeState = true;
                        studyDegree = workFileHolder.study_degree;
                        break;
                    case "graduationCertificate":
                        Glide.with(context).load(adress).into(workFileHolder.study_live);
                        studyLiveState = true;
                        studyLive = workFileHolder.study_live;
                        break;
                    case "qualificationCertificate":
                        Glide.with(context).load(adress).into(workFileHolder.work_profession);
                        workProfessionState = true;
                        workProfession = workFileHolder.work_profession;
                        break;
                    case "professionalCertificate":
                        Glide.with(context).load(adress).into(workFileHolder.work_title);
                        workTitleState = true;
                        workTitle = workFileHolder.work_title;
                        break;
                    // practiceCertificate fills work_id, the same slot whose file is uploaded
                    // under this key as employeeCard.
                    case "practiceCertificate":
                        Glide.with(context).load(adress).into(workFileHolder.work_id);
                        workIDState = true;
                        workID = workFileHolder.work_id;
                        break;
                    case "signCertificate":
                        Glide.with(context).load(adress).into(workFileHolder.work_sign);
                        workSignState = true;
                        workSign = workFileHolder.work_sign;
                        break;
                }
            }

        }


    }

    /**
     * Looks up every view of item_work_pic once, so each bind reaches them without repeated
     * findViewById calls.
     */
    class WorkFileHolder extends RecyclerView.ViewHolder {

        ImageView id_face, id_bg, id_hold, study_degree, study_live, work_profession, hospital_work, work_title, work_id,iv_select,work_sign;
        TextView tv_verify;
        LinearLayout ll1, ll2;

        public WorkFileHolder(View itemView) {
            super(itemView);
            id_face = (ImageView) itemView.findViewById(R.id.id_face);
            id_bg = (ImageView) itemView.findViewById(R.id.id_bg);
            id_hold = (ImageView) itemView.findViewById(R.id.id_hold);
            study_degree = (ImageView) itemView.findViewById(R.id.study_degree);
            study_live = (ImageView) itemView.findViewById(R.id.study_live);
            work_profession = (ImageView) itemView.findViewById(R.id.work_profession);
            hospital_work = (ImageView) itemView.findViewById(R.id.hospital_work);
            work_title = (ImageView) itemView.findViewById(R.id.work_title);
            work_id = (ImageView) itemView.findViewById(R.id.work_id);
            iv_select=(ImageView)itemView.findViewById(R.id.iv_select);
            work_sign=(ImageView)itemView.findViewById(R.id.work_sign);
            tv_verify = (TextView) itemView.findViewById(R.id.tv_verify);
            ll1 = (LinearLayout) itemView.findViewById(R.id.ll1);
            ll2 = (LinearLayout) itemView.findViewById(R.id.ll2);

        }


    }


    /**
     * Builds a new bottom-aligned dialog on each call and keeps it in dialog so onClick can
     * dismiss it. All three option views send their taps to this adapter's onClick.
     */
    private void showUpPicDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_add_photo,
                null);
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        //去除标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //出现在底部
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();//显示对话框
        window.setContentView(view);//设置布局
        add_photo_takephoto = (RelativeLayout) view
                .findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = (RelativeLayout) view
                .findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = (TextView) view.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);

    }

    /**
     * Option views of the most recent picker dialog. They are replaced on each showUpPicDialog
     * call.
     */
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    private TextView add_photo_cancle;


    /**
     * Handles only the picker dialog's options. Each option dismisses the dialog first; select
     * then opens the gallery and takephoto opens the camera.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
     * Cropping is turned off in the config. Request code 101 is passed along with it to the
     * library's camera activity.
     */
    private void takeCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(context, config, 101);
    }

    /**
     * Registers a Glide-based ImageLoader with ISNav before opening the list, because the library
     * calls displayImage to draw each image. It then opens a single-selection list with request
     * code 102.
     */
    private void openPhoto() {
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
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#2DD1B2"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(context, config, 102);

    }

    /**
     * Target view for the next picked image, set by the slot listeners. showIv draws into it, so
     * it must be set before showPic runs.
     */
    private ImageView picIv;

    /**
     * Stores the path as a File in the field that state selects and draws it into picIv. For
     * example, after a tap on id_bg, state is 2, so the path becomes backIDCard. A state with no
     * matching branch leaves every field and view unchanged.
     */
    public void showPic(String path, boolean isCamera) {
        if (state == IdFace) {
            //身份证正面
            frontIDCard = new File(path);
            showIv(path, isCamera, frontIDCard);
        } else if (state == IdBg) {
            //身份证反面
            backIDCard = new File(path);
            showIv(path, isCamera, backIDCard);
        } else if (state == IdHold) {
            //手持身份证照
            handsIDCard = new File(path);
            showIv(path, isCamera, handsIDCard);
        } else if (state == StudyDegree) {
            //资格证第二页
            diplomaCertificate = new File(path);
            showIv(path, isCamera, diplomaCertificate);
        } else if (state == StudyLive) {
            //执业证第二页
            graduationCertificate = new File(path);
            showIv(path, isCamera, graduationCertificate);
        } else if (state == WorkProfession) {
            //资格证第一页
            qualificationCertificate = new File(path);

            showIv(path, isCamera, qualificationCertificate);
        } else if (state == WorkTitle) {
            //职称证书
            professionalCertificate = new File(path);
            showIv(path, isCamera, professionalCertificate);
        } else if (state == WorkID) {
            //执业证第一页
            employeeCard = new File(path);
            showIv(path, isCamera, employeeCard);
        } else if (state == SignNameBg) {
            signCertificate = new File(path);
            showIv(path, isCamera, signCertificate);
            IntentConfig.signName = "";
        }

    }

    /**
     * Camera shots pass through PicUtils.correctImage and are shown as a bitmap. Gallery picks are
     * shown directly from the file URI. Both paths then check whether all seven named files are
     * non-null, so the analytics event fires again on every later pick once that is true.
     */
    public void showIv(String path, boolean isCamera, File file) {
        if (isCamera) {
            Bitmap map=PicUtils.correctImage(context, path);
            picIv.setImageBitmap(map);

        } else {
            picIv.setImageURI(Uri.fromFile(file));
        }
        //必需证件都已选择时上报统计
        if (frontIDCard != null && backIDCard != null && diplomaCertificate != null
                && graduationCertificate != null && employeeCard != null
                && qualificationCertificate != null && professionalCertificate != null) {

            MobclickAgent.onEvent(context, "Openimage");


        }
    }


    //    审核
    private void upDoctorInfo() {
        // Shows the loading state first. Every early return below hides it again, and so do both
        // network callbacks.
        callBackShowHide.showing();
        //已上传的图片重新保存为文件
        if (idFaceState) {
            // Each flagged slot gets a new File from PicUtils.saveBitmap on its view, even if a
            // file was picked for that slot afterwards. The flag stays true once bind has set it.
            frontIDCard = new File(PicUtils.saveBitmap(idFace));
        }
        if (idBgState) {
            backIDCard = new File(PicUtils.saveBitmap(idBg));
        }
        if (studyDegreeState) {
            diplomaCertificate = new File(PicUtils.saveBitmap(studyDegree));
        }
        if (studyLiveState) {
            graduationCertificate = new File(PicUtils.saveBitmap(studyLive));
        }
        if (workProfessionState) {
            qualificationCertificate = new File(PicUtils.saveBitmap(workProfession));
        }
        if (workTitleState) {
            professionalCertificate = new File(PicUtils.saveBitmap(workTitle));
        }

        if (workIDState) {
            employeeCard = new File(PicUtils.saveBitmap(workID));
        }
        if (workSignState) {
            signCertificate = new File(PicUtils.saveBitmap(workSign));
        }

        // Checks run in a fixed order and stop at the first missing file, so each tap shows at
        // most one prompt. The order is front ID, back ID, qualification page one, practice page
        // one, then the second pages, title and signature.
        if (frontIDCard == null) {
            ToastUtils.mytoast(context, "请上传身份证正面照");
            callBackShowHide.hiding();
            return;
        }
        if (backIDCard == null) {
            ToastUtils.mytoast(context, "请上传身份证反面照");
            callBackShowHide.hiding();
            return;
        }
        if (qualificationCertificate == null) {
            ToastUtils.mytoast(context, "请上传执业医师资格证（第一页）");
            callBackShowHide.hiding();
            return;
        }
        if (employeeCard == null) {
            ToastUtils.mytoast(context, "请上传您的医师执业证（第一页）");
            callBackShowHide.hiding();
            return;
        }
        if (diplomaCertificate == null) {
            ToastUtils.mytoast(context, "请上传执业医师资格证（第二页）");
            callBackShowHide.hiding();
            return;
        }

        if (graduationCertificate == null) {
            ToastUtils.mytoast(context, "请上传您的医师执业证（第二页）");
            callBackShowHide.hiding();
            return;
        }
        if (professionalCertificate == null) {
            ToastUtils.mytoast(context, "请上传您的职称证书");
            callBackShowHide.hiding();
            return;
        }
        if (signCertificate == null) {
            ToastUtils.mytoast(context, "请上传您的签名");
            callBackShowHide.hiding();
            return;
        }


        // The text fields carry only customerId, taken from SPUtil. Files go in a separate map
        // keyed by the field names sent to the server.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("customerId", "" + SPUtil.getUserId());
        HashMap<String, File> fileHashMap = new HashMap<String, File>();
        fileHashMap.put("frontIDCard", frontIDCard);
        fileHashMap.put("backIDCard", backIDCard);
        // employeeCard is sent as practiceCertificate, the same type key used when existing images
        // are loaded on bind.
        fileHashMap.put("practiceCertificate", employeeCard);
        fileHashMap.put("qualificationCertificate", qualificationCertificate);
        if (diplomaCertificate != null) {
            fileHashMap.put("diplomaCertificate", diplomaCertificate);

        }
        if (graduationCertificate != null) {
            fileHashMap.put("graduationCertificate", graduationCertificate);
        }
        if (professionalCertificate != null) {
            fileHashMap.put("professionalCertificate", professionalCertificate);
        }
        fileHashMap.put("signCertificate", signCertificate);




        ToastUtils.mytoast(context, "正在提交请稍后。");
        // Starts the upload with 2 as the first argument and null as the second. Both callbacks
        // hide the loading state before doing anything else.
        Http.OKCallRequestUpCard(2, null, hashMap, fileHashMap, new Http.OKCallback() {
            @Override
            public void okFailure(Request request) {
                callBackShowHide.hiding();
            }

            @Override
            public void okResponseBody(String ResponseBody, int okCode) {
                callBackShowHide.hiding();
                // Any nonzero okCode shows the server-error text, and the user stays on the form
                // with the chosen files kept.
                if (okCode != 0) {
                    ToastUtils.mytoast(context, context.getString(R.string.server_error));
                    return;
                }

                ToastUtils.mytoast(context, "已经提交审核");
                // On success the identity is saved as InfoSubmit. CustomRedActivity is then
                // started with NEW_TASK and CLEAR_TASK, which clears the current task so Back
                // cannot return to this form.
                SPUtil.saveIdentity(DataCommon.InfoSubmit);

                Intent intent1 = new Intent(context, CustomRedActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent1);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole form is a single row. This also keeps getItemViewType from producing any type
        // other than UpWorkFile.
        return 1;
    }

    /**
     * Loading-indicator callback. It must be set through setOnClick before the verify button is
     * tapped, because upDoctorInfo calls showing on it at once.
     */
    public CallBackShowHide callBackShowHide;

    public void setOnClick(CallBackShowHide callBackShowHide) {
        this.callBackShowHide = callBackShowHide;
    }

    /**
     * Shows a sample certificate with a caption in a zoomable PhotoView. Touches outside the
     * dialog do not cancel it, so the close icon is the on-screen way to dismiss it.
     */
    private void showPhotoView(String tv, Integer id) {
        View aboutView = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        // The content view is set on the window after show(), so the AlertDialog's own content
        // setup does not replace it. The empty ColorDrawable replaces the default dialog
        // background.
        dialog.getWindow().setContentView(aboutView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ImageView ivCancel = (ImageView) aboutView.findViewById(R.id.icon_cancel);
        TextView tvXiao = (TextView) aboutView.findViewById(R.id.tttt);
        PhotoView vvvv = (PhotoView) aboutView.findViewById(R.id.dialog_pv);
        tvXiao.setVisibility(View.VISIBLE);
        tvXiao.setText(tv);
        Glide.with(context).load(id).into(vvvv);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });
        // Looks up the same PhotoView again and calls enable to turn on its zoom gestures for the
        // sample image.
        PhotoView mImgView = (PhotoView) aboutView.findViewById(R.id.dialog_pv);
        mImgView.enable();

    }

}
