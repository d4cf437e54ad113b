/*
 * Lets a doctor pick one patient from a paged, searchable list and then go on to choose a doctor
 * for that patient. getPatientsList sends each page request. managerData either replaces the list
 * on page 1 or appends later pages, and switches between the list and an empty view. The chosen
 * patient's id and name live in the static fields DoctorData.huanzhe and
 * IntentConfig.otherPartyName: the selection callback toggles them, the confirm button reads them,
 * and onDestroy clears them. The pager field tracks the last requested page and is rolled back
 * when a load fails.
 */
package com.dalretia.hospital.doctor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.DocPatientsAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DocPatientsBean;
import com.dalretia.hospital.doctor.callback.CallBackSelect;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.et_search_pre)
    EditText et_search;
    @BindView(R.id.tv_right2)
    TextView tv_right;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * A SwipeRefreshLayout used as the empty-state view; it is shown when no patients come back,
     * and pulling it reloads page 1.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout tvNoData;
    @BindView(R.id.tv_search_pre)
    TextView tv_search_pre;

    private DocPatientsAdapter adapter;
    private String et;
    /**
     * 1-based page number of the most recent request; every fresh search or refresh resets it to
     * 1.
     */
    private int pager = 1;
    /**
     * Accumulates every page loaded since the last page-1 load; the selection callback indexes
     * into it, so its order must match the adapter's rows.
     */
    private List<DocPatientsBean.ResultBean.ListBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        title_tv.setText("选择患者");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确认");

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a new search from page 1 when text is present; otherwise a toast
                // asks for a keyword. Returning false lets the key event continue to the
                // EditText's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    et = et_search.getText().toString();
                    if (et != null && !et.isEmpty()) {
                        hideSoftKey();
                        pager = 1;
                        getPatientsList(1, et);
                    } else {
                        ToastUtils.mytoast(LoginActivity.this, "请输入关键字!");
                        hideSoftKey();
                    }
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text shows the cancel button; deleting the text from the keyboard
                // leaves the button visible.
                if (s.length() > 0) {
                    tv_search_pre.setText("取消");
                    tv_search_pre.setVisibility(View.VISIBLE);
                }
            }
        });

        //加载更多
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(true); //允许拉动刷新
        // Load-more stays off until a response reports further pages through hasNext.
        rlvContent.setPushRefreshEnable(false);//先不允许上拉加载
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //下拉刷新，从第一页重新加载
                pager = 1;
                // Pull-to-refresh ignores the search box and reloads the unfiltered first page.
                getPatientsList(1, "");
            }

            @Override
            public void onLoadMore() {
                // The page counter advances before the request; if the request fails, the error
                // listener steps it back, so the next pull retries the same page.
                pager++;
                et = et_search.getText().toString();
                if (et != null && !et.isEmpty()) {
                    getPatientsList(pager, et);
                } else {
                    getPatientsList(pager, "");
                }
            }
        });

        getPatientsList(pager, "");

        tvNoData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tvNoData.setRefreshing(false);
                pager = 1;
                getPatientsList(1, "");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the static flag myHuanzhe is 1 as this screen resumes, the screen closes and resets
        // the flag to 0 so the next visit is not closed too.
        if (IntentConfig.myHuanzhe == 1) {
            finish();
            IntentConfig.myHuanzhe = 0;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right2, R.id.tv_search_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right2:
                // Confirm requires a selection. The id is used twice: with the DataCommon.YunXin
                // prefix as the patient account, and parsed to an int as the other party id. 666
                // is the request code for the doctor chooser.
                if (DoctorData.huanzhe == null || DoctorData.huanzhe.isEmpty()) {
                    ToastUtils.mytoast(LoginActivity.this, "请选择患者!");
                } else {
                    IntentConfig.patientID = DataCommon.YunXin + DoctorData.huanzhe;
                    IntentConfig.otherPartyID = Integer.valueOf(DoctorData.huanzhe);
                    ChooseDoctorActivity.startActivityForResult(LoginActivity.this, IntentConfig.otherPartyName, DataCommon.YunXin + DoctorData.huanzhe, 666);
                }
                break;
            case R.id.tv_search_pre:
                hideSoftKey();
                // Clearing the box does not reload the list; the current results stay until the
                // next search or refresh.
                et_search.setText("");
                tv_search_pre.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取患者列表
     */
    private void getPatientsList(final int pager, String param) {
        showLoadDialog();

        // The pager parameter shadows the field, so the URL uses the value passed in. Uri.encode
        // percent-escapes the search text so spaces and non-ASCII keywords survive in the query
        // string.
        String url = HttpUtils.HTTPS_URL + "/api/v3/getDocPatients/?doctorId=" + SPUtil.getDId() + "&param=" + Uri.encode(param) + "&page=" + pager;

        GsonRequest<DocPatientsBean> mGsonRequest = new GsonRequest<>(Request.Method.GET, url, DocPatientsBean.class, null, new Response.Listener<DocPatientsBean>() {
            @Override
            public void onResponse(DocPatientsBean docPatientsBean) {
                dismissLoadDialog();
                if (docPatientsBean != null) {
                    if (docPatientsBean.getErrcode() == 0) {
                        // On errcode 0 the list is shown first; managerData may still switch back
                        // to the empty view if the page has no rows.
                        if (tvNoData != null)
                            tvNoData.setVisibility(View.GONE);
                        if (rlvContent != null)
                            rlvContent.setVisibility(View.VISIBLE);
                        managerData(docPatientsBean.getResult());
                    } else if (docPatientsBean.getErrcode() == DataCommon.SysEmpty) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    } else if (docPatientsBean.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // Stops the pull or load-more spinner, which the success path only does inside
                // managerData.
                rlvContent.setPullLoadMoreCompleted();
                if (pager > 1) {
                    // Writes the field through LoginActivity.this because the parameter shadows
                    // it; for example, a failed request for page 3 sets pager back to 2.
                    LoginActivity.this.pager = pager - 1;
                }
                String error = volleyError.toString();
                //无连接错误
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(LoginActivity.this,"提示",getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(LoginActivity.this,"提示",getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);

    }

    /**
     * 处理获取的结果
     *
     * @param result
     */
    private void managerData(final DocPatientsBean.ResultBean result) {
        // Reached only on errcode 0; a null result shows the empty view.
        rlvContent.setPullLoadMoreCompleted();
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        // A hasNext above 0 enables pushing up to load the next page; 0 or less disables it.
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<DocPatientsBean.ResultBean.ListBean> list = result.getList();
        // An empty or missing page shows the empty view. An empty but non-null list still
        // continues below, so on page 1 it replaces the adapter with one that has no rows.
        if (list == null || list.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        if (list == null) return;
        // Reads the field, not a parameter. Page 1 copies the rows into this.list and builds a new
        // adapter over the response list. Later pages append to this.list and hand the whole
        // accumulated list to the existing adapter, which must already exist from an earlier
        // page-1 load.
        if (pager == 1) {
            this.list.clear();
            this.list.addAll(list);
            adapter = new DocPatientsAdapter(LoginActivity.this, result.getList());
            rlvContent.setAdapter(adapter);
        } else {
            this.list.addAll(list);
            adapter.setRefeshData(this.list);
        }
        //selectindex
        adapter.setToDoctor(new CallBackSelect() {
            @Override
            public void onClickSelectDoctor(int selectIndex) {
                // The callback is re-attached after every page. Tapping the patient already
                // selected clears the selection, while tapping another replaces it, with 无 as the
                // name when the login name is null or empty, so at most one patient is selected.
                String id = "" + LoginActivity.this.list.get(selectIndex).getCustomerId();
                if (id.equals(DoctorData.huanzhe)) {
                    DoctorData.huanzhe = "";
                    IntentConfig.otherPartyName = "";
                } else {
                    String name = (LoginActivity.this.list.get(selectIndex).getLoginName()) == null ||
                            LoginActivity.this.list.get(selectIndex).getLoginName().isEmpty() ? "无" :
                            (LoginActivity.this.list.get(selectIndex).getLoginName());
                    DoctorData.huanzhe = id;
                    IntentConfig.otherPartyName = name;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static selection so a later visit starts with no patient chosen.
        DoctorData.huanzhe = "";
        IntentConfig.otherPartyName = "";
    }
}
