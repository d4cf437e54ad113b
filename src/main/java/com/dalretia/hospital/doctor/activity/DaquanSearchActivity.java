/*
 * Runs a disease search screen. A typed or tapped keyword is saved to a comma-separated history
 * string in shared preferences, then sent as a paged HTTP query whose results fill an XListView,
 * and tapping a result opens DiseaseDesActivity with that disease's id and name. searchKey and
 * currentPage are shared state: each new search resets the page to 1, and load-more increments it
 * and reuses the stored keyword. On page 1 the result list and adapter are rebuilt, while later
 * pages append to departList and refresh the existing adapter. The history list is shown on start,
 * hidden once results arrive, and emptied by the clear button.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.DepartmentAdapter;
import com.dalretia.hospital.doctor.adapter.HistoryAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DiseaseAllBean;
import com.dalretia.hospital.doctor.bean.DiseaseBean;
import com.dalretia.hospital.doctor.bean.DiseaseRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.XListView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 疾病大全的搜索界面
 */
public class DaquanSearchActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_back;
    private TextView tv_search;
    private EditText et_historysearch;

    private XListView lv_search;    //搜索数据
    private DepartmentAdapter departmentApater;

    private static final String TAG = "DaquanSearchActivity";
    /**
     * Last submitted keyword; load-more reuses it so further pages stay on the same query.
     */
    private String searchKey = "";  //搜索关键字
    /**
     * Page to request next; 1 means a fresh result set, and anything higher appends to the current
     * rows.
     */
    private int currentPage = 1;
    private Intent intent;
    private String url;
    /**
     * Backing list shared with departmentApater; item clicks index into it by position, so it must
     * stay in the same order as the adapter rows.
     */
    private List<DiseaseBean> departList = new ArrayList<>();
    private TextView tv_nodata;

    private RelativeLayout clear_history_daquan;
    private ListView lv_history_daquan;
    /**
     * Raw history string read by showHistory; createView uses it to decide whether the clear
     * button is shown.
     */
    private String history;     //保存的历史记录
    /**
     * Name of the shared-preferences file that holds the history under the key "history".
     */
    public static final String DAQUAN_SEARCH_HISTORY = "daquanHistory";

    @Override
    public int getLayoutId() {
        return R.layout.activity_daquan_search;
    }

    @Override
    public void createView(View rootview, Bundle savedInstanceState) {
        this.initView(rootview);

        this.showHistory();
        // The clear button is revealed only when some history was saved, so an empty store leaves
        // it hidden.
        if (!TextUtils.isEmpty(history)) {
            clear_history_daquan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化视图
     */
    private void initView(View rootview) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        iv_back = (ImageView) rootview.findViewById(R.id.iv_back_pre);
        et_historysearch = (EditText) rootview.findViewById(R.id.et_search_pre);
        tv_search = (TextView) rootview.findViewById(R.id.tv_search_pre);

        lv_search = (XListView) rootview.findViewById(R.id.lv_search_daquan);
        tv_nodata = (TextView) rootview.findViewById(R.id.tv_nodata_daquan);

        lv_history_daquan = (ListView) rootview.findViewById(R.id.lv_history_daquan);
        clear_history_daquan = (RelativeLayout) rootview.findViewById(R.id.clear_history_daquan);

        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        clear_history_daquan.setOnClickListener(this);

        initData();
    }

    private void initData() {
        lv_search.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onLoadMore() {
                // The page advances before the request, and the keyword is the last submitted one,
                // not whatever is currently typed in the box.
                currentPage++;
                showDepartData(currentPage, searchKey, "");
            }
        });

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Marks the tapped row as selected and invalidates the list so the highlight
                // redraws before the detail screen opens.
                departmentApater.setSelectedPosition(position);
                departmentApater.notifyDataSetInvalidated();

                Intent intent = new Intent(DaquanSearchActivity.this, DiseaseDesActivity.class);
                intent.putExtra(IntentConfig.DiseaseId, departList.get(position).getDiseaseId());
                intent.putExtra(IntentConfig.DiseaseName, departList.get(position).getDiseaseName());

                startActivity(intent);

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;
            case R.id.tv_search_pre:
                hideSoftKey();
                // Trimmed, so input made only of whitespace counts as empty and is rejected below.
                searchKey = et_historysearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.mytoast(DaquanSearchActivity.this, "请输入查询关键字");
                    return;
                }

                clear_history_daquan.setVisibility(View.GONE);
                // Reset so showDeparData rebuilds the list instead of appending to the previous
                // query's rows.
                currentPage = 1;

                // Saved before the request is sent, so a keyword is stored even if the search then
                // fails.
                addHistory(searchKey);
                showDepartData(currentPage, searchKey, "");

                break;

            case R.id.clear_history_daquan:
                cleanHistory();
                break;
        }
    }


    /**
     * Builds the query URL from letter, page and the keyword, with only the keyword encoded by
     * Uri.encode, then queues a Gson request on mQueue. An errcode of 0 shows the result list; a
     * null body or any other errcode hides both lists and shows the no-data text.
     */
    private void showDepartData(final int page, final String keyword, String letter) {
        //获取疾病数据的URL
        url = HttpUtils.HTTP_URL + "/api/diseases?"+ "letter=" + letter + "&page=" + page + "&name=" + Uri.encode(keyword);

        GsonRequest<DiseaseRootBean> hospitalDeparDataRequest = new GsonRequest<DiseaseRootBean>(url,
                DiseaseRootBean.class, new Response.Listener<DiseaseRootBean>() {

            @Override
            public void onResponse(DiseaseRootBean response) {

                if (response != null && response.getErrcode() == 0) {
                    lv_search.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    showDeparData(response, keyword);
                } else {
                    lv_history_daquan.setVisibility(View.GONE);
                    lv_search.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorInfo = error.toString();
                // A failure whose text contains NoConnectionError gets the no-connection dialog;
                // every other Volley error gets the server-error dialog.
                if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DaquanSearchActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DaquanSearchActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });

        mQueue.add(hospitalDeparDataRequest);

    }

    private void showDeparData(DiseaseRootBean diseaseRootBean, String keyword) {

        // With no result the method returns early, leaving the list visible as the callback set it
        // but with its rows unchanged.
        DiseaseAllBean diseaseAllBean = diseaseRootBean.getResult();

        if (diseaseAllBean == null) {
            return;
        }

        lv_history_daquan.setVisibility(View.GONE);

        // Load-more is enabled only when the server reports a hasNext value greater than zero.
        if (diseaseAllBean.getHasNext() > 0) {
            lv_search.setPullLoadEnable(true);
        } else {
            lv_search.setPullLoadEnable(false);
        }

        List<DiseaseBean> diseaseBeans = diseaseAllBean.getList();
        // For later pages this append is what grows the list; on page 1 the clear below discards
        // it and refills the list with the same rows.
        departList.addAll(diseaseBeans);

        // Page 1 builds a fresh adapter carrying the keyword; later pages reuse departmentApater,
        // which exists only after a page-1 response.
        if (currentPage == 1) {
            departList.clear();
            departList.addAll(diseaseBeans);
            departmentApater = new DepartmentAdapter(DaquanSearchActivity.this, departList, "DaquanSearch", keyword);
            lv_search.setAdapter(departmentApater);
        } else {
            departmentApater.refreshGossip(departList);
        }
    }

    private void addHistory(String keyword) {

        SharedPreferences pre = getSharedPreferences(DAQUAN_SEARCH_HISTORY, Activity.MODE_PRIVATE);
        String history = pre.getString("history", "");

        // Checks the whole stored string, so a keyword that occurs anywhere in it, even inside a
        // longer entry, is not stored again. For example, with "heart disease," stored, searching
        // "heart" adds nothing.
        if (history.contains(keyword)) {
            return;
        }

        // Each entry is appended with a trailing comma, so storage is oldest first, such as
        // "flu,cold,".
        StringBuilder builder = new StringBuilder(history).append(keyword + ",");
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("history", builder.toString());
        editor.commit();
    }

    /**
     * 当点击的是清空历史记录
     */
    private void cleanHistory() {
        SharedPreferences pre = getSharedPreferences(DAQUAN_SEARCH_HISTORY, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.clear();
        // commit writes synchronously, so the showHistory call below already reads the emptied
        // store.
        editor.commit();

        clear_history_daquan.setVisibility(View.GONE);
        showHistory();
    }

    /**
     * 展示历史记录，最新的在前
     */
    private void showHistory() {

        SharedPreferences pre = getSharedPreferences(DAQUAN_SEARCH_HISTORY, Activity.MODE_PRIVATE);
        history = pre.getString("history", "");

        List<String> histList;
        // split drops trailing empty strings, so "flu,cold," yields [flu, cold].
        String[] histo = history.split(",");

        histList = Arrays.asList(histo);
        // Arrays.asList is backed by histo, so reversing the list also reverses the array passed
        // to the adapter: [flu, cold] becomes [cold, flu], newest first.
        Collections.reverse(histList);

        HistoryAdapter adapter = new HistoryAdapter(DaquanSearchActivity.this, histo);
        lv_history_daquan.setAdapter(adapter);
        lv_history_daquan.setVisibility(View.VISIBLE);

        lv_history_daquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView texttitle = (TextView) view.findViewById(R.id.pre_serch_tv);
                // The keyword is read from the row's text view rather than looked up in histo by
                // position.
                searchKey = texttitle.getText().toString();

                hideSoftKey();
                currentPage = 1;
                clear_history_daquan.setVisibility(View.GONE);
                // A tapped history entry runs a new page-1 search but is neither re-added to
                // history nor copied into the search box.
                showDepartData(currentPage, searchKey, "");

            }
        });
    }
}
