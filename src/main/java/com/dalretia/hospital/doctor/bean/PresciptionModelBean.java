/*
 * Prescription template that can pass between Android components as a Parcel: the protected
 * constructor reads fields in the same order that writeToParcel writes them, and CREATOR exposes
 * that constructor to the framework. Every field except drugsList is a string. drugsList holds
 * DrugModelBean items, which must themselves be Parcelable, since their CREATOR is used to rebuild
 * them.
 */
package com.dalretia.hospital.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 中药处方模板
 */
public class PresciptionModelBean implements Parcelable {
    private String templateName;
    private List<DrugModelBean> drugsList;
    private String dosage;
    private String direction;
    private String dose;
    private String severalTimes;
    private String dayDosage;
    private String isProcessing;
    private String remarks;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side without the other shifts every later value.
     */
    protected PresciptionModelBean(Parcel in) {
        templateName = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, so drugsList may
        // be null after unparcelling.
        drugsList = in.createTypedArrayList(DrugModelBean.CREATOR);
        dosage = in.readString();
        direction = in.readString();
        dose = in.readString();
        severalTimes = in.readString();
        dayDosage = in.readString();
        isProcessing = in.readString();
        remarks = in.readString();
    }

    public String getTemplateName() {
        return templateName;
    }

    public List<DrugModelBean> getDrugsList() {
        return drugsList;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDirection() {
        return direction;
    }

    public String getDose() {
        return dose;
    }

    public String getSeveralTimes() {
        return severalTimes;
    }

    public String getDayDosage() {
        return dayDosage;
    }

    public String getIsProcessing() {
        return isProcessing;
    }

    public String getRemarks() {
        return remarks;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(templateName);
        dest.writeTypedList(drugsList);
        dest.writeString(dosage);
        dest.writeString(direction);
        dest.writeString(dose);
        dest.writeString(severalTimes);
        dest.writeString(dayDosage);
        dest.writeString(isProcessing);
        dest.writeString(remarks);
    }

    public static final Creator<PresciptionModelBean> CREATOR = new Creator<PresciptionModelBean>() {
        @Override
        public PresciptionModelBean createFromParcel(Parcel in) {
            return new PresciptionModelBean(in);
        }

        @Override
        public PresciptionModelBean[] newArray(int size) {
            return new PresciptionModelBean[size];
        }
    };
}
