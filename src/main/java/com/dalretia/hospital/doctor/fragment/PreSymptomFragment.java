/*
 * Shows symptom names for one body region as tappable tags and keeps the user's picks in the
 * shared list `DoctorData.selectListString`. The first region and its symptoms come from the
 * fragment arguments. Tapping another region tab fetches that region's symptoms over HTTP through
 * Volley and rebuilds the grid. Each change to the selection posts `TRENDS` (rebuild the chip row
 * and the count) and/or `CANCEL_TRENDS` (recolour the grid tags) to the handler, so both views
 * follow the one list. The host must be a `PreExaminationActivity`, whose search callback also
 * adds to that list, and the next button opens `FollowSkinActivity` with age, sex and `isAcute`.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.FollowSkinActivity;
import com.dalretia.hospital.doctor.activity.PreExaminationActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.PreSymptomListBean;
import com.dalretia.hospital.doctor.bean.PreSymptomListRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSearchSymptom;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.DrawableUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;

import java.util.List;

public class PreSymptomFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = PreSymptomFragment.class.getSimpleName();
    /**
     * Obtained in `onCreateView` and used only by `getPartNetData` to send the region requests.
     */
    private RequestQueue mQueue;
    /**
     * Set in `onAttach`, which runs before `onCreateView`, so `onCreateView` and everything it
     * calls can rely on it being non-null.
     */
    private Context context;
    private View symptomView;
    private RelativeLayout rl_symptom_tv;//显示症状
    private RelativeLayout rl_symptom_select_space;//显示已选症状
    private TextView line_symptom_number;//选中症状的条目
    /**
     * The grid of the current region, replaced on every `showSymptomTv` call; `changeSelTop` reads
     * it, so `CANCEL_TRENDS` needs `showSymptomTv` to have run once.
     */
    private FlowLayout flowLayout;//流式布局
    /**
     * Scratch drawable, overwritten by every styling step; no tag keeps a reference to it through
     * this field.
     */
    private GradientDrawable drawable;
    private GradientDrawable drawableSelect;
    private String part_body;//先前的部位的名字
    private String sex;//身体传过来的性别
    private String age;
    private String isAcute;//是否急性病
    /**
     * Base gap of 12dp; tags use half of it vertically and a quarter of it for inner padding, so
     * with 12dp the text padding is 6dp wide and 3dp tall.
     */
    private int spacing = Uiutils.dip2px(12);//控件间距
    /**
     * The three tab arrays are parallel and ordered like the `tagCategory` values 0 to 5, so one
     * index picks a region's container, label and underline.
     */
    private int[] rl_title_tab = new int[]{R.id.rl_body_lead, R.id.rl_body_chest, R.id.rl_body_belly, R.id.rl_body_perineum, R.id.rl_body_limb, R.id.rl_body_whole};
    private int[] tv_title_tab = new int[]{R.id.tv_body_lead, R.id.tv_body_chest, R.id.tv_body_belly, R.id.tv_body_perineum, R.id.tv_body_limb, R.id.tv_body_whole};
    private int[] line_title_tab = new int[]{R.id.line_body_lead, R.id.line_body_chest, R.id.line_body_belly, R.id.line_body_perineum, R.id.line_body_limb, R.id.line_body_whole};
    /**
     * Message codes for `handler`; both are usually posted together and run in posting order.
     */
    private static final int TRENDS = 0;  //更新已选症状
    private static final int CANCEL_TRENDS = 1;  //更新症状选中状态
    /**
     * Scratch field reused as each tag is built in `showSymptomTv` and `showSelect`.
     */
    private TextView textView;//字体
    protected ImageView loadingView;
    private TextView tv_pre_next;
    /**
     * 0是头面颈，1是胸腰背，2是腹胁少腹,
     * 3是会阴肛门，4是四肢,5是全身症状
     */
    private int tagCategory = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses `context` from `onAttach`, so it must follow attachment; the queue has to exist
        // before any tab click can call `getPartNetData`.
        mQueue = DoctorApplication.getRequestQueue(context);
        symptomView = inflater.inflate(R.layout.fragment_pre_symptom, container, false);
        // `initView` must come before `initData`, because `initData` fills `rl_symptom_tv` and
        // `respondTouchPort` reads views from `symptomView`.
        initView(symptomView);
        initData();
        return symptomView;
    }

    private void initView(View symptomView) {
        rl_symptom_tv = (RelativeLayout) symptomView.findViewById(R.id.rl_symptom_tv);
        line_symptom_number = (TextView) symptomView.findViewById(R.id.line_symptom_number);
        rl_symptom_select_space = (RelativeLayout) symptomView.findViewById(R.id.rl_symptom_select_space);
        //设置部位
        for (int i = 0; i < rl_title_tab.length; i++) {
            // Every region tab is routed to this fragment's `onClick`, which tells them apart by
            // view id.
            symptomView.findViewById(rl_title_tab[i]).setOnClickListener(this);
        }

        tv_pre_next = (TextView) symptomView.findViewById(R.id.tv_pre_next);
        tv_pre_next.setOnClickListener(this);
    }

    //传过来的数据
    private void initData() {
        // The arguments must carry a serialized `"preSymptom"` bean whose result list is non-null,
        // because `showSymptomTv` iterates over it.
        PreSymptomListRootBean preSymptomListRootBean = (PreSymptomListRootBean) getArguments().getSerializable("preSymptom");
        part_body = getArguments().getString("part");
        sex = getArguments().getString("sex");
        age = getArguments().getString("age");
        isAcute = getArguments().getString("isAcute");
        // The cast fails unless the host activity is a `PreExaminationActivity`.
        PreExaminationActivity preExaminationActivity = (PreExaminationActivity) context;
        preExaminationActivity.setCallBackSearchSymptom(new CallBackSearchSymptom() {
            @Override
            public void searchResultData(String symptomName) {
                //搜索的症状已经选过了
                if (DoctorData.selectListString.contains(symptomName)) {
                    // Selection is keyed by symptom name, so a search result that is already in
                    // the list is only reported and is not added twice.
                    ToastUtils.mytoast(context, "该症状已经选过了");
                } else {
                    // Unlike a tap on a grid tag, this path adds without checking the ten-item
                    // limit.
                    DoctorData.selectListString.add(symptomName);
                }
                // Posting both codes redraws the chip row and recolours the grid, so a searched
                // name that is also on screen shows as selected.
                handler.sendEmptyMessage(TRENDS);
                handler.sendEmptyMessage(CANCEL_TRENDS);
            }
        });
        preExaminationActivity.backButton(false);
        //展示术语
        showSymptomTv(preSymptomListRootBean.getResult());
        // Highlights the tab only after the grid is built; if `part` matches no region string, no
        // tab lights up and `tagCategory` stays -1.
        showSelectColor(part_body);
    }

    private void showSelectColor(String part_body) {
        // Compares the region name with the app's region strings in tab order; for example, a name
        // equal to `common_port_chest` sets `tagCategory` to 1 and highlights tab 1.
        if (context.getResources().getString(R.string.common_port_head).equals(part_body)) {
            tagCategory = 0;
            respondTouchPort(0);
        } else if (context.getResources().getString(R.string.common_port_chest).equals(part_body)) {
            tagCategory = 1;
            respondTouchPort(1);
        } else if (context.getResources().getString(R.string.common_port_belly).equals(part_body)) {
            tagCategory = 2;
            respondTouchPort(2);
        } else if (context.getResources().getString(R.string.common_port_perineum).equals(part_body)) {
            tagCategory = 3;
            respondTouchPort(3);
        } else if (context.getResources().getString(R.string.common_port_limb).equals(part_body)) {
            tagCategory = 4;
            respondTouchPort(4);
        } else if (context.getResources().getString(R.string.common_port_whole).equals(part_body)) {
            tagCategory = 5;
            respondTouchPort(5);
        }
    }

    /**
     * Created with no explicit Looper, so it uses the looper of the thread that builds the
     * fragment; updates run after the click that posted them, once its list change is done.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRENDS:
                    // Shows the count of the shared list; with three picks the label reads
                    // "已选中3项".
                    line_symptom_number.setText("已选中" + DoctorData.selectListString.size() + "项");
                    showSelect();
                    break;
                case CANCEL_TRENDS:
                    changeSelTop();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs both views with the shared list each time the fragment becomes visible again,
        // for example on return from `FollowSkinActivity`.
        handler.sendEmptyMessage(TRENDS);
        handler.sendEmptyMessage(CANCEL_TRENDS);
    }

    private void getPartNetData(String bodyname) {
        // The query is built by joining the tapped region name and the `sex` argument to the
        // endpoint path.
        String url = HttpUtils.HTTP_URL + "/api/symptoms/body?" + "body=" + bodyname + "&sex=" + sex;
        GsonRequest<PreSymptomListRootBean> gsonRequest = new GsonRequest<>(Request.Method.GET, url, PreSymptomListRootBean.class, null, new Response.Listener<PreSymptomListRootBean>() {
            @Override
            public void onResponse(PreSymptomListRootBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        // The tab highlight and `tagCategory` change only on `errcode` 0; after a
                        // null response or an error code the old tab stays active, so the same tab
                        // can be tapped again to retry.
                        showSelectColor(bodyname);
                        showSymptomTv(response.getResult());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                // Volley error strings begin with the exception class name, so a connection
                // failure is told apart from all other failures, which are reported as server
                // errors.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.server_error));
                }
            }
        });

        mQueue.add(gsonRequest);
    }

    /**
     * 展示症状名称
     */

    private void showSymptomTv(List<PreSymptomListBean> result) {
        // Drops the old grid together with its click listeners before a fresh `FlowLayout` is
        // built for the new list.
        rl_symptom_tv.removeAllViews();
        flowLayout = new FlowLayout(Uiutils.getContext());      //流式布局
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        //给flowlayout添加文字
        for (int i = 0; i < result.size(); i++) {
            textView = new TextView(Uiutils.getContext());
            textView.setGravity(Gravity.CENTER);
            drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
            textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
            textView.setTextColor(Uiutils.getColor(R.color.color_base));
            textView.setBackgroundDrawable(drawable);
            // Unit 1 is `TypedValue.COMPLEX_UNIT_DIP`, so the text is 16dp.
            textView.setTextSize(1, 16);
            textView.setText(result.get(i).getDiagnosisBasisName());
            flowLayout.addView(textView);
        }
        rl_symptom_tv.addView(flowLayout);
        attachTv(flowLayout);//给文字添加点击事件;
        // Every tag is built unselected; the posted `CANCEL_TRENDS` then recolours those already
        // in the shared list, for example picks made in another region.
        handler.sendEmptyMessage(CANCEL_TRENDS);
    }

    private void attachTv(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView symptomTv = (TextView) flowLayout.getChildAt(i);
            symptomTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership is tested by the tag text, so a symptom with the same name in two
                    // regions shares one selected state.
                    if (DoctorData.selectListString.contains(symptomTv.getText().toString())) {
                        DoctorData.selectListString.remove(symptomTv.getText().toString());
                        drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
                        symptomTv.setTextColor(Uiutils.getColor(R.color.color_base));
                        symptomTv.setBackgroundDrawable(drawable);
                    } else {    //没有选中
                        // A size above nine means ten are already picked: with ten the dialog
                        // appears and nothing is added, with nine the tap adds the tenth.
                        if (DoctorData.selectListString.size() > 9) {
                            AlertDialog dialog = new AlertDialog.Builder(context).setTitle("选的症状最多不能超过10条").setNegativeButton("好的", null)
                                    .show();
                        } else {
                            //将选中的文字改变颜色
                            DoctorData.selectListString.add(symptomTv.getText().toString());
                            drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.color_base), Uiutils.getColor(R.color.color_base), 30);
                            symptomTv.setTextColor(Uiutils.getColor(R.color.colorWhite));
                            symptomTv.setBackgroundDrawable(drawable);
                        }
                    }
                    // Only the chip row is rebuilt here, because the tapped tag has already been
                    // restyled directly.
                    handler.sendEmptyMessage(TRENDS);
                }
            });
        }

    }

    /**
     * Recolours each grid tag from its membership in the shared list; the two drawables are built
     * once per call and shared by all tags.
     */
    private void changeSelTop() {
        //将之前选的的文字改变背景颜色
        drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
        drawableSelect = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.color_base), Uiutils.getColor(R.color.color_base), 30);
        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            TextView textView = (TextView) flowLayout.getChildAt(j);
            if (!DoctorData.selectListString.contains(textView.getText().toString())) {
                ((TextView) flowLayout.getChildAt(j)).setBackgroundDrawable(drawable);
                ((TextView) flowLayout.getChildAt(j)).setTextColor(Uiutils.getColor(R.color.color_base));
            } else {
                ((TextView) flowLayout.getChildAt(j)).setBackgroundDrawable(drawableSelect);
                ((TextView) flowLayout.getChildAt(j)).setTextColor(Uiutils.getColor(R.color.colorWhite));
            }
        }
    }

    private void showSelect() {
        // This local grid hides the `flowLayout` field, so rebuilding the chip row leaves the
        // symptom grid that `changeSelTop` uses unchanged.
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        rl_symptom_select_space.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        // With an empty list the container still gets an empty `FlowLayout`, which clears the
        // chips shown before.
        if (DoctorData.selectListString != null && DoctorData.selectListString.size() > 0) {
            for (int i = 0; i < DoctorData.selectListString.size(); i++) {
                textView = new TextView(Uiutils.getContext());
                drawable = new DrawableUtils().createDrawable(Uiutils.getColor(R.color.symptom_select), Uiutils.getColor(R.color.symptom_select), 30);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
                textView.setTextColor(Uiutils.getColor(R.color.colorWhite));
                textView.setBackgroundDrawable(drawable);
                textView.setTextSize(1, 14);
                textView.setText(DoctorData.selectListString.get(i));
                Drawable drawableRight = getResources().getDrawable(R.drawable.select_cancel);
                // Compound drawables need bounds before they are drawn, so the cancel icon is
                // given its minimum size and placed to the right of the chip text.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawableRight, null);

                flowLayout.addView(textView);
            }
        }

        // Listeners are attached while the chips are still off screen; each one captures its own
        // chip to read its text.
        addSelectTouch(flowLayout);
        rl_symptom_select_space.addView(flowLayout);
    }

    private void addSelectTouch(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView selectTv = (TextView) flowLayout.getChildAt(i);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by name, then redraws the chips and recolours the grid so the
                    // matching tag returns to its unselected look.
                    DoctorData.selectListString.remove(selectTv.getText().toString());
                    handler.sendEmptyMessage(TRENDS);
                    handler.sendEmptyMessage(CANCEL_TRENDS);
                }
            });
        }
    }

    //brack按键切换到3D
    private void brackThreeDAnimation() {
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.animator_two_enter, R.anim.animator_one_exit)
                .replace(R.id.framel_pre, new PreHumanBodyFragment()).commit();
    }

    //事件处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_body_lead:
                // Skips a fetch for the region already on show; with `tagCategory` still -1 any
                // tab fetches.
                if (tagCategory != 0) {    //判断选中状态
                    getPartNetData(context.getResources().getString(R.string.common_port_head));
                }
                break;
            case R.id.rl_body_chest:
                if (tagCategory != 1) {
                    getPartNetData(context.getResources().getString(R.string.common_port_chest));
                }
                break;
            case R.id.rl_body_belly:
                if (tagCategory != 2) {
                    getPartNetData(context.getResources().getString(R.string.common_port_belly));
                }
                break;
            case R.id.rl_body_perineum:
                if (tagCategory != 3) {
                    getPartNetData(context.getResources().getString(R.string.common_port_perineum));
                }
                break;
            case R.id.rl_body_limb:
                if (tagCategory != 4) {
                    getPartNetData(context.getResources().getString(R.string.common_port_limb));
                }
                break;
            case R.id.rl_body_whole:
                if (tagCategory != 5) {
                    getPartNetData(context.getResources().getString(R.string.common_port_whole));
                }
                break;

            case R.id.tv_pre_next:
                // Moving on needs at least one symptom; the selection is not put in the intent, so
                // the next screen has to read it from the shared `DoctorData` list.
                if (DoctorData.selectListString.isEmpty()) {
                    ToastUtils.mytoast(context, "请选择相应症状");
                } else {
                    Intent intent = new Intent(context, FollowSkinActivity.class);
                    intent.putExtra("age", age);
                    intent.putExtra("sex", sex);
                    intent.putExtra("isAcute", isAcute);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * `port` must be 0 to 5, because it indexes the tab arrays directly; every label is first
     * greyed and every underline hidden, then the chosen one is coloured and shown.
     */
    public void respondTouchPort(int port) {
        //当前部位文字高亮，图下标显示，其他置灰，和图下标隐藏且恢复默认状态
        for (int i = 0; i < tv_title_tab.length; i++) {
            ((TextView) symptomView.findViewById(tv_title_tab[i])).setTextColor(getResources().getColor(R.color.blacks));
            ((TextView) symptomView.findViewById(line_title_tab[i])).setVisibility(View.GONE);
        }
        //文字高亮并且图下标可见
        ((TextView) symptomView.findViewById(tv_title_tab[port])).setTextColor(getResources().getColor(R.color.title_skin_port));
        ((TextView) symptomView.findViewById(line_title_tab[port])).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here so that `onCreateView` and the click handlers have a context for resources,
        // dialogs and the activity cast.
        this.context = activity;
    }
}
