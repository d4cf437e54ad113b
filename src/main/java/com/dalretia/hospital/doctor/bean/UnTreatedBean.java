/*
 * Holds three int counts, referral, unLine and onLine, each with a plain getter and setter; a
 * count never set reads 0.
 */
package com.dalretia.hospital.doctor.bean;

public class UnTreatedBean {
	private int referral;
	private int unLine;
	private int onLine;

	public int getReferral() {
		return referral;
	}

	public void setReferral(int referral) {
		this.referral = referral;
	}

	public int getUnLine() {
		return unLine;
	}

	public void setUnLine(int unLine) {
		this.unLine = unLine;
	}

	public int getOnLine() {
		return onLine;
	}

	public void setOnLine(int onLine) {
		this.onLine = onLine;
	}

}
