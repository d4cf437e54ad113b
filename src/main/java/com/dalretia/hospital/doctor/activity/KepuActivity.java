/*
 * Shows the doctor's popular-science patients as a paged list fetched from the server. It also
 * offers search, a button to publish an article, and, for each row, a family-file screen or a
 * one-to-one chat. createView sets up the recycler and requests page 1, and each load-more gesture
 * increments pager and requests the next page. Successful responses go through managerData, which
 * toggles the empty view, sets whether more pages may load from the server's hasNext flag, and
 * either rebuilds the adapter (page 1) or appends to the shared list. The pager field is read by
 * both callbacks and decides which of those two paths managerData takes.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.KepuAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.SearchFaceBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**科普患者列表
 */
public class KepuActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Empty-state view; each place that changes its visibility sets rlvContent to the opposite
     * state.
     */
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.tv_kepuNum)
    TextView tv_kepuNum;

    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * One-based page of the most recent request; it is incremented before each load-more request
     * and stepped back by one after a network error, so the same page is requested again.
     */
    private int pager=1;

    /**
     * Rows of every page loaded so far; the adapter built on page 1 receives this same list, and
     * row callbacks index into it by position.
     */
    private List<SearchFaceBean.ResultBean.ListBean> list = new ArrayList<>();

    private KepuAdapter netRunAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kepu;
    }


    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(KepuActivity.this);
        title_tv.setText("科普患者");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        tv_right.setTextColor(getResources().getColor(R.color.workself));

        // Both gestures start disabled. Load-more is switched on only in managerData when the
        // server reports more pages, and by then page 1 has created netRunAdapter, which the
        // append path relies on.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The field is incremented before the request, so the second request carries
                // page=2.
                pager++;
                getKepuPatient(pager);
            }
        });

        // Reset so that managerData treats the first response as page 1 and builds the adapter.
        pager=1;
        getKepuPatient(pager);


    }

    @OnClick({R.id.iv_back,R.id.rl_search,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchPatientActivity.class);
                intent.putExtra("type", "kepu");
                startActivity(intent);
                break;
            case R.id.tv_right:
                Intent intent_push=new Intent(this, PublishArticlefyActivity.class);
                startActivity(intent_push);
            break;
            default:
                break;
        }
    }

    //获取科普患者列表
    private void getKepuPatient(int pager) {

        // The query carries the stored doctor id and the page, so page 3 gives a URL ending in
        // &page=3.
        String url=HttpUtils.HTTPS_URL + HttpListManager.KepuPatientUrl+"?doctorId="+ SPUtil.getDId() + "&page="+pager;

        // The first argument 0 is Volley's GET method code.
        GsonRequest<SearchFaceBean> request = new GsonRequest<>(0,
                url,    //接口地址
                SearchFaceBean.class, null,
                new Response.Listener<SearchFaceBean>() {
                    @Override
                    public void onResponse(SearchFaceBean response) {
                        // A missing body or non-zero errcode ends the loading indicator, and the
                        // empty view is shown only when the first page failed; pager is not
                        // stepped back on this path.
                        if (response == null || response.getErrcode() != 0) {
                            rlvContent.setPullLoadMoreCompleted();
                            if (KepuActivity.this.pager == 1) {
                                rlvContent.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (rlvContent != null)
                                rlvContent.setVisibility(View.VISIBLE);
                            if (tvNoData != null)
                                tvNoData.setVisibility(View.GONE);
                            SearchFaceBean.ResultBean resultBean = response.getResult();
                            managerData(resultBean);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rlvContent.setPullLoadMoreCompleted();
                        // The pager parameter is the page this request asked for and shadows the
                        // field. For pages above 1 the field is reset to one less, so a failed
                        // page 4 leaves it at 3 and the next load-more asks for page 4 again.
                        if (pager > 1) {
                            KepuActivity.this.pager = pager - 1;
                        }
                        String sError = error.toString();
                        // The Volley error's string form is searched for the NoConnectionError
                        // class name to pick the no-connection message; any other failure shows
                        // the server-error message.
                        if( (sError != null) &&
                                sError.contains("NoConnectionError") )
                            DialogUtil.showDialog(KepuActivity.this,"提示", KepuActivity.this.getString(R.string.no_connection));
                        else
                            DialogUtil.showDialog(KepuActivity.this,"提示", KepuActivity.this.getString(R.string.server_error));
                    }
                } );
        mQueue.add(request);


    }

    private void managerData(SearchFaceBean.ResultBean Result) {

        if (rlvContent != null) {
            rlvContent.setPullLoadMoreCompleted();
        }
        // A null result shows the empty state and returns before the hasNext check, so load-more
        // keeps whatever state it had.
        if (Result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        if (Result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<SearchFaceBean.ResultBean.ListBean> doctorList = Result.getList();
        // An empty or missing page list shows the empty state but does not return. A null list is
        // replaced with an empty one so that the count and adapter steps below still run.
        if ((doctorList == null) || (doctorList.size() == 0)) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);

        }
        if (doctorList == null) {
            doctorList = new ArrayList<>();
        }

        // Shows how many rows the page just received holds, not the accumulated total.
        tv_kepuNum.setText("(" + doctorList.size() + ")");


        // Page 1 replaces the contents and builds a new adapter on the shared list; later pages
        // append and pass the same list to setRefeshData.
        if (pager == 1) {
            list.clear();
            list.addAll(doctorList);
            netRunAdapter = new KepuAdapter(KepuActivity.this, list);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            list.addAll(doctorList);
            netRunAdapter.setRefeshData(list);
        }

        //聊天  家庭档案
        netRunAdapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int position) {
                Intent intent = new Intent(KepuActivity.this, FamilyFilesActivity.class);
                intent.putExtra(IntentConfig.Patident_Id,list.get(position).getCustomerId());
                intent.putExtra("huanzheName", list.get(position).getLoginName());
                startActivity(intent);

            }

            @Override
            public void onDoctorHomePager(int position) {
                // The chat account id is the DataCommon.YunXin prefix followed by the row's
                // customerId.
                String yxId = DataCommon.YunXin + list.get(position).getCustomerId();
                OpenChatUtils.chatP2p(KepuActivity.this, yxId);

                //当前对方的customerId
                IntentConfig.otherPartyID = list.get(position).getCustomerId();

                // The partner's id and name go into static IntentConfig fields after the chat is
                // started, so they are not carried in an intent.
                IntentConfig.otherPartyName = list.get(position).getLoginName();

            }
        });

    }

}
