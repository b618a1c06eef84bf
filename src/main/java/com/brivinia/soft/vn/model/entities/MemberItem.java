/*
 * Holds one member's details as plain values, set once through the all-fields constructor and then
 * read or changed through generated getters and setters.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MemberItem {

    private String id;

    private String fullname;

    private String ref_code;

    private String email;

    private String group_name;

    private String join_date;

    private int status;

    private double revenue;

    private int type;

    /**
     * Arguments follow field order, and the first six share the String type, so swapping two of
     * them still compiles.
     */
    public MemberItem(String id, String fullname, String ref_code, String email, String group_name, String join_date, int status, double revenue, int type) {
        this.id = id;
        this.fullname = fullname;
        this.ref_code = ref_code;
        this.email = email;
        this.group_name = group_name;
        this.join_date = join_date;
        this.status = status;
        this.revenue = revenue;
        this.type = type;
    }
}
