/*
 * Searches either a doctor's patients or published articles, with the mode taken from the "type"
 * extra given at launch. That mode picks the search hint, the endpoint, the result handler and the
 * list adapter. The search button reads the query and dispatches on type. Article modes (fabu,
 * Jijiao and the KePu type) are paged through the pager field, which onLoadMore advances and the
 * error listeners roll back; patient modes fetch one unpaged list. Each response goes to a
 * managerData_ method that toggles list and empty view, builds or extends the adapter and wires
 * item clicks to chat, files, article or prescription screens.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.JijiaoListAdapter;
import com.dalretia.hospital.doctor.adapter.SearchFabuAdapter;
import com.dalretia.hospital.doctor.adapter.SearchFaceAdapter;
import com.dalretia.hospital.doctor.adapter.SearchPatientAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.HosNewsBaseBean;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.HostNewsRootBean;
import com.dalretia.hospital.doctor.bean.NewsInfoBean;
import com.dalretia.hospital.doctor.bean.NewsListRootBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.NewsRootBean;
import com.dalretia.hospital.doctor.bean.SearchFaceBean;
import com.dalretia.hospital.doctor.bean.SearchPatientBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.chatting.activity.TeamG2Activity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * State is kept across requests. type fixes the mode once createView has run, pager tracks the
 * page last asked for in paged modes, and two lists hold the items loaded so far so that later
 * pages can be appended.
 */
public class SearchPatientActivity extends BaseActivity {
    /**
     * The box text is read again on every load-more, so editing it without pressing search changes
     * the query used for the next page.
     */
    @BindView(R.id.et_search_pre)
    EditText et_search;
    /**
     * Empty-state view, shown in place of rlvContent whenever a handler finds no usable result.
     */
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.tv_search_pre)
    TextView tv_search;
    @BindView(R.id.iv_back_pre)
    ImageView iv_back;
    /**
     * Result list with pull-to-refresh and push-to-load; push-to-load is switched on or off from
     * each paged response's hasNext value.
     */
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Mode string from the launching intent, compared by exact, case-sensitive match, so "Jijiao"
     * and "jijiao" would be different modes.
     */
    private String type;
    /**
     * One-based page number of the latest paged request. A new search resets it to 1, and
     * onLoadMore increments it before requesting. A failed request for a page above 1 sets it
     * back, so the next load-more asks for the same page again: page 2 fails, pager returns to 1,
     * the next scroll requests page 2.
     */
    private int pager = 1;
    /**
     * Adapter for the fabu results, created on page 1 and reused for later pages, so appending
     * relies on page 1 having set it.
     */
    private SearchFabuAdapter adapter;
    /**
     * Same role for the Jijiao and KePu results, which share JijiaoListAdapter.
     */
    private JijiaoListAdapter jijiaoAdapter;
    /**
     * Accumulated Jijiao/KePu items. Item clicks index into this list by position, so it has to
     * stay aligned with what the adapter shows.
     */
    private List<HosNewsBean> hosNewsBeanList = new ArrayList<>();
    /**
     * Accumulated fabu items, cleared on page 1 and extended on later pages;
     * managerData_kepu_jijiao declares a local variable of the same name that hides this field
     * there.
     */
    private List<HosNewsBean> list=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchpatient;
    }

    /**
     * The type extra is a precondition: it is dereferenced here and again on every click and
     * load-more.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type = getIntent().getStringExtra("type");
        // Article modes get a disease, body-part or symptom keyword hint, fabu gets a general
        // keyword hint, and every other mode gets a patient-name hint.
        if (type.equals(DataCommon.KePu) || type.equals("Jijiao")) {
            et_search.setHint("请输入疾病、部位、症状等关键字搜索");
        } else if (type.equals("fabu")) {
            et_search.setHint("请输入关键字进行查找");
        } else {
            et_search.setHint("请输入患者姓名进行查找");
        }
        // Both gestures are enabled up front, before any response has said whether more pages
        // exist.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(true);
        rlvContent.setPushRefreshEnable(true);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-down only ends the refresh animation and reloads nothing; a new search
                // needs the search button.
                rlvContent.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // The spinner is stopped at once because each request shows its own loading
                // dialog. Only the three paged modes fetch more; in patient modes the gesture just
                // ends here.
                rlvContent.setPullLoadMoreCompleted();
                if (type.equals("fabu")) {
                    // Example: after a search leaves pager at 1, the first load-more requests page
                    // 2 with the current box text.
                    pager++;
                    getHotNews(pager, et_search.getText().toString());
                } else if (type.equals("Jijiao")) {
                    pager++;
                    searchJijiao(pager, et_search.getText().toString());
                } else if (type.equals(DataCommon.KePu)) {
                    pager++;
                    searchKePu(pager, et_search.getText().toString());
                }
            }
        });
    }

    /**
     * Bound by ButterKnife to the back arrow and the search button.
     */
    @OnClick({R.id.iv_back_pre, R.id.tv_search_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;
            case R.id.tv_search_pre:
                hideSoftKey();
                String name = et_search.getText().toString();
                // An empty query stops here before any request. fabu and Jijiao get the keyword
                // prompt; every other mode, the KePu type included, gets the patient-name prompt.
                // Whitespace-only input is not caught and is sent as typed.
                if (name == null || name.isEmpty()) {
                    if (type.equals("fabu") || type.equals("Jijiao")) {
                        ToastUtils.mytoast(this, "请输入关键字");
                    } else {
                        ToastUtils.mytoast(this, "请输入患者姓名");
                    }
                    return;
                }
                // Branches are tested in order, so a type equal to "kepu" reaches getKepuPatient
                // even if DataCommon.KePu holds the same string. Patient modes send one unpaged
                // request. Article modes reset pager to 1 first, which also makes their handlers
                // clear old items and rebuild the adapter.
                if (type.equals("jiayi")) {
                    getFamilyPatient(name);
                } else if (type.equals("face")) {
                    getFacePatient(name);
                } else if (type.equals("chufang")) {
                    getChufangPatient(name);
                } else if (type.equals("kepu")) {
                    getKepuPatient(name);
                } else if (type.equals("biaozhu")) {
                    getBiaozhuPatient(name);
                } else if (type.equals("fabu")) {
                    pager = 1;
                    getHotNews(1, name);
                } else if (type.equals("Jijiao")) {
                    pager = 1;
                    searchJijiao(1, name);
                } else if (type.equals(DataCommon.KePu)) {
                    pager = 1;
                        searchKePu(1,name);
                }
                break;
        }
    }

    /**
     * Requests one page of KePu articles, with the page number in the path and the URI-encoded
     * query as name. The response goes to managerData_kepu_jijiao, the handler shared with
     * searchJijiao; a nonzero errcode shows the empty view, and a null body changes nothing on
     * screen.
     */
    private void searchKePu(int pager, String name) {
        // Both listeners dismiss this dialog, so each request pairs one show with one dismiss.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v2/articles/index/17_" + pager + "?name=" + Uri.encode(name);
        GsonRequest<NewsListRootBean> gsonRequest = new GsonRequest<>(url, NewsListRootBean.class, new Response.Listener<NewsListRootBean>() {
            @Override
            public void onResponse(NewsListRootBean baseBean) {
                dismissLoadDialog();
                if (baseBean !=null){
                    if (baseBean.getErrcode()==0){
                        managerData_kepu_jijiao(baseBean.getResult());
                    }else {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // The parameter pager shadows the field, so the field is written through
                // SearchPatientActivity.this; a failure on page 1 leaves it at 1.
                if (pager > 1) {
                    SearchPatientActivity.this.pager = pager - 1;
                }
                // Failures are told apart by text: if the error's string contains
                // NoConnectionError the network-settings toast is shown, and every other failure,
                // timeouts and parse errors included, gets the server toast.
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        // mQueue is inherited from BaseActivity; the request runs asynchronously and the listeners
        // above are called once it completes.
        mQueue.add(gsonRequest);
    }

    /**
     * Same flow as searchKePu for the Jijiao mode; only the path segment before the page number
     * differs, and results go to the same shared handler.
     */
    private void searchJijiao(int pager, String name) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v2/articles/index/16_" + pager + "?name=" + Uri.encode(name);
        GsonRequest<NewsListRootBean> gsonRequest = new GsonRequest<>(url, NewsListRootBean.class, new Response.Listener<NewsListRootBean>() {
            @Override
            public void onResponse(NewsListRootBean baseBean) {
                dismissLoadDialog();
                if (baseBean !=null){
                    if (baseBean.getErrcode()==0){
                        managerData_kepu_jijiao(baseBean.getResult());
                    }else {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                if (pager > 1) {
                    SearchPatientActivity.this.pager = pager - 1;
                }
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    //科普 急救
    private void managerData_kepu_jijiao(NewsRootBean result) {
        // Reads the field pager, not a parameter, to choose between rebuilding and appending. A
        // null result or page info shows the empty view and leaves the stored items untouched.
        if (result !=null && result.getPageInfo() !=null){
            NewsInfoBean newsInfoBean = result.getPageInfo();
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
            rlvContent.setPullLoadMoreCompleted();
            // hasNext above zero keeps push-to-load enabled; zero or less disables it, so no
            // further page can be requested.
            if (newsInfoBean.getHasNext()>0){
                rlvContent.setPushRefreshEnable(true);
            }else {
                rlvContent.setPushRefreshEnable(false);
            }
            // The activity bean is handed to the adapter only when the adapter is created on page
            // 1; values arriving with later pages are not used.
            NewsPicBean newsPic = result.getActivity();
            List<HosNewsBean> list = newsInfoBean.getList();
            // A missing or empty page becomes an empty list so the steps below still run, but the
            // list view is hidden, even on a later page after items were already shown.
            if (list ==null ||list.size() ==0){
                list = new ArrayList<>();
                tvNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            // Page 1 clears earlier results and creates a new adapter; later pages append and
            // refresh the existing one.
            if (pager ==1){
                hosNewsBeanList.clear();
                hosNewsBeanList.addAll(list);
                jijiaoAdapter = new JijiaoListAdapter(this,hosNewsBeanList,newsPic);
                rlvContent.setAdapter(jijiaoAdapter);
            }
            else {
                hosNewsBeanList.addAll(list);
                jijiaoAdapter.refershContent(hosNewsBeanList);
            }
            // The click listener is registered again on every page; it reads by position from
            // hosNewsBeanList, which holds every page loaded so far.
            jijiaoAdapter.hotNewsClickItem(new JijiaoListAdapter.HotNewsClickInterface() {
                @Override
                public void onClickItem(int position) {
                    // The extras come from the tapped item: article id, title, type and price. The
                    // photo URL is added only when the custom URL is non-null, formed by prefixing
                    // PIC_ADRESS. docId is "jijiao" for both article modes.
                    double money=hosNewsBeanList.get(position).getPrice();
                    Intent intent = new Intent(SearchPatientActivity.this,TeamG2Activity.class);
                    intent.putExtra("hotNewsId",hosNewsBeanList.get(position).getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle,hosNewsBeanList.get(position).getTitle());
                    intent.putExtra(IntentConfig.HotNewType,hosNewsBeanList.get(position).getType());
                    intent.putExtra(IntentConfig.PayNumber,money);
                    String url = hosNewsBeanList.get(position).getCusUrl();
                    if (url !=null){
                        intent.putExtra(IntentConfig.PhotoUrl,HttpUtils.PIC_ADRESS+url);
                    }
                    intent.putExtra("docId","jijiao");
                    startActivity(intent);
                }
            });
        }else {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
    }

    //获取发布的资讯列表
    private void getHotNews(int pager, String name) {
        // Fetches one page of fabu items with state=1, the page number and the encoded query.
        // errcode 0 shows the list and passes the result to managerData_fabu, DataCommon.SysEmpty
        // shows the empty view, and any other code leaves the screen unchanged apart from the
        // breakLogin case.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/release?state=1&page=" + pager + "&name=" + Uri.encode(name);
        GsonRequest<HostNewsRootBean> gsonRequest = new GsonRequest<HostNewsRootBean>(Request.Method.GET, url, HostNewsRootBean.class, null, new Response.Listener<HostNewsRootBean>() {
            @Override
            public void onResponse(HostNewsRootBean response) {
                dismissLoadDialog();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        tvNoData.setVisibility(View.GONE);
                        rlvContent.setVisibility(View.VISIBLE);
                        managerData_fabu(response.getResult());
                    } else if (response.getErrcode() == DataCommon.SysEmpty) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    } else if (response.getErrcode() == 20003) {
                        //登陆过期
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // Same rollback as in searchKePu, so a failed load-more can be retried for the
                // same page.
                if (pager > 1) {
                    SearchPatientActivity.this.pager = pager - 1;
                }
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData_fabu(HosNewsBaseBean result) {
        // The spinner is stopped before any early return.
        rlvContent.setPullLoadMoreCompleted();
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // hasNext governs push-to-load exactly as in managerData_kepu_jijiao.
        if (result.getHasNext()>0){
            rlvContent.setPushRefreshEnable(true);
        }else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<HosNewsBean> data = result.getList();
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        // Page 1 refills the field list and builds a new SearchFabuAdapter from this page's data;
        // later pages pass the whole accumulated list to setRefeshData. Example: page 1 with 10
        // items and page 2 with 10 items hands the adapter a list of 20.
        if (pager ==1){
            list.clear();
            list.addAll(data);
            adapter = new SearchFabuAdapter(this, data);
            rlvContent.setAdapter(adapter);
        }else {
            list.addAll(data);
            adapter.setRefeshData(list);
        }
    }

    /**
     * Searches the current doctor's patients (SPUtil.getDId()) by encoded name, using the circular
     * loading dialog. Only a non-null response with errcode 0 counts; anything else shows the
     * empty view. There is no paging, so pager is neither read nor changed, and an error only
     * produces a toast.
     */
    private void getBiaozhuPatient(String name) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.SearchBiaozhuPatientUr + "?doctorId=" + SPUtil.getDId() + "&patientName=" + Uri.encode(name);
        GsonRequest<SearchPatientBean> gsonRequest = new GsonRequest<SearchPatientBean>(Request.Method.GET, url, SearchPatientBean.class, null, new Response.Listener<SearchPatientBean>() {
            @Override
            public void onResponse(SearchPatientBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    rlvContent.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    managerData_biaozhu(response);
                } else {
                    rlvContent.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData_biaozhu(SearchPatientBean response) {
        // Each search builds a fresh SearchPatientAdapter and passes it type, so the adapter can
        // vary by mode. An empty result still gets an adapter set, behind the empty view.
        rlvContent.setPullLoadMoreCompleted();
        if (response == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Final so the callbacks below can capture it; positions reported by the adapter index
        // into this same list.
        final List<SearchPatientBean.ResultBean> result = response.getResult();
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        SearchPatientAdapter adapter = new SearchPatientAdapter(this, type, response.getResult());
        rlvContent.setAdapter(adapter);
        // First callback: the patient's id and name go into IntentConfig's static fields, then a
        // one-to-one chat opens with the account id built as DataCommon.YunXin followed by the
        // customer id. Second callback: the prescription check.
        adapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int pos) {
                IntentConfig.otherPartyID = result.get(pos).getCustomerId();
                IntentConfig.otherPartyName = result.get(pos).getPatientName();
                String uid = DataCommon.YunXin + result.get(pos).getCustomerId();
                OpenChatUtils.chatP2p(SearchPatientActivity.this, uid);
            }

            @Override
            public void onDoctorHomePager(int pos) {
                // getHaveSign decides whether the prescription screen opens for this patient's
                // payment record.
                getHaveSign(result.get(pos).getPayRecordId());
            }
        });
    }

    /**
     * Same request shape as getBiaozhuPatient, sent to the kepu patient endpoint; results go to
     * managerData_kepu.
     */
    private void getKepuPatient(String name) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.SearchKepuPatientUrl + "?doctorId=" + SPUtil.getDId() + "&patientName=" + Uri.encode(name);
        GsonRequest<SearchPatientBean> gsonRequest = new GsonRequest<SearchPatientBean>(Request.Method.GET, url, SearchPatientBean.class, null, new Response.Listener<SearchPatientBean>() {
            @Override
            public void onResponse(SearchPatientBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    rlvContent.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    managerData_kepu(response);
                } else {
                    rlvContent.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData_kepu(SearchPatientBean response) {
        // The first callback opens FamilyFilesActivity with the customer id and login name. The
        // second opens the chat and only afterwards stores the id and login name in IntentConfig.
        rlvContent.setPullLoadMoreCompleted();
        if (response == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        final List<SearchPatientBean.ResultBean> result = response.getResult();
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        SearchPatientAdapter adapter = new SearchPatientAdapter(this, type, response.getResult());
        rlvContent.setAdapter(adapter);
        adapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int pos) {
                Intent intent = new Intent(SearchPatientActivity.this, FamilyFilesActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, result.get(pos).getCustomerId());
                intent.putExtra("huanzheName", result.get(pos).getLoginName());
                startActivity(intent);
            }

            @Override
            public void onDoctorHomePager(int pos) {
                String uid = DataCommon.YunXin + result.get(pos).getCustomerId();
                OpenChatUtils.chatP2p(SearchPatientActivity.this, uid);
                IntentConfig.otherPartyID = result.get(pos).getCustomerId();
                IntentConfig.otherPartyName = result.get(pos).getLoginName();
            }
        });
    }

    /**
     * Same pattern for the face mode, but parsed as SearchFaceBean, whose items sit under
     * result.pageInfo.
     */
    private void getFacePatient(String name) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.SearchFacePatientUrl + "?doctorId=" + SPUtil.getDId() + "&patientName=" + Uri.encode(name);
        GsonRequest<SearchFaceBean> gsonRequest = new GsonRequest<SearchFaceBean>(Request.Method.GET, url, SearchFaceBean.class, null, new Response.Listener<SearchFaceBean>() {
            @Override
            public void onResponse(SearchFaceBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    rlvContent.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    managerData_face(response);
                } else {
                    rlvContent.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData_face(SearchFaceBean response) {
        // Items come from result.pageInfo. The first callback opens the patient's files with the
        // patient name; the second records the patient in IntentConfig and then opens the chat.
        rlvContent.setPullLoadMoreCompleted();
        if (response == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        final List<SearchFaceBean.ResultBean.PageInfoBean> result = response.getResult().getPageInfo();
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        SearchFaceAdapter adapter = new SearchFaceAdapter(this, response.getResult().getPageInfo());
        rlvContent.setAdapter(adapter);
        adapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int pos) {
                Intent intent = new Intent(SearchPatientActivity.this, FamilyFilesActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, result.get(pos).getCustomerId());
                intent.putExtra("huanzheName", result.get(pos).getPatientName());
                startActivity(intent);
            }

            @Override
            public void onDoctorHomePager(int pos) {
                IntentConfig.otherPartyID = result.get(pos).getCustomerId();
                IntentConfig.otherPartyName = result.get(pos).getPatientName();
                String uid = DataCommon.YunXin + result.get(pos).getCustomerId();
                OpenChatUtils.chatP2p(SearchPatientActivity.this, uid);
            }
        });
    }

    /**
     * Same pattern for the jiayi mode via the family patient endpoint; results go to
     * managerData_family.
     */
    private void getFamilyPatient(String name) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.SearchFamilyPatientUrl + "?doctorId=" + SPUtil.getDId() + "&patientName=" + Uri.encode(name);
        GsonRequest<SearchPatientBean> gsonRequest = new GsonRequest<SearchPatientBean>(Request.Method.GET, url, SearchPatientBean.class, null, new Response.Listener<SearchPatientBean>() {
            @Override
            public void onResponse(SearchPatientBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    rlvContent.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    managerData_family(response);
                } else {
                    rlvContent.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData_family(SearchPatientBean response) {
        // The first callback opens FamilyFilesActivity with the customer id and login name. The
        // second opens the chat, then stores the patient name, not the login name, in
        // IntentConfig.
        rlvContent.setPullLoadMoreCompleted();
        if (response == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        final List<SearchPatientBean.ResultBean> result = response.getResult();
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        SearchPatientAdapter adapter = new SearchPatientAdapter(this, type, response.getResult());
        rlvContent.setAdapter(adapter);
        adapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int pos) {
                Intent intent = new Intent(SearchPatientActivity.this, FamilyFilesActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, result.get(pos).getCustomerId());
                intent.putExtra("huanzheName", result.get(pos).getLoginName());
                startActivity(intent);
            }

            @Override
            public void onDoctorHomePager(int pos) {
                String uid = DataCommon.YunXin + result.get(pos).getCustomerId();
                OpenChatUtils.chatP2p(SearchPatientActivity.this, uid);
                IntentConfig.otherPartyID = result.get(pos).getCustomerId();
                IntentConfig.otherPartyName = result.get(pos).getPatientName();
            }
        });
    }

    /**
     * Same pattern for the chufang mode; results go to managerData_chufang.
     */
    private void getChufangPatient(String name) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.SearchChufangPatientUrl + "?doctorId=" + SPUtil.getDId() + "&patientName=" + Uri.encode(name);
        GsonRequest<SearchPatientBean> gsonRequest = new GsonRequest<SearchPatientBean>(Request.Method.GET, url, SearchPatientBean.class, null, new Response.Listener<SearchPatientBean>() {
            @Override
            public void onResponse(SearchPatientBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    rlvContent.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    managerData_chufang(response);
                } else {
                    rlvContent.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData_chufang(SearchPatientBean response) {
        // The callbacks match managerData_biaozhu: a chat on the first, and on the second the
        // prescription check with the item's payRecordId.
        rlvContent.setPullLoadMoreCompleted();
        if (response == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        final List<SearchPatientBean.ResultBean> result = response.getResult();
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        SearchPatientAdapter adapter = new SearchPatientAdapter(this, type, response.getResult());
        rlvContent.setAdapter(adapter);
        adapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int pos) {
                IntentConfig.otherPartyID = result.get(pos).getCustomerId();
                IntentConfig.otherPartyName = result.get(pos).getPatientName();
                String uid = DataCommon.YunXin + result.get(pos).getCustomerId();
                OpenChatUtils.chatP2p(SearchPatientActivity.this, uid);
            }

            @Override
            public void onDoctorHomePager(int pos) {
                getHaveSign(result.get(pos).getPayRecordId());
            }
        });
    }

    /***  是否有电子印章，有可以开处方，没有不能开方  ***/
    public void getHaveSign(final int payrecordId) {
        // Asks the server for the doctor's prescribing status, with no loading dialog.
        // DrugSuggestActivity opens with the payment record id and the OpenOTCChatList type only
        // when both flags are above zero. Control above zero with sign at zero or below opens
        // showNotify; control at zero or below only shows a toast. Example: control 1 and sign 0
        // gives the dialog. A nonzero errcode does nothing.
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> gsonRequest = new GsonRequest<SysWalletBean>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean response) {
                if (response != null && response.getErrcode() == 0) {
                    int control = response.getResult().getPrescriptionControl();
                    int sign = response.getResult().getSignCertificate();
                    if (control > 0) {
                        if (sign > 0) {
                            Intent i = new Intent(SearchPatientActivity.this, DrugSuggestActivity.class);
                            i.putExtra(IntentConfig.PrescriptId, payrecordId);
                            i.putExtra(IntentConfig.Type, DataCommon.OpenOTCChatList);
                            startActivity(i);
                        } else {
                            showNotify();
                        }
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "您上传的资料未满足开方要求!");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String error = volleyError.toString();
                if (error != null) {
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(SearchPatientActivity.this, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void showNotify() {
        // Reuses the alert_update layout and overwrites its title, button and body texts with the
        // signature prompt.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Touching outside does not close the dialog; the back key still can, since cancelable
        // stays at its default.
        dialog.setCanceledOnTouchOutside(false);
        // A no-argument ColorDrawable is transparent, so only the inflated layout's own background
        // is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        RelativeLayout updata = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        TextView message = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView sure = (TextView) view.findViewById(R.id.tv_updata);
        TextView data = (TextView) view.findViewById(R.id.update_dialog_info);
        message.setText("温馨提示");
        sure.setText("去签名");
        data.setText("您还未上传电子签名");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The confirm button closes the dialog before starting SignNameOtcActivity, so it is not
        // still showing when the user returns from that screen.
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转电子签名
                Intent intent = new Intent(SearchPatientActivity.this, SignNameOtcActivity.class);
                startActivity(intent);
            }
        });
    }
}
