/*
 * Read-only drug search hit: an int drugsId plus string fields for name, content, dosage form,
 * direction, frequency, consumption and small unit. Frequency and consumption are strings, so any
 * numeric use needs parsing by the caller, which must handle null or non-numeric text.
 */
package com.dalretia.hospital.doctor.bean;

public class SearchDrugBean {
    private int drugsId;
    private String drugsName;
    private String content;
    private String dosageForm;
    private String direction;
    private String frequency;
    private String consumption;
    private String smallUnit;

    public int getDrugsId() {
        return drugsId;
    }

    public String getDrugsName() {
        return drugsName;
    }

    public String getContent() {
        return content;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public String getDirection() {
        return direction;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getSmallUnit() {
        return smallUnit;
    }
}
