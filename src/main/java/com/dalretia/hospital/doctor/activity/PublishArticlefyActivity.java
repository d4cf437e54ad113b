/*
 * Serves two modes, chosen by the Type extra: a read-only web page for DataCommon.OpenWeb, or an
 * editor for writing a new article or editing an existing one by id. In web mode, createView
 * builds a WebView, adds it to the content area and returns before any editor setup. In editor
 * mode, a non-zero ArticleId makes getArticle fetch the article and fill the fields. Tapping
 * publish validates the text and posts it through publish, which finishes the screen on success.
 * onDestroy releases the WebView when one was made.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.ReleaseRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表文章：新写、编辑自己的文章（IntentConfig.ArticleId），扫码打开的网页（DataCommon.OpenWeb）
 */
public class PublishArticlefyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.et_article_title)
    EditText etArticleTitle;
    @BindView(R.id.et_article_content)
    EditText etArticleContent;
    @BindView(R.id.ll_web_content)
    LinearLayout llWebContent;

    /**
     * 0 means a new article. The same value is posted by publish, so an edit sends the loaded id
     * and a new article sends 0.
     */
    private int articleId;
    /**
     * Created only in web mode; it stays null in editor mode, which onDestroy checks for.
     */
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra(IntentConfig.Type);
        // Looked up by hand rather than bound, and used in both modes.
        TextView tvComputer = (TextView) findViewById(R.id.tv_computer);
        if (DataCommon.OpenWeb.equals(type)) {
            titleTv.setText("详情");
            tvComputer.setVisibility(View.GONE);
            titleTvRight.setVisibility(View.GONE);
            etArticleTitle.setVisibility(View.GONE);
            etArticleContent.setVisibility(View.GONE);
            llWebContent.setVisibility(View.VISIBLE);
            // Built with the application context and added at runtime instead of being placed in
            // the layout.
            mWebView = new WebView(getApplicationContext());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient());
            llWebContent.addView(mWebView);
            // The URL comes from the "webUrl" extra, so a caller using OpenWeb must supply it.
            mWebView.loadUrl(intent.getStringExtra("webUrl"));
            // Returning here means the computer-publish listener, the hints, the title choice and
            // any article loading below never run in web mode.
            return;
        }
        llWebContent.setVisibility(View.GONE);
        //电脑端发布：扫码登录网页后在电脑上编辑
        tvComputer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PublishArticlefyActivity.this, ComputerPublishActivity.class));
            }
        });
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setTextColor(getResources().getColor(R.color.workself));
        titleTvRight.setText("发布");
        etArticleTitle.setHint("请输入文章标题");
        etArticleContent.setHint("请输入文章内容");
        articleId = intent.getIntExtra(IntentConfig.ArticleId, 0);
        // Example: ArticleId 15 shows the edit title and requests PublishManagerUrl + "/15". A
        // missing extra gives 0 and a blank new-article form.
        if (articleId != 0) {
            titleTv.setText("编辑文章");
            getArticle(articleId);
        } else {
            titleTv.setText("发表文章");
        }
    }

    /**
     * 取得要编辑的文章
     */
    private void getArticle(int id) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PublishManagerUrl + "/" + id;
        GsonRequest<ReleaseRootBean> request = new GsonRequest<ReleaseRootBean>(url, ReleaseRootBean.class,
                new Response.Listener<ReleaseRootBean>() {
                    @Override
                    public void onResponse(ReleaseRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            // An errcode of 0 with a null result falls through to the last branch
                            // and shows errmsg as a toast.
                            if (response.getErrcode() == 0 && response.getResult() != null) {
                                HosNewsBean article = response.getResult();
                                etArticleTitle.setText(article.getTitle());
                                etArticleContent.setText(article.getContent());
                            } else if (response.getErrcode() == 20003) {
                                breakLogin();
                            } else {
                                ToastUtils.mytoast(PublishArticlefyActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // A click that AppHelper.isFastClick() flags is ignored, so a double tap does not
                // post the article twice.
                if (AppHelper.isFastClick()) {
                    return;
                }
                // Trimming means text made only of spaces counts as empty: "   " becomes "" and is
                // rejected.
                String title = etArticleTitle.getText().toString().trim();
                String content = etArticleContent.getText().toString().trim();
                // The title is checked first, so when both fields are empty only the title prompt
                // shows.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.mytoast(this, "请输入文章标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(this, "请输入文章内容");
                    return;
                }
                hideSoftKey();
                publish(title, content);
                break;
        }
    }

    private void publish(String title, String content) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PublishManagerUrl;
        Map<String, Object> params = new HashMap<>();
        // Besides the trimmed text, the body carries the doctor id from SPUtil and the articleId
        // taken from the intent.
        params.put("doctorId", SPUtil.getDoctorId());
        params.put("articleId", articleId);
        params.put("title", title);
        params.put("content", content);
        GsonRequest<RequestRootBean> request = new GsonRequest<RequestRootBean>(Request.Method.POST, url, RequestRootBean.class, params,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(PublishArticlefyActivity.this, "提交成功，请等待审核");
                                // Sets the static IntentConfig.Refresh field to 1 before
                                // finishing, so the change is visible to any code that reads it
                                // after this screen closes.
                                IntentConfig.Refresh = 1;
                                finish();
                            } else if (response.getErrcode() == 20003) {
                                breakLogin();
                            } else {
                                ToastUtils.mytoast(PublishArticlefyActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only web mode creates the WebView. Its child views are removed and then it is destroyed,
        // after super.onDestroy() has run.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
