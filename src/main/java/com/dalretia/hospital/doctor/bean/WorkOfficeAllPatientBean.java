/*
 * Wraps a single PatientAllListBean in the field list, with plain accessors.
 */
package com.dalretia.hospital.doctor.bean;

public class WorkOfficeAllPatientBean {
	private PatientAllListBean list;

	public PatientAllListBean getList() {
		return list;
	}

	public void setList(PatientAllListBean list) {
		this.list = list;
	}
	
	
}
