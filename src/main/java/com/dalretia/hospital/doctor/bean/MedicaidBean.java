/*
 * Unlike the reply beans here, this class has both getters and setters, so callers build and fill
 * it themselves. Its two int image fields and two String texts hold 0 and null until set.
 */
package com.dalretia.hospital.doctor.bean;

public class MedicaidBean {
    private int bgImg;
    private int srcImg;
    private String utilName;
    private String utilDes;

    public int getBgImg() {
        return bgImg;
    }

    public void setBgImg(int bgImg) {
        this.bgImg = bgImg;
    }

    public int getSrcImg() {
        return srcImg;
    }

    public void setSrcImg(int srcImg) {
        this.srcImg = srcImg;
    }

    public String getUtilName() {
        return utilName;
    }

    public void setUtilName(String utilName) {
        this.utilName = utilName;
    }

    public String getUtilDes() {
        return utilDes;
    }

    public void setUtilDes(String utilDes) {
        this.utilDes = utilDes;
    }
}
