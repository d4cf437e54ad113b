/*
 * Holds one server response: an error code and message, a token string, and a nested ResultBean
 * with a doctor's per-service values, prices, time ranges and counters. Every field is private
 * with one plain getter and setter and no checks, so whatever is assigned is returned unchanged.
 * Field names match the keys of the sample response in the comments one for one, so a mapper that
 * fills fields by name depends on them staying exactly as written. Unset int and double fields
 * read as 0, and unset String and object fields read as null.
 */
package com.dalretia.hospital.doctor.bean;

public class CaseBean {

    /**
     * errcode : 0
     * errmsg : 查询成功
     * result : {"consulationPrice":0,"consultation":0,"doctorId":10293,"doctorPriceId":8832,"faceDiagnosis":0,"faceDiagnosisPrice":0,"familyDoctor":0,"familyPriceFive":0,"familyPriceFour":0,"familyPriceOne":0,"familyPriceSix":0,"familyPriceThree":0,"familyPriceTow":0,"familyTimeFive":5,"familyTimeFour":4,"familyTimeOne":1,"familyTimeSix":6,"familyTimeThree":3,"familyTimeTow":2,"prescriptionPrice":0,"referral":1,"referralPrice":0,"switchFive":0,"switchFour":0,"switchOne":0,"switchSix":0,"switchThree":0,"switchTow":0,"video":0,"videoBegin":"8:30-18:00","videoEnd":"18:00-18:30","videoPrice":0,"voice":1,"voiceBegin":"8:30-18:00","voiceEnd":"18:00-18:30","voicePrice":10,"prescription":1,"huiZhen":0,"huiZhenPrice":0,"dayCount":1,"integralAmount":0,"monthCount":0,"applyPrescriptionCount":1,"newFamilyDoctorCount":0,"newPatientCount":0,"KPCount":0,"famiiyCount":0,"patientCount":3,"prescriptionCount":0,"putonrecords_up_state":10,"putonrecordPhoto":"","reason":""}
     * tokenId :
     */

    private int errcode;
    /**
     * In the sample, errcode 0 comes with the success message in errmsg, and tokenId is an empty
     * string rather than absent.
     */
    private String errmsg;
    /**
     * Stays null unless set, so callers must check getResult before reading any ResultBean value.
     */
    private ResultBean result;
    private String tokenId;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Declared static, so it can be created on its own without an enclosing CaseBean instance.
     */
    public static class ResultBean {
        /**
         * consulationPrice : 0
         * consultation : 0
         * doctorId : 10293
         * doctorPriceId : 8832
         * faceDiagnosis : 0
         * faceDiagnosisPrice : 0
         * familyDoctor : 0
         * familyPriceFive : 0
         * familyPriceFour : 0
         * familyPriceOne : 0
         * familyPriceSix : 0
         * familyPriceThree : 0
         * familyPriceTow : 0
         * familyTimeFive : 5
         * familyTimeFour : 4
         * familyTimeOne : 1
         * familyTimeSix : 6
         * familyTimeThree : 3
         * familyTimeTow : 2
         * prescriptionPrice : 0
         * referral : 1
         * referralPrice : 0
         * switchFive : 0
         * switchFour : 0
         * switchOne : 0
         * switchSix : 0
         * switchThree : 0
         * switchTow : 0
         * video : 0
         * videoBegin : 8:30-18:00
         * videoEnd : 18:00-18:30
         * videoPrice : 0
         * voice : 1
         * voiceBegin : 8:30-18:00
         * voiceEnd : 18:00-18:30
         * voicePrice : 10
         * prescription : 1
         * huiZhen : 0
         * huiZhenPrice : 0
         * dayCount : 1
         * integralAmount : 0
         * monthCount : 0
         * applyPrescriptionCount : 1
         * newFamilyDoctorCount : 0
         * newPatientCount : 0
         * KPCount : 0
         * famiiyCount : 0
         * patientCount : 3
         * prescriptionCount : 0
         * putonrecords_up_state : 10
         * putonrecordPhoto :
         * reason :
         */

        private double consulationPrice;
        /**
         * Service values such as consultation, faceDiagnosis, familyDoctor, referral, video,
         * voice, prescription and huiZhen are ints. In the sample they are 0 or 1, for example
         * referral 1 and video 0.
         */
        private int consultation;
        private int doctorId;
        private int doctorPriceId;
        private int faceDiagnosis;
        /**
         * Prices are doubles so fractional amounts survive; a whole-number value such as
         * voicePrice 10 reads back as 10.0.
         */
        private double faceDiagnosisPrice;
        private int familyDoctor;
        /**
         * The six family prices share the suffixes One through Six with the familyTime and switch
         * groups below. They are paired only by name, not by an array, so adding a seventh needs
         * new fields and accessors in all three groups.
         */
        private double familyPriceFive;
        private double familyPriceFour;
        private double familyPriceOne;
        private double familyPriceSix;
        private double familyPriceThree;
        private double familyPriceTow;
        /**
         * In the sample, each familyTime value equals its suffix position, from familyTimeOne 1 to
         * familyTimeSix 6, while the matching prices are all 0.
         */
        private int familyTimeFive;
        private int familyTimeFour;
        private int familyTimeOne;
        private int familyTimeSix;
        private int familyTimeThree;
        private int familyTimeTow;
        private double prescriptionPrice;
        private int referral;
        private double referralPrice;
        /**
         * The six switch values are plain ints with no range check; the sample has all six at 0.
         */
        private int switchFive;
        private int switchFour;
        private int switchOne;
        private int switchSix;
        private int switchThree;
        private int switchTow;
        private int video;
        /**
         * Time ranges are kept as raw strings such as "8:30-18:00" and are never parsed here, so
         * any format the server sends passes through unchanged.
         */
        private String videoBegin;
        private String videoEnd;
        private double videoPrice;
        private int voice;
        private String voiceBegin;
        private String voiceEnd;
        private double voicePrice;
        private int prescription;
        private int huiZhen;
        private double huiZhenPrice;
        /**
         * Counters are ints; the sample has dayCount 1, applyPrescriptionCount 1 and patientCount
         * 3.
         */
        private int dayCount;
        private int integralAmount;
        private int monthCount;
        private int applyPrescriptionCount;
        private int newFamilyDoctorCount;
        private int newPatientCount;
        /**
         * The field keeps its two leading capitals to match the KPCount key.
         */
        private int KPCount;
        private int famiiyCount;
        private int patientCount;
        private int prescriptionCount;
        /**
         * The underscored name matches the putonrecords_up_state key. The sample value is 10, so
         * this field is not limited to 0 and 1.
         */
        private int putonrecords_up_state;
        /**
         * The sample sends putonrecordPhoto and reason as empty strings, which differ from null; a
         * caller that tests only for null will treat them as present.
         */
        private String putonrecordPhoto;
        private String reason;

        /**
         * Returns 0.0 if the value was never set or was absent from the response.
         */
        public double getConsulationPrice() {
            return consulationPrice;
        }

        public void setConsulationPrice(double consulationPrice) {
            this.consulationPrice = consulationPrice;
        }

        public int getConsultation() {
            return consultation;
        }

        public void setConsultation(int consultation) {
            this.consultation = consultation;
        }

        /**
         * Sample ids such as doctorId 10293 and doctorPriceId 8832 are held as int, so values
         * above 2147483647 would not fit.
         */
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

        /**
         * Returns the range string unchanged, for example "8:30-18:00"; splitting it into start
         * and end is left to the caller.
         */
        public String getVideoBegin() {
            return videoBegin;
        }

        public void setVideoBegin(String videoBegin) {
            this.videoBegin = videoBegin;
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

        public String getVoiceEnd() {
            return voiceEnd;
        }

        public void setVoiceEnd(String voiceEnd) {
            this.voiceEnd = voiceEnd;
        }

        /**
         * The sample value 10 comes back as the double 10.0.
         */
        public double getVoicePrice() {
            return voicePrice;
        }

        public void setVoicePrice(double voicePrice) {
            this.voicePrice = voicePrice;
        }

        public int getPrescription() {
            return prescription;
        }

        public void setPrescription(int prescription) {
            this.prescription = prescription;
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

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public int getIntegralAmount() {
            return integralAmount;
        }

        public void setIntegralAmount(int integralAmount) {
            this.integralAmount = integralAmount;
        }

        public int getMonthCount() {
            return monthCount;
        }

        public void setMonthCount(int monthCount) {
            this.monthCount = monthCount;
        }

        public int getApplyPrescriptionCount() {
            return applyPrescriptionCount;
        }

        public void setApplyPrescriptionCount(int applyPrescriptionCount) {
            this.applyPrescriptionCount = applyPrescriptionCount;
        }

        public int getNewFamilyDoctorCount() {
            return newFamilyDoctorCount;
        }

        public void setNewFamilyDoctorCount(int newFamilyDoctorCount) {
            this.newFamilyDoctorCount = newFamilyDoctorCount;
        }

        public int getNewPatientCount() {
            return newPatientCount;
        }

        public void setNewPatientCount(int newPatientCount) {
            this.newPatientCount = newPatientCount;
        }

        /**
         * JavaBeans naming keeps a property name unchanged when its first two letters are
         * capitals, so this getter maps to the property KPCount, not kPCount.
         */
        public int getKPCount() {
            return KPCount;
        }

        public void setKPCount(int KPCount) {
            this.KPCount = KPCount;
        }

        public int getFamiiyCount() {
            return famiiyCount;
        }

        public void setFamiiyCount(int famiiyCount) {
            this.famiiyCount = famiiyCount;
        }

        public int getPatientCount() {
            return patientCount;
        }

        public void setPatientCount(int patientCount) {
            this.patientCount = patientCount;
        }

        public int getPrescriptionCount() {
            return prescriptionCount;
        }

        public void setPrescriptionCount(int prescriptionCount) {
            this.prescriptionCount = prescriptionCount;
        }

        /**
         * The getter and setter keep the underscore, so the bean property name is
         * putonrecords_up_state.
         */
        public int getPutonrecords_up_state() {
            return putonrecords_up_state;
        }

        public void setPutonrecords_up_state(int putonrecords_up_state) {
            this.putonrecords_up_state = putonrecords_up_state;
        }

        public String getPutonrecordPhoto() {
            return putonrecordPhoto;
        }

        public void setPutonrecordPhoto(String putonrecordPhoto) {
            this.putonrecordPhoto = putonrecordPhoto;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Stores the value as given, including null or an empty string.
         */
        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
