/*
 * Holds the request paths and page addresses that the doctor app's network code uses, as static
 * String fields with no methods. Most fields are a path that starts with a slash and has no host,
 * so a caller must join it to a base address, such as the ones in HttpUtils. Some fields are full
 * page addresses built from HttpUtils.HTTPS_URL when this class is initialized. A few are complete
 * addresses on their own. Fields without final can be reassigned by any code at run time, and
 * every later reader then sees the new value.
 */
package com.dalretia.hospital.doctor.net;

/**
 * Reading a non-constant field such as Url_FaceDes initializes this class, which initializes
 * HttpUtils and reads its HTTPS_URL. A final field set to a plain string literal is a compile-time
 * constant, so its text is copied into the code that reads it, and reading it does not initialize
 * this class.
 */
public class HttpListManager {

    //网络测试接口
    public final static String Url_Baidu = "http://www.baidu.com"; //网络测试

    //提现界面
    public static final String GetPutForget = "/api/api/withdraw";

    /**
     * The concatenation runs once, when HttpListManager is initialized, so the field keeps
     * whatever HttpUtils.HTTPS_URL held at that moment. Reassigning HttpUtils.HTTPS_URL afterwards
     * does not change this field or the other page addresses built the same way.
     */
    public static String Url_FaceDes = HttpUtils.HTTPS_URL + "/h/LineBelowService.html";//面对面介绍
    public static String Url_PlatformServer = HttpUtils.HTTPS_URL + "/h/ServiceFeeDescription.html";//平台服务费
    public static String OnLine_Server = HttpUtils.HTTPS_URL + "/h/consultingService.html";//在线诊室介绍
    public static String Url_Divide = HttpUtils.HTTPS_URL + "/h/consultingFees.html";//问诊收入分成介绍
    /**
     * Although this field is final, it is not a compile-time constant because HttpUtils.HTTPS_URL
     * is not final. The string is therefore built at run time and is not inlined into the code
     * that reads it.
     */
    public final static String Referral_Server = HttpUtils.HTTPS_URL + "/h/referralService.html";//转诊介绍
    public final static String Referral_Des = HttpUtils.HTTPS_URL + "/h/PatientsTransferFees.html";//转诊费用
    public final static String PubNews = HttpUtils.HTTPS_URL + "/h/register_doctor.html";//发表文章
    //二维码
    public static String QrCode = HttpUtils.HTTPS_URL + "/h/QR_code_doctor.html ";//二维码

    //出诊设置
    public static String SettingVoiceServerUrl = HttpUtils.HTTPS_URL + "/h/voiceService.html";//出诊设置语音服务弹框
    public static String SettingVideoServerUrl = HttpUtils.HTTPS_URL + "/h/videoService.html ";//出诊设置视频服务弹框

    //登录退出相关
    public static final String LoginUrl = "/api/doctor"; //登录

    public static final String RegisterUrl = "/api/doctor/register"; //注册

    public static final String GetCodeUrl = "/api/verificationCode"; //获取验证码

    public static final String VersionUrl = "/api/version/doctor"; //最新版本号

    public static final String IdentityUrl = "/api/doctors/id"; //ping a ping

    public static final String ChangePwUrl = "/api/editpassword"; //设置密码

    public static final String ForgetPwUrl = "/api/doctor/resetPassWord"; //忘记密码

    /**
     * Unlike most paths here, this one and GetArea have no /api prefix, so joined to the same base
     * address they reach a different part of the server's path tree.
     */
    public static final String GetOffices = "/departments";

    public static final String GetArea = "/areas"; //获取地区

    //职称认证
    public static final String DoctorOpenWork = "/api/doctor/authentications"; //医生执业资格认证

    public static final String StudentOpenWork = "/api/student/authentication"; //学生认证

    public static final String UpDoctorInfo = "/api/doctors/authentication"; //提交医生认证资料

    //医生个人中心
    public static final String PersonalDoctor = "/api/doctors/message"; //个人资料

    public static final String InCome = "/api/income"; //收入明细

    //诊室设置页面
    public static String ChangeWorkInfo = "/api/doctors/studios"; //编辑

    public static String ChangeWorkBg = "/api/doctors/studios/background"; //诊室背景

    /**
     * Holds the same string as PersonalDoctor, but the two are separate fields, so reassigning one
     * leaves requests built from the other unchanged.
     */
    public static String PagerInfo = "/api/doctors/message"; //个人资料

    public static String ServerPrice = "/api/doctors/price"; //最新服务价格

    public static String SettingReceipt = "/api/doctors/receipt"; //收款账号

    public static String SettingOrder = "/api/doctors/schedule"; //出诊设置

    /**
     * Ends with a slash, so an id appended by plain concatenation becomes the next path segment;
     * appending 42 gives /api/v2/customer/cases/42.
     */
    public static final String CaseDiaUrl = "/api/v2/customer/cases/";

    public static String QrUrl = "/api/doctor/code"; //获取个人二维码

    //聊天消息列表
    public static String Clinicals = "/api/clinicals"; //就诊入口设置

    public static String GetLoginCodeUrl = "/api/doctor/loginCode"; //二维码

    //扫码登录
    public static final String QrLogin = "/doctor/codelogin"; //扫码登录

    //短信验证登录
    public static String CodeLoginUrl = "/api/doctor/text";//短信验证登录

    //问诊
    public static String InquiryUrl = "/api/v2/messages/lineservice/";//问诊

    //转诊
    public static String TransUrl = "/api/v2/messages/referrService/";//转诊

    //面诊
    public static String FaceUrl = "/api/v2/messages/faceService/";//面诊

    //语音
    public static String VoiceUrl = "/api/v2/messages/voiceService/";//语音

    //视频
    public static String VideoUrl = "/api/v2/messages/videoService/";//视频

    //视频价格设置
    public static String SettingVideoUrl = "/api/v2/messages/price/";//视频价格

    public static final String DoctorDrugWork = "/api/doctors/pharmacist"; //药师执业资格认证

    /**
     * Holds the same path as DoctorDrugWork, so requests made through either field go to the same
     * address.
     */
    public static final String DrugerDes = "/api/doctors/pharmacist"; //药师资料

    public static final String WorkPic = "/api/doctors/authentications/state"; //执业资格图片审核状态

    /**
     * Differs from VoiceUrl in letter case and in the trailing slash, so the two strings are not
     * interchangeable.
     */
    public static String SettingVoice = "/api/v2/messages/voiceservice"; //语音服务设置

    public static String SettingVideo = "/api/v2/messages/videoservice"; //视频服务设置

    public static String MarkEndUrl = "/api/v2/messages/interrogation"; //问诊开始/结束

    public static String MarkScopeUrl = "/api/v2/messages/remind"; //结束前提醒设置

    public static final String ChattingNote = "/api/communication/"; //消息发送

    //自抽屉
    public static final String MyWalletNumber = "/api/pay/balance"; //我的钱包

    //选择科室
    public static String SelectDiagnose = "/api/v2/prescriptions/disease/"; //选择处方标题

    /**
     * A caller that appends an id here gets /api/v2/prescriptions/ followed by that id, with no
     * extra separator needed.
     */
    public static String PrescribeManager = "/api/v2/prescriptions/"; //院外处方

    public static String PrescribeListManager = "/api/v2/prescriptions/history/"; //开方记录

    public static String MyPrescription = "/api/v2/prescriptions/detail/"; //开方详情

    public static final String Zhuxiao = "/api/unsubscribe/";

    /**
     * Built from HttpUtils.HTTPS_URL at class initialization, like the other page addresses.
     */
    public static String Url_Wallet = HttpUtils.HTTPS_URL + "/h/gainsharing.html";

    public static String Url_Jifen = HttpUtils.HTTPS_URL + "/h/integralDescription.html";//积分说明

    public static String Url_Fuwu = HttpUtils.HTTPS_URL + "/h/serverList.html";//服务说明

    /*合集模块*/

    public final static String UnReadData = "/api/yunxin/msgs";

    public final static String GetReferrerId = "/api/yunxin/doctors";

    /*公共信息模块*/
    public final static String SuggestBackUtils = "/api/feedback";

    public static final String ChangeDoctorAvatar = "/api/photos";

    //微信支付宝
    public static final String PayRechargeUrl = "/api/recharge/android";

    public static final String SyncPayUrl = "/api/callback/android";

    public static final String PayArticle = "/api/article/android";

    public static final String PayArticleOrder = "/api/order/android";

    public final static String PutForgetWechat = "/api/putForward/android";

    public final static String PutForgetAliPay = "/api/forward";


    //文章
    public static final String NewsListUrl = "/api/v2/articles/index/";

    public static final String HotNewsUrl = "/api/article";

    public static final String PublishManagerUrl = "/api/release"; //发布

    //个人
    public static final String MarkDownSynopsis = "/api/doctors/begood"; //擅长

    public static final String MarkDownField = "/api/doctors/brief"; //简介

    //数字化诊室

    public static final String CheckPatientID = "/api/v3/getOrderByConsultationRoomId/";//获取多人问诊订单状态

    public static final String CreateRemote = "/api/v3/createConsultationOrder/";//建立订单

    public static final String CreateFreeUrl = "/api/v3/createFreeOrder/";  //创建0元订单

    public static final String GetPatientListUrl = "/api/doctors/consultation/"; //问诊对象

    public static final String LabSearch = "/api/shemes";

    public static final String LabCommon = "/api/shemes/common";

    public static final String UntreatedManager = "/api/doctors/prescription/unthrough"; //未处理病例

    public static final String LabAll = "/api/shemes/floor";

    /**
     * Holds the same string as PreResultUrl; the fields are independent, so keeping them in step
     * is left to whoever edits them.
     */
    public static final String DiseaseAll = "/api/diseases";

    public static final String addDrug = "/api/prescription/addDrug/";

    /**
     * Is the LabSearch path plus a trailing slash, so appending a segment yields a deeper path,
     * such as /api/shemes/7, rather than the LabSearch path itself.
     */
    public static final String LabNextItem = "/api/shemes/";

    public static final String addDisease = "/api/v2/prescriptions/addDisease/";

    public static final String SearchDrug = "/api/prescription/drugs";

    /**
     * Holds the same string as ManagerCaseUrl, so requests through either field reach one address
     * unless one of them is changed.
     */
    public static final String SubminDrug = "/api/prescription/";

    public static final String DrugInfo = "/api/prescription/information/"; //处方信息

    public static final String ManagerCaseUrl = "/api/prescription/"; // 查看方案

    public static final String BillList = "/api/v3/my/getBalanceDetail";//账单

    public static final String CaseDesUrl = "/api/doctors/medicals/";//查看病历

    /**
     * Is CaseDesUrl without its trailing slash, so it targets the bare path, while CaseDesUrl
     * expects a segment appended after it.
     */
    public static final String CaseManager = "/api/doctors/medicals"; //删除病历

    public static final String CaseSecondUrl = "/api/doctors/remedicals/"; //复诊病历

    public static final String DoctorDesUrl = "/doctors/";

    public static final String ChooseDoctor = "/api/doctors/referralsFreedom";

    //系统
    public final static String SearchSysUrl = "/api/symptoms";

    public final static String FollowUrl = "/api/customer/doctors";

    public final static String MyCollectUrl = "/api/customer/articles";

    public final static String PatientUrl = "/api/v2/messages/patients/";

    public final static String ArtUnderUrl = "/api/sarticles";

    public final static String InviteZhenRoom = "/api/v3/inviteConsultationDoctor/";

    public final static String DelZhenRoom = "/api/v3/deleteConsultationDoctor/";

    public final static String ConfirmZhenRoomPrice = "/api/v3/confirmPayRecordPrice/";

    public final static String FinishZhenRoom = "/api/v3/finishConsultationRecord/";

    public final static String GetZhenRoomPrice = "/api/v3/getConsultationPrice/";

    public final static String PatientDetails = "/api/v3/getPatientDetails/";

    //调节开关
    public final static String OpenScope = "/api/yunxin/evaluate";

    //寻求接诊
    public final static String ReceivePatient = "/api/doctors/receives";

    //寻求接诊
    public final static String UnReceivePatient = "/api/doctors/unreceives";

    //视频通话
    public final static String SendFaceUnline = "/api/yunxin/face";

    public final static String UnCome = "/api/uncome";

    /////////////////////////////////////数字化诊室模块/////////////////////////////////////

    public static final String HotNewsDesUrls = "http://192.168.50.230:8090/#/Detail/";

    /**
     * In a URL, the text after # is the fragment. Browsers keep the fragment on the client and do
     * not send it in the HTTP request, so this Detail route and anything appended to it are read
     * by the page's own script, not by the server.
     */
    public static final String HotNewsDesUrl = "/app#/Detail/";

    public static final String HotNewsVideoDesUrl = "/app#/DetailLive/";

    public static final String ShareDocDes = "/app#/DetailDoctor/";

    public static final String ShareDisease = "/app#/DetailDisease/";

    /**
     * Starts with a question mark, but if it is appended after one of the /app# paths it falls
     * inside the fragment. There, only the page's script can read these parameters.
     */
    public static final String ShareDocDesOut = "?longitude=0&latitude=0&form=ios";

    /**
     * Follows the same rule as ShareDocDesOut: appended after a fragment path, this parameter
     * stays on the client side.
     */
    public static final String ShareDiseaseOut = "?form=android";

//---------------------------------------------------------------------------

    public static String WorkManager = "/api/v3/index";

    public static String FamilyPatientUrl = "/api/v3/familypatient/";

    public static String SearchFamilyPatientUrl = "/api/v3/familypatientByPatientName/";

    public static String ChufangPatientUrl = "/api/v3/prescriptionPatients/";

    public static String ChufangPatientUrl_one = "/api/v3/awaitPrescriptionPatients/";

    public static String SearchChufangPatientUrl = "/api/v3/prescriptionPatientsByPatientName/";

    public static String KepuPatientUrl = "/api/v3/KPPatients/";

    public static String SearchKepuPatientUrl = "/api/v3/KPPatientsByPatientName/";

    public static String FacePatientUrl = "/api/v3/facePatients/";

    public static String SearchFacePatientUrl = "/api/v3/facePatientsByPatientName/";

    public static String BiaozhuPatientUrl = "/api/v3/tagPatients/";

    public static String SearchBiaozhuPatientUr = "/api/v3/tagPatientsByPatientName/";

    public static String BiaozhuIdPatientUrl = "/api/v3/tagPatientsByTagId/";

    public static String AllBiaozhuUrl = "/api/getTags/";

    public static String CreateBiaozhuUrl = "/api/createTag/";

    public static String UpdateBiaozhuUrl = "/api/updateTag/";

    public static String DeleteBiaozhuUrl = "/api/deleteTag/";

    public static String AddPatientTagUrl = "/api/v3/addPatientTag/";

    public static String DeletePatientTagUrl = "/api/v3/deletePatientTag/";

    public static String PatientsInfoUrl = "/api/v3/getPatients/";

    public static final String DocPatients = "/api/v3/getDocPatients/"; //医生的患者

    public static String MyIntegralUrl = "/api/v3/my/integral/";

    public static String MyWorkCountUrl = "/api/v3/my/workCount/";

    public static String MyWorkCountTimeUrl = "/api/v3/my/workCountByTime/";

    public static String MyServiceUrl = "/api/v3/my/myService/";

    /**
     * Holds the same path as ChargePrice plus a trailing slash, so a segment can be concatenated
     * onto this one.
     */
    public static String InitPriceUrl = "/api/v3/my/familyPrice/";

    public static String GetTagPatientsUrl = "/api/v3/tagPatientsCustomerIdByTagId/";

    public static String PutonrecordUrl = "/api/v3/patient/getPutonrecordPhoto/";//穿戴查询

    public static final String SetType = "/api/v3/patient/setType/"; //个人标签

    public static String CircleInviteUrl = "/api/v3/my/getDoctorByCustomerId/"; //关于医生

    //我的界面数据
    //intergal_count,sign_account_balance,family_patient_count
    public static final String DoctorWallet = "/api/v3/my/getMyBalance"; //我的钱包

    public static String AddMessageUrl = "/api/v3/my/createMessage/";

    public static String DelMessageUrl = "/api/v3/my/deleteMessages/";

    public static String UpdateMessageUrl = "/api/v3/my/updateMessages/";

    public static String GetMessageUrl = "/api/v3/my/getMessages/";

    //签名

    public static String DoctorSign = "/api/doctors/signV3"; //诊所

    public static String AddPatientComment = "/api/v3/addPatientComment/";

    public static String isConsultation = "/api/doctors/isConsultation/";

    public static String authority = "/api/doctors/authority/";

    /**
     * Is InitPriceUrl without the trailing slash, which makes it the form to use when nothing is
     * appended.
     */
    public static String ChargePrice="/api/v3/my/familyPrice";
    //问诊分流
    public static String GetDrugChinese = "/api/prescription/medicineList?medicine=";


    ////  处方常用药 api/prescription/medicineTemplatesList?doctorId=0&drug_type=1

    public static String SaveModel = "/api/prescription/medicineTemplatesAdd";

    /**
     * Ends at doctorId=, so the value appended directly becomes that parameter's value. Any
     * further parameter needs its own & from the caller. Nothing here escapes the appended text,
     * so values containing spaces or & must be encoded before they are concatenated.
     */
    public static String GetModel = "/api/prescription/medicineTemplatesList?doctorId=";

    ////  眼部检查 api/reportReceiveList?doctorId=0

    public static String PullEyeCheck = "/api/reportReceiveList";

    //  问诊分流订单表，讨论区消息推送

    public static String OrderList = "/api/myOnlineOrders?doctorId=";

    //非诊疗的部分常量

    //用药指南
    public static String SymptomList ="/api/v2/customer/symptoms"; //文章

    /**
     * A complete address that is not built from HttpUtils.HTTPS_URL, so it does not follow changes
     * to the base address.
     */
    public static String SysHelpUrl = "https://www.health-portal.example/h/selfDiagnosis.html"; //自诊帮助

    public static final String sysAgeUrl ="/api/symptoms/body";

    public static final String PreResultUrl ="/api/diseases";

    public static final String sysFollowUrl ="/api/auxiliarySymptoms";

    /**
     * Not final, so code elsewhere may replace it at run time, and every later reader sees the
     * replacement.
     */
    public static String OpenOTCUrl ="/api/prescription/informationTwo/"; //公共开案
    //问诊提醒微信小程序消息通知(支付前医生用)
    public final static String sendWeappMessage = "/api/sendWeappMessage";
    
}
