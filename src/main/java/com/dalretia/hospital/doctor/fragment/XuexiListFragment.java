/*
 * Loads pages of 15 articles from the v2 articles index endpoint through the shared request queue
 * and keeps them in one list that backs a pull-to-load-more recycler view. initView resets to page
 * 1 and requests it. Each load-more gesture raises pager and requests the next page, and the error
 * listener steps pager back so the same page is asked for again. manageData rebuilds the adapter
 * on page 1 and appends on later pages. It enables loading more only while the server reports
 * hasNext, and it wires a click handler that starts TeamG2Activity with the chosen article's
 * fields.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.XuexiListAdapter;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.NewsInfoBean;
import com.dalretia.hospital.doctor.bean.NewsListRootBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.NewsRootBean;
import com.dalretia.hospital.doctor.chatting.activity.TeamG2Activity;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XuexiListFragment extends BaseFragment{
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    private XuexiListAdapter adapter;
    /**
     * Page number of the last request, counted from 1; onLoadMore, the error rollback and
     * manageData's page-1 check all share it.
     */
    private int pager = 1;
    /**
     * Holds every page loaded so far; it is cleared only when a page-1 response arrives.
     */
    private List<HosNewsBean> hosNewsBeanList = new ArrayList<HosNewsBean>();
    public static XuexiListFragment newInstance() {
        Bundle bundle = new Bundle();
        XuexiListFragment fragment = new XuexiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Both gestures stay off until a response reports more pages, so load-more can't fire
        // before page 1 has built the adapter.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // Raised before the request so manageData sees the new page number; a failure
                // undoes it.
                pager++;
                getNetData(15,pager);
            }
        });
        // Forces the first response through the page-1 branch that creates the adapter.
        pager=1;
        getNetData(15,pager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getNetData( int pageSize,int index) {
        showLoadDialog();
        // For example, page size 15 and index 3 give ".../api/v2/articles/index/15_3".
        String url = HttpUtils.HTTPS_URL + "/api/v2/articles/index/"+pageSize+"_"+index;
        GsonRequest<NewsListRootBean> request = new GsonRequest<NewsListRootBean>(url, NewsListRootBean.class,
                new Response.Listener<NewsListRootBean>() {
                    @Override
                    public void onResponse(NewsListRootBean model) {
                        dismissLoadDialog();
                        rlvContent.setPullLoadMoreCompleted();
                        if (model != null) {
                            // A response with a nonzero errcode only stops the indicators and
                            // leaves the list unchanged.
                            if (model.getErrcode() == 0) {
                                NewsRootBean result = model.getResult();
                                manageData(result);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // If page 3 fails, pager goes back to 2, so the next load-more asks for page 3
                // again; a failed page 1 leaves pager at 1.
                if (index > 1) {
                    pager = index - 1;
                }
                String er = error.toString();
                // The error's string form carries its class name, which separates a missing
                // network connection from other server failures.
                if (er != null && er.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                }else{
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }
    private void manageData(NewsRootBean result) {
        if (result != null && result.getPageInfo() != null) {
            NewsInfoBean pageInfo = result.getPageInfo();
            //处理加载完成和可以继续加载的错误
            rlvContent.setPullLoadMoreCompleted();
            int hasNext = pageInfo.getHasNext();
            if (hasNext > 0) {
                rlvContent.setPushRefreshEnable(true);

            } else {
                rlvContent.setPushRefreshEnable(false);
            }
            NewsPicBean activity = result.getActivity();
            List<HosNewsBean> list = pageInfo.getList();
            // An empty or missing list in this response swaps the recycler for the no-data view.
            if (list == null || list.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            // Page 1 replaces the data and builds a new adapter with the activity banner; later
            // pages reuse the adapter made then.
            if (pager == 1) {
                hosNewsBeanList.clear();
                if (list != null) {
                    hosNewsBeanList.addAll(list);
                }
                adapter = new XuexiListAdapter(mActivity, hosNewsBeanList, activity);
                rlvContent.setAdapter(adapter);
            } else {
                if (list != null) {
                    hosNewsBeanList.addAll(list);
                }
                adapter.refershContent(hosNewsBeanList);
            }
            // Registered again after every page; position indexes the same list the adapter shows.
            adapter.hotNewsClickItem(new XuexiListAdapter.HotNewsClickInterface() {
                @Override
                public void onClickItem(int position) {

                    double price = hosNewsBeanList.get(position).getPrice();

                    Intent intent = new Intent(mActivity, TeamG2Activity.class);
                    intent.putExtra("hotNewsId", hosNewsBeanList.get(position).getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle, hosNewsBeanList.get(position).getTitle());
                    intent.putExtra(IntentConfig.HotNewType, hosNewsBeanList.get(position).getType());
                    intent.putExtra(IntentConfig.PayNumber, price);
                    String cusUrl = hosNewsBeanList.get(position).getCusUrl();
                    // The photo extra is set only when the article has a cusUrl, which is joined
                    // to the picture address prefix.
                    if (cusUrl != null) {
                        intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + cusUrl);
                    }
                    startActivity(intent);
                }
            });
        } else {
            // A missing result or page info also shows the no-data view.
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }
}
