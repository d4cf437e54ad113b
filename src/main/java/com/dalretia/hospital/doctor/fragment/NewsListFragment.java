/*
 * Shows a paged article list fetched with Volley in a pull-load-more recycler view. initView
 * requests page 1 of list 14, and each load-more bumps the shared pager field and asks for the
 * next page. Successful replies go to manageData, which rebuilds the adapter on page 1 or appends
 * on later pages; failures roll the page counter back and show a toast. The pager field,
 * hosNewsBeanList and adapter are shared by these steps, and the click handler reads
 * hosNewsBeanList by position.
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
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;
import com.dalretia.hospital.doctor.adapter.XuexiListAdapter;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.NewsInfoBean;
import com.dalretia.hospital.doctor.bean.NewsListRootBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.NewsRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    private XuexiListAdapter adapter;
    /**
     * Number of the last page requested, starting at 1; manageData uses it to choose between
     * rebuilding and appending.
     */
    private int pager = 1;
    /**
     * Every item loaded so far, in page order; the adapter and the click handler both index into
     * it.
     */
    private List<HosNewsBean> hosNewsBeanList = new ArrayList<>();

    public static NewsListFragment newInstance() {
        Bundle args = new Bundle();
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Both gestures start off; manageData turns push-to-load on only when the server reports a
        // further page.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request, so a failed load must move it back
                // (see the error listener).
                pager++;
                getNetData(14, pager);
            }
        });
        // Resetting to 1 makes manageData treat this reply as the first page and build a new
        // adapter.
        pager = 1;
        getNetData(14, pager);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 加载网络数据，获取内容
     */
    private void getNetData(int id, int pager) {
        // For example, id 14 and page 2 give ".../api/v2/articles/index/14_2".
        String path = HttpUtils.HTTPS_URL + "/api/v2/articles/index/" + id + "_" + pager;

        GsonRequest<NewsListRootBean> request = new GsonRequest<>(path, NewsListRootBean.class, new Response.Listener<NewsListRootBean>() {
            @Override
            public void onResponse(NewsListRootBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        NewsRootBean bean = response.getResult();
                        manageData(bean);

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rlvContent.setPullLoadMoreCompleted();
                // Here pager is the parameter, not the field: if page 3 fails, the field becomes
                // 2, so the next load-more asks for page 3 again. Page 1 is never rolled back
                // below 1.
                if (pager > 1) {
                    NewsListFragment.this.pager = pager - 1;
                }
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);

    }

    private void manageData(NewsRootBean newsRootBean) {
        if (newsRootBean != null && newsRootBean.getPageInfo() != null) {
            NewsInfoBean newsInfoBean = newsRootBean.getPageInfo();
            rlvContent.setPullLoadMoreCompleted();
            // A positive hasNext enables the next load-more; zero or less disables it.
            if (newsInfoBean.getHasNext() > 0) {
                rlvContent.setPushRefreshEnable(true);
            } else {
                rlvContent.setPushRefreshEnable(false);
            }
            NewsPicBean newsPicBean = newsRootBean.getActivity();
            List<HosNewsBean> hosNewsBeen = newsInfoBean.getList();
            if (hosNewsBeen == null || hosNewsBeen.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
                // A null list becomes an empty one so the addAll calls below still work.
                if (hosNewsBeen == null) {
                    hosNewsBeen = new ArrayList<>();
                }
            }
            if (pager == 1) {
                hosNewsBeanList.clear();
                hosNewsBeanList.addAll(hosNewsBeen);
                adapter = new XuexiListAdapter(mActivity, hosNewsBeanList, newsPicBean);
                rlvContent.setAdapter(adapter);
            } else {
                // Later pages rely on the adapter made when page 1 arrived.
                hosNewsBeanList.addAll(hosNewsBeen);
                adapter.refershContent(hosNewsBeanList);
            }
            // The listener is set again after every page; it reads positions from the full
            // accumulated list.
            adapter.hotNewsClickItem(new XuexiListAdapter.HotNewsClickInterface() {
                @Override
                public void onClickItem(int postion) {
                    double payNumber = hosNewsBeanList.get(postion).getPrice();
                    Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);
                    intent.putExtra("hotNewsId", hosNewsBeanList.get(postion).getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle, hosNewsBeanList.get(postion).getTitle());
                    intent.putExtra(IntentConfig.HotNewType, hosNewsBeanList.get(postion).getType());
                    intent.putExtra(IntentConfig.PayNumber, payNumber);
                    String cusUrl = hosNewsBeanList.get(postion).getCusUrl();
                    // The photo URL is sent only when a custom path exists, prefixed with the
                    // picture host.
                    if (cusUrl != null) {
                        intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + cusUrl);
                    }
                    startActivity(intent);
                }
            });

        } else {
            // With no page info, only the no-data view stays visible.
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }
}
