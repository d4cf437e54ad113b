/*
 * Holds one symptom name as a plain String with a getter and setter.
 */
package com.dalretia.hospital.doctor.bean;

public class SymptomMapBean {
	private String symptomName;

	public void setSymptomName(String symptomName) {
		this.symptomName = symptomName;
	}

	public String getSymptomName() {
		return symptomName;
	}

}
