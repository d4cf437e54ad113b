/*
 * Carries a type string and a content string given to the constructor and only read back through
 * getters, so an event never changes once built.
 */
package com.dalretia.hospital.doctor.event;

/**
 * 工作室信息(名称、签名)修改后的通知
 */
public class WorkInfoEvent {
    private String type;
    private String content;

    public WorkInfoEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
