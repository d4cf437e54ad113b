/*
 * Describes one patient record: ids, names and contact details, a describes text with an image
 * list, paired int and String entries for allergy, smoking and drinking, and a tag list.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.ArrayList;
import java.util.List;

public class PatientBean {
    private int patientId;
    private int customerId;
    /**
     * Both name and patientName exist and nothing here links them, so pick the one the caller
     * expects.
     */
    private String name;
    private String patientName;
    private String sex;
    private String age;
    private String phoneNumber;
    private String relationship;
    private String describes;
    private List<PicListBean> imageList;
    /**
     * Each habit pair keeps an int beside a String, and nothing here keeps the two in step.
     */
    private int allergic;
    private String anaphylaxis;
    private int smoked;
    private String smoking;
    private int drinked;
    private String drinking;
    /**
     * tags is typed as ArrayList rather than List, so the getter exposes the concrete class; it
     * reuses AllTagsBean.ResultBean as the element type.
     */
    private ArrayList<AllTagsBean.ResultBean> tags;

    public int getPatientId() {
        return patientId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getDescribes() {
        return describes;
    }

    public List<PicListBean> getImageList() {
        return imageList;
    }

    public int getAllergic() {
        return allergic;
    }

    public String getAnaphylaxis() {
        return anaphylaxis;
    }

    public int getSmoked() {
        return smoked;
    }

    public String getSmoking() {
        return smoking;
    }

    public int getDrinked() {
        return drinked;
    }

    public String getDrinking() {
        return drinking;
    }

    public ArrayList<AllTagsBean.ResultBean> getTags() {
        return tags;
    }
}
