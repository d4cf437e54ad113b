/*
 * Carries one String that is set only by the constructor, which stores null without checking.
 */
package com.dalretia.hospital.doctor.bean;

public class MessagePayEvent {
    private String message;

    public MessagePayEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
