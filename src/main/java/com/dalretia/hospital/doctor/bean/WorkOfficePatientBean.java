/*
 * Gathers a WorkOfficeInfo, a PatientListBean list, a DateListPatientBean list, three int counts,
 * an UnTreatedBean and several text fields into one object. Every member is a plain accessor, so
 * the bean carries only what a caller puts in it and nothing is derived.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class WorkOfficePatientBean {
	private WorkOfficeInfo studio;
	private List<PatientListBean> list;
	private List<DateListPatientBean> weeks;
	/**
	 * online, referral and unline here are separate from the onLine, referral and unLine counts
	 * inside untreated; nothing copies or compares them, so the two sets can hold different
	 * numbers.
	 */
	private int online;
	private int referral;
	private int unline;
	private String begood;
	private String brief;
	private String title;
	private UnTreatedBean untreated;
	/**
	 * priceRange is a single String rather than two numbers, so no bound is parsed or checked
	 * here.
	 */
	private String priceRange;
	
	public String getPriceRange() {
		return priceRange;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public UnTreatedBean getUntreated() {
		return untreated;
	}

	public void setUntreated(UnTreatedBean untreated) {
		this.untreated = untreated;
	}

	
	


	public List<PatientListBean> getList() {
		return list;
	}

	public void setList(List<PatientListBean> list) {
		this.list = list;
	}

	public WorkOfficeInfo getStudio() {
		return studio;
	}

	public void setStudio(WorkOfficeInfo studio) {
		this.studio = studio;
	}

	public List<DateListPatientBean> getWeeks() {
		return weeks;
	}

	public void setWeeks(List<DateListPatientBean> weeks) {
		this.weeks = weeks;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getReferral() {
		return referral;
	}

	public void setReferral(int referral) {
		this.referral = referral;
	}

	public int getUnline() {
		return unline;
	}

	public void setUnline(int unline) {
		this.unline = unline;
	}

	public String getBegood() {
		return begood;
	}

	public void setBegood(String begood) {
		this.begood = begood;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}
	
	
	

}
