/*
 * Carries one int that has no setter, so only the constructor assigns it.
 */
package com.dalretia.hospital.doctor.bean;

public class MessageEventSymptom {
    private int message;

    public MessageEventSymptom(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
