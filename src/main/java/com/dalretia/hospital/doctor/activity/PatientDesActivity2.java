/*
 * Displays one patient's record: name, relationship, age, sex, phone, habit and history rows,
 * tags, drug records, other photos and abnormal-indicator records. The "type" intent extra chooses
 * the source. For "family" and "team_familyFiles", a serialized PatientsInfoBean.ResultBean from
 * the intent is rendered by initPatientInfo; otherwise a Volley request by patient id returns a
 * PatientRootBean, and managerData fills the basic fields. A receiver for DataCommon.UpdateBiaozhu
 * redraws the tag area and keeps the received list, and the back button re-broadcasts that list
 * before finishing. Nested adapters fill the three lists, and every image tap goes through
 * showBigPicPosition to open a full-screen preview.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.PatientBean;
import com.dalretia.hospital.doctor.bean.PatientRootBean;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.callback.CallBackSendRelease;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.myview.GridViewForScrollView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Whichever loading path runs stores yx_id, patientId and tags, and the edit button reads them
 * later, so until a record has been applied they keep their defaults (0, 0 and null).
 */
public class PatientDesActivity2 extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.ll_show_symptom)
    LinearLayout llShowSymptom;
    @BindView(R.id.ll_other_history)
    RecyclerView ll_other_history;
    @BindView(R.id.ll_biaozhu)
    LinearLayout ll_biaozhu;
    @BindView(R.id.tv_noBiaozhu)
    TextView tv_noBiaozhu;
    @BindView(R.id.ll_yao_history)
    RecyclerView ll_yao_history;
    @BindView(R.id.rl_abnormal_history)
    RecyclerView rl_abnormal_history;
    @BindView(R.id.tv_yao_history)
    TextView tv_yao_history;
    @BindView(R.id.tv_other_history)
    TextView tv_other_history;
    @BindView(R.id.tv_abnormal_history)
    TextView tv_abnormal_history;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_ship)
    TextView tvPatientShip;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_phone)
    TextView tvPatientPhone;

    @BindView(R.id.tv_media_history)
    TextView tvMediaHistory;
    @BindView(R.id.tv_smoke_history)
    TextView tvSmokeHistory;
    @BindView(R.id.tv_drink_history)
    TextView tvDrinkHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_family_history)
    TextView tvFamilyHistory;

    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Patient id taken from the loaded record, not from the intent, and passed to the edit screen
     * under IntentConfig.Patident_Id; stays 0 until managerData or initPatientInfo runs with a
     * non-null record.
     */
    private int patientId;
    /**
     * Registered in createView and unregistered in onDestroy; the null check there plus resetting
     * it to null keeps unregisterReceiver from running twice for the same instance.
     */
    private UpdateBroadcastReceiver ubr;
    private String yx_name;
    /**
     * Last tag list delivered by the UpdateBiaozhu broadcast; null until one arrives, and the back
     * button only re-broadcasts when it is non-null.
     */
    private ArrayList<AllTagsBean.ResultBean> tagIDS;
    /**
     * Patient id carried by the latest tag broadcast, 0 when the extra is absent.
     */
    private int tagPatientId;
    /**
     * Tags from the serialized record; only initPatientInfo sets it, so on the network path it is
     * still null when handed to the edit screen.
     */
    private List<PatientsInfoBean.ResultBean.TagsBean> tags;
    /**
     * Intent extra that picks the loading path in createView; initPatientInfo reads it again to
     * decide whether the tag area is hidden.
     */
    private String type;
    /**
     * Customer id from the loaded record, sent to the edit screen as "customerId".
     */
    private int yx_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_des;
    }

    /**
     * The status bar and default title are set first, then the record is loaded by one of three
     * paths. The receiver is registered on every path, so tag changes broadcast by the edit screen
     * reach this screen no matter how it was opened.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("就诊者信息");
        // A missing "type" extra gives null, which falls through both checks to the network path.
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("family")) {
            PatientsInfoBean.ResultBean patidentInfo = (PatientsInfoBean.ResultBean) getIntent().getSerializableExtra("patidentInfo");
            initPatientInfo(patidentInfo);
        } else if ("team_familyFiles".equals(type)) {
            rl_edit.setVisibility(View.GONE);
            tv_noBiaozhu.setVisibility(View.GONE);
            llShowSymptom.setVisibility(View.GONE);
            ll_biaozhu.setVisibility(View.GONE);
            PatientsInfoBean.ResultBean patidentInfo = (PatientsInfoBean.ResultBean) getIntent().getSerializableExtra("patidentInfo");
            initPatientInfo(patidentInfo);
        } else {
            // Without an IntentConfig.Patident_Id extra the id defaults to 0, and the request goes
            // to ".../patients/0".
            initData(getIntent().getIntExtra(IntentConfig.Patident_Id, 0));
        }

        // Registration happens after the first render, so a broadcast sent before this point is
        // not seen by this screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction(DataCommon.UpdateBiaozhu);
        ubr = new UpdateBroadcastReceiver();
        registerReceiver(ubr, filter);

    }

    /**
     * super.onDestroy() runs first; the receiver is removed only if createView registered it and
     * it has not been cleared already.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ubr != null) {
            unregisterReceiver(ubr);
            ubr = null;
        }
    }

    /**
     * Builds the URL from HttpUtils.HTTPS_URL and the id, so id 42 gives HTTPS_URL +
     * "/api/v2/messages/patients/42". It queues a GsonRequest that parses the body into
     * PatientRootBean on mQueue. The success listener hands the result to managerData; the error
     * listener shows a dialog.
     */
    private void initData(int patientId) {

        String url = HttpUtils.HTTPS_URL + "/api/v2/messages/patients" + "/" + patientId;
        GsonRequest<PatientRootBean> gsonRequest = new GsonRequest<PatientRootBean>(url, PatientRootBean.class, new Response.Listener<PatientRootBean>() {
            @Override
            public void onResponse(PatientRootBean response) {
                // Only errcode 0 with a non-null body is applied; any other response is dropped
                // silently and the screen keeps its layout defaults.
                if (response != null && response.getErrcode() == 0) {
                    PatientBean result = response.getResult();
                    managerData(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is classified by its string form: when it contains Volley's
                // "NoConnectionError" class name, the no-connection message is shown, and every
                // other failure gets the server-error message.
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PatientDesActivity2.this, "提示", getString(R.string.no_connection));

                } else {
                    DialogUtil.showDialog(PatientDesActivity2.this, "提示", getString(R.string.server_error));

                }
            }
        });
        mQueue.add(gsonRequest);

    }

    /**
     * Fills the title, basic fields and three habit rows from a PatientBean and stores yx_id,
     * yx_name and patientId for the edit button. A null result changes nothing.
     */
    private void managerData(PatientBean result) {

        if (result != null) {
            yx_id = result.getCustomerId();
            titleTv.setText(result.getName() + "个人档案");
            yx_name = result.getName();
            patientId = result.getPatientId();
            tvPatientName.setText("姓名：" + result.getName());
            tvPatientShip.setText("关系：" + result.getRelationship());
            tvPatientAge.setText("年龄：" + result.getAge() + "岁");
            tvPatientSex.setText("性别：" + result.getSex());
            tvPatientPhone.setText("联系电话：" + result.getPhoneNumber());
            // Each habit row follows the same rule: flag 0 shows "无", and any other value shows
            // the detail text. For example, allergic = 1 shows getAnaphylaxis(), and allergic = 0
            // ignores it.
            int allergic = result.getAllergic();
            if (allergic == 0) {
                tvMediaHistory.setText("无");
            } else {
                tvMediaHistory.setText(result.getAnaphylaxis());
            }

            int smoked = result.getSmoked();
            if (smoked == 0) {
                tvSmokeHistory.setText("无");
            } else {
                tvSmokeHistory.setText(result.getSmoking());
            }
            int drinked = result.getDrinked();
            if (drinked == 0) {
                tvDrinkHistory.setText("无");
            } else {
                tvDrinkHistory.setText(result.getDrinking());
            }
        }
    }


    /**
     * Prefixes each relative path with HttpUtils.PIC_ADRESS, wraps it in a ThumbViewInfo and
     * starts the preview at position, which indexes into urls. For urls ["a.jpg", "b.jpg"] and
     * position 1, the preview opens on PIC_ADRESS + "b.jpg". The caller must pass the full list in
     * display order for the index to match.
     */
    private void showBigPicPosition(List<String> urls, int position) {
        ArrayList<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
        thumbViewInfoList.clear();
        for (int i = 0; i < urls.size(); i++) {
            // Each entry gets an empty Rect; the tapped view's on-screen bounds are not measured
            // here.
            Rect bounds = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(HttpUtils.PIC_ADRESS+urls.get(i));
            thumbViewInfo.setBounds(bounds);
            thumbViewInfoList.add(thumbViewInfo);
        }
        GPreviewBuilder.from(PatientDesActivity2.this)
                .setData(thumbViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();//启动
    }

    /**
     * Back: when a tag broadcast has been received, the same list is sent out again as
     * UpdateBiaozhu so other listening screens pick up the change, and then the activity finishes.
     * Edit: opens BiaozhuEditActivity with the ids and tags stored by the last load.
     */
    @OnClick({R.id.iv_back, R.id.rl_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (tagIDS != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tagIDS", tagIDS);
                    intent.putExtras(bundle);
                    intent.setAction(DataCommon.UpdateBiaozhu);
                    sendBroadcast(intent);
                }
                finish();
                break;
            case R.id.rl_edit:
                Intent intent = new Intent(PatientDesActivity2.this, BiaozhuEditActivity.class);
                intent.putExtra("customerId", yx_id);
                intent.putExtra(IntentConfig.Patident_Id, patientId);
                Bundle bundle2 = new Bundle();
                // The cast requires the runtime list to implement Serializable; a null tags value
                // is stored as a null extra.
                bundle2.putSerializable("tags", (Serializable) tags);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Renders a full record from the intent: basic fields, tags filtered to the signed-in doctor,
     * five history rows, and three lists that each show either a RecyclerView or a placeholder
     * text. A null record leaves the screen untouched.
     */
    private void initPatientInfo(PatientsInfoBean.ResultBean patidentInfo) {
        if (patidentInfo != null) {
            yx_id = patidentInfo.getCustomerId();
            titleTv.setText(patidentInfo.getPatientName() + "个人档案");
            yx_name = patidentInfo.getPatientName();
            patientId = patidentInfo.getPId();
            tvPatientName.setText("姓名：" + patidentInfo.getPatientName());
            tvPatientShip.setText("关系：" + patidentInfo.getRelationship());
            tvPatientAge.setText("年龄：" + patidentInfo.getAge() + "岁");
            tvPatientSex.setText("性别：" + patidentInfo.getSex());
            tvPatientPhone.setText("联系电话：" + patidentInfo.getPhoneNumber());


            //标签
            tags = patidentInfo.getTags();
            // A null or empty tag list hides the tag container and shows the "no tags" message.
            if (tags == null || tags.size() == 0) {
                llShowSymptom.setVisibility(View.GONE);
                tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                tv_noBiaozhu.setVisibility(View.VISIBLE);

            } else {

                // In team mode the whole tag block stays hidden even when tags exist; otherwise
                // the container replaces the message.
                if (type != null && type.equals("team_familyFiles")) {
                    ll_biaozhu.setVisibility(View.GONE);
                } else {
                    tv_noBiaozhu.setVisibility(View.GONE);
                    llShowSymptom.setVisibility(View.VISIBLE);
                }
                // Spacing comes from 12dp in pixels: at density 2 that is 24px, giving vertical
                // spacing 12, horizontal spacing 8 and padding 24 on each side.
                int diemen = Uiutils.dip2px(12);
                FlowLayout flow = new FlowLayout(Uiutils.getContext());
                // Clearing the container first means a second render replaces the old flow instead
                // of stacking another one under it.
                llShowSymptom.removeAllViews();
                flow.setVerticalSpacing(diemen / 2);
                flow.setHorizontalSpacing(diemen / 3);
                flow.setPadding(diemen, diemen, diemen, diemen);

                // Only tags whose doctor id equals SPUtil.getDId() are shown, and cunt counts
                // them. If a patient has three tags all from other doctors, cunt stays 0 and the
                // "no tags" message comes back even though the list is non-empty.
                if (tags != null && tags.size() > 0) {
                    int cunt = 0;
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i).getDoctorId() == SPUtil.getDId()) {
                            String k = tags.get(i).getTagName();
                            // The root of item_llbiaozhu must be a TextView for this cast to
                            // succeed, and findViewById on it returns the view itself only if that
                            // root has the id tv_biaozhu1.
                            TextView item = (TextView) View.inflate(PatientDesActivity2.this, R.layout.item_llbiaozhu, null);
                            TextView biaozhu = (TextView) item.findViewById(R.id.tv_biaozhu1);
                            biaozhu.setTextColor(getResources().getColor(R.color.white));
                            biaozhu.setBackgroundResource(R.drawable.corner_have);
                            biaozhu.setText(k);
                            flow.addView(item);
                            cunt++;
                        }
                    }
                    if (cunt == 0) {
                        llShowSymptom.setVisibility(View.GONE);
                        tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                        tv_noBiaozhu.setVisibility(View.VISIBLE);
                    }
                }
                // The flow is added even when nothing matched; it stays invisible because the
                // container was hidden above.
                llShowSymptom.addView(flow);
            }
            // In team mode the message is hidden afterwards too, whatever the tag branch above
            // set.
            if (type.equals("team_familyFiles")) {
                tv_noBiaozhu.setVisibility(View.GONE);
            }
            //病史类表
            int allergic = patidentInfo.getAllergic();
            // The five history rows use the same flag rule: 0 shows "无" and any other value shows
            // the matching text. The anamnesis and family-history rows are filled only on this
            // path.
            if (allergic == 0) {
                tvMediaHistory.setText("无");
            } else {
                tvMediaHistory.setText(patidentInfo.getAnaphylaxis());
            }
            int smoked = patidentInfo.getSmoked();
            if (smoked == 0) {
                tvSmokeHistory.setText("无");
            } else {
                tvSmokeHistory.setText(patidentInfo.getSmoking());
            }
            int drinked = patidentInfo.getDrinked();
            if (drinked == 0) {
                tvDrinkHistory.setText("无");
            } else {
                tvDrinkHistory.setText(patidentInfo.getDrinking());
            }
            int anamnesic = patidentInfo.getAnamnesic();
            if (anamnesic == 0) {
                tvHistory.setText("无");
            } else {
                tvHistory.setText(patidentInfo.getAnamnesis());
            }
            int familc = patidentInfo.getFamilc();
            if (familc == 0) {
                tvFamilyHistory.setText("无");
            } else {
                tvFamilyHistory.setText(patidentInfo.getFamilyHistory());
            }

            //用药记录
            List<PatientsInfoBean.ResultBean.DrugRecordsBean> drugRecords = patidentInfo.getDrugRecords();
            // Each of the three lists works the same way: a non-empty list shows the RecyclerView
            // and hides the placeholder, and null or empty shows the placeholder text and hides
            // the RecyclerView.
            if (drugRecords != null && drugRecords.size() > 0) {
                tv_yao_history.setVisibility(View.GONE);
                ll_yao_history.setVisibility(View.VISIBLE);
                managerDataA(drugRecords);
            } else {
                tv_yao_history.setText("暂无用药记录");

                tv_yao_history.setVisibility(View.VISIBLE);

                ll_yao_history.setVisibility(View.GONE);
            }

            //其他资料
            List<PatientsInfoBean.ResultBean.OtherPhotosBean> otherPhotos = patidentInfo.getOtherPhotos();
            if (otherPhotos != null && otherPhotos.size() > 0) {
                tv_other_history.setVisibility(View.GONE);
                ll_other_history.setVisibility(View.VISIBLE);
                managerDataB(otherPhotos);
            } else {
                tv_other_history.setText("暂无其他资料");
                tv_other_history.setVisibility(View.VISIBLE);
                ll_other_history.setVisibility(View.GONE);
            }

            //异常指标记录
            List<PatientsInfoBean.ResultBean.AnomalyIndesBean> anomalyIndes = patidentInfo.getAnomalyIndes();
            if (anomalyIndes != null && anomalyIndes.size() > 0) {
                tv_abnormal_history.setVisibility(View.GONE);
                rl_abnormal_history.setVisibility(View.VISIBLE);
                managerDataC(anomalyIndes);
            } else {
                tv_abnormal_history.setText("暂无异常指标记录");
                tv_abnormal_history.setVisibility(View.VISIBLE);
                rl_abnormal_history.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Sets a vertical LinearLayoutManager and a new AdpterC on each call; null input returns
     * without touching the view.
     */
    private void managerDataC(List<PatientsInfoBean.ResultBean.AnomalyIndesBean> anomalyIndes) {
        if (anomalyIndes == null) {
            return;
        }

        //recycleview
        rl_abnormal_history.setLayoutManager(new LinearLayoutManager(this));
        AdpterC adpterC = new AdpterC(this, anomalyIndes);
        rl_abnormal_history.setAdapter(adpterC);

    }

    /**
     * Three-column vertical grid, so seven photos fill three rows (3 + 3 + 1). Null input returns
     * before any manager or adapter is set.
     */
    private void managerDataB(List<PatientsInfoBean.ResultBean.OtherPhotosBean> otherPhotos) {

        if (otherPhotos == null) {
            return;
        }

        //recycleview
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        grid.setOrientation(GridLayoutManager.VERTICAL);
        ll_other_history.setLayoutManager(grid);

        AdpterB adpterB = new AdpterB(this, otherPhotos);
        ll_other_history.setAdapter(adpterB);
    }

/**
 * Vertical list of drug records, each row bound by AdpterA; null input leaves the RecyclerView
 * unchanged.
 */
private void managerDataA(List<PatientsInfoBean.ResultBean.DrugRecordsBean> drugRecords) {

    if (drugRecords == null) {
        return;
    }

    //recycleview
    ll_yao_history.setLayoutManager(new LinearLayoutManager(this));
    AdpterA adpterA = new AdpterA(this, drugRecords);
    ll_yao_history.setAdapter(adpterA);

}

    /**
     * Rebuilds the tag area from the broadcast's "tagIDS" list with the same spacing and doctor-id
     * filter used in initPatientInfo, and keeps the list in tagIDS for the back button. There is
     * no match count here, so a non-empty list where no tag matches the doctor leaves the
     * container visible with an empty flow. A null or empty list shows the "no tags" message.
     */
    private class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            tagIDS = (ArrayList<AllTagsBean.ResultBean>) intent.getSerializableExtra("tagIDS");//标签集合
            // Read from the same intent; defaults to 0 when the sender did not include it.
            tagPatientId = intent.getIntExtra(IntentConfig.Patident_Id, 0);
            if (tagIDS != null && tagIDS.size() > 0) {
                tv_noBiaozhu.setVisibility(View.GONE);
                llShowSymptom.setVisibility(View.VISIBLE);
                int diemen = Uiutils.dip2px(12);
                FlowLayout flow = new FlowLayout(Uiutils.getContext());
                llShowSymptom.removeAllViews();
                flow.setVerticalSpacing(diemen / 2);
                flow.setHorizontalSpacing(diemen / 3);
                flow.setPadding(diemen, diemen, diemen, diemen);

                for (int i = 0; i < tagIDS.size(); i++) {
                    if (tagIDS.get(i).getDoctorId() == SPUtil.getDId()) {
                        String k = tagIDS.get(i).getTagName();
                        TextView item = (TextView) View.inflate(PatientDesActivity2.this, R.layout.item_llbiaozhu, null);
                        TextView biaozhu = (TextView) item.findViewById(R.id.tv_biaozhu1);
                        biaozhu.setTextColor(context.getResources().getColor(R.color.white));
                        biaozhu.setBackgroundResource(R.drawable.corner_have);
                        biaozhu.setText(k);
                        flow.addView(item);
                    }
                }

                llShowSymptom.addView(flow);
            } else {
                llShowSymptom.setVisibility(View.GONE);
                tv_noBiaozhu.setText("暂无标签,添加标签后可用于群发医嘱。");
                tv_noBiaozhu.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * GridView adapter for the photos of one drug record. Each getView inflates a new item view
     * and does not reuse convertView, loads the photo with Glide, and wires a tap to open the
     * preview of all photos of that record.
     */
    class GVAdpter extends BaseAdapter {
        private List<PatientsInfoBean.ResultBean.DrugRecordsBean.DrugRecordPhotosBean> imageList;
        private Context context;
        /**
         * Rebuilt on every getView with every photo path in list order, so the tapped position
         * indexes the same photo inside the preview.
         */
        private List<String> urls;

        public GVAdpter(List<PatientsInfoBean.ResultBean.DrugRecordsBean.DrugRecordPhotosBean> imageList, Context context) {
            this.imageList = imageList;
            this.context = context;

        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_patientdes1, null);
            ImageView iv_patientdes = (ImageView) inflate.findViewById(R.id.iv_patientdes1);

            // Disk caching is turned off, so each bind loads the image again unless Glide still
            // holds it in memory. icon_default is shown both while loading and when the load
            // fails.
            Glide.with(PatientDesActivity2.this).load(HttpUtils.PIC_ADRESS + imageList.get(position).getPhoto())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_default) //加载过程中显示的图
                            .error(R.drawable.icon_default)       //加载失败显示的图
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(iv_patientdes);

            urls = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                urls.add(imageList.get(i).getPhoto());
            }
            iv_patientdes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigPicPosition(urls, position);
                }
            });
            return inflate;
        }
    }

    /**
     * Binds drug records into item_patientdes3 rows. Depending on the record's type, a row shows
     * either a photo grid (type 2) or the drug name as text (type 1), along with the date and
     * evaluation fields.
     */
    class AdpterA extends RecyclerView.Adapter<AdpterA.HolderA> {
        private Context context;
        private List<PatientsInfoBean.ResultBean.DrugRecordsBean> result;
        private CallBackSendRelease callBackSendRelease;

        public AdpterA(Context context, List<PatientsInfoBean.ResultBean.DrugRecordsBean> result) {
            this.context = context;
            this.result = result;
        }

        @Override
        public HolderA onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HolderA(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes3, parent, false));
        }

        @Override
        public void onBindViewHolder(HolderA holder, int position) {

            PatientsInfoBean.ResultBean.DrugRecordsBean drugRecordsBean = result.get(position);
            List<PatientsInfoBean.ResultBean.DrugRecordsBean.DrugRecordPhotosBean> drugRecordPhotos = drugRecordsBean.getDrugRecordPhotos();

            // Keeps only the text before the first space, so a date followed by a time shows just
            // the date; a value without a space is shown as is. A null date would throw here.
            String usingDate = drugRecordsBean.getUsingDate();
            if (usingDate.contains(" ")) {
                String date = usingDate.substring(0, usingDate.indexOf(" "));
                holder.tv_drugData.setText(date);
            } else {
                holder.tv_drugData.setText(usingDate);
            }
            holder.tv_pingjia.setText(drugRecordsBean.getEvaluate());
            holder.tv_pingjiaContent.setText(drugRecordsBean.getEvaluateContent());
            //gridview展示
            int type = drugRecordsBean.getType();
            if (type == 2) {
                holder.gv.setVisibility(View.VISIBLE);
                holder.tv_drug.setVisibility(View.GONE);

                // A new GVAdpter is created on every bind, scoped to this record's photos, so
                // preview indexes stay within the record.
                GVAdpter gvAdpter = new GVAdpter(drugRecordPhotos, context);
                holder.gv.setAdapter(gvAdpter);

            }
            if (type == 1) {
                //文字展示
                holder.gv.setVisibility(View.GONE);
                holder.tv_drug.setVisibility(View.VISIBLE);
                holder.tv_drug.setText(drugRecordsBean.getDrugName());
            }
        }

        @Override
        public int getItemCount() {
            return result.size();
        }


        public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }


        /**
         * Caches the row's views so onBindViewHolder can reach them without lookups on each bind.
         */
        class HolderA extends RecyclerView.ViewHolder {

            TextView tv_drug;
            TextView tv_pingjia;
            TextView tv_pingjiaContent;
            TextView tv_drugData;
            GridViewForScrollView gv;

            public HolderA(View itemView) {
                super(itemView);
                tv_drugData = (TextView) itemView.findViewById(R.id.tv_drugData);
                tv_pingjia = (TextView) itemView.findViewById(R.id.tv_pingjia);
                tv_pingjiaContent = (TextView) itemView.findViewById(R.id.tv_pingjiaContent);
                gv = (GridViewForScrollView) itemView.findViewById(R.id.gv);
                tv_drug = (TextView) itemView.findViewById(R.id.tv_drug);
            }
        }
    }

    /**
     * Binds each "other" photo into an item_patientdes1 cell of the three-column grid and opens
     * the preview at the tapped position.
     */
    class AdpterB extends RecyclerView.Adapter<AdpterB.HolderB> {
        private Context context;
        private List<PatientsInfoBean.ResultBean.OtherPhotosBean> result;
        private CallBackSendRelease callBackSendRelease;
        private List<String> urls;

        public AdpterB(Context context, List<PatientsInfoBean.ResultBean.OtherPhotosBean> otherPhotos) {
            this.context = context;
            this.result = otherPhotos;
        }

        @Override
        public HolderB onCreateViewHolder(ViewGroup parent, int viewType) {

            return new HolderB(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes1, parent, false));

        }

        @Override
        public void onBindViewHolder(HolderB holder, final int position) {
            PatientsInfoBean.ResultBean.OtherPhotosBean bean = result.get(position);
            Glide.with(PatientDesActivity2.this).load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_default) //加载过程中显示的图
                            .error(R.drawable.icon_default)       //加载失败显示的图
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.tv_patientdes1);
            // The full path list is rebuilt on each bind; because every entry comes from result in
            // order, the tapped position maps to the same photo in the preview.
            urls = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                urls.add(result.get(i).getPhotoUrl());
            }
            holder.tv_patientdes1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigPicPosition(urls, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return result.size();
        }


        public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }


        class HolderB extends RecyclerView.ViewHolder {
            ImageView tv_patientdes1;

            public HolderB(View itemView) {
                super(itemView);
                tv_patientdes1 = (ImageView) itemView.findViewById(R.id.iv_patientdes1);

            }
        }
    }

    /**
     * Binds abnormal-indicator records: the content text and the date, trimmed at the first space
     * the same way as drug record dates.
     */
    class AdpterC extends RecyclerView.Adapter<AdpterC.HolderC> {
        private Context context;
        private List<PatientsInfoBean.ResultBean.AnomalyIndesBean> result;
        private CallBackSendRelease callBackSendRelease;
        private List<String> urls;

        public AdpterC(Context context, List<PatientsInfoBean.ResultBean.AnomalyIndesBean> anomalyIndes) {
            this.context = context;
            this.result = anomalyIndes;
        }

        @Override
        public HolderC onCreateViewHolder(ViewGroup parent, int viewType) {

            return new HolderC(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes2, parent, false));

        }

        @Override
        public void onBindViewHolder(HolderC holder, final int position) {
            PatientsInfoBean.ResultBean.AnomalyIndesBean bean = result.get(position);
            holder.t1.setText(bean.getContent());

            String date1 = bean.getDate();
            // A date without a space is shown whole; a null date would throw on contains.
            if (date1.contains(" ")) {
                String date = date1.substring(0, date1.indexOf(" "));
                holder.t2.setText(date);
            } else {
                holder.t2.setText(date1);
            }

        }

        @Override
        public int getItemCount() {
            return result.size();
        }


        public void setOnItemClick(CallBackSendRelease callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }


        /**
         * In item_patientdes2, t1 is bound to the content and t2 to the view with id t3, which
         * shows the trimmed date.
         */
        class HolderC extends RecyclerView.ViewHolder {

            TextView t1;
            TextView t2;

            public HolderC(View itemView) {
                super(itemView);
                t1 = (TextView) itemView.findViewById(R.id.t1);
                t2 = (TextView) itemView.findViewById(R.id.t3);
            }
        }
    }
}
