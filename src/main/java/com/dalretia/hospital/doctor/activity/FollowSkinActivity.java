/*
 * A follow-up screen that fetches suggested extra symptoms for those already chosen and lets the
 * user pick up to ten. The picks are shown again as removable tags. After the views are found and
 * a content layout is inflated into the scroll view, sex, age and isAcute are read from the
 * intent. They are sent with the comma-joined DoctorData.selectListString as a GET through the
 * base request queue. A reply with error code zero becomes a flow of tappable chips, while any
 * other reply or a network error hides the scroll view and shows the no-data text. A tap changes
 * the shared static list DoctorData.selectListSkinString and posts message 10, so the handler
 * refreshes the count and rebuilds the tag strip. Removing a tag also posts 11 to recolor the main
 * chips to match. Going back clears the shared list, and the next button keeps it and forwards the
 * intent values.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.SymptomMapBean;
import com.dalretia.hospital.doctor.bean.SymptomMapRootBean;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.DrawableUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;

import java.util.List;

/**
 * 随访皮肤
 */
public class FollowSkinActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FollowSkinActivity";
    /**
     * Chips are padded by half of this on the sides and a quarter of it on top and bottom. If it
     * comes to 36 px, chips get 18 px and 9 px, and rows sit 18 px apart.
     */
    private int spacing = Uiutils.dip2px(12);

    private ImageView iv_back;
    private TextView next_skin;
    private ScrollView xsc_skin_follow;
    private TextView title_tv;
    private TextView tv_next_nodata;
    private RelativeLayout rl_follow_content;
    private RelativeLayout symptom_follow_space;
    private TextView line_symptom_number;
    /**
     * Holds the suggestion chips. It is assigned in showSymptomTv, and changeSelTop walks its
     * children to recolor them.
     */
    private FlowLayout flowLayout;
    private FlowLayout seleFlowLayout;
    private TextView tv_pre;
    private TextView textView;
    private ImageView tingzhenqi;
    private StringBuilder stringBuilder = new StringBuilder("");
    /**
     * A scratch field, overwritten for each chip. Every chip built in showSymptomTv, showSelect
     * and attachTv gets a freshly created drawable.
     */
    private GradientDrawable drawable;
    private GradientDrawable drawableSelect;
    private String sex;
    private String age;
    private String isAcute;

    /**
     * Built during field setup on the main thread, so this Handler runs on the main looper and
     * handles messages one at a time in the order they were posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
//                刷新数字
                case 10:
                    // Message 10 relabels the count from the shared list and rebuilds the tag
                    // strip from it.
                    line_symptom_number.setText("已选中" + DoctorData.selectListSkinString.size() + "项");
                    showSelect();
                    break;
//                改变背景
                case 11:
                    // Message 11 recolors every suggestion chip to match its membership in the
                    // shared list.
                    changeSelTop();
                    break;
            }
            // Both cases fall through to the base handler, which does nothing for these codes.
            super.handleMessage(msg);
        }
    };

    @Override
    public void createView(View rootView, Bundle savedInstanceState) {
        initView(rootView);
        initData();
    }

    private void initView(View view) {

        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        next_skin = (TextView) view.findViewById(R.id.next_skin);
        xsc_skin_follow = (ScrollView) view.findViewById(R.id.xsc_skin_follow);
        tv_next_nodata = (TextView) view.findViewById(R.id.tv_next_nodata);

        iv_back.setOnClickListener(this);
        next_skin.setOnClickListener(this);
    }

    private void initData() {
        title_tv.setText(getResources().getString(R.string.title_pre_follow));
        // The content layout is inflated by hand and placed as the scroll view's child. The chip
        // container, the tag strip and the count label used later are all found inside it.
        View follow_skin = LayoutInflater.from(this).inflate(R.layout.layout_follow_content, null);
        tingzhenqi = (ImageView) follow_skin.findViewById(R.id.tingzhenqi);
        tv_pre = (TextView) follow_skin.findViewById(R.id.tv_pre);
        rl_follow_content = (RelativeLayout) follow_skin.findViewById(R.id.rl_follow_content);
        line_symptom_number = (TextView) follow_skin.findViewById(R.id.line_symptom_number);
        symptom_follow_space = (RelativeLayout) follow_skin.findViewById(R.id.symptom_follow_space);

        xsc_skin_follow.addView(follow_skin);
        tingzhenqi.setBackgroundResource(R.drawable.symptom_glasses);
        tv_pre.setText(getResources().getString(R.string.is_pre_follow));

        // These keys are literal strings. The next button reads the same keys back from this
        // intent.
        sex = getIntent().getStringExtra("sex");
        age = getIntent().getStringExtra("age");
        isAcute = getIntent().getStringExtra("isAcute");

        showData(sex, age, isAcute);
    }

    /**
     * 随访皮肤
     */
    private void showData(String sex, String age, String isAcute) {

        // Each pick is followed by a comma, so the query value always ends in one when the list is
        // non-empty.
        for (int i = 0; i < DoctorData.selectListString.size(); i++) {
            stringBuilder.append(DoctorData.selectListString.get(i) + ",");
        }

        // Here the joined symptoms are appended without encoding, and a missing extra appears as
        // "null".
        String sendBDUrl = HttpUtils.HTTPS_URL + "/api/auxiliarySymptoms?content=" + stringBuilder + "&sex=" + sex + "&age=" + age + "&isAcute=" + isAcute;
        GsonRequest<SymptomMapRootBean> accreditationBeanGsonRequest = new GsonRequest<>(GsonRequest.Method.GET, sendBDUrl,
                SymptomMapRootBean.class,
                null,
                new Response.Listener<SymptomMapRootBean>() {
                    @Override
                    public void onResponse(SymptomMapRootBean response) {
                        // On success, the scroll view is shown and the no-data text hidden before
                        // the chips are added.
                        if (response != null && response.getErrcode() == 0) {
                            tv_next_nodata.setVisibility(View.GONE);
                            xsc_skin_follow.setVisibility(View.VISIBLE);
                            showSymptomTv(response.getResult());
                        } else {
                            xsc_skin_follow.setVisibility(View.GONE);
                            tv_next_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                xsc_skin_follow.setVisibility(View.GONE);
                tv_next_nodata.setVisibility(View.VISIBLE);
                // A NoConnectionError is recognised by its class name in toString. Every other
                // Volley error gets the server-error dialog instead.
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(FollowSkinActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(FollowSkinActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(accreditationBeanGsonRequest);

    }

    /**
     * 添加数据
     */
    private void showSymptomTv(List<SymptomMapBean> symptomList) {
        // Each successful reply adds a new FlowLayout into rl_follow_content, and the field is
        // pointed at that latest one.
        flowLayout = new FlowLayout(Uiutils.getContext());
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        for (int i = 0; i < symptomList.size(); i++) {
            textView = new TextView(Uiutils.getContext());
            textView.setGravity(Gravity.CENTER);
            // The unselected look is built from white and the base colour, with base-colour text.
            // The selected look uses the base colour twice, with white text.
            drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
            textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
            textView.setTextColor(Uiutils.getColor(R.color.color_base));
            textView.setBackgroundDrawable(drawable);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setText(symptomList.get(i).getSymptomName());
            flowLayout.addView(textView);
        }
        rl_follow_content.addView(flowLayout);
        // attachTv walks the layout's children, so it must run after all chips are added.
        attachTv(flowLayout);
    }

    /**
     * 给textview添加监听
     */
    private void attachTv(FlowLayout flowLayout) {

        for (int i = 0; i < flowLayout.getChildCount(); i++) {

            TextView symptomTv = (TextView) flowLayout.getChildAt(i);
            symptomTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //取消选中状态
                    if (DoctorData.selectListSkinString.contains(symptomTv.getText().toString())) {
                        DoctorData.selectListSkinString.remove(symptomTv.getText().toString());
                        drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
                        symptomTv.setTextColor(Uiutils.getColor(R.color.color_base));
                        symptomTv.setBackgroundDrawable(drawable);
                    } else {
                        // Caps the picks at ten. With ten picked, size is 10 > 9 and the alert
                        // shows. With nine picked, the tap adds the tenth.
                        if (DoctorData.selectListSkinString.size() > 9) {
                            new AlertDialog.Builder(FollowSkinActivity.this).setTitle("选的症状最多不能超过10条")
                                    .setNegativeButton("好的", null).show();
                        } else {
                            DoctorData.selectListSkinString.add(symptomTv.getText().toString());
                            drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.color_base), Uiutils.getColor(R.color.color_base), 30);
                            symptomTv.setTextColor(Uiutils.getColor(R.color.colorWhite));
                            symptomTv.setBackgroundDrawable(drawable);
                        }
                    }
                    // Posted on every tap, even when the cap refuses it, so the count and tag
                    // strip always follow the list.
                    handler.sendEmptyMessage(10);
                }
            });
        }
    }

    /**
     * 显示选择的数据
     */
    private void showSelect() {

        // This local shadows the field. The strip is rebuilt from scratch on each call, and the
        // old tags are removed first.
        FlowLayout seleFlowLayout = new FlowLayout(Uiutils.getContext());
        symptom_follow_space.removeAllViews();
        seleFlowLayout.setVerticalSpacing(spacing / 2);
        seleFlowLayout.setHorizontalSpacing(spacing);
        seleFlowLayout.setPadding(spacing, spacing, spacing, spacing);
        // An empty list leaves an empty strip in place, so the last tag disappears once it is
        // removed.
        if (DoctorData.selectListSkinString != null && DoctorData.selectListSkinString.size() > 0) {
            for (int i = 0; i < DoctorData.selectListSkinString.size(); i++) {
                textView = new TextView(Uiutils.getContext());
                drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.symptom_select), Uiutils.getColor(R.color.symptom_select), 30);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
                textView.setTextColor(Uiutils.getColor(R.color.colorWhite));
                textView.setBackgroundDrawable(drawable);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(DoctorData.selectListSkinString.get(i));
                Drawable select_cancel = getResources().getDrawable(R.drawable.select_cancel);
                // setCompoundDrawables draws using the drawable's own bounds. Without setting them
                // here, the cancel icon would have zero size and not appear.
                select_cancel.setBounds(0, 0, select_cancel.getMinimumWidth(), select_cancel.getMinimumHeight());
                textView.setCompoundDrawables(null, null, select_cancel, null);
                seleFlowLayout.addView(textView);
            }
        }
        addSelectTouch(seleFlowLayout);
        symptom_follow_space.addView(seleFlowLayout);
    }

    /**
     * 给选中的标签添加监听
     */
    private void addSelectTouch(FlowLayout flowLayout) {

        for (int i = 0; i < flowLayout.getChildCount(); i++) {

            TextView selectTv = (TextView) flowLayout.getChildAt(i);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removing by text drops the tag's entry. Message 10 then rebuilds the strip,
                    // and message 11 turns the matching suggestion chip back to unselected, in
                    // that order.
                    DoctorData.selectListSkinString.remove(selectTv.getText().toString());
                    handler.sendEmptyMessage(10);
                    handler.sendEmptyMessage(11);
                }
            });
        }
    }

    /**
     * 改变字体颜色
     */
    private void changeSelTop() {
        // Two drawables are made once per call, and each is shared by every chip in its state.
        drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
        drawableSelect = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.color_base), Uiutils.getColor(R.color.color_base), 30);
        // flowLayout is set by this point, because tags exist only after chip taps, and chips
        // exist only after showSymptomTv.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {

            TextView childAt = (TextView) flowLayout.getChildAt(i);
            if (DoctorData.selectListSkinString.contains(childAt.getText().toString())) {
                flowLayout.getChildAt(i).setBackgroundDrawable(drawableSelect);
                ((TextView) flowLayout.getChildAt(i)).setTextColor(Uiutils.getColor(R.color.colorWhite));
            } else {
                flowLayout.getChildAt(i).setBackgroundDrawable(drawable);
                ((TextView) flowLayout.getChildAt(i)).setTextColor(Uiutils.getColor(R.color.color_base));
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                // The back button and the back key both clear the shared list, so leaving drops
                // the picks. Only the next button keeps them.
                DoctorData.selectListSkinString.clear();
                finish();
                break;

            case R.id.next_skin:

                Intent intent = new Intent(this, PreResultActivity.class);
                // The values are read again from this activity's own intent, so they match the
                // fields sent in the request.
                intent.putExtra("sex", getIntent().getStringExtra("sex"));
                intent.putExtra("age", getIntent().getStringExtra("age"));
                intent.putExtra("isAcute", getIntent().getStringExtra("isAcute"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DoctorData.selectListSkinString.clear();
                finish();
                return true;
        }
        // Keys other than back keep the base class behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_skin;
    }
}
