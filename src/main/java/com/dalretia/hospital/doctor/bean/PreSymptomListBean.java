/*
 * Serializable holder for a single diagnosis basis name, exposed only through its getter.
 */
package com.dalretia.hospital.doctor.bean;

import java.io.Serializable;

public class PreSymptomListBean implements Serializable {
    private String diagnosisBasisName;

    public String getDiagnosisBasisName() {
        return diagnosisBasisName;
    }
}
