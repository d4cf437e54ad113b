/*
 * Leaf of the CityBean tree: a label paired with a string value.
 */
package com.dalretia.hospital.doctor.bean;

public class CountyBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
