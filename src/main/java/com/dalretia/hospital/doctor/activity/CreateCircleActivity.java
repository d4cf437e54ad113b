/*
 * Lets the user pick doctors from a paged server search, either to create a new team chat or, when
 * started with type "create", to invite them into an existing team. createView reads the intent
 * and loads page 1. Searches, department picks and load-more all go through getDoctorList, whose
 * Volley response feeds managerData to fill the list and wire the selection callbacks. Selections
 * live in the static lists of DoctorData plus Doc_id, kept in the same order, and a horizontal
 * strip of selected heads can undo a pick by position. The confirm button either invites through
 * the NIM team service or hands the selection to TeamCreateHelper, and onDestroy empties the
 * shared lists.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.dalretia.hospital.doctor.adapter.CreateCircleAdapter;
import com.dalretia.hospital.doctor.adapter.HeadListAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.bean.OfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeRootBean;
import com.dalretia.hospital.doctor.bean.SearchDoctorBean;
import com.dalretia.hospital.doctor.bean.SearchDoctorRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelect;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.chatting.TeamCreateHelper;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.myview.HorizontalListView;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.UrlUTF8Utils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateCircleActivity extends BaseActivity {
    public static final String RESULT_DATA = "RESULT_DATA";
    private CreateCircleAdapter doctorAdapter;
    /**
     * One-based page number of the latest request: load-more raises it before asking, a failed
     * request lowers it again, and a new search or department choice resets it to 1.
     */
    private int pager = 1;

    HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_all_department)
    TextView tvAllDepartment;
    /**
     * Rows shown by doctorAdapter; page 1 replaces them and later pages append, so adapter
     * positions index straight into this list.
     */
    private List<DoctorInfoBean> netInquiryDesBeanList = new ArrayList<>();
    private String teamId, teamName;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right2)
    TextView tv_right;
    @BindView(R.id.rlv_choose_doctor)
    PullLoadMoreRecyclerView rlvChooseDoctor;
    @BindView(R.id.tv_create_circle)
    TextView tv_create_circle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private List<String> office = new ArrayList<>();
    private String etContent = "";
    @BindView(R.id.iv_orientation_color)
    ImageView iv_orientation_color;
    /**
     * URL-encoded department filter, or empty when all departments are wanted.
     */
    private String department = "";
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.listview)
    HorizontalListView listview;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Select icon of the most recently tapped doctor row; set in the row callback and reused by
     * the head-strip click handler.
     */
    private ImageView iv_select;
    private ArrayList<ImageView> img_id;
    /**
     * Static doctorInfoId strings of the picks, kept in the same order as DoctorData.selectDoctor,
     * head_url and team_name so one position removes the same doctor from all four.
     */
    public static ArrayList<String> Doc_id = new ArrayList<>();
    /**
     * Accounts already in the team, read only in "create" mode; when null the included list stays
     * empty and every doctor can be picked.
     */
    private List<String> memberAccounts;
    private String type;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("创建医友圈");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确认添加");
        tv_create_circle.setVisibility(View.GONE);
        // Only the exact value "create" switches to invite mode; a missing or other value means
        // building a new team.
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("create")) {
            teamId = getIntent().getStringExtra("teamId");
            teamName = getIntent().getStringExtra("teamName");
            // Unchecked cast: the extra is expected to be a serialized list of account strings in
            // the same prefixed form that managerData builds.
            memberAccounts = (List<String>) getIntent().getSerializableExtra("tagIDS");
        }
        rlvChooseDoctor.setLinearLayout();
        rlvChooseDoctor.setPushRefreshEnable(true);
        // Only the bottom load-more gesture is enabled at start; onRefresh just ends the spinner.
        rlvChooseDoctor.setPullRefreshEnable(false);
        //上下拉回调。包括执行上拉刷新操作和加载更多操作
        rlvChooseDoctor.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                rlvChooseDoctor.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {

                // Hides the keyboard if the list area reports it open, so the next page is not
                // hidden behind it.
                if (isSHowKeyboard(CreateCircleActivity.this, rlvChooseDoctor))
                    hideSoftKey();
                // Page is raised before the request; on failure the error listener steps it back,
                // so the same page is asked for again next time.
                pager++;
                etContent = etSearch.getText().toString().trim();
                // The search text is read again on every load-more, so later pages follow whatever
                // is typed now, encoded with parseToUtf8 unless empty.
                if (TextUtils.isEmpty(etContent)) {
                    getDoctorList("", department, pager);
                } else {
                    etContent = UrlUTF8Utils.parseToUtf8(etContent);
                    getDoctorList(etContent, department, pager);
                }

                rlvChooseDoctor.setPullLoadMoreCompleted();
            }
        });
        // First load: page 1, no name and no department filter.
        getDoctorList("", "", pager);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER: {
                        hideSoftKey();
                        // This local shadows the field and is not trimmed, unlike the
                        // search-button path, so text made only of spaces is still sent.
                        String etContent = etSearch.getText().toString();
                        if (etContent != null && !etContent.isEmpty()) {
                            etContent = UrlUTF8Utils.parseToUtf8(etContent);
                            pager = 1;
                            getDoctorList(etContent, department, pager);
                        } else {
                            ToastUtils.mytoast(CreateCircleActivity.this, "搜索内容不能为空!");
                        }
                        break;
                    }
                }
                // Returning false lets the edit text handle the key as usual after the search
                // starts.
                return false;
            }
        });
    }


    @OnClick({R.id.tv_right2, R.id.iv_back, R.id.tv_search, R.id.rl_department})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (isSHowKeyboard(this, rlvChooseDoctor))
                    hideSoftKey();
                finish();
                break;
            case R.id.rl_department:
                // isFastClick drops repeated taps so one tap sends one request or one action.
                if (AppHelper.isFastClick()) return;
                toGetDepartment();
                break;
            case R.id.tv_right2:
                hideSoftKey();
                if (AppHelper.isFastClick()) return;
                if (type != null && type.equals("create")) {
                    // Invite mode needs at least one pick; the new team is added to an existing
                    // team, so one doctor is enough.
                    if (DoctorData.selectDoctor.size() < 1) {
                        ToastUtils.mytoast(CreateCircleActivity.this, "请选择邀请医生!");
                        return;
                    }
                    inviteMembers(DoctorData.selectDoctor);
                } else {
                    // Creating a team needs two or more picks; with one pick the toast shows and
                    // nothing is created.
                    if (DoctorData.selectDoctor.size() < 2) {
                        ToastUtils.mytoast(CreateCircleActivity.this, "最少邀请2位医生才能创建圈子!");
                        return;
                    }
                    if (DoctorData.selectDoctor.size() > 0) {
                        // The activity closes right after handing over, and onDestroy then clears
                        // the shared selection lists.
                        TeamCreateHelper.createAdvancedTeam(this, DoctorData.selectDoctor);
                        finish();
                    }
                }
                break;
            case R.id.tv_search:
                hideSoftKey();
                if (AppHelper.isFastClick()) return;
                // Trimmed text is stored in the field so later load-more and department changes
                // reuse the same query.
                etContent = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(etContent)) {
                    ToastUtils.mytoast(this, "搜索内容不能为空");
                    return;
                }
                etContent = UrlUTF8Utils.parseToUtf8(etContent);
                // A new query always starts again from page 1.
                pager = 1;
                getDoctorList(etContent, department, pager);
                break;
        }
    }

    private void getDoctorList(final String name, String department, final int page) {
        showLoadDialog();
        // Query values are put into the URL as given, so callers encode name and department first;
        // longitude and latitude are always sent as 0.0.
        String serverURL = HttpUtils.HTTPS_URL + "/api/doctors/referralsFreedom?name=" + name + "&department=" + department + "&longitude=" + "0.0" + "&latitude=" + "0.0" + "&page=" + page;
        GsonRequest<SearchDoctorRootBean> request = new GsonRequest<SearchDoctorRootBean>(Request.Method.GET, serverURL, SearchDoctorRootBean.class, null,
                new Response.Listener<SearchDoctorRootBean>() {
                    @Override
                    public void onResponse(SearchDoctorRootBean root) {
                        dismissLoadDialog();
                        // A null body or null result is treated as the end of the list: a
                        // no-more-doctors toast shows and the list is left as it is.
                        if (root == null || root.getResult() == null) {
                            ToastUtils.mytoast(CreateCircleActivity.this, "没有更多医生，已全部加载完毕");
                            //没有数据了就结束加载
                            return;
                        } else {
                            managerData(root.getResult(), name);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Undoes the load-more increment, e.g. pager 3 failing becomes 2, so the next
                // load-more asks for page 3 again; page 1 never drops below 1.
                if (pager > 1) {
                    pager--;
                }
                String result = error.toString();
                // The Volley error text decides the message: a NoConnectionError gets the network
                // toast, anything else the server toast.
                if (result != null && result.contains("NoConnectionError")) {
                    ToastUtils.mytoast(CreateCircleActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(CreateCircleActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(SearchDoctorBean result, String name) {

        // Rebuilt from each response, so it only covers doctors on the page just loaded.
        DoctorData.included.clear();

        // 记录已在圈子中的成员
        if (memberAccounts != null && memberAccounts.size() > 0 && result.getList() != null && result.getList().size() > 0) {
            for (int i = 0; i < result.getList().size(); i++) {
                for (int j = 0; j < memberAccounts.size(); j++) {
                    // Chat accounts are the DataCommon.YunXin prefix plus customerId, e.g. prefix
                    // + 42, and must match memberAccounts in that exact form.
                    String tagId = DataCommon.YunXin + result.getList().get(i).getCustomerId();
                    // A doctor already in the team counts as included only if not picked in this
                    // screen; included doctors cannot be picked.
                    if (tagId.equals(memberAccounts.get(j))&&!DoctorData.selectDoctor.contains(tagId)) {
                        DoctorData.included.add(DataCommon.YunXin+result.getList().get(i).getCustomerId());
                    }
                }
            }
        }

        // Without a name filter, the hasNext flag of the response turns pull refresh on or off.
        if (name == null || name.isEmpty()) {
            if (result.getHasNext() > 0) {
                if (rlvChooseDoctor != null) {
                    rlvChooseDoctor.setPullRefreshEnable(true);
                }
            } else {
                if (rlvChooseDoctor != null) {
                    rlvChooseDoctor.setPullRefreshEnable(false);
                }
            }
        } else {
            // With a name filter, both gestures are turned off and the list is cleared, so a
            // search shows only its returned rows.
            rlvChooseDoctor.setPushRefreshEnable(false);
            rlvChooseDoctor.setPullRefreshEnable(false);
            netInquiryDesBeanList.clear();
        }
        final List<DoctorInfoBean> t = result.getList();
        // The head strip adapter is rebuilt on every response over the shared DoctorData.head_url
        // list, so it always mirrors the current picks.
        final HeadListAdapter adapter = new HeadListAdapter(CreateCircleActivity.this, DoctorData.head_url, null, "team");
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a head removes the same index from all four parallel lists, which works
                // only while they stay in the same order.
                if (DoctorData.head_url != null && DoctorData.head_url.size() > 0) {
                    DoctorData.head_url.remove(position);
                }
                if (DoctorData.selectDoctor != null && DoctorData.selectDoctor.size() > 0) {
                    DoctorData.selectDoctor.remove(position);
                }
                if (DoctorData.team_name != null && DoctorData.team_name.size() > 0) {
                    DoctorData.team_name.remove(position);
                }
                Doc_id.remove(position);
                if (DoctorData.selectDoctor.size() < 1) {
                    listview.setVisibility(View.GONE);
                }

                // Resets the last tapped row icon, then redraws both adapters so the list shows
                // the new pick state.
                iv_select.setImageResource(R.drawable.ic_noselect);
                doctorAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });

        if (t != null && t.size() > 0) {
            // pageNum from the server picks append or replace: above 1 the rows join the old ones,
            // otherwise the list restarts with a new adapter.
            if (result.getPageNum() > 1) {
                netInquiryDesBeanList.addAll(t);
                doctorAdapter.refershContent(netInquiryDesBeanList);
            } else {
                netInquiryDesBeanList.clear();
                netInquiryDesBeanList.addAll(t);
                // The adapter gets memberAccounts to mark doctors already in the team and the
                // "team" mode tag.
                doctorAdapter = new CreateCircleAdapter(this, netInquiryDesBeanList, memberAccounts, "team");
                rlvChooseDoctor.setAdapter(doctorAdapter);
            }

            // Set after each response, so the callback always sees the current adapter and head
            // strip adapter.
            doctorAdapter.setToDoctor(new CallBackSelect() {
                @Override
                public void onClickSelectDoctor(int position) {
                    // Finds the row view at the tapped position to switch its icon directly.
                    View view2 = rlvChooseDoctor.getLayoutManager().findViewByPosition(position);
                    iv_select = view2.findViewById(R.id.iv_select);
                    DoctorInfoBean doctorInfoBean = netInquiryDesBeanList.get(position);
                    String id = doctorInfoBean.getCustomerId() + "";
                    String doctorId = String.valueOf(doctorInfoBean.getDoctorInfoId());
                    // A doctor already in the team only gets a toast; the pick lists are not
                    // touched.
                    if(DoctorData.included.contains(DataCommon.YunXin + id)){
                        ToastUtils.mytoast(CreateCircleActivity.this, "该医生已经加入圈子!");
                    }
                    else{
                        // Tapping a picked doctor un-picks it, removing its entry from each
                        // parallel list by value.
                        if (DoctorData.selectDoctor.contains(DataCommon.YunXin + id)) {
                            DoctorData.selectDoctor.remove(DataCommon.YunXin + id);
                            DoctorData.head_url.remove(HttpUtils.PIC_ADRESS + doctorInfoBean.getPhotoUrl());
                            DoctorData.team_name.remove(doctorInfoBean.getDoctorName());
                            Doc_id.remove(doctorId);
                            iv_select.setImageResource(R.drawable.ic_noselect);
                            if (DoctorData.selectDoctor.size() < 1) {
                                listview.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            doctorAdapter.notifyDataSetChanged();
                        } else {
                            // More than 199 picks means 200 already chosen; one more is refused
                            // with a dialog.
                            if (DoctorData.selectDoctor.size() > 199) {
                                new AlertDialog.Builder(CreateCircleActivity.this).setTitle("选的医生最多不能超过200人").setNegativeButton("好的", null).show();
                            } else {
                                // All four lists get the new doctor in one step so positions stay
                                // aligned for the head strip.
                                DoctorData.selectDoctor.add(DataCommon.YunXin + id);
                                DoctorData.head_url.add(HttpUtils.PIC_ADRESS + doctorInfoBean.getPhotoUrl());
                                DoctorData.team_name.add(doctorInfoBean.getDoctorName());
                                Doc_id.add(doctorId);
                                iv_select.setImageResource(R.drawable.ic_select);
                                listview.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                                doctorAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }
    private void toGetDepartment() {
        showLoadDialog_circle();
        String serverURL = HttpUtils.HTTPS_URL + "/departments";
        GsonRequest<OfficeRootBean> request = new GsonRequest<OfficeRootBean>(Request.Method.GET, serverURL, OfficeRootBean.class, null,
                new Response.Listener<OfficeRootBean>() {
                    @Override
                    public void onResponse(OfficeRootBean root) {
                        dismissLoadDialog_circle();
                        // A null body ends quietly; only errcode 0 leads to the picker.
                        if (root == null) {
                            return;
                        }
                        if (root.getErrcode() == 0) {
                            managerOfficeData(root);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String result = error.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    ToastUtils.mytoast(CreateCircleActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(CreateCircleActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void managerOfficeData(OfficeRootBean root) {
        List<OfficeBean> offices = root.getResult();
        if (offices == null) {
            return;
        }
        office.clear();
        // Index 0 is the all-departments entry, so server departments start at index 1.
        office.add("全部科室");
        for (int i = 0; i < offices.size(); i++) {
            OfficeBean officeBean = offices.get(i);
            office.add(officeBean.getValue());
        }
        WheelSelectUtiles.initFollowupMethodCallBack(this, office, tvAllDepartment, 0, new CallBackSelectInterface() {
            @Override
            public void selectValues(int position, String data) {
                iv_orientation_color.setBackgroundResource(R.drawable.iv_orientation_top);
                pager = 1;
                // Choosing the all-departments entry clears the filter; other names are encoded
                // before going into the URL.
                department = "全部科室".equals(data) ? "" : UrlUTF8Utils.parseToUtf8(data);
                getDoctorList(etContent, department, pager);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle;
    }

    private void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection lists are static and outlive this screen, so they are emptied here for the
        // next opening to start clean.
        DoctorData.head_url.clear();
        DoctorData.selectDoctor.clear();
        DoctorData.team_name.clear();
        Doc_id.clear();
        DoctorData.included.clear();
    }

    private void getSureValue() {
        if (DoctorData.selectDoctor.size() > 0) {
            for (int i = 0; i < DoctorData.selectDoctor.size(); i++) {
            }
        }
        if (DoctorData.head_url.size() > 0) {
            for (int j = 0; j < DoctorData.head_url.size(); j++) {
            }
        }
        if (DoctorData.team_name.size() > 0) {
            for (int k = 0; k < DoctorData.team_name.size(); k++) {
            }
        }
    }

    /**
     * 邀请成员入群
     */
    private void inviteMembers(ArrayList<String> data) {

        // Sends the picked accounts to the team with an invite message that includes the team
        // name.
        NIMClient.getService(TeamService.class).addMembersEx(teamId, data, "邀请您加入：" + teamName, "邀请扩展字段")
                .setCallback(new RequestCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> failedAccounts) {
                        // A non-empty failed-accounts list is passed to
                        // TeamHelper.onMemberTeamNumOverrun; otherwise a success toast shows.
                        if (failedAccounts != null && !failedAccounts.isEmpty()) {
                            TeamHelper.onMemberTeamNumOverrun(failedAccounts, CreateCircleActivity.this);
                        } else {
                            ToastHelper.showToast(CreateCircleActivity.this, "添加群成员成功");
                        }
                        // The screen closes whether or not any account failed.
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 810 shows the invite-success string; any other code shows and logs
                        // the raw code.
                        if (code == 810) {
                            ToastHelper.showToast(CreateCircleActivity.this, R.string.team_invite_members_success);
                        } else {
                            ToastHelper.showToast(CreateCircleActivity.this, "invite members failed, code=" + code);
                            Log.e("tagaaa", "invite members failed, code=" + code);
                        }
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

}
