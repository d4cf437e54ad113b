/*
 * A symptom-lookup screen. The doctor sets the patient's sex, age and whether the case is acute or
 * chronic, then searches symptoms by typed text or by tapping a preset chip. Each search is a GET
 * request whose results fill a dialog of selectable chips, and the chosen names go into
 * DoctorData.selectListString. From there, the dialog's next button or the recognition button
 * opens FollowDisActivity with sex, age and acute as extras. Sex, acute and age are kept in static
 * DoctorData fields, so the choices survive between visits. The screen registers with EventBus in
 * createView and unregisters in onDestroy, and a posted count updates a label.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.MessageEventSymptom;
import com.dalretia.hospital.doctor.bean.PreSymptomListBean;
import com.dalretia.hospital.doctor.bean.PreSymptomListRootBean;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.dalretia.hospital.doctor.utils.UrlUTF8Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfDiscoverActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_select_man)
    TextView ivSelectMan;
    @BindView(R.id.iv_select_woman)
    TextView ivSelectWoman;
    @BindView(R.id.et_sys)
    EditText etSys;
    @BindView(R.id.rl_symptom)
    LinearLayout rlSymptom;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_server_des)
    TextView tvServerDes;
    @BindView(R.id.tv_select_chronic)
    TextView tvSelectChronic;
    @BindView(R.id.tv_select_acute)
    TextView tvSelectAcute;
    @BindView(R.id.tv_select_have_vp)
    TextView tvSelectHaveVp;
    @BindView(R.id.bt_search)
    TextView btSearch;

    private Intent intent;
    private String sex = "M";//性别（M:男，W:女）
    private String acute = "1";//是否急症（0:急症，1:慢性）
    /**
     * Converted to pixels once, when the activity object is built. Both chip layouts use half of
     * it vertically and all of it horizontally and as padding.
     */
    private int spacing = Uiutils.dip2px(12);//间距
    /**
     * Reassigned each time a result dialog is built. Chip taps always update the label of the most
     * recent dialog.
     */
    private TextView tvSelectCount;
    private int messageCount;
    /**
     * Holds the latest result dialog, so its close button cancels that instance.
     */
    private AlertDialog alertDialog;
    /**
     * Read from etAge at each navigation. Only emptiness is checked; the text is never parsed as a
     * number.
     */
    private String age;

    @Override
    public int getLayoutId() {
        return R.layout.activity_noopsyche_self;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("辅助诊断");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("人体图辅诊");
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
        tvServerDes.setTextSize(13);
        tvServerDes.setText(Html.fromHtml("<font color='#333333'>辅助诊断流程:(</font><font color='#2DD1B2'>查看使用说明</fonxt><font color='#333333'>)</font>"));
        // Must be paired with the guarded unregister in onDestroy, or the destroyed activity would
        // stay subscribed.
        EventBus.getDefault().register(this);
        // Runs after the views are bound, because it writes into etAge and restyles the toggle
        // buttons.
        showSelectMemory();//更新用户性别与是否急症选择
        //加载精选症状块
        List<String> listSymptom = new ArrayList<>();
        // Each comma-separated term becomes one preset chip. In showView and addSelectTouchs,
        // tapping a chip runs a search on its text rather than selecting it.
        String[] split = "头,颈,眼,耳,鼻,咽,喉,手,足,胸,腹,腰,背,口,舌,牙,心,肝,脾,胃,肾,皮肤,血,尿,心电图,脑电图,B超,CT,X线,↑,↓,-".split(",");
        for (int i = 0; i < split.length; i++) {
            listSymptom.add(split[i].toString());
        }
        showView(listSymptom);
    }

    //更新用户年龄、性别与是否急症选择
    private void showSelectMemory() {
        if ("30".equals(DoctorData.age)) {
            etAge.setText("30");
        } else {
            etAge.setText(DoctorData.age + "");
        }

        // Only "nan" maps to male. Any other stored value, including "nv", restores female.
        if (DoctorData.selectSex.equals("nan")) {
            sex = "M";
            selectSexMan(sex);
        } else {
            sex = "W";
            selectSexMan(sex);
        }

        // selectSexMan also serves the acute group, because the four codes "M", "W", "0" and "1"
        // are distinct. It also writes the code back into DoctorData.
        if (DoctorData.isAcute.equals("0")) {
            selectSexMan("0");
        } else {
            selectSexMan("1");
        }
        // Read after the call above, which has already normalised DoctorData.isAcute. For example,
        // a stored "x" takes the else branch, becomes "1", and acute ends up "1".
        acute = DoctorData.isAcute;

    }


    @OnClick({R.id.iv_back, R.id.iv_select_man, R.id.iv_select_woman, R.id.tv_select_acute, R.id.tv_select_chronic,
            R.id.tv_server_des, R.id.et_recognition, R.id.bt_search, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_man:
                sex = "M";
                selectSexMan(sex);
                break;
            case R.id.iv_select_woman:
                sex = "W";
                selectSexMan(sex);
                break;
            case R.id.tv_select_acute:
                acute = "0";
                selectSexMan(acute);
                break;
            case R.id.tv_select_chronic:
                acute = "1";
                selectSexMan(acute);
                break;
            case R.id.tv_server_des:
                intent = new Intent(this, HelpActivity.class);
                intent.putExtra("webUrl", HttpListManager.SysHelpUrl);
                intent.putExtra(IntentConfig.Title, "智能自诊使用说明");
                startActivity(intent);
                break;
            case R.id.tv_right:
                intent = new Intent(this, PreExaminationActivity.class);
                startActivity(intent);
                break;
            // checkNext rebuilds the shared selection from two DoctorData lists before the age
            // check. Only this path saves the entered age back to DoctorData.age.
            case R.id.et_recognition:
                if (checkNext()) {
                    age = etAge.getText().toString();
                    if (TextUtils.isEmpty(age)) {
                        ToastUtils.mytoast(this, "请输入年龄");
                        return;
                    }
                    DoctorData.age = age;
                    MobclickAgent.onEvent(this, "Diagnext");
                    Intent intent = new Intent(this, FollowDisActivity.class);
                    intent.putExtra(IntentConfig.Sex, sex);//性别
                    intent.putExtra(IntentConfig.Age, age);//年龄
                    intent.putExtra(IntentConfig.Acute, acute);//是否急症
                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(this, "选择症状不能为空");
                }
                break;
            case R.id.bt_search:
                // Age is required here, although the search URL built in toSearch carries only the
                // text and the sex.
                age = etAge.getText().toString();
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.mytoast(this, "请输入年龄");
                    return;
                }
                String sysmptom = etSys.getText().toString();
                if (!TextUtils.isEmpty(sysmptom)) {
                    toSearch(sysmptom);
                } else {
                    ToastUtils.mytoast(this, "请描述症状");
                }
                break;
        }
    }

    //选择项
    private void selectSexMan(String man) {
        // Handles both toggle groups. The chosen button gets corner_create4 with white text, its
        // partner gets corner_have_white with textSix, and the choice is stored in DoctorData. Any
        // other code changes nothing.
        if ("M".equals(man)) {
            ivSelectMan.setBackgroundResource(R.drawable.corner_create4);
            ivSelectMan.setTextColor(getResources().getColor(R.color.white));
            ivSelectWoman.setBackgroundResource(R.drawable.corner_have_white);
            ivSelectWoman.setTextColor(getResources().getColor(R.color.textSix));
            //记忆当前性别与是否急症
            DoctorData.selectSex = "nan";
        } else if ("W".equals(man)) {
            ivSelectWoman.setBackgroundResource(R.drawable.corner_create4);
            ivSelectWoman.setTextColor(getResources().getColor(R.color.white));
            ivSelectMan.setBackgroundResource(R.drawable.corner_have_white);
            ivSelectMan.setTextColor(getResources().getColor(R.color.textSix));
            //记忆当前性别与是否急症
            DoctorData.selectSex = "nv";
        } else if ("0".equals(man)) {
            tvSelectAcute.setBackgroundResource(R.drawable.corner_create4);
            tvSelectAcute.setTextColor(getResources().getColor(R.color.white));
            tvSelectChronic.setBackgroundResource(R.drawable.corner_have_white);
            tvSelectChronic.setTextColor(getResources().getColor(R.color.textSix));
            //记忆当前性别与是否急症
            DoctorData.isAcute = "0";
        } else if ("1".equals(man)) {
            tvSelectChronic.setBackgroundResource(R.drawable.corner_create4);
            tvSelectChronic.setTextColor(getResources().getColor(R.color.white));
            tvSelectAcute.setBackgroundResource(R.drawable.corner_have_white);
            tvSelectAcute.setTextColor(getResources().getColor(R.color.textSix));
            //记忆当前性别与是否急症
            DoctorData.isAcute = "1";
        }
    }

    //语义搜索疾病
    private void toSearch(String des) {
        // The loading dialog is dismissed in both the success and the error listener, so every
        // request closes it once.
        showLoadDialog();
        // Only the description is passed through UrlUTF8Utils. Sex is appended raw, for example
        // "&sex=W" for a female patient.
        String url = HttpUtils.HTTP_URL
                + "/api/symptoms?" + "content=" + UrlUTF8Utils.parseToUtf8(des)+"&sex="+sex;
        GsonRequest<PreSymptomListRootBean> GsonRequest = new GsonRequest<>(
                Request.Method.GET, url, PreSymptomListRootBean.class, null,
                new Response.Listener<PreSymptomListRootBean>() {
                    @Override
                    public void onResponse(PreSymptomListRootBean response) {
                        dismissLoadDialog();
                        // A null response closes the loading dialog but shows no message.
                        if (response != null) {
                            // An errcode of 0 means success. Any other code shows the server's
                            // errmsg as a toast.
                            if (response.getErrcode() == 0) {
                                showPre(response.getResult());
                            } else {
                                ToastUtils.mytoast(SelfDiscoverActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Throwable.toString starts with the class name, so a Volley NoConnectionError is
                // matched by that text. Every other failure gets the generic server message.
                String msg = error.toString();
                if (msg != null && msg.contains("NoConnectionError")) {
                    ToastUtils.mytoast(SelfDiscoverActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(SelfDiscoverActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // Volley delivers both listeners on the main thread, which is why they can touch views and
        // dialogs directly.
        mQueue.add(GsonRequest);
    }

    private void showPre(List<PreSymptomListBean> result) {
        // The keyboard is hidden first so it does not cover the dialog that follows.
        hideSoftKey();
        showNoticeDialog(result);
    }

    //展示症状预览提示
    protected void showNoticeDialog(List<PreSymptomListBean> result) {
        //填充布局
        View view = LayoutInflater.from(this).inflate(R.layout.alert_noopsyche, null);
        LinearLayout llSelectSymptom = (LinearLayout) view.findViewById(R.id.ll_select_symptom);
        // Clears the shared selection as well as filling the chips. Each new dialog therefore
        // starts at zero selected, even if earlier choices were made.
        showSelectPre(llSelectSymptom, result);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_cancel);
        tvSelectCount = (TextView) view.findViewById(R.id.tv_select_have);
        TextView tvNext = (TextView) view.findViewById(R.id.next);

        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // The custom view is set after show(). AlertDialog builds its own content during show(),
        // and setting the view first would let it be replaced.
        alertDialog.getWindow().setContentView(view);
        // Outside taps are ignored, so the dialog closes only through the close button or the back
        // key.
        alertDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is fully transparent, so the layout's own rounded
        // background shows through.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());//透明背景
        imageView.setOnClickListener(new View.OnClickListener() {//关闭按钮
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        //下一步
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one chip tapped in this dialog. The dialog stays open behind
                // FollowDisActivity, and this path does not update DoctorData.age.
                if (DoctorData.selectListString.size() > 0) {
                    age = etAge.getText().toString();
                    if (TextUtils.isEmpty(age)) {
                        ToastUtils.mytoast(SelfDiscoverActivity.this, "请输入年龄");
                        return;
                    }
                    Intent intent = new Intent(SelfDiscoverActivity.this, FollowDisActivity.class);
                    intent.putExtra(IntentConfig.Sex, sex);//性别
                    intent.putExtra(IntentConfig.Age, age);//年龄
                    intent.putExtra(IntentConfig.Acute, acute);//是否急症
                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(SelfDiscoverActivity.this, "选择症状不能为空");
                }
            }
        });
    }

    //展示搜索到的症状
    private void showSelectPre(LinearLayout llSymptom, List<PreSymptomListBean> result) {
        DoctorData.selectListString.clear();
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());// 自定义一个流式布局
        llSymptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);// 设置边距
        // 动态加载数据
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                // The chip text is also the selection key in addSelectTouch. Two results with the
                // same name therefore share one entry in selectListString.
                final String textview = result.get(i).getDiagnosisBasisName();
                View view = View.inflate(SelfDiscoverActivity.this, R.layout.item_diagnosis, null);
                TextView item_sysmptom = (TextView) view.findViewById(R.id.tv_diagnosis);
                item_sysmptom.setText(textview);
                item_sysmptom.setTextColor(getResources().getColor(R.color.textSix));
                item_sysmptom.setBackgroundResource(R.drawable.corner_gray);
                flowLayout.addView(view);
            }
        }
        // Listeners are attached only after every chip has been added, because addSelectTouch
        // walks the layout's current children.
        addSelectTouch(flowLayout);
        llSymptom.addView(flowLayout);
    }

    //添加选择事件
    private void addSelectTouch(FlowLayout llSymptom) {
        for (int i = 0; i < llSymptom.getChildCount(); i++) {
            // Casts each child of the flow layout, which is the root of an inflated item_diagnosis
            // view.
            final TextView selectTv = (TextView) llSymptom.getChildAt(i);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = selectTv.getText().toString();
                    // A tap on an already-selected chip removes it and restores the grey style.
                    // Removal is never blocked by the cap.
                    if (DoctorData.selectListString.contains(content)) {
                        DoctorData.selectListString.remove(content);
                        selectTv.setTextColor(getResources().getColor(R.color.textSix));
                        selectTv.setBackgroundResource(R.drawable.corner_gray);
                    } else {
                        // The cap is ten. With ten already selected, tapping an eleventh shows the
                        // warning dialog and adds nothing.
                        if (DoctorData.selectListString.size() > 9) {
                            new AlertDialog.Builder(SelfDiscoverActivity.this)
                                    .setTitle("选的症状最多不能超过10条")
                                    .setNegativeButton("好的", null).show();
                        } else {
                            DoctorData.selectListString.add(content);
                            selectTv.setTextColor(getResources().getColor(R.color.white));
                            selectTv.setBackgroundResource(R.drawable.corner_have);
                        }
                    }
                    // Refreshed after every tap, including a rejected one, so the label always
                    // shows the list's true size.
                    tvSelectCount.setText("(已选" + DoctorData.selectListString.size() + ")");
                }
            });
        }
    }

    private boolean checkNext() {
        // The two DoctorData lists are filled outside this file. When either one is non-empty, the
        // shared selection is rebuilt as selectSysmptom followed by selectSysmptomFragment,
        // keeping any duplicates.
        if (DoctorData.selectSysmptom.size() + DoctorData.selectSysmptomFragment.size() > 0) {
            DoctorData.selectListString.clear();
            DoctorData.selectListString.addAll(DoctorData.selectSysmptom);
            DoctorData.selectListString.addAll(DoctorData.selectSysmptomFragment);
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded, so unregister runs only when registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 根据EventBus返回的数据进行布局的更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSymptomCount(MessageEventSymptom messageEvent) {
        // MAIN thread mode delivers the event on the UI thread, so the label can be set directly.
        // The count comes only from the event; it is not counted from local state.
        messageCount = messageEvent.getMessage();
        tvSelectHaveVp.setText("(已选" + messageCount + ")");
    }

    /**
     * Builds the preset chips once, from createView. They use workself text on corner_base_nobg,
     * unlike the grey toggle chips in the result dialog.
     */
    private void showView(List<String> tvList) {
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());// 自定义一个流式布局
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);// 设置边距
        // 动态加载数据
        if (tvList != null && tvList.size() > 0) {
            for (int i = 0; i < tvList.size(); i++) {
                final String textview = tvList.get(i);
                View view = View.inflate(SelfDiscoverActivity.this, R.layout.item_diagnosis, null);
                TextView item_sysmptom = (TextView) view.findViewById(R.id.tv_diagnosis);
                item_sysmptom.setText(textview);
                item_sysmptom.setTextColor(getResources().getColor(R.color.workself));
                item_sysmptom.setBackgroundResource(R.drawable.corner_base_nobg);
                flowLayout.addView(view);
            }
        }
        addSelectTouchs(flowLayout);
        // Appended to rlSymptom with no prior clearing, so calling this again would add a second
        // block.
        rlSymptom.addView(flowLayout);
    }

    //点击精选症状后直接搜索
    private void addSelectTouchs(FlowLayout llSymptom) {
        // These chips never change the selection. A tap sends the chip text to toSearch, and
        // unlike the search button this path does not check the age field.
        for (int i = 0; i < llSymptom.getChildCount(); i++) {
            final TextView selectTv = (TextView) llSymptom.getChildAt(i);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = selectTv.getText().toString();
                    toSearch(content);
                }
            });
        }
    }
}
