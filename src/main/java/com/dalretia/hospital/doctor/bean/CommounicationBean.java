/*
 * One message with its type, sender nickname and body, all strings; msgType is not checked against
 * any set of values here.
 */
package com.dalretia.hospital.doctor.bean;

public class CommounicationBean {
    private String msgType;
    private String fromNick;
    private String body;

    public String getMsgType() {
        return msgType;
    }

    public String getFromNick() {
        return fromNick;
    }

    public String getBody() {
        return body;
    }
}
