/*
 * One report entry with its name, a URL string and a creation time, all strings that are not
 * parsed here.
 */
package com.dalretia.hospital.doctor.bean;

public class EyeCheckListBean {
    private String reportName;
    private String reportUrl;
    private String createTime;

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
