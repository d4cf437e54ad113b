/*
 * Groups SymptomBean items into six separate lists, p1 through p6, each with its own getter and
 * setter.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class SymtomListBean {
	/**
	 * Each list is null until set, so callers must check for null as well as empty before
	 * iterating; getters return the stored list itself, not a copy.
	 */
	private List<SymptomBean> p1;
	private List<SymptomBean> p2;
	private List<SymptomBean> p3;
	private List<SymptomBean> p4;
	private List<SymptomBean> p5;
	private List<SymptomBean> p6;

	public List<SymptomBean> getP1() {
		return p1;
	}

	public void setP1(List<SymptomBean> p1) {
		this.p1 = p1;
	}

	public List<SymptomBean> getP2() {
		return p2;
	}

	public void setP2(List<SymptomBean> p2) {
		this.p2 = p2;
	}

	public List<SymptomBean> getP3() {
		return p3;
	}

	public void setP3(List<SymptomBean> p3) {
		this.p3 = p3;
	}

	public List<SymptomBean> getP4() {
		return p4;
	}

	public void setP4(List<SymptomBean> p4) {
		this.p4 = p4;
	}

	public List<SymptomBean> getP5() {
		return p5;
	}

	public void setP5(List<SymptomBean> p5) {
		this.p5 = p5;
	}

	public List<SymptomBean> getP6() {
		return p6;
	}

	public void setP6(List<SymptomBean> p6) {
		this.p6 = p6;
	}

}
