/*
 * Holds seven price-related values for a doctor, all as Strings, with one getter and one setter
 * per field and no other logic; fields never set stay null.
 */
package com.dalretia.hospital.doctor.bean;

public class PriceBean {
	/**
	 * Every field is a String, so any arithmetic or comparison needs parsing by the caller;
	 * setters store the text unchanged, including null or empty text.
	 */
	private String onlinePrice;
	private String referralPrice;
	/**
	 * turnDoctor has no Price suffix but is still a String, stored and returned exactly as given.
	 */
	private String turnDoctor;
	private String faceDiagnosisPrice;
	private String consulationPrice;
	private String unlinePrice;
	private String  realPrice;
	public String getOnlinePrice() {
		return onlinePrice;
	}
	public void setOnlinePrice(String onlinePrice) {
		this.onlinePrice = onlinePrice;
	}
	public String getReferralPrice() {
		return referralPrice;
	}
	public void setReferralPrice(String referralPrice) {
		this.referralPrice = referralPrice;
	}
	public String getTurnDoctor() {
		return turnDoctor;
	}
	public void setTurnDoctor(String turnDoctor) {
		this.turnDoctor = turnDoctor;
	}
	public String getFaceDiagnosisPrice() {
		return faceDiagnosisPrice;
	}
	public void setFaceDiagnosisPrice(String faceDiagnosisPrice) {
		this.faceDiagnosisPrice = faceDiagnosisPrice;
	}
	public String getConsulationPrice() {
		return consulationPrice;
	}
	public void setConsulationPrice(String consulationPrice) {
		this.consulationPrice = consulationPrice;
	}
	public String getUnlinePrice() {
		return unlinePrice;
	}
	public void setUnlinePrice(String unlinePrice) {
		this.unlinePrice = unlinePrice;
	}
	public String getRealPrice() {
		return realPrice;
	}
	public void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}
	
}
