/*
 * Shows a paged list of records loaded from the server, filtered either by "all" or by one of
 * seven days shown in a week strip. initView puts the eight tabs into parallel lists, where index
 * 0 is "all" and 1–7 are the days, then selects "all", which triggers the first load. initData
 * sends a request for one page and date, and managerData writes the day labels from the response,
 * then replaces or extends the list and switches load-more on or off. Choosing a tab restarts at
 * page 1, and load-more asks for the next page.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.adapter.FaceRunAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.bean.WeekBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DateUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FaceScopeFragment extends BaseFragment {

    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.rl_week1)
    RelativeLayout rlWeek1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.rl_week2)
    RelativeLayout rlWeek2;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.rl_week3)
    RelativeLayout rlWeek3;
    @BindView(R.id.tv_date4)
    TextView tvDate4;
    @BindView(R.id.rl_week4)
    RelativeLayout rlWeek4;
    @BindView(R.id.tv_date5)
    TextView tvDate5;
    @BindView(R.id.rl_week5)
    RelativeLayout rlWeek5;
    @BindView(R.id.tv_date6)
    TextView tvDate6;
    @BindView(R.id.rl_week6)
    RelativeLayout rlWeek6;
    @BindView(R.id.tv_date7)
    TextView tvDate7;
    @BindView(R.id.rl_week7)
    RelativeLayout rlWeek7;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.tv_week1)
    TextView tvWeek1;
    @BindView(R.id.tv_week2)
    TextView tvWeek2;
    @BindView(R.id.tv_week3)
    TextView tvWeek3;
    @BindView(R.id.tv_week4)
    TextView tvWeek4;
    @BindView(R.id.tv_week5)
    TextView tvWeek5;
    @BindView(R.id.tv_week6)
    TextView tvWeek6;
    @BindView(R.id.tv_week7)
    TextView tvWeek7;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    @BindView(R.id.tv_data_all)
    TextView tvDataAll;
    @BindView(R.id.rl_week_all)
    RelativeLayout rlWeekAll;
    @BindView(R.id.tv_week_all)
    TextView tvWeekAll;
    @BindView(R.id.layout_week)
    RelativeLayout layoutWeek;
    Unbinder unbinder;

    /**
     * Current page, starting at 1. Every tab change resets it to 1, load-more increments it, and a
     * failed request rolls it back.
     */
    private int pager=1;
    private FaceRunAdapter faceRunAdapter;
    /**
     * Shared with the adapter. It is cleared on page 1 and appended to on later pages, and the
     * item callbacks index into it by the adapter position.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();
    /**
     * Day labels from the last response that carried them. changeDateState reads week.get(newState
     * - 1), so a day tab can only be resolved once a response has filled this.
     */
    private List<WeekBean> week;
    /**
     * These three lists must stay in the same order, index 0 for the "all" tab and 1–7 for the
     * days, because changeDateState and managerData address them by one shared index.
     */
    private List<RelativeLayout> rlDateList = new ArrayList<>();
    private List<TextView> tvDateList = new ArrayList<>();
    private List<TextView> tvWeekList = new ArrayList<>();
    private int state=0; //0：默认全部,1-7 ：周
    /**
     * Date query parameter: empty for "all", otherwise "<current year>-<day label>".
     */
    private String day;



    public static FaceScopeFragment newInstance() {
        Bundle args = new Bundle();
        FaceScopeFragment fragment = new FaceScopeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        // Insertion order fixes each tab's index, and that index matches the state numbers used in
        // onViewClicked.
        rlDateList.add(rlWeekAll);
        rlDateList.add(rlWeek1);
        rlDateList.add(rlWeek2);
        rlDateList.add(rlWeek3);
        rlDateList.add(rlWeek4);
        rlDateList.add(rlWeek5);
        rlDateList.add(rlWeek6);
        rlDateList.add(rlWeek7);

        tvDateList.add(tvDataAll);
        tvDateList.add(tvDate1);
        tvDateList.add(tvDate2);
        tvDateList.add(tvDate3);
        tvDateList.add(tvDate4);
        tvDateList.add(tvDate5);
        tvDateList.add(tvDate6);
        tvDateList.add(tvDate7);

        tvWeekList.add(tvWeekAll);
        tvWeekList.add(tvWeek1);
        tvWeekList.add(tvWeek2);
        tvWeekList.add(tvWeek3);
        tvWeekList.add(tvWeek4);
        tvWeekList.add(tvWeek5);
        tvWeekList.add(tvWeek6);
        tvWeekList.add(tvWeek7);

        rlvContent.setLinearLayout();

        // Pull-refresh and load-more both start off; managerData enables load-more only when the
        // server reports more pages.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);

        // Stays hidden until a response supplies day labels, so day tabs cannot be tapped while
        // week is still null.
        layoutWeek.setVisibility(View.GONE);

        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onErrorResponse decrements it again if the page
                // fails to load.
                pager++;
                initData(pager,day);
            }
        });

        // Selecting "all" also resets paging and fires the first request.
        changeDateState(0);
    }




    private void initData(int page , String day) {
        showLoadDialog();
        // With page 2 and the "all" tab, the URL ends in "_2?date=" with an empty date value.
        String url = HttpUtils.HTTPS_URL + HttpListManager.FaceUrl + DataCommon.TypeScope +  "_" + page + "?date="+day;
        GsonRequest<NetInquiryRootBean> gsonRequest = new GsonRequest<NetInquiryRootBean>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                // Only errcode 0 counts as success; anything else, including a null response,
                // shows the empty view.
                if (null != response && response.getErrcode() == 0) {
                    NetInquiryBean netInquiryBean = response.getResult();
                    managerData(netInquiryBean);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Ends the load-more spinner, which the success path ends in managerData.
                rlvContent.setPullLoadMoreCompleted();
                // Rolls back so the next load-more asks for the same page again; page 1 is left
                // unchanged.
                if (page > 1) {
                    pager = page - 1;
                }
                String error1 = error.toString();
                // Chooses the message by searching the error's string form for
                // "NoConnectionError".
                if (null != error1 && error1.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });

        // Volley sends the request asynchronously and delivers both callbacks on the main thread.
        mQueue.add(gsonRequest);
    }




    private void managerData(NetInquiryBean bean) {

        rlvContent.setPullLoadMoreCompleted();

        // A null bean keeps the previously loaded week labels.
        week = bean == null ? week : bean.getWeek();
        if (null != week && week.size() > 0) {
            layoutWeek.setVisibility(View.VISIBLE);
            for (int i = 0; i < week.size(); i++) {
                // The i + 1 offset skips the "all" tab at index 0, so week may hold at most seven
                // entries.
                tvDateList.get(i + 1).setText(week.get(i).getDay());
                tvWeekList.get(i + 1).setText(week.get(i).getWeek());
            }
        }

        // Hides the list and shows the empty view, but only after any day labels have been
        // written.
        if(bean==null){
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        rlvContent.setVisibility(View.VISIBLE);
        // hasNext greater than 0 enables load-more for the next page.
        if (bean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> netInquiryDesBeans = bean.getList();

        // Page 1 replaces the data and builds a new adapter; later pages append to the shared list
        // and hand it to the existing adapter.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(netInquiryDesBeans);
            faceRunAdapter = new FaceRunAdapter(mActivity, netInquiryDesBeanList);
            rlvContent.setAdapter(faceRunAdapter);

        } else {
            netInquiryDesBeanList.addAll(netInquiryDesBeans);
            faceRunAdapter.setRefeshData(netInquiryDesBeanList);

        }

        // Set again after every response, so it always targets the adapter currently attached.
        faceRunAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
            // Opens a one-to-one chat whose account is the DataCommon.YunXin prefix followed by
            // the customer id, then stores that customer's id and name in static IntentConfig
            // fields.
            @Override
            public void receivePosition(int position) {
//                网易云信聊天
                String otherPartyAccid = DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, otherPartyAccid);

                IntentConfig.otherPartyID=netInquiryDesBeanList.get(position).getCustomerId();
                IntentConfig.otherPartyName=netInquiryDesBeanList.get(position).getPatientName();
            }

            // Opens PatientDesActivity, passing the row's pay record id under the
            // IntentConfig.Patident_Id key.
            @Override
            public void onDesPosition(int position) {
                Intent intent = new Intent(mActivity, PatientDesActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, netInquiryDesBeanList.get(position).getPayRecordId());
                mActivity.startActivity(intent);

            }

            @Override
            public void noReceivePosition(int position) {

            }
        });
    }



    /**
     * Each tab id maps to its index in rlDateList, so the highlighted tab and the requested day
     * stay in step.
     */
    @OnClick({R.id.rl_week_all, R.id.rl_week1, R.id.rl_week2, R.id.rl_week3, R.id.rl_week4, R.id.rl_week5, R.id.rl_week6, R.id.rl_week7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_week_all:
                changeDateState(0);
                break;
            case R.id.rl_week1:
                changeDateState(1);
                break;
            case R.id.rl_week2:
                changeDateState(2);
                break;
            case R.id.rl_week3:
                changeDateState(3);
                break;
            case R.id.rl_week4:
                changeDateState(4);
                break;
            case R.id.rl_week5:
                changeDateState(5);
                break;
            case R.id.rl_week6:
                changeDateState(6);
                break;
            case R.id.rl_week7:
                changeDateState(7);
                break;
        }
    }


    /**
     * Highlights the tab at index newState, resets the others to their default colors, then
     * reloads page 1 for that tab's date. For newState 3, day becomes the current year, "-", and
     * week.get(2).getDay().
     */
    private void changeDateState(int newState){
        this.state=newState;
        for (int i = 0; i < rlDateList.size(); i++) {
            RelativeLayout relativeLayout = rlDateList.get(i);
            TextView tvDate = tvDateList.get(i);
            TextView tvWeek = tvWeekList.get(i);
            if (i == newState) {
                relativeLayout.setBackgroundResource(R.drawable.corner_circle_week);
                tvDate.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvWeek.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                relativeLayout.setBackgroundResource(R.color.white);
                tvDate.setTextColor(mActivity.getResources().getColor(R.color.text));
                tvWeek.setTextColor(mActivity.getResources().getColor(R.color.textSix));
            }
        }
        // Returning to page 1 makes managerData replace the list instead of appending to it.
        pager=1;
        if(newState==0){
            day="";
        } else {
            // Needs week to be loaded; day tabs only become visible after managerData has filled
            // it.
            day=DateUtils.getCurrentYear()+"-"+week.get(newState-1).getDay();
        }
        initData(pager,day);

    }



    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_face_pull;
    }


}
