/*
 * Shows extra symptoms that the server suggests for the symptoms already picked, and lets the user
 * toggle up to ten of them before moving on. On creation it reads sex, age and acuteness from the
 * launching intent. It joins DoctorData.selectListString into a comma-separated query and sends a
 * GET through the base class request queue. A reply with error code zero becomes a wrapping row of
 * tappable chips. Each tap adds or removes the chip's text in the shared static list
 * DoctorData.selectListSkinString and refreshes the count label. The next button passes the three
 * intent values on to PreResultActivity, and the picks stay in the shared list.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.SymptomMapBean;
import com.dalretia.hospital.doctor.bean.SymptomMapRootBean;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.dalretia.hospital.doctor.utils.UrlUTF8Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class FollowDisActivity extends BaseActivity {
    @BindView(R.id.bt_next)
    TextView btNext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.ll_select_symptom)
    LinearLayout llSelectSymptom;
    @BindView(R.id.ll_show_symptom)
    LinearLayout llShowSymptom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.sc_content)
    ScrollView scContent;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_select_have)
    TextView tvSelectHave;
    @BindView(R.id.tv_symptom)
    TextView tvSymptom;
    /**
     * Twelve dp converted to pixels once. It serves as the horizontal gap and the padding around
     * the chips, and half of it is the gap between rows.
     */
    private int spacing = Uiutils.dip2px(12);
    /**
     * Holds the picks joined by commas. showData runs once per creation, so picks "fever" and
     * "cough" give "fever,cough," with a trailing comma.
     */
    private StringBuilder stringBuilder = new StringBuilder("");

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_dis;
    }

    /**
     * Raw intent extras, kept so the next button can forward them unchanged to the result screen.
     */
    private String sex;
    private String acute;
    private String age;

    @Override
    public void createView(View rootView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("是否伴有以下症状");
        sex = getIntent().getStringExtra(IntentConfig.Sex);
        acute = getIntent().getStringExtra(IntentConfig.Acute);
        age = getIntent().getStringExtra(IntentConfig.Age);

        showData(sex, age, acute);
    }

    private void showData(String sex, String age, String acute) {
        // The loading dialog opened here is closed in both the success callback and the error
        // callback, so neither path leaves it on screen.
        showLoadDialog();
        for (int i = 0; i < DoctorData.selectListString.size(); i++) {
            stringBuilder.append(DoctorData.selectListString.get(i) + ",");
        }

        // Only the joined symptom text goes through UrlUTF8Utils. The other three values are
        // appended as they are, so a missing extra appears as the literal text "null" in the
        // query.
        String sendBDUrl = HttpUtils.HTTPS_URL + "/api/auxiliarySymptoms?content=" + UrlUTF8Utils.parseToUtf8(stringBuilder.toString()) + "&sex=" + sex + "&age=" + age + "&isAcute=" + acute;
        GsonRequest<SymptomMapRootBean> accreditationBeanGsonRequest = new GsonRequest<>(GsonRequest.Method.GET, sendBDUrl,
                SymptomMapRootBean.class,
                null,
                new Response.Listener<SymptomMapRootBean>() {
                    @Override
                    public void onResponse(SymptomMapRootBean response) {
                        dismissLoadDialog();
                        // A null reply or a nonzero errcode only closes the dialog. The chip area
                        // and button row then stay as the layout first defines them.
                        if (response != null && response.getErrcode() == 0) {
                            showSymptomTv(response.getResult());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        mQueue.add(accreditationBeanGsonRequest);
    }

    private void showSymptomTv(List<SymptomMapBean> symptomList) {


        llBt.setVisibility(View.VISIBLE);
        scContent.setVisibility(View.VISIBLE);
        // Clearing the shared list here makes every load start with no picks, which matches the
        // all-gray chips built below.
        DoctorData.selectListSkinString.clear();
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        llShowSymptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        // A null or empty list still adds an empty FlowLayout, so earlier chips are removed either
        // way.
        if (symptomList != null && symptomList.size() > 0) {
            for (int i = 0; i < symptomList.size(); i++) {
                String symptom = symptomList.get(i).getSymptomName();
                // The root of item_diagnosis must be a TextView for this cast. A TextView has no
                // children, so the lookup below can only return that same root, and both names
                // refer to one view.
                TextView symptomView = (TextView) View.inflate(this, R.layout.item_diagnosis, null);
                TextView tvSymptom = symptomView.findViewById(R.id.tv_diagnosis);
                tvSymptom.setText(symptom);
                tvSymptom.setTextColor(getResources().getColor(R.color.textSix));
                tvSymptom.setBackgroundResource(R.drawable.corner_gray);
                flowLayout.addView(symptomView);
            }
        }
        // Listeners are attached after all chips are added, because addSelectTouch walks the
        // layout's current children.
        addSelectTouch(flowLayout);
        llShowSymptom.addView(flowLayout);
    }

    private void addSelectTouch(FlowLayout flowLayout) {

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView selectTv = (TextView) flowLayout.getChildAt(i);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chip's text is the key in the shared list, so two chips with the same
                    // name toggle the same entry.
                    String symptomName = selectTv.getText().toString();
                    if (DoctorData.selectListSkinString.contains(symptomName)) {
                        DoctorData.selectListSkinString.remove(symptomName);
                        selectTv.setTextColor(getResources().getColor(R.color.textSix));
                        selectTv.setBackgroundResource(R.drawable.corner_gray);
                    } else {
                        // Caps the picks at ten. With ten already picked, size is 10 > 9 and the
                        // alert shows. With nine picked, the tap adds the tenth.
                        if (DoctorData.selectListSkinString.size() > 9) {
                            new AlertDialog.Builder(FollowDisActivity.this).setTitle("选的症状最多不能超过10条").setNegativeButton("好的", null).show();
                        } else {
                            DoctorData.selectListSkinString.add(symptomName);
                            selectTv.setTextColor(getResources().getColor(R.color.white));
                            selectTv.setBackgroundResource(R.drawable.corner_have);
                        }
                    }
                    // The count label is refreshed after every tap, including taps refused by the
                    // cap.
                    tvSelectHave.setText("(已选" + DoctorData.selectListSkinString.size() + ")");
                }
            });
        }
    }

    private Intent intent;

    @OnClick({R.id.iv_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_next:
                // The picks are not put in the intent. They remain in
                // DoctorData.selectListSkinString for the next screen to read.
                intent = new Intent(this, PreResultActivity.class);
                intent.putExtra(IntentConfig.Sex, sex);
                intent.putExtra(IntentConfig.Age, age);
                intent.putExtra(IntentConfig.Acute, acute);
                startActivity(intent);
                break;
        }
    }
}
