/*
 * Holds three pairs of String fields, named moning, noon and afterNoon, each pairing a time with a
 * receipt value; every accessor reads or writes exactly one field.
 */
package com.dalretia.hospital.doctor.bean;

public class ReceiptBean {

	/**
	 * The pairs are independent: setting a time does not touch its receipt, and any field never
	 * set reads back as null. Declaration order does not affect any accessor.
	 */
	private String moningTime;
	private String moningReceipt;
	private String afterNoonTime;
	private String afterNoonReceipt;
	private String noonTime;
	private String noonReceipt;

	public String getMoningTime() {
		return moningTime;
	}

	public void setMoningTime(String moningTime) {
		this.moningTime = moningTime;
	}

	public String getMoningReceipt() {
		return moningReceipt;
	}

	public void setMoningReceipt(String moningReceipt) {
		this.moningReceipt = moningReceipt;
	}

	public String getAfterNoonTime() {
		return afterNoonTime;
	}

	public void setAfterNoonTime(String afterNoonTime) {
		this.afterNoonTime = afterNoonTime;
	}

	public String getAfterNoonReceipt() {
		return afterNoonReceipt;
	}

	public void setAfterNoonReceipt(String afterNoonReceipt) {
		this.afterNoonReceipt = afterNoonReceipt;
	}

	public String getNoonTime() {
		return noonTime;
	}

	public void setNoonTime(String noonTime) {
		this.noonTime = noonTime;
	}

	public String getNoonReceipt() {
		return noonReceipt;
	}

	public void setNoonReceipt(String noonReceipt) {
		this.noonReceipt = noonReceipt;
	}

}
