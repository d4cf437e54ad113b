/*
 * Carries one doctor's price settings as a flat record: numeric ids, int fields declared beside
 * double price fields of matching name, six numbered familyPrice and familyTime groups, six
 * numbered switch values, and video and voice groups with begin and end text and a duration. Each
 * member is a plain getter or setter, so nothing ties one field to another, and a caller that
 * changes a price must change any related int or time field itself. Fields never set keep Java
 * defaults: 0 for ints, 0.0 for doubles and null for Strings.
 */
package com.dalretia.hospital.doctor.bean;

public class PriceMyBean{

    /**
     * Prices here are doubles, unlike the String prices in PriceBean, so values passed between the
     * two beans need parsing or formatting by the caller.
     */
    private double consulationPrice;
    /**
     * consultation is an int with no link in code to consulationPrice; setting one leaves the
     * other as it was.
     */
    private int consultation;
    /**
     * doctorId and doctorPriceId are separate ints; the bean does not check that either is
     * positive or that they belong together.
     */
    private int doctorId;
    private int doctorPriceId;
    /**
     * Same layout as the pairs further down: an int field followed by a double price of matching
     * name, each set and read on its own.
     */
    private int faceDiagnosis;
    private double faceDiagnosisPrice;
    /**
     * familyDoctor is a single int, while the family prices and times below come in six numbered
     * slots each.
     */
    private int familyDoctor;
    /**
     * The six familyPrice fields carry the suffixes Five, Four, One, Six, Three and Tow in
     * declaration order; each is reached only through its own accessor, so no loop or index can
     * cover them.
     */
    private double familyPriceFive;
    private double familyPriceFour;
    private double familyPriceOne;
    private double familyPriceSix;
    private double familyPriceThree;
    private double familyPriceTow;
    /**
     * The familyTime ints use the same suffixes as the familyPrice fields, but no rule joins a
     * time to the price with the same suffix, so keeping them aligned is up to callers.
     */
    private int familyTimeFive;
    private int familyTimeFour;
    private int familyTimeOne;
    private int familyTimeSix;
    private int familyTimeThree;
    private int familyTimeTow;
    /**
     * huiZhen and huiZhenPrice follow the same int-plus-double layout.
     */
    private int huiZhen;
    private double huiZhenPrice;
    private int prescription;
    private double prescriptionPrice;
    private int referral;
    private double referralPrice;
    /**
     * Six switch ints with the same suffixes as the family fields; any value, negative numbers
     * included, is stored without a range check.
     */
    private int switchFive;
    private int switchFour;
    private int switchOne;
    private int switchSix;
    private int switchThree;
    private int switchTow;
    /**
     * video, videoBegin, videoDuration, videoEnd and videoPrice form one group: begin and end are
     * Strings and duration is an int, and nothing recomputes the duration from them, so all three
     * must be set together to stay consistent.
     */
    private int video;
    private String videoBegin;
    private int videoDuration;
    private String videoEnd;
    private double videoPrice;
    /**
     * The voice fields mirror the video group field for field, with the same types and no
     * cross-checks.
     */
    private int voice;
    private String voiceBegin;
    private int voiceDuration;
    private String voiceEnd;
    private double voicePrice;

    public double getConsulationPrice() {
        return consulationPrice;
    }

    /**
     * Setters assign straight to the field with no validation, so a stored 0.0 cannot be told
     * apart from a price that was never set.
     */
    public void setConsulationPrice(double consulationPrice) {
        this.consulationPrice = consulationPrice;
    }

    public int getConsultation() {
        return consultation;
    }

    public void setConsultation(int consultation) {
        this.consultation = consultation;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getDoctorPriceId() {
        return doctorPriceId;
    }

    public void setDoctorPriceId(int doctorPriceId) {
        this.doctorPriceId = doctorPriceId;
    }

    public int getFaceDiagnosis() {
        return faceDiagnosis;
    }

    public void setFaceDiagnosis(int faceDiagnosis) {
        this.faceDiagnosis = faceDiagnosis;
    }

    public double getFaceDiagnosisPrice() {
        return faceDiagnosisPrice;
    }

    public void setFaceDiagnosisPrice(double faceDiagnosisPrice) {
        this.faceDiagnosisPrice = faceDiagnosisPrice;
    }

    public int getFamilyDoctor() {
        return familyDoctor;
    }

    public void setFamilyDoctor(int familyDoctor) {
        this.familyDoctor = familyDoctor;
    }

    public double getFamilyPriceFive() {
        return familyPriceFive;
    }

    public void setFamilyPriceFive(double familyPriceFive) {
        this.familyPriceFive = familyPriceFive;
    }

    public double getFamilyPriceFour() {
        return familyPriceFour;
    }

    public void setFamilyPriceFour(double familyPriceFour) {
        this.familyPriceFour = familyPriceFour;
    }

    public double getFamilyPriceOne() {
        return familyPriceOne;
    }

    public void setFamilyPriceOne(double familyPriceOne) {
        this.familyPriceOne = familyPriceOne;
    }

    public double getFamilyPriceSix() {
        return familyPriceSix;
    }

    public void setFamilyPriceSix(double familyPriceSix) {
        this.familyPriceSix = familyPriceSix;
    }

    public double getFamilyPriceThree() {
        return familyPriceThree;
    }

    public void setFamilyPriceThree(double familyPriceThree) {
        this.familyPriceThree = familyPriceThree;
    }

    public double getFamilyPriceTow() {
        return familyPriceTow;
    }

    public void setFamilyPriceTow(double familyPriceTow) {
        this.familyPriceTow = familyPriceTow;
    }

    public int getFamilyTimeFive() {
        return familyTimeFive;
    }

    public void setFamilyTimeFive(int familyTimeFive) {
        this.familyTimeFive = familyTimeFive;
    }

    public int getFamilyTimeFour() {
        return familyTimeFour;
    }

    public void setFamilyTimeFour(int familyTimeFour) {
        this.familyTimeFour = familyTimeFour;
    }

    public int getFamilyTimeOne() {
        return familyTimeOne;
    }

    public void setFamilyTimeOne(int familyTimeOne) {
        this.familyTimeOne = familyTimeOne;
    }

    public int getFamilyTimeSix() {
        return familyTimeSix;
    }

    public void setFamilyTimeSix(int familyTimeSix) {
        this.familyTimeSix = familyTimeSix;
    }

    public int getFamilyTimeThree() {
        return familyTimeThree;
    }

    public void setFamilyTimeThree(int familyTimeThree) {
        this.familyTimeThree = familyTimeThree;
    }

    public int getFamilyTimeTow() {
        return familyTimeTow;
    }

    public void setFamilyTimeTow(int familyTimeTow) {
        this.familyTimeTow = familyTimeTow;
    }

    public int getHuiZhen() {
        return huiZhen;
    }

    public void setHuiZhen(int huiZhen) {
        this.huiZhen = huiZhen;
    }

    public double getHuiZhenPrice() {
        return huiZhenPrice;
    }

    public void setHuiZhenPrice(double huiZhenPrice) {
        this.huiZhenPrice = huiZhenPrice;
    }

    public int getPrescription() {
        return prescription;
    }

    public void setPrescription(int prescription) {
        this.prescription = prescription;
    }

    public double getPrescriptionPrice() {
        return prescriptionPrice;
    }

    public void setPrescriptionPrice(double prescriptionPrice) {
        this.prescriptionPrice = prescriptionPrice;
    }

    public int getReferral() {
        return referral;
    }

    public void setReferral(int referral) {
        this.referral = referral;
    }

    public double getReferralPrice() {
        return referralPrice;
    }

    public void setReferralPrice(double referralPrice) {
        this.referralPrice = referralPrice;
    }

    public int getSwitchFive() {
        return switchFive;
    }

    public void setSwitchFive(int switchFive) {
        this.switchFive = switchFive;
    }

    public int getSwitchFour() {
        return switchFour;
    }

    public void setSwitchFour(int switchFour) {
        this.switchFour = switchFour;
    }

    public int getSwitchOne() {
        return switchOne;
    }

    public void setSwitchOne(int switchOne) {
        this.switchOne = switchOne;
    }

    public int getSwitchSix() {
        return switchSix;
    }

    public void setSwitchSix(int switchSix) {
        this.switchSix = switchSix;
    }

    public int getSwitchThree() {
        return switchThree;
    }

    public void setSwitchThree(int switchThree) {
        this.switchThree = switchThree;
    }

    public int getSwitchTow() {
        return switchTow;
    }

    public void setSwitchTow(int switchTow) {
        this.switchTow = switchTow;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public String getVideoBegin() {
        return videoBegin;
    }

    /**
     * The String is stored as given with no parsing or format check, so a malformed time only
     * shows up where a caller reads it.
     */
    public void setVideoBegin(String videoBegin) {
        this.videoBegin = videoBegin;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoEnd() {
        return videoEnd;
    }

    public void setVideoEnd(String videoEnd) {
        this.videoEnd = videoEnd;
    }

    public double getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(double videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public String getVoiceBegin() {
        return voiceBegin;
    }

    public void setVoiceBegin(String voiceBegin) {
        this.voiceBegin = voiceBegin;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVoiceEnd() {
        return voiceEnd;
    }

    public void setVoiceEnd(String voiceEnd) {
        this.voiceEnd = voiceEnd;
    }

    public double getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(double voicePrice) {
        this.voicePrice = voicePrice;
    }
}
