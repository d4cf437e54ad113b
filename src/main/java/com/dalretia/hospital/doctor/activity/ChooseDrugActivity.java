/*
 * Lets a doctor pick a drug for a prescription and hands the choice back to the calling screen
 * through setResult. Text from the search box, the search button or a tapped history row goes to a
 * drug-search endpoint. The result list's click handler copies the chosen drug's fields, builds a
 * usage string and finishes with RESULT_OK. Search terms are kept as one comma-joined string in
 * SharedPreferences; addHistory appends to it and showHistory reads it. When no drug fits, a
 * manual-entry dialog posts a new name to the server and returns the id it gets back, marked with
 * type "hand".
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.ChooseDrugAdapter;
import com.dalretia.hospital.doctor.adapter.HistoryAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.SearchDrugBean;
import com.dalretia.hospital.doctor.bean.SearchDrugRootBean;
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectItemInter;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.UrlUTF8Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description： 药品选择
 */

public class ChooseDrugActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rlv_choose_drug)
    RecyclerView rlvChooseDrug;
    @BindView(R.id.lv_history_daquan)
    ListView lv_history_daquan;
    @BindView(R.id.tv_no_drug)
    TextView tvNoDrug;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;


    @BindView(R.id.clear_history_daquan)
    RelativeLayout clear_history_daquan;
    /**
     * Copy of the stored history string, refreshed by each showHistory call; initView reads it
     * right after that call to decide whether to show the clear row.
     */
    private String history;
    /**
     * Name of the SharedPreferences file holding the "history" key; cleanHistory clears this whole
     * file, not just that key.
     */
    public static final String DAQUAN_SEARCH_HISTORY = "ChooseDrug";
    /**
     * Fields of the last drug picked in the results list; until a pick happens they stay null and
     * drugId stays 0, and these are what the save button returns.
     */
    private String drugName;
    private String drugSpec;
    private String drugType;
    private int drugId;
    private Dialog dialogCode;
    /**
     * Trimmed text of the last search, set before each request; the response handlers pass it to
     * ChooseDrugAdapter, and toSearchDrug passes it to the manual-entry dialog as prefill.
     */
    private String etContent;
    /**
     * Usage text sent back with a picked drug; it is empty unless all four dosing fields of the
     * drug are filled.
     */
    private String usage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_drug;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        //亮色状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(ChooseDrugActivity.this);
        // The save button on the title bar is set up but hidden, so results normally return
        // through an item tap instead.
        titleTv.setText(getResources().getString(R.string.drug_name));
        rlvChooseDrug.setLayoutManager(new LinearLayoutManager(this));
        titleTvRight.setVisibility(View.GONE);
        titleTvRight.setTextColor(getResources().getColor(R.color.workself));
        titleTvRight.setText(getResources().getString(R.string.save));

        // showHistory must run before the check below, because it loads the history field that the
        // check reads.
        showHistory();

        if (!TextUtils.isEmpty(history)) {
            clear_history_daquan.setVisibility(View.VISIBLE);
        }

        //点击软键盘上search直接搜索
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the Enter key triggers a search; every branch returns false, so the key
                // event goes on to the EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    // Same checks and steps as the search button: empty or special-character input
                    // only shows a toast; otherwise the keyboard is hidden, the converted text is
                    // searched, the clear row is hidden and the raw text is saved to history.
                    etContent = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(etContent)) {
                        ToastUtils.mytoast(ChooseDrugActivity.this, "请输入药品名称");
                        return false;
                    }
                    if (isSpecialChar(etContent)) {
                        ToastUtils.mytoast(ChooseDrugActivity.this, "输入的药品名称不能包含特殊符号");
                        return false;
                    }
                    hideSoftKey();
                    String s = UrlUTF8Utils.parseToUtf8(etContent);
                    toSearchDrug_newThread(s);
                    clear_history_daquan.setVisibility(View.GONE);
                    // Saves the untransformed text, so history rows show what was typed while the
                    // request itself used the converted form.
                    addHistory(etContent);
                }
                return false;
            }
        });
    }

    /**
     * One handler for the back, search, save, manual-entry and clear-history views, dispatched by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_right, R.id.hand, R.id.clear_history_daquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_history_daquan:
                cleanHistory();
                break;
            case R.id.hand:

                // An empty hint and empty text make showCodeDialog open a blank form that shows
                // only the placeholder.
                showCodeDialog("", "");

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // When AppHelper reports the click as too soon after the last one, the click is
                // dropped, so one tap does not send two requests.
                if (AppHelper.isFastClick()) {
                    break;
                }

                etContent = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(etContent)) {
                    ToastUtils.mytoast(ChooseDrugActivity.this, "请输入药品名称");
                    break;
                }

                if (isSpecialChar(etContent)) {
                    ToastUtils.mytoast(ChooseDrugActivity.this, "输入的药品名称不能包含特殊符号");
                    break;
                }

                hideSoftKey();


                String s = UrlUTF8Utils.parseToUtf8(etContent);
                toSearchDrug_newThread(s);
                clear_history_daquan.setVisibility(View.GONE);
                addHistory(etContent);
                break;
            case R.id.tv_right:

                // Returns the last picked drug without a usage extra, unlike the item-tap path.
                Intent intent = new Intent();
                intent.putExtra("drugName", drugName);
                intent.putExtra("drugSpec", drugSpec);
                intent.putExtra("drugType", drugType);
                intent.putExtra(IntentConfig.DrugId, drugId);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * Shows the loader, builds the search GET with the converted name as the name parameter, and
     * creates and queues the request from a new background thread; the listeners below update the
     * views directly.
     */
    private void toSearchDrug_newThread(final String utf8) {
        showLoadDialog();
        final String url = HttpUtils.HTTPS_URL + "/api/prescription/drugs?name=" + utf8;
        Log.e("tagaaa", " new Thread  ");
        new Thread() {
            public void run() {
                GsonRequest<SearchDrugRootBean> request = new GsonRequest<>(url,
                        SearchDrugRootBean.class,
                        new Response.Listener<SearchDrugRootBean>() {
                            @Override
                            public void onResponse(SearchDrugRootBean response) {
                                // errcode 0 means success. The results views are shown before the
                                // null check, so a null result list leaves them visible with the
                                // previous adapter and only removes the loader.
                                if (response != null && response.getErrcode() == 0) {
                                    tvNoDrug.setVisibility(View.GONE);
                                    rl_more.setVisibility(View.VISIBLE);
                                    rlvChooseDrug.setVisibility(View.VISIBLE);
                                    final List<SearchDrugBean> result = response.getResult();
                                    if (result == null) {
                                        dismissLoadDialog();
                                        return;
                                    }

                                    lv_history_daquan.setVisibility(View.GONE);
                                    // A new adapter is made for every response, so any earlier
                                    // selection is dropped; result is captured so the click
                                    // callback indexes into the same list the adapter shows.
                                    final ChooseDrugAdapter chooseDrugAdapter = new ChooseDrugAdapter
                                            (ChooseDrugActivity.this, result, etContent);
                                    dismissLoadDialog();
                                    rlvChooseDrug.setAdapter(chooseDrugAdapter);
                                    chooseDrugAdapter.setClickItem(new CallBackSelectItemInter() {
                                        public void onClickItem(int position) {
                                            chooseDrugAdapter.setSelectedPosition(position);
                                            SearchDrugBean searchDrugBean = result.get(position);
                                            drugName = searchDrugBean.getDrugsName();
                                            drugSpec = searchDrugBean.getContent();
                                            drugType = searchDrugBean.getDosageForm();
                                            drugId = searchDrugBean.getDrugsId();
                                            // Usage is built only when direction, frequency,
                                            // consumption and small unit are all non-null and
                                            // non-empty. For example, "口服", "每日三次", "2" and "片"
                                            // give "口服,每日三次,每次2片", while any one blank field makes
                                            // usage "".
                                            if (searchDrugBean.getDirection() == null ||
                                                    searchDrugBean.getDirection().isEmpty() ||
                                                    searchDrugBean.getFrequency() == null ||
                                                    searchDrugBean.getFrequency().isEmpty() ||
                                                    searchDrugBean.getConsumption() == null || searchDrugBean.getConsumption()
                                                    .isEmpty() ||
                                                    searchDrugBean.getSmallUnit() == null ||
                                                    searchDrugBean.getSmallUnit().isEmpty()) {
                                                usage = "";
                                            } else {
                                                usage = searchDrugBean.getDirection() + "," +
                                                        searchDrugBean.getFrequency() + ",每次" +
                                                        searchDrugBean.getConsumption() + searchDrugBean.getSmallUnit();
                                            }
                                            // Picking a row ends the screen at once and returns
                                            // name, spec, dosage form, id and usage.
                                            Intent intent = new Intent();
                                            intent.putExtra("drugName", drugName);
                                            intent.putExtra("drugSpec", drugSpec);
                                            intent.putExtra("drugType", drugType);
                                            intent.putExtra(IntentConfig.DrugId, drugId);
                                            intent.putExtra("usage", usage);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    // A null response or a non-zero errcode shows the no-drug text
                                    // and hides both lists and the more row.
                                    dismissLoadDialog();
                                    tvNoDrug.setVisibility(View.VISIBLE);
                                    lv_history_daquan.setVisibility(View.GONE);
                                    rlvChooseDrug.setVisibility(View.GONE);
                                    rl_more.setVisibility(View.GONE);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                dismissLoadDialog();
                                String errString = volleyError.toString();
                                // Volley errors are told apart only by their toString text: one
                                // containing "NoConnectionError" gets the no-connection message,
                                // and every other failure gets the server-error message.
                                if (null != errString && errString.contains("NoConnectionError")) {
                                    DialogUtil.showDialog(ChooseDrugActivity.this, "提示",
                                            getString(R.string.no_connection));
                                } else {
                                    DialogUtil.showDialog(ChooseDrugActivity.this, "提示",
                                            getString(R.string.server_error));
                                }
                            }
                        });
                mQueue.add(request);
            }
        }.start();


    }

    /**
     * Same request, built and queued on the calling thread. On a non-zero errcode or null response
     * it also opens the manual-entry dialog prefilled with the searched text; on success it hands
     * the list to managerData.
     */
    private void toSearchDrug(String utf8) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/prescription/drugs?name=" + utf8;
        GsonRequest<SearchDrugRootBean> request = new GsonRequest<>(url,
                SearchDrugRootBean.class,
                new Response.Listener<SearchDrugRootBean>() {
                    @Override
                    public void onResponse(SearchDrugRootBean response) {
                        // The loader is dismissed first here, so every response branch removes it.
                        dismissLoadDialog();
                        if (response != null && response.getErrcode() == 0) {
                            tvNoDrug.setVisibility(View.GONE);
                            rl_more.setVisibility(View.VISIBLE);
                            rlvChooseDrug.setVisibility(View.VISIBLE);
                            List<SearchDrugBean> result = response.getResult();
                            managerData(result, etContent);
                        } else {
                            showCodeDialog("暂无该药品，您可以手动录入", etContent);
                            tvNoDrug.setVisibility(View.VISIBLE);
                            lv_history_daquan.setVisibility(View.GONE);
                            rlvChooseDrug.setVisibility(View.GONE);
                            rl_more.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoadDialog();
                        String errString = volleyError.toString();
                        if (null != errString && errString.contains("NoConnectionError")) {
                            DialogUtil.showDialog(ChooseDrugActivity.this, "提示",
                                    getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(ChooseDrugActivity.this, "提示",
                                    getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);
    }

    /**
     * Description 搜索结果展示
     */
    private void managerData(final List<SearchDrugBean> result, String content) {
        // A null list returns with the results views already made visible by the caller and the
        // old adapter left in place.
        if (result == null) {
            return;
        }

        lv_history_daquan.setVisibility(View.GONE);
        final ChooseDrugAdapter chooseDrugAdapter = new ChooseDrugAdapter(ChooseDrugActivity.this, result, content);
        rlvChooseDrug.setAdapter(chooseDrugAdapter);
        chooseDrugAdapter.setClickItem(new CallBackSelectItemInter() {
            @Override
            public void onClickItem(int position) {
                chooseDrugAdapter.setSelectedPosition(position);


                // Same selection logic as the threaded search: copy the fields, build usage from
                // the four dosing fields, then return and finish.
                SearchDrugBean searchDrugBean = result.get(position);
                drugName = searchDrugBean.getDrugsName();
                drugSpec = searchDrugBean.getContent();
                drugType = searchDrugBean.getDosageForm();
                drugId = searchDrugBean.getDrugsId();


                if (searchDrugBean.getDirection() == null || searchDrugBean.getDirection().isEmpty() ||
                        searchDrugBean.getFrequency() == null || searchDrugBean.getFrequency().isEmpty() ||
                        searchDrugBean.getConsumption() == null || searchDrugBean.getConsumption().isEmpty() ||
                        searchDrugBean.getSmallUnit() == null || searchDrugBean.getSmallUnit().isEmpty()) {
                    usage = "";
                } else {
                    usage = searchDrugBean.getDirection() + "," +
                            searchDrugBean.getFrequency() + ",每次" +
                            searchDrugBean.getConsumption() + searchDrugBean.getSmallUnit();
                }


                Intent intent = new Intent();
                intent.putExtra("drugName", drugName);
                intent.putExtra("drugSpec", drugSpec);
                intent.putExtra("drugType", drugType);
                intent.putExtra(IntentConfig.DrugId, drugId);
                intent.putExtra("usage", usage);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    // 添加历史记录
    private void addHistory(String historyMsg) {
        // 获取本地保持的 历史记录条目

        SharedPreferences sharedPreferences = getSharedPreferences(DAQUAN_SEARCH_HISTORY, 0);
        // Dedup is by substring: a term is skipped if it appears anywhere in the stored string, so
        // with "阿莫西林," stored, searching "阿莫" adds nothing.
        String history = sharedPreferences.getString("history", "");

        if (history.contains(historyMsg)) {

        } else {
            // Each term is appended with a trailing comma, so "" then "A" then "B" gives "A,B,";
            // commit writes synchronously.
            StringBuffer sb = new StringBuffer(history);
            sb.append(historyMsg + ",");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("history", sb.toString());
            editor.commit(); // 提交修改
        }
    }

    // 清空历史记录
    private void cleanHistory() {
        SharedPreferences sharedPreferences = getSharedPreferences(DAQUAN_SEARCH_HISTORY, 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // clear() removes every key in this preferences file, not only "history".
        edit.clear();
        edit.commit();

        clear_history_daquan.setVisibility(View.GONE);
        // Reloads from the now empty store so the list and the clear row reflect it.
        showHistory();
    }

    /**
     * Description 显示历史
     */
    private void showHistory() {
        // 读取本地保存的历史记录
        SharedPreferences sharedPreferences = getSharedPreferences(
                DAQUAN_SEARCH_HISTORY, 0);
        // Stores the read value in the field as well as using it below.
        history = sharedPreferences.getString("history", "");

        // 最新的记录在前面
        String[] hisArrays = history.split(",");
        // 用一个 List
        List<String> hisList = Arrays.asList(hisArrays);
        // Arrays.asList is backed by hisArrays, so reversing the list reverses the array in place;
        // the adapter then gets ["B","A"], newest first.
        Collections.reverse(hisList);
        if (hisArrays != null && hisArrays.length > 0 && !sharedPreferences.getString("history", "").isEmpty()) {
            lv_history_daquan.setVisibility(View.VISIBLE);
            clear_history_daquan.setVisibility(View.VISIBLE);
            lv_history_daquan.setEnabled(true);

            history = sharedPreferences.getString("history", "");

        } else {
            lv_history_daquan.setVisibility(View.GONE);
            clear_history_daquan.setVisibility(View.GONE);
            lv_history_daquan.setEnabled(false);
        }
        /** 自己定义的adapter */
        HistoryAdapter adapter = new HistoryAdapter(ChooseDrugActivity.this,
                hisArrays);
        lv_history_daquan.setAdapter(adapter);
        // After the adapter is set, the list is made visible whichever branch above ran.
        lv_history_daquan.setVisibility(View.VISIBLE);


        lv_history_daquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 通过 view 找到对应的TextView，然后得到此刻输入框需要填充的文字
                TextView pre_serch_tv = (TextView) view
                        .findViewById(R.id.pre_serch_tv);
                // The row's text becomes the search text and is searched right away; this path
                // does not call addHistory, because the term came from the stored history.
                String trim = pre_serch_tv.getText().toString();
                etContent = trim;
                hideSoftKey();
                clear_history_daquan.setVisibility(View.GONE);
                etSearch.setText(etContent);
                String s = UrlUTF8Utils.parseToUtf8(etContent);
                toSearchDrug_newThread(s);
            }
        });
    }


    /**
     * Each call builds a new Dialog and stores it in dialogCode, which addDrug dismisses on
     * success; the dialog is shown first and its content view is set last, after the listeners are
     * wired.
     */
    private void showCodeDialog(String hint, String etContent) {
        View dialogview = LayoutInflater.from(this).inflate(R.layout.alert_biaozhu2, null);
        dialogCode = new Dialog(this);
        final Window window = dialogCode.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCode.show();

        TextView tv_api_diff = (TextView) dialogview.findViewById(R.id.tv_text);
        TextView tv_api_hint = (TextView) dialogview.findViewById(R.id.tv_hint);
        final EditText et_biaozhu = (EditText) dialogview.findViewById(R.id.et_biaozhu);
        TextView tv_api_cancel = (TextView) dialogview.findViewById(R.id.tv_cancel);
        TextView tv_api_define = (TextView) dialogview.findViewById(R.id.tv_define);
        tv_api_diff.setText("手动录入");
        // Prefill needs both hint and text to be non-empty; if either is blank, the field is left
        // empty with a placeholder and the hint row is hidden.
        if (hint == null || hint.isEmpty() || etContent == null || etContent.isEmpty()) {
            et_biaozhu.setHint("请输入药品名称");
            tv_api_hint.setVisibility(View.GONE);
        } else {
            et_biaozhu.setText(etContent);
            tv_api_hint.setVisibility(View.VISIBLE);
            tv_api_hint.setText(hint);
        }

        tv_api_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });

        tv_api_define.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field text goes to addDrug exactly as typed, without trimming; the dialog
                // stays open until an add succeeds.
                String drugsName = et_biaozhu.getText().toString();// 获得输入的名称
                addDrug(drugsName);
            }
        });

        window.setContentView(dialogview);
    }

    /**
     * 判断是否含有特殊字符
     *
     * @param str 要检查的字符串
     * @return true为包含，false为不包含
     */
    public boolean isSpecialChar(String str) {
        // Matches one character from the class (space, underscore, ASCII and full-width
        // punctuation) or a newline, carriage return or tab; find returns true on the first hit,
        // so "阿莫西林 胶囊" is rejected because of its space.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 手动添加药品
     */
    private void addDrug(final String drugsName) {
        // Posts the name as the single form parameter drugsName.
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/api/prescription/addDrug/";
        Map<String, String> params = new HashMap<>();
        params.put("drugsName", drugsName);
        GsonRequest<SignRootBean> request = new GsonRequest<>(Request.Method.POST, url,
                SignRootBean.class,
                params,
                new Response.Listener<SignRootBean>() {
                    @Override
                    public void onResponse(SignRootBean response) {
                        dismissLoadDialog_circle();
                        // On success the id in the response result is returned under
                        // IntentConfig.DrugId together with type "hand", so callers can tell
                        // manual entries from searched ones; the dialog is closed before
                        // finishing.
                        if (response != null && response.getErrcode() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("drugName", drugsName);
                            intent.putExtra("type", "hand");
                            intent.putExtra(IntentConfig.DrugId, response.getResult());
                            setResult(RESULT_OK, intent);
                            dialogCode.dismiss();
                            finish();
                        } else {
                            // A non-zero errcode shows the server's message and leaves the dialog
                            // open for another try.
                            ToastUtils.mytoast(ChooseDrugActivity.this, response.getErrmsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoadDialog_circle();
                        String errString = volleyError.toString();
                        if (null != errString && errString.contains("NoConnectionError")) {
                            DialogUtil.showDialog(ChooseDrugActivity.this, "提示",
                                    getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(ChooseDrugActivity.this, "提示",
                                    getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);

    }
}
