/*
 * Wraps a SymptomMapBean list with an int errcode and a String named OK, each behind plain
 * accessors.
 */
package com.dalretia.hospital.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class SymptomMapRootBean implements Serializable {

	private int errcode;
	private String OK;
	private List<SymptomMapBean> result;

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public String getOK() {
		return OK;
	}

	public void setOK(String OK) {
		this.OK = OK;
	}

	public List<SymptomMapBean> getResult() {
		return result;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show up here.
	 */
	public void setResult(List<SymptomMapBean> result) {
		this.result = result;
	}

}
