/*
 * Shows a paged list of consultation records fetched from the server for the type
 * DataCommon.TypeEnd. initView sets up the list and requests page 1, and every successful response
 * passes through managerData. managerData replaces the list on page 1, appends on later pages, and
 * turns load-more on or off from the server's hasNext value. Each load-more raises pager and
 * requests the next page. pager, day and netInquiryDesBeanList are shared by the request callbacks
 * and by the adapter's click callback, which opens a chat or a patient detail screen for the
 * tapped row.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.adapter.FaceEndAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FaceEndFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    Unbinder unbinder;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.tv_week_all)
    TextView tvWeekAll;
    @BindView(R.id.rl_week_all)
    RelativeLayout rlWeekAll;
    @BindView(R.id.tv_week1)
    TextView tvWeek1;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.rl_week1)
    RelativeLayout rlWeek1;
    @BindView(R.id.tv_week2)
    TextView tvWeek2;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.rl_week2)
    RelativeLayout rlWeek2;
    @BindView(R.id.tv_week3)
    TextView tvWeek3;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.rl_week3)
    RelativeLayout rlWeek3;
    @BindView(R.id.tv_week4)
    TextView tvWeek4;
    @BindView(R.id.tv_date4)
    TextView tvDate4;
    @BindView(R.id.rl_week4)
    RelativeLayout rlWeek4;
    @BindView(R.id.tv_week5)
    TextView tvWeek5;
    @BindView(R.id.tv_date5)
    TextView tvDate5;
    @BindView(R.id.rl_week5)
    RelativeLayout rlWeek5;
    @BindView(R.id.tv_week6)
    TextView tvWeek6;
    @BindView(R.id.tv_date6)
    TextView tvDate6;
    @BindView(R.id.rl_week6)
    RelativeLayout rlWeek6;
    @BindView(R.id.tv_week7)
    TextView tvWeek7;
    @BindView(R.id.tv_date7)
    TextView tvDate7;
    @BindView(R.id.rl_week7)
    RelativeLayout rlWeek7;
    @BindView(R.id.tv_data_all)
    TextView tvDataAll;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    @BindView(R.id.layout_week)
    RelativeLayout layoutWeek;
    /**
     * Created when page 1 arrives; later pages only refresh it, so a later page cannot be handled
     * before page 1.
     */
    private FaceEndAdapter faceEndAdapter;
    /**
     * 1-based number of the last requested page. It is raised before a load-more request and
     * stepped back by the error listener.
     */
    private int pager = 1;
    /**
     * Sent as the date query value on every request; nothing in this class reassigns it.
     */
    private String day = "";
    /**
     * Backing list shared with the adapter and read by position in the click callback, so adapter
     * positions index straight into it.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static FaceEndFragment newInstance() {
        Bundle args = new Bundle();
        FaceEndFragment fragment = new FaceEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_face_pull;
    }

    @Override
    protected void initView() {

        rlvContent.setLinearLayout();
        // Pull-to-refresh stays off, and load-more stays off until a response reports more pages.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        // The layout's week selector is hidden and day never changes here, so every page is
        // fetched with the same date.
        layoutWeek.setVisibility(View.GONE);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // pager is raised before the request so managerData sees the new page number and
                // appends rather than replaces.
                pager++;
                initData(pager, day);
            }
        });

        // Reset so the first response takes the replace branch in managerData.
        pager = 1;
        initData(pager, day);
    }

    private void initData(int pager, String date) {
        showLoadDialog();
        // For the second page the path ends in TypeEnd, then "_2", then "?date=" followed by day,
        // all after HTTPS_URL and FaceUrl.
        String url = HttpUtils.HTTPS_URL + HttpListManager.FaceUrl + DataCommon.TypeEnd + "_" + pager +
                "?date=" + date;
        GsonRequest<NetInquiryRootBean> gsonRequest = new GsonRequest<NetInquiryRootBean>(url,
                NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean netInquiryRootBean) {
                dismissLoadDialog();
                // A null body or a nonzero errcode shows the empty view and hides the list.
                if (netInquiryRootBean != null && netInquiryRootBean.getErrcode() == 0) {
                    managerData(netInquiryRootBean.getResult());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Uses the page this request asked for, not the field. A failed page 3 puts pager
                // back to 2, so the next load-more asks for page 3 again; a failed page 1 leaves
                // pager at 1.
                if (pager > 1) {
                    FaceEndFragment.this.pager = pager - 1;
                }
                String s = volleyError.toString();
                // Only the error's string form is checked. Text containing NoConnectionError shows
                // the no_connection message; anything else shows the server_error message.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }


    private void managerData(NetInquiryBean netInquiryBean) {
        // Ends the load-more indicator before any branch, including the empty one.
        rlvContent.setPullLoadMoreCompleted();
        if (netInquiryBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        rlvContent.setVisibility(View.VISIBLE);

        // hasNext above 0 keeps load-more enabled. A value of 0 or less disables it, so onLoadMore
        // stops firing after the last page.
        if (netInquiryBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> list = netInquiryBean.getList();
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            faceEndAdapter = new FaceEndAdapter(mActivity, netInquiryDesBeanList);
            rlvContent.setAdapter(faceEndAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            faceEndAdapter.setRefeshData(netInquiryDesBeanList);
        }

        // Registered again after every page. Each callback reads netInquiryDesBeanList at the
        // tapped position when the tap happens.
        faceEndAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
            @Override
            public void receivePosition(int i) {
                // The chat account is DataCommon.YunXin followed by the customer id. The chat is
                // opened before the static IntentConfig fields are set to that customer's id and
                // patient name.
                String userName = DataCommon.YunXin + netInquiryDesBeanList.get(i).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, userName);

                IntentConfig.otherPartyID = netInquiryDesBeanList.get(i).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(i).getPatientName();
            }

            @Override
            public void onDesPosition(int i) {
                Intent intent = new Intent(mActivity, PatientDesActivity.class);

                // The detail screen receives the record's payRecordId under the Patident_Id key,
                // not the customer id.
                intent.putExtra(IntentConfig.Patident_Id, netInquiryDesBeanList.get(i).getPayRecordId());
                mActivity.startActivity(intent);
            }

            @Override
            public void noReceivePosition(int i) {

            }
        });
    }
}
