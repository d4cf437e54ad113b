/*
 * Mutable drug line of a prescription. Every field has a matching getter and setter, so instances
 * can be built or edited in code and placed in the drugsList of PrescriptionBean or
 * PrescriptionAgeBean.
 */
package com.dalretia.hospital.doctor.bean;

public class PrescriptionDrugsBean {
    /**
     * This is the only int field; it stays 0 until it is set.
     */
    private int drugsId;
    private String drugName;
    private String dosageForm;
    private String dosage;
    private String specifications;
    private String usages;
    private String drugTypeResource;

    public int getDrugsId() {
        return drugsId;
    }

    /**
     * Setters store values as given with no validation, so null or empty strings pass through
     * unchanged.
     */
    public void setDrugsId(int drugsId) {
        this.drugsId = drugsId;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getUsages() {
        return usages;
    }

    public void setUsages(String usages) {
        this.usages = usages;
    }

    public String getDrugTypeResource() {
        return drugTypeResource;
    }

    public void setDrugTypeResource(String drugTypeResource) {
        this.drugTypeResource = drugTypeResource;
    }
}
