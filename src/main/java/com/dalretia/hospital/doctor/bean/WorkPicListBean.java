/*
 * Describes one paper record: two int ids, a URL String and a type String, each with a plain
 * getter and setter.
 */
package com.dalretia.hospital.doctor.bean;

public class WorkPicListBean {
	
	private int doctorId;
	private int doctorPapersId;
	private String paperUrl;
	/**
	 * type is free text, and the bean places no limit on its values.
	 */
	private String type;
	public int getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}
	public int getDoctorPapersId() {
		return doctorPapersId;
	}
	public void setDoctorPapersId(int doctorPapersId) {
		this.doctorPapersId = doctorPapersId;
	}
	public String getPaperUrl() {
		return paperUrl;
	}
	public void setPaperUrl(String paperUrl) {
		this.paperUrl = paperUrl;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	

}
