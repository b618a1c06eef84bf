/*
 * Holds one row of five text values (date, score change, accumulated points, rank_member and
 * reason), set together through the single constructor and then read or replaced through plain
 * getters and setters.
 */
package com.brivinia.soft.vn.model.entities.user;

public class DalroTiaItem {
    private String accumulated_points;
    private String date;
    private String rank_member;
    private String reason;
    private String score_change;

    /**
     * The parameter order (date, score change, accumulated points, rank, reason) differs from the
     * order the fields are declared in, and all five are Strings, so swapped arguments compile and
     * land in the wrong field.
     */
    public DalroTiaItem(String date, String score_change, String accumulated_points, String rank_member, String reason) {
        this.date = date;
        this.score_change = score_change;
        this.accumulated_points = accumulated_points;
        this.rank_member = rank_member;
        this.reason = reason;
    }

    public String getAccumulated_points() {
        return this.accumulated_points;
    }

    public String getDate() {
        return this.date;
    }

    public String getRank_member() {
        return this.rank_member;
    }

    public String getReason() {
        return this.reason;
    }

    public String getScore_change() {
        return this.score_change;
    }

    public void setAccumulated_points(String accumulated_points) {
        this.accumulated_points = accumulated_points;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRank_member(String rank_member) {
        this.rank_member = rank_member;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScore_change(String score_change) {
        this.score_change = score_change;
    }
}
