/*
 * Carries studio text and images, int service and status fields, a list of HosNewsBean articles,
 * six patient and prescription counts, and a nested DoctorInfoEntityBean of doctor profile and QR
 * code strings in one object. All members are plain getters and setters with no logic, so fields
 * never set keep Java defaults of null or 0, and no field is derived from another.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class WorkSelfBean {
	// 工作台
	private String studioImg;// 服务包
	private String backGround;// 服务包背景

	/**
	 * Address and name are independent Strings, and either stays null until set.
	 */
	private String studioAddr;// 工作室地址
	private String studioName;// 工作室名字
	/**
	 * ison and isperfect are ints rather than booleans, so any int can be stored, not just 0 or 1,
	 * and callers decide how to read it.
	 */
	private int ison;// 是否管理
	private int isperfect;// 是否完善
	/**
	 * The five service ints are set one by one, and none is derived from the others.
	 */
	private int online;// 线上服务
	private int voice;// 语音服务
	private int video;// 视频服务
	private int turn;// 转诊服务
	private int unline;// 线下服务

	/**
	 * state and cause are set separately; the bean does not clear cause when state changes, so an
	 * old message stays until a caller overwrites it.
	 */
	private int state;// 当前
	private String cause;// 提示

	private List<HosNewsBean> articleList;// 文章

	/**
	 * The six counts below default to 0 and accept any int; nothing here checks that a new count
	 * stays within its total, for example newPatientCount against patientCount.
	 */
	private int patientCount;
	private int newPatientCount;
	private int familyrDoctorCount;
	private int newFamilyDoctorCount;
	private int prescriptionCount;
	private int applyPrescriptionCount;
	private DoctorInfoEntityBean doctorInfoEntity;// 二维码

	public String getBackGround() {
		return backGround;
	}

	public void setBackGround(String backGround) {
		this.backGround = backGround;
	}

	public String getStudioImg() {
		return studioImg;
	}

	public void setStudioImg(String studioImg) {
		this.studioImg = studioImg;
	}

	public String getStudioAddr() {
		return studioAddr;
	}

	public void setStudioAddr(String studioAddr) {
		this.studioAddr = studioAddr;
	}

	public String getStudioName() {
		return studioName;
	}

	public void setStudioName(String studioName) {
		this.studioName = studioName;
	}

	public int getIson() {
		return ison;
	}

	public void setIson(int ison) {
		this.ison = ison;
	}

	public int getIsperfect() {
		return isperfect;
	}

	public void setIsperfect(int isperfect) {
		this.isperfect = isperfect;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getVoice() {
		return voice;
	}

	public void setVoice(int voice) {
		this.voice = voice;
	}

	public int getVideo() {
		return video;
	}

	public void setVideo(int video) {
		this.video = video;
	}

	public int getTurn() {
		return turn;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}

	public int getUnline() {
		return unline;
	}

	public void setUnline(int unline) {
		this.unline = unline;
	}

	public List<HosNewsBean> getArticleList() {
		return articleList;
	}

	/**
	 * The list reference is stored as passed, and getArticleList returns that same reference, so
	 * callers share one list with this bean.
	 */
	public void setArticleList(List<HosNewsBean> articleList) {
		this.articleList = articleList;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public int getPatientCount() {
		return patientCount;
	}

	public void setPatientCount(int patientCount) {
		this.patientCount = patientCount;
	}

	public int getNewPatientCount() {
		return newPatientCount;
	}

	public void setNewPatientCount(int newPatientCount) {
		this.newPatientCount = newPatientCount;
	}

	public int getFamilyrDoctorCount() {
		return familyrDoctorCount;
	}

	public void setFamilyrDoctorCount(int familyrDoctorCount) {
		this.familyrDoctorCount = familyrDoctorCount;
	}

	public int getNewFamilyDoctorCount() {
		return newFamilyDoctorCount;
	}

	public void setNewFamilyDoctorCount(int newFamilyDoctorCount) {
		this.newFamilyDoctorCount = newFamilyDoctorCount;
	}

	public int getPrescriptionCount() {
		return prescriptionCount;
	}

	public void setPrescriptionCount(int prescriptionCount) {
		this.prescriptionCount = prescriptionCount;
	}

	public int getApplyPrescriptionCount() {
		return applyPrescriptionCount;
	}

	public void setApplyPrescriptionCount(int applyPrescriptionCount) {
		this.applyPrescriptionCount = applyPrescriptionCount;
	}

	public DoctorInfoEntityBean getDoctorInfoEntity() {
		return doctorInfoEntity;
	}

	public void setDoctorInfoEntity(DoctorInfoEntityBean doctorInfoEntity) {
		this.doctorInfoEntity = doctorInfoEntity;
	}

	/**
	 * A static nested class, so it can be built without a WorkSelfBean instance; it holds eight
	 * String fields of doctor profile data and has no logic.
	 */
	public static class DoctorInfoEntityBean {

		private String title;
		private String hospital;
		private String doctorName;
		/**
		 * qrCode and detailQRCode are two separate Strings, and setting one leaves the other
		 * untouched.
		 */
		private String qrCode;
		private String photoUrl;
		private String secondDepartment;
		private String detailQRCode;
		private String department;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getHospital() {
			return hospital;
		}

		public void setHospital(String hospital) {
			this.hospital = hospital;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}

		public String getQrCode() {
			return qrCode;
		}

		public void setQrCode(String qrCode) {
			this.qrCode = qrCode;
		}

		public String getPhotoUrl() {
			return photoUrl;
		}

		public void setPhotoUrl(String photoUrl) {
			this.photoUrl = photoUrl;
		}

		public String getSecondDepartment() {
			return secondDepartment;
		}

		public void setSecondDepartment(String secondDepartment) {
			this.secondDepartment = secondDepartment;
		}

		public String getDetailQRCode() {
			return detailQRCode;
		}

		public void setDetailQRCode(String detailQRCode) {
			this.detailQRCode = detailQRCode;
		}

		public String getDepartment() {
			return department;
		}

		public void setDepartment(String department) {
			this.department = department;
		}
	}
}
