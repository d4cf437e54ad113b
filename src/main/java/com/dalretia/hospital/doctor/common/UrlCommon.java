package com.dalretia.hospital.doctor.common;

/**
 * 功能  网页地址
 */
public class UrlCommon {

    //分享医生端下载页
    public static String ShareDoctor = DataCommon.INT_ADRE + "/app#/downloadDoctor";
    //隐私政策
    public static String YinsiUrl = DataCommon.INT_ADRE + "/DoctorPrivacy.html";
    //自助认证说明
    public static String SelfSeviceUrl = DataCommon.INT_ADRE + "/SelfService.html";
}
