/*
 * Holds app-wide values: the server address, the chat account prefix, status and return codes,
 * service types, page-type and edit-type keys, request codes, broadcast actions and tab titles.
 * The fields at the end are mutable statics with no synchronization, shared by every screen in the
 * process. For example, ReceiveState is read in P2PMessageActivity_swp.onCreate and reset in its
 * onDestroy. INT_ADRE and API_ADRESS both read the same system property when the class loads and
 * share the same default.
 */
package com.dalretia.hospital.doctor.common;

/**
 * 功能  全局常量
 */
public class DataCommon {

    /**
     * 服务器地址：系统属性 doctor.server，默认为正式地址
     */
    public static String INT_ADRE = System.getProperty("doctor.server", "https://www.doctor-portal.example");
    /**
     * 症状、疾病等数据接口地址
     */
    public static String API_ADRESS = System.getProperty("doctor.server", "https://www.doctor-portal.example");

    //微信支付 APP_ID
    public static final String WeChatPay = "YOUR_WECHAT_APP_ID";

    //云信账号前缀（云信账号 = 前缀 + customerId）
    public static final String YunXin = "dahm_";

    //倒计时总时长、间隔（毫秒）
    public static final long TimeLong = 60 * 1000;
    /**
     * Total 60000 ms at 1000 ms steps gives a countdown of 60 ticks.
     */
    public static final long TimeSpcing = 1000;

    //医生认证状态
    public static final int NoIdentity = 2;     //未认证（未填写资料）
    /**
     * Review states run from 2 to 8 as plain ints; Landfall, defined below, is 1 and belongs to a
     * separate login check.
     */
    public static final int InfoSubmit = 3;     //资料已提交，审核中
    public static final int InfoRefuse = 4;     //审核未通过
    public static final int InfoPass = 5;       //审核通过
    public static final int PagerSubmit = 6;    //审核通过，个人主页已提交
    public static final int Druging = 7;        //药师资料已提交
    public static final int student = 8;        //医学生

    //登录状态：在其它设备登录或登录失效
    public static final int Landfall = 1;

    //接口返回码
    public static final int SysEmpty = 20001;   //没有数据
    /**
     * Both are compared with the code field of server responses. 20001 means the query returned no
     * data.
     */
    public static final int Authority = 20002;  //服务未设置

    //职称：住院医师
    public static final String Inpatient = "住院医师";

    //服务类型
    public static final int Patient_Inquiring = 1;  //图文问诊
    /**
     * Service types are 1 to 5, and DoctorPager continues the series at 6.
     */
    public static final int Patient_Referral = 2;   //预约转诊
    public static final int Patient_Face = 3;       //面诊
    public static final int Patient_Voice = 4;      //语音问诊
    public static final int Patient_Video = 5;      //视频问诊
    public static final int DoctorPager = 6;        //个人主页

    //服务列表状态
    public static final String TypeInquiry = "1";   //待接诊
    /**
     * Kept as strings, so they must be compared with equals, not ==.
     */
    public static final String TypeRun = "2";       //进行中
    public static final String TypeEnd = "4";       //已结束
    public static final String TypeScope = "5";     //待评价

    //服务开关、价格
    public static final int close = 0;
    /**
     * A double zero, for comparing with prices held as doubles.
     */
    public static final double PriceZero = 0;
    /**
     * These three are key names for price fields, not amounts.
     */
    public static final String PriceChat = "priceChat";    //问诊费用
    public static final String PriceLong = "priceLong";    //会诊费用
    public static final String PriceOpen = "priceOpen";    //开方费用

    //文章类型：视频
    public static final int IsVideo = 2;

    //页面打开类型
    public static final String KePu = "KePu";
    /**
     * Page-open type strings; senders and receivers must use the same constant.
     */
    public static final String ChatList = "chatList";
    public static final String OpenOTCChatList = "openOTCChatList";
    public static final String ManagerCase = "managerCase";
    public static final String Mark = "mark";
    public static final String OpenWeb = "openWeb";
    public static final String Yingyang = "yingyang";

    //处方类型
    public static final String DrugChinese = "chinese";    //中药
    /**
     * Values that tag a prescription as Chinese or Western medicine.
     */
    public static final String DrugEnglish = "western";    //西药

    //编辑内容类型
    public static final String field = "beGood";        //擅长领域
    public static final String Synopsis = "synopsis";   //个人简介
    public static final String Avatar = "avatar";       //头像
    /**
     * Keys that tell an edit screen which field it is changing.
     */
    public static final String ChangeWorkName = "changeWorkName";
    public static final String ChangeSignName = "changeSignName";
    public static final String WorkName = "workName";
    public static final String WorkSign = "workSign";

    //请求码
    public static final int DrugSuggest = 109;
    /**
     * 109 and 110 continue after IntentConfig's request codes 101 to 108, so none of the codes
     * defined in these two classes collide.
     */
    public static final int ChooseDoctorRequest = 110;

    //广播
    public static final String BrocastUnReadConver = "com.dalretia.hospital.doctor.UNREAD_CONVERSATION";
    /**
     * Action strings are prefixed with the app package and must match exactly between sender and
     * receiver.
     */
    public static final String StaticRedDotMain = "com.dalretia.hospital.doctor.STATIC_RED_DOT_MAIN";
    public static final String UpdateBiaozhu = "com.dalretia.hospital.doctor.UPDATE_BIAOZHU";

    //Tab 标题
    public static final String[] train_title = {"审核中", "未通过", "已发布", "已下架"};
    /**
     * Array order sets tab order: index 0 is "已完成" and index 1 is "进行中".
     */
    public static final String[] managerPrescribeTitle = {"已完成", "进行中"};

    //医生所在科室
    public static String Department = "";
    /**
     * Empty until set after the doctor's data is loaded.
     */
    public static String SecondDepartment = "";

    //当前订单
    public static String PayRecordId = "0";
    /**
     * 1 gives the patient chat its end-order action. The chat screen resets it to 0 when it is
     * destroyed.
     */
    public static int ReceiveState = 0;
    /**
     * Empty until set.
     */
    public static String AccountId = "";

    //当前查看档案的患者
    public static int EyeChatId;
    /**
     * Name of the patient whose record is open; EyeChatId keeps its last value until overwritten.
     */
    public static String EyeChatName = "";

    //是否已读（1 已读）
    public static int myRead = 0;
}
