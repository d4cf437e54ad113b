/*
 * Drug entry that can be passed through an Android Parcel: writeToParcel flattens the four fields
 * and CREATOR rebuilds an instance through the Parcel constructor. The two must agree on field
 * order, or values land in the wrong fields.
 */
package com.dalretia.hospital.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 处方模板中的药品
 */
public class DrugModelBean implements Parcelable {
    private int drugsId;
    private String drugsName;
    private String specifications;
    /**
     * templateId has a getter but no setter, so within this class only the Parcel constructor
     * assigns it; after the no-arg constructor it stays null.
     */
    private String templateId;

    public DrugModelBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: the int drugsId, then drugsName,
     * specifications and templateId as strings.
     */
    protected DrugModelBean(Parcel in) {
        drugsId = in.readInt();
        drugsName = in.readString();
        specifications = in.readString();
        templateId = in.readString();
    }

    public int getDrugsId() {
        return drugsId;
    }

    public void setDrugsId(int drugsId) {
        this.drugsId = drugsId;
    }

    public String getDrugsName() {
        return drugsName;
    }

    public void setDrugsName(String drugsName) {
        this.drugsName = drugsName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getTemplateId() {
        return templateId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drugsId);
        dest.writeString(drugsName);
        dest.writeString(specifications);
        dest.writeString(templateId);
    }

    /**
     * Android looks up this static CREATOR field to unmarshal instances; newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Creator<DrugModelBean> CREATOR = new Creator<DrugModelBean>() {
        @Override
        public DrugModelBean createFromParcel(Parcel in) {
            return new DrugModelBean(in);
        }

        @Override
        public DrugModelBean[] newArray(int size) {
            return new DrugModelBean[size];
        }
    };
}
