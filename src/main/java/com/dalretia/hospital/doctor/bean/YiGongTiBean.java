/*
 * Entry built only through its three-argument constructor from team_name, team_id and an int
 * team_img. It has no setters, so any change needs a new instance.
 */
package com.dalretia.hospital.doctor.bean;

/**
 * 医共体交流群
 */
public class YiGongTiBean {
    private String team_name;
    private String team_id;
    private int team_img;

    public YiGongTiBean(String team_name, String team_id, int team_img) {
        this.team_name = team_name;
        this.team_id = team_id;
        this.team_img = team_img;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getTeam_id() {
        return team_id;
    }

    public int getTeam_img() {
        return team_img;
    }
}
