/*
 * Wraps a single symptom name as an Android Parcelable, so it can be written to a Parcel and
 * rebuilt from one.
 */
package com.dalretia.hospital.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SymptomBean implements Parcelable {
	private String symptomName;

	/**
	 * Reads fields in the same order that writeToParcel writes them, so any new field must be
	 * added to both in matching order.
	 */
	protected SymptomBean(Parcel in) {
		symptomName = in.readString();
	}

	public String getSymptomName() {
		return symptomName;
	}

	public void setSymptomName(String symptomName) {
		this.symptomName = symptomName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(symptomName);
	}

	public static final Creator<SymptomBean> CREATOR = new Creator<SymptomBean>() {
		@Override
		public SymptomBean createFromParcel(Parcel in) {
			return new SymptomBean(in);
		}

		@Override
		public SymptomBean[] newArray(int size) {
			return new SymptomBean[size];
		}
	};
}
