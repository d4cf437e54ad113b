/*
 * Lets a doctor pick other doctors from a paged, searchable server list, then either invite them
 * into an existing NetEase IM team or start a new consultation group through TeamCreateHelper. The
 * current selection lives in the static DoctorData lists selectDoctor, head_url and team_name,
 * plus this class's static Doc_id. Each tap on a row adds or removes the same doctor in all four
 * lists, and a horizontal strip shows the chosen avatars. getDoctorList builds the query from the
 * search text, department and specialistType, and managerData fills or appends
 * netInquiryDesBeanList and rewires the click callbacks. The "type" extra picks the confirm path,
 * and the shared lists are cleared on the success paths and in onDestroy.
 */
package com.dalretia.hospital.doctor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.bean.OfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeRootBean;
import com.dalretia.hospital.doctor.bean.SearchDoctorBean;
import com.dalretia.hospital.doctor.bean.SearchDoctorRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelect;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.chatting.TeamCreateHelper;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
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

/**
 * Implements View.OnClickListener for the specialist-level tabs wired in createView. The toolbar
 * buttons and the department row go through the ButterKnife onViewClicked handler instead.
 */
public class ChooseDoctorActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.listview)
    HorizontalListView listview;

    private ArrayList<ImageView> img_id;
    private CreateCircleAdapter doctorAdapter;
    private LinearLayout ll_select_doc;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Last search text, URL-encoded through UrlUTF8Utils when non-empty. The department picker and
     * the specialist tabs reuse it, so a new filter keeps the current search.
     */
    private String etContent;
    /**
     * Read from the launching Intent in createView. "create" selects the invite-into-existing-team
     * path; null or any other value selects the new-consultation path.
     */
    private String type;
    /**
     * Static so startActivityForResult can set the team id and name before an instance exists. In
     * create mode, createView overwrites both from the Intent extras.
     */
    private static String teamId;
    private static String teamName;
    /**
     * Accounts already in the team, from the "tagIDS" extra, read only in create mode. managerData
     * uses them to mark doctors who cannot be picked again. Null in other modes.
     */
    private List<String> memberAccounts;
    /**
     * Holds the request code last passed to startActivityForResult. On confirm in the non-create
     * path, a value of 666 sets IntentConfig.myHuanzhe to 1.
     */
    public static int requestCode_login = 1;
    public static final String RESULT_DATA = "RESULT_DATA";
    /**
     * Doctor info ids, as strings, kept in the same order as DoctorData.selectDoctor. They are
     * joined with commas to form the doctorIds value sent to the server.
     */
    public static ArrayList<String> Doc_id = new ArrayList<>();
    /**
     * Handed to HeadListAdapter along with the avatar URLs; nothing in this class adds to it.
     */
    public static ArrayList<String> specialist = new ArrayList<>();

    /**
     * Stores the name, id and request code in static fields rather than Intent extras. No "type"
     * extra is put on the Intent, so the launched screen takes the new-consultation path unless
     * something else sets it.
     */
    public static void startActivityForResult(Activity activity, String createTeamName, String TeamId, int requestCode) {
        teamName = createTeamName;
        teamId = TeamId;
        requestCode_login = requestCode;
        Intent intent = new Intent();
        intent.setClass(activity, ChooseDoctorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.iv_back, R.id.rl_department, R.id.tv_search, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden only when isSHowKeyboard reports it open, and the screen
                // is then closed.
                if(isSHowKeyboard(ChooseDoctorActivity.this,rlvChooseDoctor)){
                    hideSoftKey();
                }
                finish();
                break;
            case R.id.tv_right:
                hideSoftKey();
                // isFastClick stops a quick double tap from sending the invite or the creation
                // twice.
                if (!AppHelper.isFastClick()) {
                    // Create mode needs at least one selected account and continues asynchronously
                    // in inviteMembers. The screen closes only from that method's callbacks.
                    if (type!=null&&type.equals("create")) {
                        if (DoctorData.selectDoctor.size() < 1) {
                            ToastUtils.mytoast(ChooseDoctorActivity.this, "请选择邀请医生!");
                            return;
                        } else {
                            inviteMembers(DoctorData.selectDoctor);
                        }
                    } else {
                        if (DoctorData.selectDoctor.size() < 1) {
                            ToastUtils.mytoast(ChooseDoctorActivity.this, "最少邀请1位医生才能远程会诊!");
                            return;
                        }
                        if (DoctorData.selectDoctor.size() > 0) {
                            DoctorData.selectDoctor.contains(DataCommon.YunXin+"3507");
                            // Doc_id and selectDoctor are joined the same way. For example, ids
                            // [12, 34] give "12,34", a single id gives just that id, and an empty
                            // list gives "".
                            StringBuffer sb = new StringBuffer();
                            for (int j = 0; j < Doc_id.size(); j++) {
                                if (j == 0) {
                                    sb.append(Doc_id.get(j));
                                } else {
                                    sb.append(",");
                                    sb.append(Doc_id.get(j));
                                }
                            }
                            String doctorIds = sb.toString();
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < DoctorData.selectDoctor.size(); i++) {
                                if (i == 0) {
                                    stringBuffer.append(DoctorData.selectDoctor.get(i));
                                } else {
                                    stringBuffer.append(",");
                                    stringBuffer.append(DoctorData.selectDoctor.get(i));
                                }
                            }
                            String accounts = stringBuffer.toString();
                            // createNews receives the selectDoctor list itself, the comma-joined
                            // doctor ids and the static teamId. The room name is teamName followed
                            // by a fixed suffix.
                            TeamCreateHelper.createNews(ChooseDoctorActivity.this, teamName + "的会诊室", DoctorData.selectDoctor, doctorIds, teamId);
                            // -1 equals Activity.RESULT_OK. It is set before finish so the
                            // caller's onActivityResult receives it.
                            setResult(-1,new Intent());
                            if(requestCode_login==666){
                                IntentConfig.myHuanzhe=1;
                            }
                            finish();
                            // finish only schedules the teardown, so these clears still run within
                            // this click.
                            DoctorData.selectDoctor.clear();
                            Doc_id.clear();
                            DoctorData.team_name.clear();
                            DoctorData.head_url.clear();
                        }
                    }
                }
                break;
            case R.id.tv_search:
                hideSoftKey();
                if (!AppHelper.isFastClick()) {
                    // The search text is trimmed, and empty input stops with a toast before any
                    // request is made.
                    etContent = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(etContent)) {
                        ToastUtils.mytoast(this, "搜索内容不能为空");
                        return;
                    }
                    etContent = UrlUTF8Utils.parseToUtf8(etContent);
                    // A new search restarts at page 1. The result then comes back with page number
                    // 1, and managerData rebuilds the list instead of appending.
                    pager = 1;
                    getDoctorList(etContent, department, pager);
                }
                break;
            case R.id.rl_department:
                if (!AppHelper.isFastClick()) {
                    toGetDepartment();
                }
                break;
        }
    }

    /**
     * Builds the GET URL by plain concatenation, so name and department must already be
     * URL-encoded; null becomes an empty value. Example: name "", department "", specialistType 1
     * and page 1 give
     * .../referralsFreedom?name=&department=&specialist=1&longitude=0.0&latitude=0.0&page=1.
     */
    private void getDoctorList(String name, String department, int pager) {
        showLoadDialog();
        String getDoctorsUrl = HttpUtils.HTTPS_URL + "/api/doctors/referralsFreedom?name=" + (name == null ? "" : name) + "&department=" + (department == null ? "" : department) + "&specialist=" + specialistType +
                "&longitude=0.0&latitude=0.0&page=" + pager;
        GsonRequest<SearchDoctorRootBean> request = new GsonRequest<SearchDoctorRootBean>(Request.Method.GET,
                getDoctorsUrl, SearchDoctorRootBean.class, null, new Response.Listener<SearchDoctorRootBean>() {
            @Override
            public void onResponse(SearchDoctorRootBean searchDoctorRootBean) {
                dismissLoadDialog();
                // A null body or null result shows the no-more-doctors toast and leaves the
                // current list as it is.
                if (searchDoctorRootBean != null && searchDoctorRootBean.getResult() != null) {
                    managerData(searchDoctorRootBean.getResult(), name);
                } else {

                    ToastUtils.mytoast(ChooseDoctorActivity.this, "没有更多医生，已全部加载完毕");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // On failure the field pager is rolled back, because onLoadMore incremented it
                // before this call. A failed page 3 leaves pager at 2, so the next load-more asks
                // for page 3 again. The parameter shadows the field, hence the explicit this.
                if (pager > 1) {
                    ChooseDoctorActivity.this.pager = pager - 1;
                }
                checkError(volleyError);
            }
        });
        // mQueue is the Volley request queue from BaseActivity; the listeners run when the
        // response arrives.
        mQueue.add(request);
    }

    /**
     * Applies one page of results in steps. It marks doctors who are already team members, sets
     * the refresh flags, rebinds the avatar strip, then either appends the page or rebuilds the
     * list with a pinned first entry.
     */
    private void managerData(SearchDoctorBean result, String name) {
                // included is recomputed from this page alone. A doctor is added when
                // DataCommon.YunXin plus its customerId equals a member account and that account
                // is not already selected. For example, customerId 96 is compared as YunXin +
                // "96".
                DoctorData.included.clear();
        if (memberAccounts != null && memberAccounts.size() > 0) {
            if (result.getList() != null && result.getList().size() > 0) {
                for (int j = 0; j < result.getList().size(); j++) {
                    for (int i = 0; i < memberAccounts.size(); i++) {
                        String s = DataCommon.YunXin + (result.getList().get(j)).getCustomerId();
                        if (s.equals(memberAccounts.get(i))) {
                            if(!DoctorData.selectDoctor.contains(s)) {
                                DoctorData.included.add(DataCommon.YunXin + (result.getList().get(j)).getCustomerId());
                            }
                        }
                    }
                }
            }
        }
        // A search by name shows a single result set: both refresh gestures are disabled and the
        // current rows are dropped. Without a name, pull refresh is enabled only while hasNext is
        // above 0.
        if (name != null && !name.isEmpty()) {
            if (rlvChooseDoctor != null) {
                rlvChooseDoctor.setPushRefreshEnable(false);
                rlvChooseDoctor.setPullRefreshEnable(false);
            }
            netInquiryDesBeanList.clear();
        } else {
            if (result.getHasNext() > 0) {
                if (rlvChooseDoctor != null) {
                    rlvChooseDoctor.setPullRefreshEnable(true);
                }
            } else {
                if (rlvChooseDoctor != null) {
                    rlvChooseDoctor.setPullRefreshEnable(false);
                }
            }
        }
        List<DoctorInfoBean> netDoctorBeans = result.getList();

        // A new HeadListAdapter is built on every response over the shared DoctorData.head_url
        // list, so the strip keeps showing picks made before the latest search.
        final HeadListAdapter adapter1 = new HeadListAdapter(this, DoctorData.head_url, specialist, "huizhen");
        listview.setAdapter(adapter1);
        // Tapping avatar i removes index i from every selection list. This depends on head_url,
        // selectDoctor, team_name and Doc_id staying in the same order. The strip is hidden once
        // the selection or the avatars run out.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (DoctorData.head_url != null && DoctorData.head_url.size() > 0) {
                    DoctorData.head_url.remove(i);
                }
                if (DoctorData.selectDoctor != null && DoctorData.selectDoctor.size() > 0) {
                    DoctorData.selectDoctor.remove(i);
                }
                if (DoctorData.team_name != null && DoctorData.team_name.size() > 0) {
                    DoctorData.team_name.remove(i);
                }
                Doc_id.remove(i);

                if (DoctorData.selectDoctor.size() < 1 || DoctorData.head_url.size() < 1) {
                    listview.setVisibility(View.GONE);
                }
                // Both adapters are notified so the main list and the strip redraw after the
                // removal.
                doctorAdapter.notifyDataSetChanged();
                adapter1.notifyDataSetChanged();
            }
        });
        if (netDoctorBeans != null && netDoctorBeans.size() > 0) {
            // Pages after the first are appended and pushed into the existing adapter. Page 1
            // rebuilds the list and creates a new CreateCircleAdapter, which the later pages then
            // rely on.
            if (result.getPageNum() > 1) {
                netInquiryDesBeanList.addAll(netDoctorBeans);
                doctorAdapter.refershContent(netInquiryDesBeanList);
            } else {
                netInquiryDesBeanList.clear();
                // 第一页首项固定为导诊医生
                DoctorInfoBean netDoctorBean = new DoctorInfoBean();
                // The pinned entry is built locally from fixed values, not from the response. It
                // sits at index 0, so every response row is shifted one position down in
                // netInquiryDesBeanList.
                netDoctorBean.setDistance(-1);
                netDoctorBean.setDoctorInfoId(2);
                netDoctorBean.setSex("女");
                netDoctorBean.setTitle("主治医师");
                netDoctorBean.setBeGood("1. 导诊医生的服务内容？                                                                                                       可以根据您的会诊需求为您提供准确、合适的医生，也可以提供问题的解答；\\n" +
                        "2. 导诊医生可以提供北京哪些医院的医生？\\n" +
                        "     现在可以为您提供北京各个三甲知名医院的医生，后期会有全国主流一线城市三甲医院的医生；\\n" +
                        "3. 都有哪些科室的医生呢？\\n" +
                        "     内科、外科、妇科、儿科等专业科室大小共有50多个；\\n" +
                        "4. 这些医生都是哪些职称？\\n" +
                        "     职称包含主治医师、副主任医师、主任医师；\\n" +
                        "5. 会诊医生能为患者做什么？\\n" +
                        "    医生为患者会诊过程中及会诊后，会诊医生会出具明确的诊断、系统的检查以及治疗方案，包括治疗后的回访、复诊指导；\\n" +
                        "6. 远程会诊的优势？\\n" +
                        "     1）区域协同：偏远地区患者享受高质量治疗。\\n" +
                        "     2）方便：病人在当地就能得到专家权威诊断意见和治疗意见，避免长途寻医带来的麻烦和苦恼。\\n" +
                        "     3）快速：足不出户、省时省力。\\n" +
                        "     4）经济：远程诊疗可以实现疑难杂症的异地会诊和本地治疗，为患者节约大量的外出求医花费，有效解决“看病贵”，因病致贫返乡的问题。\\n" +
                        "     5）权威：我们的专家都是北京市知名专家，高质量的专家资源可以保证会诊结果的权威                                                                                                            7. 如果会诊医生专业与患者疾病不匹配怎么办？         \\n" +
                        "   以解决患者疾病为目的，根据会诊需要重新分配医生；");
                netDoctorBean.setSecondDepartment("全科");
                netDoctorBean.setPhotoUrl("customerPhoto/20230320/2023032013580001239008.png");
                netDoctorBean.setScore(4.8);
                netDoctorBean.setDoctorName("百姓医生");
                netDoctorBean.setCityName("银川市");
                netDoctorBean.setSpecialist(2);
                netDoctorBean.setHuiZhenPrice(58);
                netDoctorBean.setCustomerId(96);
                netDoctorBean.setUnLinePrice(0.1);
                netDoctorBean.setProvinceName("宁夏回族自治区");
                netDoctorBean.setHospital("百姓医生互联网医院");
                netDoctorBean.setDepartment("内科");
                netDoctorBean.setOnLinePrice(10);
                netDoctorBean.setCountyName("西夏区");
                netInquiryDesBeanList.add(netDoctorBean);
                netInquiryDesBeanList.addAll(netDoctorBeans);
                // The adapter gets the shared backing list and memberAccounts, which may be null
                // outside create mode.
                doctorAdapter = new CreateCircleAdapter(this, netInquiryDesBeanList, memberAccounts, "huizhen");
                rlvChooseDoctor.setAdapter(doctorAdapter);
            }

            // The callback is attached again after every page because doctorAdapter may be a new
            // instance. i indexes netInquiryDesBeanList, pinned entry included.
            doctorAdapter.setToDoctor(new CallBackSelect() {
                @Override
                public void onClickSelectDoctor(int i) {
                    DoctorInfoBean netDoctorBean1 = netInquiryDesBeanList.get(i);
                    // The IM account is DataCommon.YunXin followed by customerId. The server id
                    // used for Doc_id is doctorInfoId, which is a different field.
                    String des = netDoctorBean1.getCustomerId() + "";
                    String docId = String.valueOf(netDoctorBean1.getDoctorInfoId());
                    //只要包含就无法提交
                    if (DoctorData.included.contains(DataCommon.YunXin + des)) {
                          ToastUtils.mytoast(ChooseDoctorActivity.this, "该医生已经加入会诊!");

                    } else if (DoctorData.selectDoctor.contains(DataCommon.YunXin + des)) {
                        // A second tap on a selected doctor deselects it. Each list drops the
                        // matching value by equality here, not by index.
                        DoctorData.selectDoctor.remove(DataCommon.YunXin + des);
                        DoctorData.head_url.remove(HttpUtils.PIC_ADRESS + netDoctorBean1.getPhotoUrl());
                        DoctorData.team_name.remove(netDoctorBean1.getDoctorName());
                        Doc_id.remove(docId);
                        if (DoctorData.selectDoctor.size() < 1) {
                            listview.setVisibility(View.GONE);
                        }
                        adapter1.notifyDataSetChanged();
                        doctorAdapter.notifyDataSetChanged();
                    } else if (DoctorData.selectDoctor.size() < 200) {
                        // Below the cap of 200, the doctor is appended to all four lists at the
                        // same position. This keeps them aligned for the strip's removal by index.
                        DoctorData.selectDoctor.add(DataCommon.YunXin + des);
                        DoctorData.head_url.add(HttpUtils.PIC_ADRESS + netDoctorBean1.getPhotoUrl());
                        DoctorData.team_name.add(netDoctorBean1.getDoctorName());
                        Doc_id.add(docId);
                        listview.setVisibility(View.VISIBLE);

                        adapter1.notifyDataSetChanged();
                        doctorAdapter.notifyDataSetChanged();
                    } else {
                        // At 200 selected doctors, any further new pick only shows a dialog and
                        // changes nothing.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseDoctorActivity.this);
                        builder.setTitle("选的医生最多不能超过200人").setNegativeButton("好的", null).show();
                    }
                }
            });
        }
    }

    /**
     * Department names from the last /departments response, in server order. The list is rebuilt
     * on each fetch and fed to the wheel picker.
     */
    private List<String> office = new ArrayList<>();


    /**
     * Fetches departments each time the department row is tapped. Only errcode 0 reaches
     * managerOfficeData; any other code just closes the loader.
     */
    private void toGetDepartment() {
        showLoadDialog_circle();
        String getUrl = HttpUtils.HTTPS_URL + "/departments";
        GsonRequest<OfficeRootBean> request = new GsonRequest<OfficeRootBean>(Request.Method.GET,
                getUrl, OfficeRootBean.class, null, new Response.Listener<OfficeRootBean>() {
            @Override
            public void onResponse(OfficeRootBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    managerOfficeData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                checkError(volleyError);
            }
        });
        mQueue.add(request);
    }

    /**
     * URL-encoded department label chosen in the wheel picker. It is null until one is chosen, and
     * getDoctorList turns null into an empty filter.
     */
    private String department;

    /**
     * 处理科室信息
     */
    private void managerOfficeData(OfficeRootBean data) {
        // A null result returns before office is cleared, so the previous names stay in place.
        List<OfficeBean> result = data.getResult();
        if (result == null) {
            return;
        }
        office.clear();
        for (int i = 0; i < result.size(); i++) {
            OfficeBean officeBean = result.get(i);
            office.add(officeBean.getValue());
        }
        WheelSelectUtiles.initFollowupMethodCallBack(this, office,
                tvAllDepartment, 0, new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int value, String Str) {
                        // Choosing a department restarts at page 1 with the current search text.
                        // Only the label is used; the index passed in is ignored.
                        pager = 1;
                        department = UrlUTF8Utils.parseToUtf8(Str);
                        getDoctorList(etContent, department, pager);
                    }
                }
        );
    }

// 获取保存的List值

    private void getSureValue() {
        if (DoctorData.selectDoctor.size() > 0) {
            for (int l = 0; l < DoctorData.selectDoctor.size(); l++) {
            }
        }
        if (DoctorData.head_url.size() > 0) {
            for (int k = 0; k < DoctorData.head_url.size(); k++) {
            }

        }
        if (DoctorData.team_name.size() > 0) {
            for (int j = 0; j < DoctorData.team_name.size(); j++) {
            }

        }


    }

    /**
     * Clears every static selection list, included among them, so a later instance does not
     * inherit the picks. teamId, teamName and requestCode_login are left as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DoctorData.head_url.clear();
        DoctorData.selectDoctor.clear();
        DoctorData.team_name.clear();
        DoctorData.included.clear();
        Doc_id.clear();
    }

    /**
     * Two-step invite. First the server is told which doctor ids join room teamId, and only on
     * errcode 0 are the IM accounts added to the team. A non-zero errcode shows the server
     * message, clears the selection and closes. A network error only reports the error and keeps
     * the selection, so the user can confirm again.
     */
    private void inviteMembers(ArrayList<String> accounts) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < Doc_id.size(); j++) {
            if (j == 0) {
                sb.append(Doc_id.get(j));
            } else {
                sb.append(",");
                sb.append(Doc_id.get(j));
            }
        }
        String doctorIds = sb.toString();
        // Example: teamId "t1" and ids "12,34" give
        // .../api/v3/inviteConsultationDoctor/?consultationRoomId=t1&doctorIds=12,34.
        String url = HttpUtils.HTTPS_URL + "/api/v3/inviteConsultationDoctor/?consultationRoomId=" + teamId + "&doctorIds=" + doctorIds;
        GsonRequest<GetBean> request = new GsonRequest<GetBean>(Request.Method.GET,
                url, GetBean.class, null, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean response) {
                if ((response != null && response.getErrcode() == 0)) {
                    inviteZhenRoomPrice(accounts);
                } else {
                    ToastUtils.mytoast(ChooseDoctorActivity.this, response.getErrmsg());
                    Doc_id.clear();
                    DoctorData.selectDoctor.clear();
                    DoctorData.head_url.clear();
                    DoctorData.team_name.clear();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkError(volleyError);
            }
        });
        mQueue.add(request);

    }

    /**
     * Adds the accounts to team teamId through the IM TeamService, with an invite message built
     * from teamName. Full success, or failure code 810, toasts success, clears the selection and
     * closes. Partial success goes to TeamHelper.onMemberTeamNumOverrun, and any other failure
     * code is shown and logged. onSuccess and onFailed each end by calling finish.
     */
    private void inviteZhenRoomPrice(ArrayList<String> accounts) {
        NIMClient.getService(TeamService.class).addMembersEx(teamId, accounts, "邀请您加入：" + teamName, "邀请扩展字段").setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> failedAccounts) {
                // failedAccounts lists the accounts that could not be added. Null or empty counts
                // as complete success.
                if (failedAccounts == null || failedAccounts.isEmpty()) {
                    ToastHelper.showToast(ChooseDoctorActivity.this, R.string.team_invite_members_success);
                    Doc_id.clear();
                    DoctorData.selectDoctor.clear();
                    DoctorData.head_url.clear();
                    DoctorData.team_name.clear();
                    finish();
                } else {
                    TeamHelper.onMemberTeamNumOverrun(failedAccounts, ChooseDoctorActivity.this);
                }
                finish();

            }

            @Override
            public void onFailed(int code) {
                // Code 810 gets the same handling as full success.
                if (code == 810) {
                    ToastHelper.showToast(ChooseDoctorActivity.this, R.string.team_invite_members_success);
                    Doc_id.clear();
                    DoctorData.selectDoctor.clear();
                    DoctorData.head_url.clear();
                    DoctorData.team_name.clear();
                    finish();
                } else {
                    ToastHelper.showToast(ChooseDoctorActivity.this, "invite members failed, code=" + code);
                    Log.e("tagaaa", "invite members failed, code=" + code);
                }
                finish();
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Specialist-level tab views, looked up in createView instead of bound by ButterKnife. Each
     * tab has an icon, an arrow and a label; onClick highlights one set and resets the other
     * three.
     */
    private ImageView iv_country;
    private ImageView iv_provincial;
    private ImageView iv_city;
    private ImageView iv_sanjak;
    private ImageView iv_arrow_country;
    private ImageView iv_arrow_provincial;
    private ImageView iv_arrow_city;
    private ImageView iv_arrow_sanjak;
    private RelativeLayout rl_country_doc;
    private TextView tv_country_doc;
    private TextView tv_provincial_doc;
    private TextView tv_city_doc;
    private TextView tv_sanjak_doc;

    /**
     * Set to 1 to 4 by the four tabs and sent as the specialist query value. It starts at 1, so
     * the initial load uses the first tab's filter.
     */
    private int specialistType = 1;
    @BindView(R.id.rlv_choose_doctor)
    PullLoadMoreRecyclerView rlvChooseDoctor;
    /**
     * Next page to request. It is reset to 1 on any new search or filter, incremented by
     * load-more, and decremented when a request fails.
     */
    private int pager = 1;
    HashMap<String, String> map = new HashMap<>();
    /**
     * Backing list shared with CreateCircleAdapter: the pinned entry at index 0, then the rows of
     * every loaded page. The select callback indexes into this list.
     */
    private List<DoctorInfoBean> netInquiryDesBeanList = new ArrayList<>();

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // iv_country sets specialistType 1, iv_provincial 2, iv_city 3 and iv_sanjak 4. Each tab
        // restarts at page 1 and reloads with the current search and department. The request is
        // asynchronous, so the tab visuals switch at once without waiting for it.
        switch (v.getId()) {
            case R.id.iv_country:
                specialistType = 1;
                pager = 1;
                getDoctorList(etContent, department, pager);
                iv_country.setBackgroundResource(R.drawable.icon_country_select);
                iv_provincial.setBackgroundResource(R.drawable.icon_provincial_no);
                iv_city.setBackgroundResource(R.drawable.icon_city_no);
                iv_sanjak.setBackgroundResource(R.drawable.icon_sanjak_no);
                tv_country_doc.setTextColor(getResources().getColor(R.color.color_base));
                tv_provincial_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_city_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_sanjak_doc.setTextColor(getResources().getColor(R.color.textSix));

                iv_arrow_country.setVisibility(View.VISIBLE);
                iv_arrow_provincial.setVisibility(View.GONE);
                iv_arrow_city.setVisibility(View.GONE);
                iv_arrow_sanjak.setVisibility(View.GONE);
                break;
            case R.id.iv_provincial:
                specialistType = 2;
                pager = 1;
                getDoctorList(etContent, department, pager);

                iv_country.setBackgroundResource(R.drawable.icon_contry_no);
                iv_provincial.setBackgroundResource(R.drawable.icon_provincial_select);
                iv_city.setBackgroundResource(R.drawable.icon_city_no);
                iv_sanjak.setBackgroundResource(R.drawable.icon_sanjak_no);
                tv_country_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_provincial_doc.setTextColor(getResources().getColor(R.color.color_base));
                tv_city_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_sanjak_doc.setTextColor(getResources().getColor(R.color.textSix));

                iv_arrow_country.setVisibility(View.GONE);
                iv_arrow_provincial.setVisibility(View.VISIBLE);
                iv_arrow_city.setVisibility(View.GONE);
                iv_arrow_sanjak.setVisibility(View.GONE);
                break;
            case R.id.iv_city:
                specialistType = 3;
                pager = 1;
                getDoctorList(etContent, department, pager);

                iv_country.setBackgroundResource(R.drawable.icon_contry_no);
                iv_provincial.setBackgroundResource(R.drawable.icon_provincial_no);
                iv_city.setBackgroundResource(R.drawable.icon_city_select);
                iv_sanjak.setBackgroundResource(R.drawable.icon_sanjak_no);
                tv_country_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_provincial_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_city_doc.setTextColor(getResources().getColor(R.color.color_base));
                tv_sanjak_doc.setTextColor(getResources().getColor(R.color.textSix));

                iv_arrow_country.setVisibility(View.GONE);
                iv_arrow_provincial.setVisibility(View.GONE);
                iv_arrow_city.setVisibility(View.VISIBLE);
                iv_arrow_sanjak.setVisibility(View.GONE);
                break;
            case R.id.iv_sanjak:
                specialistType = 4;
                pager = 1;
                getDoctorList(etContent, department, pager);

                iv_country.setBackgroundResource(R.drawable.icon_contry_no);
                iv_provincial.setBackgroundResource(R.drawable.icon_provincial_no);
                iv_city.setBackgroundResource(R.drawable.icon_city_no);
                iv_sanjak.setBackgroundResource(R.drawable.icon_sanjak_select);
                tv_country_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_provincial_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_city_doc.setTextColor(getResources().getColor(R.color.textSix));
                tv_sanjak_doc.setTextColor(getResources().getColor(R.color.color_base));

                iv_arrow_country.setVisibility(View.GONE);
                iv_arrow_provincial.setVisibility(View.GONE);
                iv_arrow_city.setVisibility(View.GONE);
                iv_arrow_sanjak.setVisibility(View.VISIBLE);
                break;
        }
    }

    @BindView(R.id.tv_all_department)
    TextView tvAllDepartment;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity; the bound views above must exist in it.
        return R.layout.activity_create_circle;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Looks up and wires the tabs, sets the title bar, reads the mode extras and configures
        // the list. Only then does it start the first load, so onLoadMore and managerData find
        // everything in place.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ll_select_doc = view.findViewById(R.id.ll_select_doc);
        ll_select_doc.setVisibility(View.VISIBLE);


        rl_country_doc = view.findViewById(R.id.rl_country_doc);

        iv_country = view.findViewById(R.id.iv_country);
        iv_provincial = view.findViewById(R.id.iv_provincial);
        iv_city = view.findViewById(R.id.iv_city);
        iv_sanjak = view.findViewById(R.id.iv_sanjak);

        iv_arrow_country = view.findViewById(R.id.iv_arrow_country);
        iv_arrow_provincial = view.findViewById(R.id.iv_arrow_provincial);
        iv_arrow_city = view.findViewById(R.id.iv_arrow_city);
        iv_arrow_sanjak = view.findViewById(R.id.iv_arrow_sanjak);

        tv_country_doc = view.findViewById(R.id.tv_country_doc);
        tv_provincial_doc = view.findViewById(R.id.tv_provincial_doc);
        tv_city_doc = view.findViewById(R.id.tv_city_doc);
        tv_sanjak_doc = view.findViewById(R.id.tv_sanjak_doc);


        rl_country_doc.setOnClickListener(this);
        iv_country.setOnClickListener(this);
        iv_provincial.setOnClickListener(this);
        iv_city.setOnClickListener(this);
        iv_sanjak.setOnClickListener(this);

        title_tv.setText("邀请医生");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确认添加");
        tv_right.setTextColor(getResources().getColor(R.color.workself));
        // In create mode, the Intent extras replace whatever startActivityForResult stored in the
        // static fields.
        type = getIntent().getStringExtra("type");
        if (type!=null&&type.equals("create")) {
            teamId = getIntent().getStringExtra("teamId");
            teamName = getIntent().getStringExtra("teamName");
            // tagIDS must be a Serializable list of account strings; the cast is unchecked.
            memberAccounts = (List<String>) getIntent().getSerializableExtra("tagIDS");

        }
        rlvChooseDoctor.setLinearLayout();
        // Initially only push (load-more) is enabled. managerData later toggles pull refresh based
        // on hasNext.
        rlvChooseDoctor.setPushRefreshEnable(true);
        rlvChooseDoctor.setPullRefreshEnable(false);
        rlvChooseDoctor.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh only ends the spinner and does not reload anything.
                rlvChooseDoctor.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                if (isSHowKeyboard(ChooseDoctorActivity.this,rlvChooseDoctor)) {
                    hideSoftKey();
                }
                // pager is incremented before the request. An empty search box pages through the
                // unfiltered list, and non-empty text is trimmed and re-encoded on each load.
                pager++;
                etContent = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(etContent)) {
                    getDoctorList("", department, pager);
                } else {
                    etContent = UrlUTF8Utils.parseToUtf8(etContent);
                    getDoctorList(etContent, department, pager);
                }
                // Completion is signalled right away, before the asynchronous response arrives.
                rlvChooseDoctor.setPullLoadMoreCompleted();

            }
        });
        // The first load passes "" for department, while the department field itself stays null
        // until a department is chosen.
        getDoctorList("", "", pager);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter searches the untrimmed text, unlike the search button, which trims it.
                // Returning false lets the EditText handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideSoftKey();
                    String s_content = etSearch.getText().toString();
                    if (s_content != null && !s_content.isEmpty()) {
                        String parseToUtf8 = UrlUTF8Utils.parseToUtf8(s_content);
                        pager = 1;
                        getDoctorList(parseToUtf8, department, pager);
                    } else {
                        ToastUtils.mytoast(ChooseDoctorActivity.this, "搜索内容不能为空!");
                    }
                }
                return false;
            }
        });
    }

}
