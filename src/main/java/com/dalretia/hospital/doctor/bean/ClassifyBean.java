/*
 * Mutable pair of an int classifyIcon and a classifyName; unlike most beans here both fields have
 * setters, so instances can be built and changed in code.
 */
package com.dalretia.hospital.doctor.bean;

public class ClassifyBean {
    private int classifyIcon;
    private String classifyName;

    public int getClassifyIcon() {
        return classifyIcon;
    }

    public void setClassifyIcon(int classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
