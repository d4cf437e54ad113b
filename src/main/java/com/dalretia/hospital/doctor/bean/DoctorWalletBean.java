/*
 * Holds a doctor's wallet figures as plain mutable fields with paired getters and setters and no
 * checks or computation, so each value is whatever a caller last set; numeric fields start at zero
 * and the two order fields at null.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class DoctorWalletBean {

    private int customerId;
    private double balance;
    private double balanceOk;
    private double income;
    private double bail;
    private double uncome;
    private double TX;
    private int incomeCount;
    private int uncomeCount;
    /**
     * Holds one order, unlike incomeOrder which holds a list; its accessors are spelled
     * getUncomOrder and setUncomOrder, so accessor-based mapping sees the property as uncomOrder
     * rather than the field name.
     */
    private ComeOrderBean uncomeOrder;
    private List<ComeOrderBean> incomeOrder;

    public double getBalanceOk() {
        return balanceOk;
    }

    public void setBalanceOk(double balanceOk) {
        this.balanceOk = balanceOk;
    }

    public double getTX() {
        return TX;
    }

    public void setTX(double TX) {
        this.TX = TX;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getBail() {
        return bail;
    }

    public void setBail(double bail) {
        this.bail = bail;
    }

    public int getUncomeCount() {
        return uncomeCount;
    }

    public void setUncomeCount(int uncomeCount) {
        this.uncomeCount = uncomeCount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(int incomeCount) {
        this.incomeCount = incomeCount;
    }

    public double getUncome() {
        return uncome;
    }

    public void setUncome(double uncome) {
        this.uncome = uncome;
    }


    public ComeOrderBean getUncomOrder() {
        return uncomeOrder;
    }

    public void setUncomOrder(ComeOrderBean uncomOrder) {
        this.uncomeOrder = uncomOrder;
    }

    public List<ComeOrderBean> getIncomeOrder() {
        return incomeOrder;
    }

    /**
     * Stores the caller's list reference as is, and the getter returns that same reference, so
     * changes made to the list through either side show up here.
     */
    public void setIncomeOrder(List<ComeOrderBean> incomeOrder) {
        this.incomeOrder = incomeOrder;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

}
