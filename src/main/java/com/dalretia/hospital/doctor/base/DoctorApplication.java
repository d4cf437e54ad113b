/*
 * Sets up process-wide state when the app starts. onCreate records the main thread id and a
 * Handler, always creates the WeChat API object, and runs initAgreed only when the "start"
 * preferences hold a nonzero APP_Tag. initAgreed brings up Umeng, NetEase NIM, the image preview
 * loader, ZXing and PrimWeb, and can also be called directly to do the same setup. NIM itself is
 * initialised in every process, but the UI kit, AV chat, push handler and observers are registered
 * only in the main process. Static fields hold the instance, the Volley queue and the WeChat API;
 * the last two are created lazily by their getters when still null.
 */
package com.dalretia.hospital.doctor.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.chatting.MyTeamSessionCustomization;
import com.dalretia.hospital.doctor.chatting.mixpush.DemoMixPushMessageHandler;
import com.dalretia.hospital.doctor.chatting.session.SessionHelper;
import com.dalretia.hospital.doctor.chatting.video.avchatinit.AVUserinfoProvider;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.config.NimSDKOptionConfig;
import com.dalretia.hospital.doctor.init.pic.ImageLoadInit;
import com.dalretia.hospital.doctor.provider.NimLocationProvider;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.previewlibrary.ZoomMediaLoader;
import com.prim.primweb.core.PrimWeb;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

/**
 * 功能  全局的application
 */
public class DoctorApplication extends MultiDexApplication {
    //请求队列
    private static RequestQueue mRequestQueue;
    //存放主线程的Id
    private static int mMainThreadId;
    //存放主线程的Handler
    private static Handler mMainThreadHandler;
    //集成mutildex兼容64k
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached, so classes in secondary
        // dex files can load before onCreate or any library init touches them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Static handle returned by getApplication; it stays null until onCreate runs, so code that
     * calls getApplication earlier gets null.
     */
    private static DoctorApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first instance is kept; a later onCreate on another object would not replace
        // it.
        if (mInstance == null) {
            mInstance = this;
        }
        //获取当前线程的id
        mMainThreadId = android.os.Process.myTid();
        // A Handler built with no Looper binds to the current thread's Looper, and onCreate runs
        // on the main thread, so both this Handler and the id above refer to the main thread.
        mMainThreadHandler = new Handler();
        //获取SP数据
        SharedPreferences start = getSharedPreferences("start",MODE_PRIVATE);
        // getInt returns the default 0 when the key is missing, so on a fresh install the
        // third-party libraries are not started here. Any stored nonzero value, for example 1,
        // runs initAgreed on every later start.
        int tag = start.getInt("APP_Tag", 0);
        if (tag != 0){
            initAgreed();
        }
        //初始化微信
        initWeChatPay();
    }

    /**
     * 同意医生协议后初始化第三方库
     */
    public void initAgreed() {
            //友盟初始化
            initUmeng();
            //云信初始化
            initYunXin();
            //图片库初始化
            initPicLoad();
            //二维码获取
            ZXingLibrary.initDisplayOpinion(this);
            PrimWeb.init(this);
    }


    /**
     * 初始化图片加载框架
     */
    private void initPicLoad() {
        ZoomMediaLoader.getInstance().init(new ImageLoadInit());
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        //友盟分享初始化
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        //设置微信分享
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //设置qq分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * 获取请求队列
     * @param context 上下文环境
     * @return 请求队列
     */
    public static RequestQueue getRequestQueue(Context context) {
        // The queue is built once from the first caller's context; later calls return the same
        // queue and ignore their argument.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return (mRequestQueue);
    }


    /**
     * 获取主线程的id
     * @return 主线程的id
     */
    public static int getMainThreadId() {
        // Holds 0 until onCreate has run.
        return mMainThreadId;
    }

    /**
     * 获取主线程的Handler
     * @return 主线程的Handler
     */
    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    /**
     * 获取Application对象
     * @return Application对象
     */
    public static DoctorApplication getApplication() {
        // Returns null if called before onCreate has assigned mInstance.
        return mInstance;
    }


    /**
     * ------------ 云信 ------------
     */
    private void initYunXin() {
        // SDK初始化（启动后台服务，若已经存在用户登录信息，SDK 将完成自动登录）
        NIMClient.init(this, NimSDKOptionConfig.getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            //UI初始化
            initUIKit();
            //注册位置处理器
            NimUIKit.setLocationProvider(new NimLocationProvider());
            // The AV chat kit is set up after NimUIKit and the location provider, still inside the
            // main-process branch.
            initAVChatKit();
            //注册推送
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            //注册监听
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode statusCode) {
                    // For a status where the SDK will not log in again by itself, the user is sent
                    // to AccountloginActivity with DataCommon.Landfall as the IntentConfig.State
                    // extra.
                    if(statusCode.wontAutoLogin()){
                        Intent intent = new Intent(getApplication(), AccountloginActivity.class);
                        intent.putExtra(IntentConfig.State, DataCommon.Landfall);
                        // The intent is started from the application context, which needs
                        // NEW_TASK. CLEAR_TASK also drops the existing activity stack, so the
                        // login screen is left alone in its task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            },true);

            //注册自定义通知
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver,true);

            //打开通知栏
            NIMClient.toggleNotification(true);
        }
    }

    /**
     * 注册自定义通知处理逻辑
     */
    private Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        // Only notifications whose sender account equals the fixed string are shown; all others
        // are ignored. The title is taken from the notification's APNs text.
        @Override
        public void onEvent(CustomNotification customNotification) {
            // 处理自定义通知消息
            if ("dahm_0".equals(customNotification.getFromAccount())){
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // mInstance is already set here, because initYunXin runs from onCreate after the
                // assignment and events arrive only after registration.
                Notification.Builder builder = new Notification.Builder(DoctorApplication.getApplication());
                Intent intent = new Intent();
                PendingIntent pendingIntent= PendingIntent.getActivity(DoctorApplication.getApplication(),0,intent,0);
                builder.setContentIntent(pendingIntent);
                builder.setSmallIcon(R.mipmap.icon_lunch);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_lunch));
                builder.setAutoCancel(true);
                builder.setContentTitle(customNotification.getApnsText());
                builder.setDefaults(Notification.DEFAULT_SOUND);
                Notification notification = builder.build();
                // The fixed id 1 means each new notification replaces the one still showing
                // instead of stacking.
                manager.notify(1,notification);
            }
        }
    };

    private void initAVChatKit() {
        // The context and account are handed to AVChatKit before AVChatKit.init below; the account
        // is whatever SPUtil holds at this moment.
        AVChatKit.setContext(DoctorApplication.getApplication()); // 设置context

        AVChatKit.setAccount(SPUtil.getUserAccount());
        // 配置同步操作
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                super.logout(context);
            }
        };
        // The entrance activity and the notification icon must be set on the options before they
        // are passed to AVChatKit.init.
        avChatOptions.entranceActivity = CustomRedActivity.class;
        avChatOptions.notificationIconRes = R.mipmap.icon_lunch;
        AVChatKit.init(avChatOptions);
        //初始化群视频
        TeamAVChatProfile.sharedInstance().registerObserver(true);
        // 注册用户信息提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String account) {
                // Both provider methods read the same AVUserinfoProvider singleton; this one
                // passes a null result straight through.
                return AVUserinfoProvider.getInstance().getUserinfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                UserInfo userinfo = AVUserinfoProvider.getInstance().getUserinfo(account);
                // When no user info is found, the display name falls back to a fixed label instead
                // of null.
                if (userinfo == null){
                    return "未知用户";
                }
                return userinfo.getName();
            }
        });

        //聊天主界面不显示音视频聊天产生的会话
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // instanceof is already false for null. So messages with no attachment or another
                // attachment type return false and stay visible.
                if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment){
                    return  true;
                }
                return false;
            }
        });
    }

    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(this);
        // IM 会话窗口的定制初始化。
        SessionHelper.init();
        // Both session customizations run after NimUIKit.init, so they configure a kit that
        // already exists.
        MyTeamSessionCustomization.init();

    }


    /**
     * 微信支付
     */
    private static IWXAPI iwxapi;
    /**
     * The API object is created with the app id from DataCommon and stored in the static field
     * that getIwxapi returns, so it exists before any activity asks for it.
     */
    private void initWeChatPay() {
        // 1.创建IWXAPI对象 （参数1：上下文，参数2：你在微信开放平台注册的APP_id）
        iwxapi = WXAPIFactory.createWXAPI(this, DataCommon.WeChatPay);
    }
    /**
     * 获取微信支付的API
     */
    public static IWXAPI getIwxapi(Context activity) {
        // A new API is made with the caller's context only when the field is still null; otherwise
        // the argument is ignored.
        if (iwxapi == null){
            iwxapi = WXAPIFactory.createWXAPI(activity, DataCommon.WeChatPay);
        }
        return iwxapi;
    }


    /**
     * 讯飞语音
     */
    private void initXunfei() {
    }


}
