package com.dalretia.hospital.doctor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.BiaozhuActivity;
import com.dalretia.hospital.doctor.activity.FuwuActivity;
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;
import com.dalretia.hospital.doctor.activity.JiayiActivity;
import com.dalretia.hospital.doctor.activity.KepuActivity;
import com.dalretia.hospital.doctor.activity.MyChattingActivity;
import com.dalretia.hospital.doctor.activity.MyQrActivity;
import com.dalretia.hospital.doctor.activity.MySelfPageActivity;
import com.dalretia.hospital.doctor.activity.ChangeWorkInfoActivity;
import com.dalretia.hospital.doctor.activity.DoctorPagerSettingActivity;
import com.dalretia.hospital.doctor.event.WorkInfoEvent;
import com.dalretia.hospital.doctor.activity.NoticeActivity;
import com.dalretia.hospital.doctor.activity.OpenWorkCertActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.activity.PublishManagerActivity;
import com.dalretia.hospital.doctor.activity.QunfaActivity;
import com.dalretia.hospital.doctor.activity.StatisticsActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.adapter.TabPageIndicatorAdapter;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.WorkSelfBean;
import com.dalretia.hospital.doctor.bean.WorkSelfRootBean;
import com.dalretia.hospital.doctor.callback.CallBackWorkDataInter;
import com.dalretia.hospital.doctor.callback.CallBackWorkManagerInter;
import com.dalretia.hospital.doctor.chatting.session.SessionHelper;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.PicUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.squareup.okhttp.Request;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台
 */
public class WorkSelfOfficeFragment extends BaseFragment {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_workself5)
    LinearLayout function;
    @BindView(R.id.rl_mengban)
    LinearLayout rl_mengban;
    @BindView(R.id.iv_renzheng)
    ImageView iv_renzheng;
    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.tv_rz_text)
    TextView tv_rz_text;
    @BindView(R.id.tv_rz)
    TextView tv_rz;
    @BindView(R.id.ll_shuju)
    LinearLayout ll_shuju;
    @BindView(R.id.liuyan2)
    LinearLayout liuyan2;
    @BindView(R.id.jiayi2)
    LinearLayout jiayi2;
    @BindView(R.id.chufang2)
    LinearLayout chufang2;
    @BindView(R.id.jiayi)
    LinearLayout jiayi;
    @BindView(R.id.chufang)
    LinearLayout chufang;
    @BindView(R.id.kepu)
    LinearLayout kepu;
    @BindView(R.id.face)
    LinearLayout face;
    @BindView(R.id.biaozhu)
    LinearLayout biaozhu;
    @BindView(R.id.liuyan)
    TextView liuyan;
    @BindView(R.id.qunfa)
    TextView qunfa;
    @BindView(R.id.huanzhe_num)
    TextView huanzhe_num;
    @BindView(R.id.jiayi_num)
    TextView jiayi_num;
    @BindView(R.id.chufang_num)
    TextView chufang_num;
    @BindView(R.id.huanzhe_num2)
    TextView huanzhe_num2;
    @BindView(R.id.jiayi_num2)
    TextView jiayi_num2;
    @BindView(R.id.chufang_num2)
    TextView chufang_num2;
    @BindView(R.id.rl_send_art)
    RelativeLayout rlSendArt;
    @BindView(R.id.rl_manager)
    RelativeLayout rlManager;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_news)
    RelativeLayout llNews;
    @BindView(R.id.notify_point)
    TextView notifyPoint;
    @BindView(R.id.notify_point_net)
    TextView notify_point_net;
    @BindView(R.id.notify_point2)
    TextView notify_point2;
    @BindView(R.id.bg_worker)
    ImageView bg_worker;
    @BindView(R.id.listview)
    ListView listview;

    private static final int CHOOSE_BG = 201;
    //修改工作室背景后的回调
    private static CallBackWorkManagerInter callBackWorkManagerInter;
    private Intent intent;
    //个人主页是否完善
    private int isperfect;
    //工作室名称、签名
    private TextView tvWorkName, tvWorkSign;
    private List<HosNewsBean> articleList = new ArrayList<>();
    private ArticleAdapter articleAdapter;

    public static WorkSelfOfficeFragment newInstance() {
        Bundle bundle = new Bundle();
        WorkSelfOfficeFragment fragment = new WorkSelfOfficeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_workself;
    }

    //待处理的问诊、转诊、面诊患者；各项服务的订单
    @Override
    protected void initViews(View view) {
        final TabLayout patientTab = view.findViewById(R.id.tab_layout);
        ViewPager patientPager = view.findViewById(R.id.viewpager);
        final String[] patientTitle = {"问诊患者", "转诊患者", "面诊患者"};
        CallBackWorkDataInter unRead = new CallBackWorkDataInter() {
            @Override
            public void onCallBack(String backGroundUrl, String doctorUrl, String studioName, String sign, String address) {
                //工作室背景由 getWorkData() 显示
                if (!TextUtils.isEmpty(sign)) {
                    tvWorkSign.setText(sign);
                }
            }

            @Override
            public void onCallUnRead(int onLine, int referral, int unLine) {
                int[] counts = {onLine, referral, unLine};
                for (int i = 0; i < patientTab.getTabCount(); i++) {
                    patientTab.getTabAt(i).setText(counts[i] > 0 ? patientTitle[i] + "(" + counts[i] + ")" : patientTitle[i]);
                }
            }
        };
        InquiringPatientFragment inquiring = InquiringPatientFragment.newInstance(DataCommon.Patient_Inquiring);
        inquiring.setCallBack(unRead);
        TransferPatientFragment transfer = TransferPatientFragment.newInstance();
        transfer.setCallBack(unRead);
        patientPager.setAdapter(new TabPageIndicatorAdapter(getChildFragmentManager(),
                Arrays.<Fragment>asList(inquiring, transfer, FacePatientFragment.newInstance()), patientTitle));
        patientTab.setupWithViewPager(patientPager);
        for (final String type : new String[]{"inquiry", "voice", "video", "unline", "turn", "order"}) {
            view.findViewWithTag(type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPass()) {
                        intent = new Intent(mActivity, JiayiActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        showIdentity(SPUtil.getIdentity(), null);
        EventBus.getDefault().register(this);
        tvWorkName = initWorkInfo(R.id.tv_work_name, "修改工作室名称", DataCommon.ChangeWorkName);
        tvWorkSign = initWorkInfo(R.id.tv_work_sign, "修改签名", DataCommon.ChangeSignName);
        articleAdapter = new ArticleAdapter();
        listview.setAdapter(articleAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HosNewsBean bean = articleList.get(position);
                Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId", bean.getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, bean.getTitle());
                intent.putExtra(IntentConfig.PayNumber, bean.getPrice());
                intent.putExtra(IntentConfig.HotNewType, bean.getType());
                if (bean.getCusUrl() != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + bean.getCusUrl());
                }
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWorkData();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(unReadObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUnRead();
        //返回工作台时刷新认证状态和患者数
        getWorkData();
    }

    //获取工作台信息
    private void getWorkData() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.WorkManager + "?doctorId=" + SPUtil.getDId();
        GsonRequest<WorkSelfRootBean> request = new GsonRequest<>(url, WorkSelfRootBean.class, new Response.Listener<WorkSelfRootBean>() {
            @Override
            public void onResponse(WorkSelfRootBean response) {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                if (response == null || refresh == null) {
                    return;
                }
                if (response.getErrcode() == 0) {
                    manageData(response.getResult());
                } else if (response.getErrcode() == 20003) {
                    breakLogin();
                } else {
                    ToastUtils.mytoast(mActivity, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void manageData(WorkSelfBean result) {
        if (result == null) {
            return;
        }
        //认证状态
        if (result.getState() > 0) {
            SPUtil.saveIdentity(result.getState());
        }
        showIdentity(SPUtil.getIdentity(), result.getCause());
        //患者数
        huanzhe_num.setText(String.valueOf(result.getPatientCount()));
        huanzhe_num2.setText(String.valueOf(result.getNewPatientCount()));
        jiayi_num.setText(String.valueOf(result.getFamilyrDoctorCount()));
        jiayi_num2.setText(String.valueOf(result.getNewFamilyDoctorCount()));
        chufang_num.setText(String.valueOf(result.getPrescriptionCount()));
        chufang_num2.setText(String.valueOf(result.getApplyPrescriptionCount()));
        isperfect = result.getIsperfect();
        //科室决定开方的类型
        if (result.getDoctorInfoEntity() != null) {
            DataCommon.Department = result.getDoctorInfoEntity().getDepartment();
            DataCommon.SecondDepartment = result.getDoctorInfoEntity().getSecondDepartment();
        }
        if (!TextUtils.isEmpty(result.getStudioName())) {
            tvWorkName.setText(result.getStudioName());
        }
        //工作室背景
        if (mActivity != null) {
            Glide.with(mActivity).load(HttpUtils.PIC_ADRESS + result.getBackGround())
                    .apply(new RequestOptions().error(R.drawable.bg_open_work)
                            .placeholder(R.drawable.bg_open_work).diskCacheStrategy(DiskCacheStrategy.NONE)).into(bg_worker);
        }
        //文章
        articleList.clear();
        if (result.getArticleList() != null) {
            articleList.addAll(result.getArticleList());
        }
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * 认证状态
     *
     * @param state 认证状态
     * @param cause 审核提示
     */
    private void showIdentity(int state, String cause) {
        if (state >= DataCommon.InfoPass) {
            tv_renzheng.setText("已认证");
            iv_renzheng.setImageResource(R.drawable.icon_select);
            tv_rz_text.setText("您已通过资质认证，可以为患者提供服务");
            tv_rz.setVisibility(View.GONE);
            rl_mengban.setVisibility(View.GONE);
        } else {
            iv_renzheng.setImageResource(R.drawable.icon_select_default);
            rl_mengban.setVisibility(View.VISIBLE);
            if (state == DataCommon.InfoSubmit) {
                tv_renzheng.setText("审核中");
                tv_rz_text.setText("您的资料正在审核中，请耐心等待");
                tv_rz.setVisibility(View.GONE);
            } else if (state == DataCommon.InfoRefuse) {
                tv_renzheng.setText("未通过");
                tv_rz_text.setText(TextUtils.isEmpty(cause) ? "您的资料审核未通过，请重新提交" : cause);
                tv_rz.setText("重新认证");
                tv_rz.setVisibility(View.VISIBLE);
            } else {
                tv_renzheng.setText("未认证");
                tv_rz_text.setText("完成资质认证后即可开通工作室，为患者提供服务");
                tv_rz.setText("去认证");
                tv_rz.setVisibility(View.VISIBLE);
            }
        }
    }

    //认证通过后才能使用工作台的功能
    private boolean isPass() {
        if (SPUtil.getIdentity() >= DataCommon.InfoPass) {
            return true;
        }
        ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看!");
        return false;
    }

    //未读消息
    private void showUnRead() {
        if (notify_point_net == null) {
            return;
        }
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            notify_point_net.setVisibility(View.VISIBLE);
        } else {
            notify_point_net.setVisibility(View.GONE);
        }
    }

    private Observer<List<RecentContact>> unReadObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            showUnRead();
        }
    };

    @OnClick({R.id.tv_rz, R.id.ll_shuju, R.id.liuyan2, R.id.jiayi2, R.id.chufang2, R.id.jiayi, R.id.chufang,
            R.id.kepu, R.id.face, R.id.biaozhu, R.id.qunfa, R.id.rl_send_art, R.id.rl_manager, R.id.ll_setting,
            R.id.ll_news, R.id.bg_worker, R.id.ll_erweima, R.id.card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rz://去认证
                if (SPUtil.getIdentity() == DataCommon.InfoSubmit) {
                    ToastUtils.mytoast(mActivity, "您的资料正在审核中，请耐心等待");
                } else if (SPUtil.getIdentity() < DataCommon.InfoPass) {
                    intent = new Intent(mActivity, OpenWorkCertActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.liuyan2://消息
                if (NIMUtil.isMainProcess(DoctorApplication.getApplication())) {
                    SessionHelper.init();
                }
                intent = new Intent(mActivity, MyChattingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_news://公告
                intent = new Intent(mActivity, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.bg_worker://更换背景
                changeBg();
                break;
            case R.id.ll_shuju://数据统计
                if (isPass()) {
                    intent = new Intent(mActivity, StatisticsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.jiayi2:
            case R.id.jiayi://家医患者
                if (isPass()) {
                    intent = new Intent(mActivity, JiayiActivity.class);
                    intent.putExtra("type", "jiayi");
                    startActivity(intent);
                }
                break;
            case R.id.chufang2:
            case R.id.chufang://处方管理
                if (isPass()) {
                    intent = new Intent(mActivity, JiayiActivity.class);
                    intent.putExtra("type", "chufang");
                    startActivity(intent);
                }
                break;
            case R.id.face://复诊患者
                if (isPass()) {
                    intent = new Intent(mActivity, JiayiActivity.class);
                    intent.putExtra("type", "face");
                    startActivity(intent);
                }
                break;
            case R.id.kepu://科普患者
                if (isPass()) {
                    intent = new Intent(mActivity, KepuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.biaozhu://标注患者
                if (isPass()) {
                    intent = new Intent(mActivity, BiaozhuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.qunfa://群发医嘱
                if (isPass()) {
                    intent = new Intent(mActivity, QunfaActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_send_art://发布文章
                if (isPass()) {
                    intent = new Intent(mActivity, PublishArticlefyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_manager://发布管理
                if (isPass()) {
                    intent = new Intent(mActivity, PublishManagerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_setting://服务设置
                if (isPass()) {
                    intent = new Intent(mActivity, FuwuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_erweima://我的二维码
                if (isPass()) {
                    intent = new Intent(mActivity, MyQrActivity.class);
                    intent.putExtra(IntentConfig.Doctor_Id, SPUtil.getDId());
                    startActivity(intent);
                }
                break;
            case R.id.card://个人主页
                if (isPass()) {
                    intent = new Intent(mActivity, isperfect == 1 ? MySelfPageActivity.class : DoctorPagerSettingActivity.class);
                    intent.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Inquiring);
                    startActivity(intent);
                }
                break;
        }
    }

    //修改工作室名称、签名
    private TextView initWorkInfo(int id, final String title, final String type) {
        TextView textView = (TextView) bg_worker.getRootView().findViewById(id);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPass()) {
                    intent = new Intent(mActivity, ChangeWorkInfoActivity.class);
                    intent.putExtra(IntentConfig.TitleName, title);
                    intent.putExtra(IntentConfig.Type, type);
                    startActivity(intent);
                }
            }
        });
        return textView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkInfoEvent(WorkInfoEvent event) {
        if (DataCommon.WorkName.equals(event.getType())) {
            tvWorkName.setText(event.getContent());
        } else if (DataCommon.WorkSign.equals(event.getType())) {
            tvWorkSign.setText(event.getContent());
        }
    }

    //选择工作室背景
    private void changeBg() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .title("图片")
                .needCrop(false)
                .needCamera(false)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, CHOOSE_BG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_BG && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                upBg(pathList.get(0));
            }
        }
    }

    //上传工作室背景
    private void upBg(final String path) {
        showLoadDialog();
        HashMap<String, File> fileParams = new HashMap<>();
        fileParams.put("imagePath", new File(path));
        Http.OKCallRequestFile(4, null, "0", fileParams, new Http.OKCallback() {
            @Override
            public void okResponseBody(String body, int errcode) {
                dismissLoadDialog();
                if (errcode == 0) {
                    ToastUtils.mytoast(mActivity, "更换成功");
                    Bitmap bitmap = PicUtils.correctImage(mActivity, path);
                    if (bitmap != null && bg_worker != null) {
                        bg_worker.setImageBitmap(bitmap);
                    }
                    if (callBackWorkManagerInter != null) {
                        callBackWorkManagerInter.changeWorkerBg(path);
                    }
                } else {
                    ToastUtils.mytoast(mActivity, "更换失败");
                }
            }

            @Override
            public void okFailure(Request requ) {
                dismissLoadDialog();
                ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
            }
        });
    }

    public void setCallBackWorkManagerInter(CallBackWorkManagerInter callBackWorkManagerInter) {
        WorkSelfOfficeFragment.callBackWorkManagerInter = callBackWorkManagerInter;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(unReadObserver, false);
        super.onDestroyView();
    }

    /**
     * 工作台文章
     */
    private class ArticleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return articleList.size();
        }

        @Override
        public Object getItem(int position) {
            return articleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_no, parent, false);
                holder = new ViewHolder();
                holder.tv_pic_title = (TextView) convertView.findViewById(R.id.tv_pic_title);
                holder.riv_news_avatar = (RoundedImageView) convertView.findViewById(R.id.riv_news_avatar);
                holder.tv_send_name = (TextView) convertView.findViewById(R.id.tv_send_name);
                holder.tv_zan_number = (TextView) convertView.findViewById(R.id.tv_zan_number);
                holder.tv_speak_number = (TextView) convertView.findViewById(R.id.tv_speak_number);
                holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
                holder.tv_is_pay = (TextView) convertView.findViewById(R.id.tv_is_pay);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HosNewsBean bean = articleList.get(position);
            holder.tv_pic_title.setText(bean.getTitle());
            holder.tv_send_name.setText(bean.getPublisherName());
            holder.tv_speak_number.setText("" + bean.getComCount());
            holder.tv_zan_number.setText("" + bean.getZanCount());
            Glide.with(parent.getContext()).load(HttpUtils.PIC_ADRESS + bean.getPublisherPhoto())
                    .apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.riv_news_avatar);
            if (bean.getIsZan() == 0) {
                holder.iv_zan.setImageResource(R.drawable.ic_noselect);
            } else {
                holder.iv_zan.setImageResource(R.drawable.ic_select);
            }
            if (bean.getIsPay() == 0) {
                holder.tv_is_pay.setVisibility(View.GONE);
            } else {
                holder.tv_is_pay.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_pic_title;
            RoundedImageView riv_news_avatar;
            TextView tv_send_name;
            TextView tv_zan_number;
            TextView tv_speak_number;
            ImageView iv_zan;
            TextView tv_is_pay;
        }
    }
}
