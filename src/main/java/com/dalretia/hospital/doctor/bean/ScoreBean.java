/*
 * Stores one evaluation, made of two double scores plus date, customer name and comment text,
 * behind plain accessors.
 */
package com.dalretia.hospital.doctor.bean;

public class ScoreBean {
	/**
	 * Scores are doubles with no range check, so any value, negative included, is kept; a score
	 * never set reads 0.0.
	 */
	private double serviceScore;
	private double leechcraftScore;
	/**
	 * evaluateDate is held as text and is not parsed into a date type.
	 */
	private String evaluateDate;
	private String customerName;
	private String comments;
	public double getServiceScore() {
		return serviceScore;
	}
	public void setServiceScore(double serviceScore) {
		this.serviceScore = serviceScore;
	}
	public double getLeechcraftScore() {
		return leechcraftScore;
	}
	public void setLeechcraftScore(double leechcraftScore) {
		this.leechcraftScore = leechcraftScore;
	}
	public String getEvaluateDate() {
		return evaluateDate;
	}
	public void setEvaluateDate(String evaluateDate) {
		this.evaluateDate = evaluateDate;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	

}
