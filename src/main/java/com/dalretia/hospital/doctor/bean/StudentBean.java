/*
 * Read-only student profile held entirely as strings: name, sex, birth day, province, city and
 * county names, school, faculty, major, class, entrance year and a paper url. It is the result
 * type of StudentInfoRootBean.
 */
package com.dalretia.hospital.doctor.bean;

public class StudentBean {
    private String doctorName;
    private String sex;
    private String birthDay;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String school;
    private String faculty;
    private String major;
    private String classes;
    /**
     * entranceYear and birthDay are strings, not numbers or dates, so ordering or arithmetic on
     * them needs parsing first.
     */
    private String entranceYear;
    private String paperUrl;

    public String getDoctorName() {
        return doctorName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getSchool() {
        return school;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getMajor() {
        return major;
    }

    public String getClasses() {
        return classes;
    }

    public String getEntranceYear() {
        return entranceYear;
    }

    public String getPaperUrl() {
        return paperUrl;
    }
}
