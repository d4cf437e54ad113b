/*
 * Serves as a leaf of the office tree, holding a single String value and no further children.
 */
package com.dalretia.hospital.doctor.bean;

public class OfficeChilderOfficeBean {
    private String value;

    public String getValue() {
        return value;
    }
}
