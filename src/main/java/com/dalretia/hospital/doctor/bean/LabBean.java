/*
 * Describes one inspection scheme entry: an id and a name, an int isLeaf marker, and four
 * free-text Strings for description, reference value, significance and attention matters.
 */
package com.dalretia.hospital.doctor.bean;

public class LabBean {
    private int inspectionSchemeId;
    private String inspectionSchemeName;
    /**
     * isLeaf is an int, so any leaf test compares numbers rather than reading a boolean.
     */
    private int isLeaf;
    private String description;
    private String referenceValue;
    private String clinicalSignificance;
    private String attentionMatters;

    public int getInspectionSchemeId() {
        return inspectionSchemeId;
    }

    public String getInspectionSchemeName() {
        return inspectionSchemeName;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public String getDescription() {
        return description;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public String getClinicalSignificance() {
        return clinicalSignificance;
    }

    public String getAttentionMatters() {
        return attentionMatters;
    }
}
