/*
 * Lists the Intent and Bundle extra keys, the startActivityForResult request codes and mutable
 * statics shared between screens. Each key is a plain string, so sender and receiver must use the
 * same constant and the same value type. For example, CheckInfoHolder puts an int under
 * Patident_Id, and ChufangHolderCrops puts an int under CaseManager and a string under Time. Among
 * the statics, P2PMessageActivity_swp sets otherPartyID and UpdateManager compares its versionCode
 * with network_Version. The statics are not synchronized and keep their values for the whole
 * process.
 */
package com.dalretia.hospital.doctor.common;

/**
 * 功能  页面间传值的 key、请求码和页面共享的数据
 */
public class IntentConfig {

    //Intent / Bundle 的 key
    public static final String Acute = "isAcute";
    /**
     * Age, Sex and Acute pair with the self-diagnosis fields in DoctorData.
     */
    public static final String Age = "age";
    public static final String AreaName = "areaName";
    public static final String ArticleId = "articleId";
    public static final String BeGood = "beGood";
    public static final String Birthday = "birthday";
    /**
     * Carries the prescription card's payRecordId as an int into PrescriptionActivity.
     */
    public static final String CaseManager = "caseManager";
    public static final String ChangeKey = "changeKey";
    public static final String ChangeValue = "changeValue";
    public static final String ChannelId = "channelId";
    public static final String DiseaseId = "diseaseId";
    public static final String DiseaseName = "diseaseName";
    /**
     * DoctorId ("doctorId") and Doctor_Id ("doctor_Id") are different keys; putting under one and
     * reading the other finds nothing.
     */
    public static final String DoctorId = "doctorId";
    public static final String DoctorState = "doctorState";
    public static final String DoctorUrl = "doctorUrl";
    public static final String Doctor_Avatar = "doctor_Avatar";
    public static final String Doctor_Department = "doctor_Department";
    public static final String Doctor_Hospital = "doctor_Hospital";
    public static final String Doctor_Id = "doctor_Id";
    public static final String Doctor_Name = "doctor_Name";
    public static final String Doctor_Title = "doctor_Title";
    public static final String DrugId = "drugId";
    public static final String DrugSuggestType = "drugSuggestType";
    /**
     * FM_Open and FM_price keys come in pairs for six periods: 1 day, 7 days, 30 days, 3 months, 6
     * months and 1 year.
     */
    public static final String FM_Open1Day = "fM_Open1Day";
    public static final String FM_Open1Year = "fM_Open1Year";
    public static final String FM_Open30Day = "fM_Open30Day";
    public static final String FM_Open3Month = "fM_Open3Month";
    public static final String FM_Open6Month = "fM_Open6Month";
    public static final String FM_Open7Day = "fM_Open7Day";
    public static final String FM_price1Day = "fM_price1Day";
    public static final String FM_price1Year = "fM_price1Year";
    public static final String FM_price30Day = "fM_price30Day";
    public static final String FM_price3Month = "fM_price3Month";
    public static final String FM_price6Month = "fM_price6Month";
    public static final String FM_price7Day = "fM_price7Day";
    public static final String HotNewTitle = "hotNewTitle";
    public static final String HotNewType = "hotNewType";
    public static final String Identity = "identity";
    public static final String Info = "info";
    /**
     * Is_Open ("is_Open") and Open_Type ("open_Type") are separate keys.
     */
    public static final String Is_Open = "is_Open";
    public static final String LabAttention = "labAttention";
    public static final String LabClinical = "labClinical";
    public static final String LabDes = "labDes";
    public static final String LabId = "labId";
    public static final String LabName = "labName";
    public static final String LabRefer = "labRefer";
    public static final String MarkDown = "markDown";
    public static final String MarkDownContent = "markDownContent";
    public static final String Open_Type = "open_Type";
    public static final String PatentType = "patentType";
    /**
     * Carries payRecordId as an int from the patient-info card to PatientDesActivity; it must be
     * read as an int.
     */
    public static final String Patident_Id = "patident_Id";
    /**
     * PayNumber is a separate key from the payRecordId values passed under Patident_Id and
     * CaseManager.
     */
    public static final String PayNumber = "payNumber";
    public static final String PhotoUrl = "photoUrl";
    public static final String PrescriptId = "prescriptId";
    public static final String Price = "price";
    public static final String QrCode = "qrCode";
    public static final String Referral_Id = "referral_Id";
    public static final String Sex = "sex";
    public static final String State = "state";
    public static final String SynopsisContent = "synopsisContent";
    /**
     * The prescription time sent with it may be null or empty.
     */
    public static final String Time = "time";
    public static final String Title = "title";
    public static final String TitleName = "titleName";
    public static final String Type = "type";
    public static final String Year = "year";

    //startActivityForResult 的请求码
    public static final int Request_Mark = 101;
    /**
     * Request codes 101 to 108 are unique here; DataCommon continues with 109 and 110.
     */
    public static final int Request_Mark_field = 102;
    public static final int Request_Mark_Synopsis = 103;
    public static final int Request_Open_Referral = 104;
    public static final int Request_Face = 105;
    public static final int Request_choose_Doctor = 106;
    public static final int Request_PrescriptionModel = 107;
    public static final int SearchSysCode = 108;

    //当前会话的患者
    public static int otherPartyID;
    /**
     * otherPartyID above starts at 0 and holds the last patient id stored by the chat screen. The
     * name starts empty.
     */
    public static String otherPartyName = "";
    /**
     * A string id kept apart from the int otherPartyID; the two are not linked.
     */
    public static String patientID = "";
    //最近会话的 id
    public static String recentID = "";
    //会话打开的来源
    public static String bxysType = "";
    //选中的患者（1 已选择）
    public static int myHuanzhe = 0;
    //群发、多人会诊（1 是）
    public static int manyPeople = 0;
    //已开处方（1 是）
    public static int myChufang = 0;
    //个人信息需要刷新（1 是）
    public static int Refresh = 0;
    //分享结果：1 成功 2 失败 3 取消
    public static int share = 0;
    //签名图片路径
    public static String signName = "";
    //服务器上的最新版本号
    public static double network_Version = 0;
}
