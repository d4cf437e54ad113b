/*
 * Lets the user search symptoms by keyword and hands the chosen symptom name back to the calling
 * screen through setResult. One ListView is shared by two modes. On open it shows the search
 * history read from SharedPreferences; after a successful search its adapter is replaced by the
 * result adapter. Each swap also replaces the item click listener, so a tap either re-runs a
 * history search or picks a result. History is one comma-separated string under the key "history".
 * Each typed search is appended to it, and it is cleared as a whole. The sex extra from the Intent
 * goes into every query.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.HistoryAdapter;
import com.dalretia.hospital.doctor.adapter.PreSearchAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PreSymptomListBean;
import com.dalretia.hospital.doctor.bean.PreSymptomListRootBean;
import com.dalretia.hospital.doctor.myview.ScrListView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PreSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Name of the SharedPreferences file that holds the history string; addHistorical, getHistory
     * and cleanHistory all use this one file.
     */
    public static final String SEARCH_HISTORY = "search_history";
    private String TAG = "PreSearchActivity";
    private RelativeLayout pre_search_rl;
    private ImageView iv_back_pre;
    private EditText et_search_pre;
    private TextView tv_search_pre;
    private ScrListView lv_search_pre;
    String mPreName;
    private String url;
    private PreSearchAdapter mPreSearchAdapter;
    private TextView no_data_tv;
    private String sex;
    private RelativeLayout clear_history;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Keyword read from the history row the user tapped.
     */
    private String mOnTonchItem;
    /**
     * Raw stored history, set by getHistory; createView calls getHistory before it reads this
     * value.
     */
    private String history;
    private ImageView loadpic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_search;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView(view);
        initData();
        getHistory();
        // The clear-history row is made visible only when some history string is stored.
        if (!history.equals("")) {
            clear_history.setVisibility(View.VISIBLE);
        }
    }

    // 控件初始化
    private void initView(View view) {
        pre_search_rl = (RelativeLayout) view.findViewById(R.id.pre_search_rl);
        iv_back_pre = (ImageView) view.findViewById(R.id.iv_back_pre);
        et_search_pre = (EditText) view.findViewById(R.id.et_search_pre);
        tv_search_pre = (TextView) view.findViewById(R.id.tv_search_pre);
        lv_search_pre = (ScrListView) view.findViewById(R.id.lv_search_pre);
        no_data_tv = (TextView) view.findViewById(R.id.no_data_tv);
        clear_history = (RelativeLayout) view.findViewById(R.id.clear_history);
        iv_back_pre.setOnClickListener(this);
        tv_search_pre.setOnClickListener(this);
        clear_history.setOnClickListener(this);
    }

    // 数据初始化
    private void initData() {
        sex = getIntent().getStringExtra("sex");

        // Touching the background takes focus off the search box and hides the keyboard; returning
        // false lets the touch event go on to other handlers.
        pre_search_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pre_search_rl.requestFocus();
                hideSoftKey();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pre:
                PreSearchActivity.this.finish();
                break;
            case R.id.tv_search_pre:
                hideSoftKey();
                // The input is trimmed first. Blank input, or input containing '+', gets a toast
                // and no request is sent.
                mPreName = et_search_pre.getText().toString().trim();
                if ("".equals(mPreName)) {
                    ToastUtils.mytoast(this, "请输入搜索的症状");
                } else if (mPreName.contains("+")) {
                    ToastUtils.mytoast(this, "搜索字符非法");
                } else {
                    // The keyword is saved to history right away, without waiting for the
                    // asynchronous reply. Searches started from a history tap pass isHistory true
                    // and are not saved again.
                    toSearch(mPreName, false);// 搜索代码
                    addHistorical(mPreName);  // 搜索历史
                    clear_history.setVisibility(View.GONE);
                }
                break;
            case R.id.clear_history:
                cleanHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索方法
     */
    private void toSearch(final String keyword, boolean isHistory) {
        // Keyword and sex are concatenated into the query string as given, with no further
        // processing here.
        url = HttpUtils.HTTP_URL + "/api/symptoms" + "?content=" + keyword
                + "&sex=" + sex;
        GsonRequest<PreSymptomListRootBean> gsonRequest = new GsonRequest<>(Request.Method.GET, url, PreSymptomListRootBean.class, null,
                new Response.Listener<PreSymptomListRootBean>() {
                    @Override
                    public void onResponse(final PreSymptomListRootBean response) {
                        // Only a non-null reply with errcode 0 shows results; anything else hides
                        // the list and shows the no-data text.
                        if (response != null && response.getErrcode() == 0) {
                            no_data_tv.setVisibility(View.GONE);
                            clear_history.setVisibility(View.GONE);
                            showData(keyword, response);
                        } else {
                            lv_search_pre.setVisibility(View.GONE);
                            no_data_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String phoneError = error.toString();
                if (phoneError != null && phoneError.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PreSearchActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PreSearchActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    // 展示数据
    private void showData(String keyword, final PreSymptomListRootBean mPreSymptomBean) {
        // Replaces the history adapter on the shared list; the keyword is passed along with the
        // results.
        mPreSearchAdapter = new PreSearchAdapter(PreSearchActivity.this, mPreSymptomBean.getResult(), keyword);
        lv_search_pre.setAdapter(mPreSearchAdapter);
        lv_search_pre.setVisibility(View.VISIBLE);

        // Replaces the history click listener, so from now on a tap returns a symptom instead of
        // searching.
        lv_search_pre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The tapped position indexes getResult() directly, so this relies on the adapter
                // showing rows in the same order as the result list.
                String name = ((PreSymptomListBean) mPreSymptomBean.getResult().get(position)).getDiagnosisBasisName();
                Intent mIntentPre = new Intent();
                mIntentPre.putExtra("searchResultPre", name);
                // The caller gets the name under "searchResultPre" with RESULT_OK, and this screen
                // closes.
                PreSearchActivity.this.setResult(RESULT_OK, mIntentPre);
                finish();
            }
        });
    }

    // 添加历史记录
    private void addHistorical(String keyword) {
        SharedPreferences histories = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        String history = histories.getString("history", "");
        StringBuilder contents = new StringBuilder(history);
        // The new keyword is appended at the end with a trailing comma: stored "cough," plus
        // search "fever" gives "cough,fever,". Repeated keywords are appended again.
        contents.append(keyword + ",");
        SharedPreferences.Editor editor = histories.edit();
        editor.putString("history", contents.toString());
        // commit writes synchronously, so the new entry is stored before the method returns.
        editor.commit();
    }

    // 获取历史记录
    private void getHistory() {
        SharedPreferences data = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        history = data.getString("history", "");
        // Worked example: "cough,fever," splits to ["cough","fever"], because split drops trailing
        // empty strings, and is then reversed so the newest entry comes first.
        String[] stringArr = history.split(",");
        List mlist = Arrays.asList(stringArr);
        // Arrays.asList is backed by stringArr, so reversing mlist reorders the very array passed
        // to HistoryAdapter.
        Collections.reverse(mlist);
        mHistoryAdapter = new HistoryAdapter(this, stringArr);
        lv_search_pre.setAdapter(mHistoryAdapter);

        lv_search_pre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                MobclickAgent.onEvent(PreSearchActivity.this, "symHisSearch");
                // The keyword is read from the row's TextView rather than from the array, so it is
                // whatever text the adapter displayed.
                TextView view_tv = (TextView) view.findViewById(R.id.pre_serch_tv);
                mOnTonchItem = view_tv.getText().toString();
                toSearch(mOnTonchItem, true);
            }
        });
    }

    // 清除历史记录
    public void cleanHistory() {
        // Mode 0 is MODE_PRIVATE; clear() removes every key in the history file.
        SharedPreferences.Editor editor = getSharedPreferences(SEARCH_HISTORY, 0).edit();
        editor.clear();
        editor.commit();
        clear_history.setVisibility(View.GONE);
        // Reloading rebinds the list to the now-empty history and restores the history click
        // listener, even if search results were showing.
        getHistory();
    }


}
