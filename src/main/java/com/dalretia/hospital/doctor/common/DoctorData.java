/*
 * Holds selection data that screens share through mutable statics: option tables for the disease
 * list, and the current picks for self-diagnosis, doctor selection, tags and group sending. The
 * lists are created once per process and keep their contents until a caller clears them. No field
 * is synchronized.
 */
package com.dalretia.hospital.doctor.common;

import java.util.ArrayList;

/**
 * 功能  页面之间共享的选择数据
 */
public class DoctorData {

    //疾病大全：科室
    public static final String[] roomArr = {"内科", "外科", "妇产科", "儿科", "五官科", "皮肤科", "传染科",
            "精神科", "肿瘤科", "中医科", "男科", "其他"};
    //疾病大全：首字母
    public static final String[] character = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "其他"};

    //智能自诊：性别（nan 男 / nv 女）、年龄、是否急性（0 急性 / 1 慢性）
    public static String selectSex = "nan";
    /**
     * Empty until the user enters an age.
     */
    public static String age = "";
    /**
     * Default "0" means acute; "1" means chronic.
     */
    public static String isAcute = "0";
    //智能自诊：选中的症状
    public static ArrayList<String> selectListString = new ArrayList<>();
    /**
     * Parallel selection lists for different symptom screens; each holds its own picks.
     */
    public static ArrayList<String> selectListSkinString = new ArrayList<>();
    public static ArrayList<String> selectSysmptom = new ArrayList<>();
    public static ArrayList<String> selectSysmptomFragment = new ArrayList<>();

    //远程会诊 / 医友圈：选中的医生云信账号、名字、头像，和已在群里的成员
    public static ArrayList<String> selectDoctor = new ArrayList<>();
    /**
     * team_name and head_url are kept beside selectDoctor, so a change to one list needs the same
     * change in the others.
     */
    public static ArrayList<String> team_name = new ArrayList<>();
    public static ArrayList<String> head_url = new ArrayList<>();
    /**
     * Members already in the group, kept apart from the new selection in selectDoctor.
     */
    public static ArrayList<String> included = new ArrayList<>();

    //选中的患者 id
    public static String huanzhe = "";
    //选中的标签
    public static ArrayList<String> selectTags = new ArrayList<>();
    //群发：选中的最近会话
    public static ArrayList<String> selectRecent = new ArrayList<>();
}
