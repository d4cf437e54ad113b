/*
 * Holds only a pushTime String, left unparsed, for one notification entry.
 */
package com.dalretia.hospital.doctor.bean;

public class NotifyBean {
    private String pushTime;

    public String getPushTime() {
        return pushTime;
    }
}
