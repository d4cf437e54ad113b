/*
 * Shows a news article as a web page and lets that page start a payment. initView reads the
 * article id, type, price, title and photo from the Intent. initWeb builds the article URL, loads
 * it in a PrimWeb view and attaches an AndroidInterface object. A MessagePayEvent with the message
 * success, received over EventBus, records an analytics event and reloads the page. Back, key and
 * lifecycle events are forwarded to the web instance, and the EventBus registration made in
 * createView is removed in onDestroy.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.MessagePayEvent;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ShareThirdUtils;
import com.dalretia.hospital.doctor.utils.TokenIdUtils;
import com.dalretia.hospital.doctor.webutils.AndroidInterface;
import com.prim.primweb.core.PrimWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotNewsDetailActivity extends BaseActivity {

    /**
     * Article id from the hotNewsId extra, 0 when the extra is absent. It is used in both the
     * loaded URL and the shared link.
     */
    private int hotNewsId;
    private static final String TAG = "HotNewsDetailActivity";

    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_shape)
    ImageView ivShape;

    private PrimWeb agentWeb;
    /**
     * A value of 3 selects the DetailLive page path; any other value selects the Detail path.
     */
    private int hotNewType;
    /**
     * Defaults to 0.0 and is passed to AndroidInterface together with the article id.
     */
    private double payNumber;
    private String hotNewsTitle;
    private String photoUrl;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Width and height are written as raw pixel values into the share icon's existing layout
        // params, which are then reassigned.
        ViewGroup.LayoutParams layoutParams = ivShape.getLayoutParams();
       layoutParams.width=98;
        layoutParams.height=44;
        ivShape.setLayoutParams(layoutParams);

        // Registration happens before the page loads, so a MessagePayEvent posted later reaches
        // Event.
        EventBus.getDefault().register(this);
        // The share icon stays visible only for the InfoPass and PagerSubmit identities and is
        // hidden for every other identity.
        if (SPUtil.getIdentity() != DataCommon.InfoPass && SPUtil.getIdentity() != DataCommon.PagerSubmit) {
            ivShape.setVisibility(View.GONE);
        }
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        hotNewsId = getIntent().getIntExtra("hotNewsId", 0);
        hotNewType = getIntent().getIntExtra(IntentConfig.HotNewType, 0);
        payNumber = getIntent().getDoubleExtra(IntentConfig.PayNumber, 0.0);
        hotNewsTitle = getIntent().getStringExtra(IntentConfig.HotNewTitle);
        photoUrl = getIntent().getStringExtra(IntentConfig.PhotoUrl);

        titleTv.setText(getResources().getString(R.string.news_des));
        initWeb(hotNewsId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_news;
    }

    @OnClick({R.id.iv_back, R.id.iv_shape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shape:
                // A share starts only when AppHelper.isFastClick returns false.
                if (!AppHelper.isFastClick()){
                    // The shared link always uses the Detail path and carries form=android plus
                    // the doctor id from SPUtil.getDId, instead of the customer id and t token
                    // used in the loaded URL.
                    ShareThirdUtils.shape(HotNewsDetailActivity.this,"", photoUrl, HttpUtils.HTTPS_URL+"/app#/Detail/"+hotNewsId+"?form=android&doctorId="+SPUtil.getDId(),hotNewsTitle,"为医生提供专业的患者管理工具");
                }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initWeb(int hotNewsId) {
        String urlBuild ;
        // For example, with id 42 and type 3 the URL is HTTPS_URL +
        // /app#/DetailLive/42?customerId=<user id>&t=<token>. Any other type gives /app#/Detail/42
        // with the same query.
        if (hotNewType==3){
            urlBuild= HttpUtils.HTTPS_URL + "/app#/DetailLive/" + hotNewsId + "?customerId=" + SPUtil.getUserId()+"&t="+ TokenIdUtils.EncryptToken();
        }else {
            urlBuild= HttpUtils.HTTPS_URL + "/app#/Detail/" + hotNewsId + "?customerId=" + SPUtil.getUserId()+"&t="+ TokenIdUtils.EncryptToken();
        }
        agentWeb = PrimWeb.with(this)
                .setWebParent(rlWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .lastGo()
                .launch(urlBuild);
        // The interface receives the web instance, this activity, the price and the id, and is
        // added under the name android after launch.
        agentWeb.getJsInterface().addJavaObject(new AndroidInterface(agentWeb, this, payNumber, hotNewsId), "android");
        // payFun is called straight after the interface is added.
        agentWeb.getCallJsLoader().callJS("payFun");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events that the web instance handles end here with true; the rest fall through to
        // the activity.
        if (agentWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.webLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.webLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();
        // Unregistering is guarded by isRegistered and runs after super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void Event(MessagePayEvent messagePayEvent) {
        // Only the message success is acted on; any other message is ignored.
        if ("success".equals(messagePayEvent.getMessage())){

            // The analytics event name is Newspay for the student identity and DNewspay for every
            // other identity.
            if ( SPUtil.getIdentity() == DataCommon.student){
                MobclickAgent.onEvent(this,"Newspay");
            }else {
                MobclickAgent.onEvent(this,"DNewspay");
            }
            // The current page reloads after the analytics event, on the main thread as the
            // Subscribe annotation requests.
            agentWeb.getUrlLoader().reload();
        }

    }
}
