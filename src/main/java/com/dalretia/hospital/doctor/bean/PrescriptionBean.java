/*
 * Read-only prescription summary keyed by an int customerId. It carries a prescription code, a
 * diagnosis, two modifying-user strings, the customer's name, age, sex and department, a creation
 * date and a list of PrescriptionDrugsBean. Age is a String, so no numeric range is checked here.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class PrescriptionBean {
    private int customerId;
    private String preCode;
    private String diagResult;
    private String modifyUser;
    private String modifyUserb;
    private String customerName;
    private String age;
    private String sex;
    private String department;
    private String createDate;
    /**
     * This reference has no setter, but its elements can still be changed through the
     * PrescriptionDrugsBean setters.
     */
    private List<PrescriptionDrugsBean> drugsList;

    public int getCustomerId() {
        return customerId;
    }

    public String getPreCode() {
        return preCode;
    }

    public String getDiagResult() {
        return diagResult;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public String getModifyUserb() {
        return modifyUserb;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getDepartment() {
        return department;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<PrescriptionDrugsBean> getDrugsList() {
        return drugsList;
    }
}
