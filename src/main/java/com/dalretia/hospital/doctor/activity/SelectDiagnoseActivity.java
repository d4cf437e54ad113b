/*
 * Lets a doctor build a list of up to three preliminary diagnoses and hand it back to the calling
 * screen. A keyword search calls the disease service, results appear in a RecyclerView, and
 * tapping one adds it to the shared dataStr list, which is redrawn as removable chips in a
 * FlowLayout. Search terms are saved as a comma-joined string in SharedPreferences and shown as a
 * tappable history list that reruns the search. When a search finds nothing, or the hand button is
 * pressed, a dialog lets the doctor type a disease name, which is posted to the server and
 * returned as the result instead. Submit returns the chip list under "diagnosis" only when it is
 * non-empty.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.DataItemAdapter;
import com.dalretia.hospital.doctor.adapter.HistoryAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DiseaseBean;
import com.dalretia.hospital.doctor.bean.SelectDiagnoseRootBean;
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.dalretia.hospital.doctor.utils.UrlUTF8Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectDiagnoseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_sys)
    TextView titleSys;
    @BindView(R.id.ll_diagnose_count)
    LinearLayout llDiagnoseCount;
    @BindView(R.id.ll_diagnose)
    LinearLayout llDiagnose;
    @BindView(R.id.et_diagnose)
    EditText etDiagnose;
    @BindView(R.id.bt_search_diagnose)
    TextView btSearchDiagnose;
    @BindView(R.id.rl_search_diagnose)
    RelativeLayout rlSearchDiagnose;
    @BindView(R.id.recycler_base)
    RecyclerView recyclerBase;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Chip spacing in pixels, converted from 12dp; toShowData uses it for horizontal gaps and
     * padding, and half of it for vertical gaps.
     */
    private int spacing = Uiutils.dip2px(12);
    /**
     * Filled from the "customId" extra (0 when absent) and sent as customerId on searches that are
     * not in prescription mode.
     */
    private int customId;
    /**
     * Filled from the PrescriptId extra (0 when absent) and sent as payRecordId when typeMark
     * equals DataCommon.Mark.
     */
    private int prescriptId;
    private String typeMark;
    private String url;
    /**
     * Selected diagnoses, in the order added; addDis keeps it free of duplicates and at most three
     * entries long, and the chip click handler removes entries from it.
     */
    private ArrayList<String> dataStr=new ArrayList<>();
    @BindView(R.id.lv_history_daquan)
    ListView lv_history_daquan;
    /**
     * Raw stored history string as last read by showHistory; createView checks it for emptiness to
     * decide whether the clear button shows.
     */
    private String history;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;

    /**
     * SharedPreferences file name; its only key is "history".
     */
    public static final String DAQUAN_SEARCH_HISTORY = "SelectDiagnose";
    @BindView(R.id.clear_history_daquan)
    RelativeLayout clear_history_daquan;
    /**
     * Replaced each time showCodeDialog runs, so addDisease dismisses whichever manual-entry
     * dialog was opened last.
     */
    private Dialog dialogCode;
    /**
     * Last query typed or picked from history; the search response handler reads this field rather
     * than the UTF-8-encoded copy placed in the URL.
     */
    private String etContent;

    @OnClick({R.id.bt_search_diagnose, R.id.clear_history_daquan, R.id.iv_back,R.id.hand,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_search_diagnose:
                // Search path: reject empty text and text with special characters, then search and
                // remember the term; the Enter-key listener in createView repeats the same steps.
                etContent = etDiagnose.getText().toString();
                if (TextUtils.isEmpty(etContent)) {
                    ToastUtils.mytoast(this, "搜索内容不能为空");
                    return;
                }
                if (isSpecialChar(etContent)) {
                    ToastUtils.mytoast(this, "搜索内容不能包含特殊符号");
                    return;
                }
                hideSoftKey();
                toSearchContent(etContent);
                // The clear-history row is hidden while results are on screen.
                clear_history_daquan.setVisibility(View.GONE);
                addHistory(etContent);
                break;
            case R.id.clear_history_daquan:
                cleanHistory();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.hand:
                showCodeDialog("","");
                break;
            case R.id.tv_right:
                // Ignores repeated taps so the result is not set and finish called twice.
                if (AppHelper.isFastClick()){
                    return;
                }
                if (dataStr.size()>0){
                    Intent intent=new Intent();
                    // Returned as a string ArrayList, even though the incoming "diagnosis" extra
                    // is a single semicolon-separated string.
                    intent.putStringArrayListExtra("diagnosis",dataStr);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    ToastUtils.mytoast(this, "诊断不能为空");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_diagnose;
    }


    @Override
    public void createView(View parentView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("初步诊断");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.workself));
        tv_right.setText(getResources().getString(R.string.submit));
        // Reads the caller's extras; any previous diagnoses arrive as one string split on ";",
        // with empty pieces dropped, e.g. "A;;B" becomes [A, B], and are drawn as chips straight
        // away.
        Intent intent = getIntent();
        if (intent != null) {
            customId = intent.getIntExtra("customId", 0);
            prescriptId = intent.getIntExtra(IntentConfig.PrescriptId, 0);
            typeMark = intent.getStringExtra(IntentConfig.Type);
            String diagnosis = intent.getStringExtra("diagnosis");
            if (!TextUtils.isEmpty(diagnosis)){
                String[] split = diagnosis.split(";");
                for (int i=0;i<split.length;i++){
                    if (!TextUtils.isEmpty(split[i])){
                        dataStr.add(split[i]);
                    }
                }
                toShowData(dataStr);
            }
        }
        // showHistory fills the history field, which the following check relies on, so it must run
        // first.
        showHistory();
        if (!TextUtils.isEmpty(history)) {
            clear_history_daquan.setVisibility(View.VISIBLE);
        }
        // Pressing Enter on the keyboard runs the same validation and search as the search button;
        // returning false lets the key event continue to the EditText's default handling.
        etDiagnose.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//点击键盘是否是enter键
                    etContent = etDiagnose.getText().toString();
                    if (TextUtils.isEmpty(etContent)) {
                        ToastUtils.mytoast(SelectDiagnoseActivity.this, "搜索内容不能为空");
                        return false;
                    }
                    if (isSpecialChar(etContent)) {
                        ToastUtils.mytoast(SelectDiagnoseActivity.this, "搜索内容不能包含特殊符号");
                        return false;
                    }
                    hideSoftKey();
                    toSearchContent(etContent);
                    clear_history_daquan.setVisibility(View.GONE);
                    addHistory(etContent);
                }
                return false;
            }
        });
    }

    /**
     * @param et_query
     * 去查询搜索内容
     */
    private void toSearchContent(String et_query) {
        // Builds the search URL as base + SelectDiagnose path + encoded query, then adds
        // payRecordId in prescription mode (typeMark equals DataCommon.Mark) or customerId
        // otherwise, and queues a GET through Volley.
        showLoadDialog();
        et_query = UrlUTF8Utils.parseToUtf8(et_query);
        if (DataCommon.Mark.equals(typeMark)) {
            url = HttpUtils.HTTPS_URL + HttpListManager.SelectDiagnose + et_query + "?payRecordId=" + prescriptId;
        } else {
            url = HttpUtils.HTTPS_URL + HttpListManager.SelectDiagnose + et_query + "?customerId=" + customId;
        }
        GsonRequest<SelectDiagnoseRootBean> request = new GsonRequest<SelectDiagnoseRootBean>(
                url, SelectDiagnoseRootBean.class,
                new Response.Listener<SelectDiagnoseRootBean>() {
                    @Override
                    public void onResponse(
                            SelectDiagnoseRootBean response) {
                        dismissLoadDialog();
                        // errcode 0 means success; any other code shows the no-data view, hides
                        // the list and history, and toasts the server's errmsg when the response
                        // exists.
                        if (response != null && response.getErrcode() == 0) {
                            managerData(response.getResult(), etContent);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            lv_history_daquan.setVisibility(View.GONE);
                            recyclerBase.setVisibility(View.GONE);
                            rl_more.setVisibility(View.GONE);
                            if (response != null) {
                                ToastUtils.mytoast(SelectDiagnoseActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();

                // The error's string form includes its class name, so a NoConnectionError gets the
                // no-connection message and every other failure gets the generic server-error
                // message.
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SelectDiagnoseActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SelectDiagnoseActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });

        mQueue.add(request);
    }

    /**
     * Shows the search results, or the no-data view when the list is null or empty, and in that
     * case also opens the manual-entry dialog prefilled with the query. The adapter is installed
     * either way, and its item callback looks up the tapped position in the same list that was
     * passed to the adapter.
     */
    private void managerData(List<DiseaseBean> result, String et_query) {
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerBase.setVisibility(View.GONE);
            rl_more.setVisibility(View.GONE);
            showCodeDialog("暂无该疾病，您可以手动录入",et_query);
        } else {
            tvNoData.setVisibility(View.GONE);
            recyclerBase.setVisibility(View.VISIBLE);
            rl_more.setVisibility(View.VISIBLE);
        }
        lv_history_daquan.setVisibility(View.GONE);
        recyclerBase.setLayoutManager(new LinearLayoutManager(this));
        DataItemAdapter dataItemAdapter = new DataItemAdapter(this, result,et_query);
        recyclerBase.setAdapter(dataItemAdapter);
        dataItemAdapter.setData(new DataItemAdapter.DataItemListener() {
            @Override
            public void onItemData(int posi) {
                addDis(result.get(posi).getDiseaseName());
            }
        });
    }

    /**
     * Checks duplicates before the size limit, so with [A, B, C] selected, tapping "A" shows the
     * duplicate toast and tapping "D" shows the limit toast; only a new name added while fewer
     * than three are selected is kept and redrawn.
     */
    private void addDis(final String diseaseName) {
        for (int i = 0; i < dataStr.size(); i++) {
            if (diseaseName.equals(dataStr.get(i))) {
                ToastUtils.mytoast(this,"请勿重复添加");
                return;
            }
        }
        if (dataStr.size() >= 3) {
            ToastUtils.mytoast(SelectDiagnoseActivity.this, "最多添加3个");
        } else {
            dataStr.add(diseaseName);
            toShowData(dataStr);
        }
    }

    /**
     * Rebuilds the chip area from scratch each time: it clears llDiagnose, creates a fresh
     * FlowLayout, inflates one item_diagnosis TextView per entry, and updates the header with the
     * count, e.g. "已添加2个" for two entries.
     */
    private void toShowData(List<String> data) {
        titleSys.setText("已添加" + data.size() + "个（最多3个,可点击取消）");
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        llDiagnose.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                String disease = data.get(i);
                TextView childAt = (TextView) View.inflate(SelectDiagnoseActivity.this, R.layout.item_diagnosis, null);
                TextView tv_diagnosis = (TextView) childAt.findViewById(R.id.tv_diagnosis);
                tv_diagnosis.setText(disease);
                tv_diagnosis.setBackgroundResource(R.drawable.corner_have_blue);
                flowLayout.addView(childAt);
            }
        }
        // Click handlers are attached before the layout is added, so every chip drawn here can
        // remove itself.
        addSelectTouch(flowLayout);
        llDiagnose.addView(flowLayout);
    }

    /**
     * Each chip removes the first list entry equal to its text, then calls toShowData, which
     * redraws all chips and attaches fresh handlers.
     */
    private void addSelectTouch(FlowLayout flowLayout) {
        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            final TextView selectTv = (TextView) flowLayout.getChildAt(j);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = selectTv.getText().toString();
                    if (dataStr.contains(str)) {
                        dataStr.remove(str);
                        toShowData(dataStr);
                    }
                }
            });
        }
    }

    /**
     * 保存每次搜索的历史记录
     *
     * @param et_queryContent
     */
    private void addHistory(String et_queryContent) {
        SharedPreferences sp = getSharedPreferences(DAQUAN_SEARCH_HISTORY,
                Context.MODE_PRIVATE);
        String str = sp.getString("history", "");
        if (str.contains(et_queryContent)) {
            return;
        }
        StringBuilder builder = new StringBuilder(str).append(et_queryContent
                + ",");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("history", builder.toString());
        editor.commit();
    }

    /**
     * 清除搜索历史记录
     */
    private void cleanHistory() {
        SharedPreferences sp = getSharedPreferences(DAQUAN_SEARCH_HISTORY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        clear_history_daquan.setVisibility(View.GONE);
        showHistory();
    }

    /**
     * 显示历史记录
     */
    private void showHistory() {
        // Splitting "fever,cough," on commas drops the trailing empty piece and gives [fever,
        // cough]. Reversing the list view from Arrays.asList reverses the backing array, so the
        // newest term is listed first.
        SharedPreferences sp = getSharedPreferences(DAQUAN_SEARCH_HISTORY,
                Context.MODE_PRIVATE);
        history = sp.getString("history", "");
        String[] his_arr = history.split(",");
        Collections.reverse(Arrays.asList(his_arr));
        // An empty stored string still splits into one empty element, so the extra isEmpty test on
        // the stored value is what decides whether any history exists.
        if (his_arr != null && his_arr.length > 0
                && !sp.getString("history", "").isEmpty()) {
            lv_history_daquan.setVisibility(View.VISIBLE);
            clear_history_daquan.setVisibility(View.VISIBLE);
            lv_history_daquan.setEnabled(true);
            history = sp.getString("history", "");
        } else {
            lv_history_daquan.setVisibility(View.GONE);
            clear_history_daquan.setVisibility(View.GONE);
            lv_history_daquan.setEnabled(false);
        }
        HistoryAdapter mAdapter = new HistoryAdapter(this, his_arr);
        lv_history_daquan.setAdapter(mAdapter);
        lv_history_daquan.setVisibility(View.VISIBLE);
        lv_history_daquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping a history row copies its text into the search box and the etContent
                // field, then searches; it does not call addHistory, because the term is already
                // stored.
                TextView textView = (TextView) view.findViewById(R.id.pre_serch_tv);
                String text = textView.getText().toString();
                etContent = text;
                hideSoftKey();
                clear_history_daquan.setVisibility(View.GONE);
                etDiagnose.setText(etContent);
                toSearchContent(etContent);
            }
        });
    }

    /**
     * Opens the manual-entry dialog. With an empty text or content it shows a blank field with a
     * hint and hides the hint line; otherwise it prefills the field with content and shows text as
     * the hint, which is how managerData passes the failed query.
     */
    private void showCodeDialog(String text, final String content) {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.alert_biaozhu2, null);
        dialogCode = new Dialog(this);
        Window window = dialogCode.getWindow();
        // A transparent window background and no title let the inflated layout supply the dialog's
        // look; the content view is set after show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCode.show();
        TextView tv_text = (TextView) inflate.findViewById(R.id.tv_text);
        TextView tv_hint = (TextView) inflate.findViewById(R.id.tv_hint);
        final EditText et_biaozhu = (EditText) inflate.findViewById(R.id.et_biaozhu);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) inflate.findViewById(R.id.tv_define);
        tv_text.setText("手动录入");
        if (text == null || text.isEmpty() || content == null || content.isEmpty()) {
            et_biaozhu.setHint("请输入疾病名称");
            tv_hint.setVisibility(View.GONE);
        } else {
            et_biaozhu.setText(content);
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(text);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = et_biaozhu.getText().toString();
                // Confirming posts the typed name through addDisease; the dialog stays open until
                // the server reports success.
                addDisease(code);
            }
        });
        window.setContentView(inflate);
    }

    /**
     * 判断是否含有特殊字符
     *
     * @param str
     * @return true为包含，false为不包含
     */
    public boolean isSpecialChar(String str) {
        // The character class covers a space, underscore and ASCII punctuation, plus full-width
        // punctuation, and the alternatives add newline, carriage return and tab.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find matches anywhere in the string, so a single offending character such as the space
        // in "cold flu" makes this return true.
        return m.find();
    }

    /**
     * Posts the manually entered name as the form field diseaseName. On errcode 0 it returns
     * diseaseName with type "hand", which is a different result shape from the submit path, so
     * callers can tell the two apart; it then dismisses the dialog and finishes.
     */
    private void addDisease(final String code) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/api/v2/prescriptions/addDisease/";
        Map<String, String> params = new HashMap<>();
        params.put("diseaseName", code);
        GsonRequest<SignRootBean> request = new GsonRequest<SignRootBean>(Request.Method.POST, url, SignRootBean.class, params, new Response.Listener<SignRootBean>() {
            @Override
            public void onResponse(SignRootBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("diseaseName", code);
                    intent.putExtra("type", "hand");
                    setResult(RESULT_OK, intent);
                    dialogCode.dismiss();
                    finish();
                } else if (response != null) {
                    // A non-zero errcode toasts the server message and leaves the dialog open so
                    // the name can be edited and sent again.
                    ToastUtils.mytoast(SelectDiagnoseActivity.this, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                // Failure handling matches the search request: NoConnectionError gets the
                // no-connection dialog and any other error gets the server-error dialog.
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SelectDiagnoseActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SelectDiagnoseActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }
}
