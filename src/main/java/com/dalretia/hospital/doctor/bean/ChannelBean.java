/*
 * Holds only a category id; getCategoryId returns 0 when it was never set.
 */
package com.dalretia.hospital.doctor.bean;

public class ChannelBean {
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }
}
