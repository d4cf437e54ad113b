/*
 * Lists expert popular-science articles from a single server channel, pages through them with the
 * recycler's load-more gesture, and opens an article screen on tap. createView looks up the views
 * by hand and calls initView, which requests page 1 of channel 17, and each load-more increments
 * pager and requests the next page. manageData sets whether more pages may load from the page
 * info's hasNext. It rebuilds the adapter on page 1 (with the response's activity item) or appends
 * on later pages, and attaches the click handler again each time. The pager field ties the
 * load-more listener, the error rollback and manageData's page-1 check together.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.JijiaoListAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.NewsInfoBean;
import com.dalretia.hospital.doctor.bean.NewsListRootBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.NewsRootBean;
import com.dalretia.hospital.doctor.chatting.activity.TeamG2Activity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**科普文章列表
 */
public class KepuAritcleActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView title_tv;


    private PullLoadMoreRecyclerView rlvContent;
    private RelativeLayout rl_search;
    /**
     * One-based page of the latest request; it is stepped back by one on a network error so that a
     * retry requests the same page.
     */
    private int pager=1;
    private JijiaoListAdapter adapter;

    /**
     * All articles loaded so far; the adapter receives this same list, and click positions index
     * into it.
     */
    private List<HosNewsBean> hosNewsBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_kepu_article;
    }


    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(KepuAritcleActivity.this);
        iv_back     =view.findViewById(R.id.iv_back);
        title_tv    =view.findViewById(R.id.title_tv);
        rl_search   = view.findViewById(R.id.rl_search);
        rlvContent  = view.findViewById(R.id.rlv_content_kepu);
        rlvContent.setLinearLayout();

        iv_back.setOnClickListener(this);
        rl_search.setOnClickListener(this);

        title_tv.setText("专家科普");

        initView();
    }

    private void initView() {
        // Both gestures start off; manageData turns load-more on only when the page info reports
        // more pages.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented first, so the request after page 1 asks for page 2 of channel 17.
                pager++;
                getNetData(17,pager);
            }
        });

        pager=1;
        getNetData(17,pager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchPatientActivity.class);
                // The search screen receives the type DataCommon.KePu; clicks on any other id fall
                // through the switch with no effect.
                intent.putExtra("type", DataCommon.KePu);
                startActivity(intent);

                break;
        }
    }

/**
     * 获取文章列表
*/
    private void getNetData(int channelId, int pager) {

        // Channel and page are joined with an underscore in the path, so channel 17, page 2 ends
        // in /17_2.
        String sUrl = HttpUtils.HTTPS_URL + "/api/v2/articles/index/"+channelId+"_"+pager;

        GsonRequest<NewsListRootBean> request = new GsonRequest<>(
                sUrl,    //接口地址
                NewsListRootBean.class,
                new Response.Listener<NewsListRootBean>() {
                    @Override
                    public void onResponse(NewsListRootBean response) {
                        // A null body or non-zero errcode returns without touching the views or
                        // pager, so the load-more indicator is not completed on this path.
                        if (response == null ||
                                response.getErrcode() != 0) {
                            return;
                        } else {
                            NewsRootBean resultBean = response.getResult();
                            manageData(resultBean);
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rlvContent.setPullLoadMoreCompleted();
                        // The parameter shadows the field and holds the page this request asked
                        // for. For pages above 1 the field goes back to one less, so a failed page
                        // 3 leaves it at 2.
                        if (pager > 1) {
                            KepuAritcleActivity.this.pager = pager - 1;
                        }
                        String sError = error.toString();
                        // The Volley error's string form is searched for NoConnectionError to
                        // choose the network-failure toast; every other error gets the
                        // server-failure toast.
                        if( (sError != null) &&
                                sError.contains("NoConnectionError") )
                            ToastUtils.mytoast(KepuAritcleActivity.this, "提示:网络连接失败，请检查网络设置");
                        else
                            ToastUtils.mytoast(KepuAritcleActivity.this, "提示:服务器连接失败");
                    }
                });

        mQueue.add(request);

    }

    /**处理数据
     * @param bean
     */
    private void manageData(NewsRootBean bean) {

        // A null bean or missing page info skips the whole method, including completing the
        // load-more indicator.
        if(bean != null &&
                bean.getPageInfo() != null) {
            NewsInfoBean pageInfo = bean.getPageInfo();
            rlvContent.setPullLoadMoreCompleted();

            if (pageInfo.getHasNext() > 0) {
                rlvContent.setPushRefreshEnable(true);
            } else {
                rlvContent.setPushRefreshEnable(false);
            }
            // The activity item reaches the adapter only through its constructor on page 1.
            NewsPicBean activityBean = bean.getActivity();
            List<HosNewsBean> listNews = pageInfo.getList();
            int nCount = 0;
            // A null list becomes an empty one, so the page-1 path still clears old rows and
            // builds an adapter.
            if( listNews != null)
                nCount = listNews.size();
            else
                listNews = new ArrayList<>();

            // Page 1 replaces the contents and creates a new adapter. Later pages append and hand
            // the same list to refershContent, which needs the page-1 adapter; load-more is only
            // enabled after a page has been handled here.
            if (pager == 1) {
                hosNewsBeanList.clear();
                hosNewsBeanList.addAll(listNews);
                adapter = new JijiaoListAdapter(this, hosNewsBeanList, activityBean);
                rlvContent.setAdapter(adapter);
            } else {
                hosNewsBeanList.addAll(listNews);
                adapter.refershContent(hosNewsBeanList);
            }

            // Set again after every page; position is an index into hosNewsBeanList.
            adapter.hotNewsClickItem(new JijiaoListAdapter.HotNewsClickInterface() {
                @Override
                public void onClickItem(int position) {

                    double price = hosNewsBeanList.get(position).getPrice();
                    // The article screen receives the tapped article's id, title, type and price
                    // as extras.
                    Intent intent=new Intent(KepuAritcleActivity.this, TeamG2Activity.class);
                    intent.putExtra("hotNewsId",hosNewsBeanList.get(position).getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle,hosNewsBeanList.get(position).getTitle());
                    intent.putExtra(IntentConfig.HotNewType,hosNewsBeanList.get(position).getType());
                    intent.putExtra(IntentConfig.PayNumber,price);
                    // The cover URL is the PIC_ADRESS prefix plus the article's cusUrl; the extra
                    // is left out when cusUrl is null.
                    String sUrl = hosNewsBeanList.get(position).getCusUrl();
                    if( sUrl != null)
                        intent.putExtra(IntentConfig.PhotoUrl,HttpUtils.PIC_ADRESS + sUrl);

                    // docId is the fixed string "jijiao" for every article.
                    intent.putExtra("docId", "jijiao");
                    startActivity(intent);
                }
            });
        }

    }

}
