/*
 * Mutable drug entry with an int id, a name, a code string and an int unit; every field has both a
 * getter and a setter, so callers can build and edit entries freely.
 */
package com.dalretia.hospital.doctor.bean;

public class DrugChineseBean {
    private int medicineid;
    private String medicine;
    private String medicineCode;
    /**
     * medicineUnit is an int, unlike medicineCode, and defaults to 0.
     */
    private int medicineUnit;

    public int getMedicineid() {
        return medicineid;
    }

    public void setMedicineid(int medicineid) {
        this.medicineid = medicineid;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public String getMedicineCode() {
        return medicineCode;
    }

    public void setMedicineCode(String medicineCode) {
        this.medicineCode = medicineCode;
    }

    public int getMedicineUnit() {
        return medicineUnit;
    }

    public void setMedicineUnit(int medicineUnit) {
        this.medicineUnit = medicineUnit;
    }
}
