/*
 * Holds one student's details plus that student's list of bills, filled by Gson from the
 * snake_case keys named in the annotations.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Student implements Serializable {
    @SerializedName("hoc_sinh_info")
    public StudentInformation hoc_sinh_info;

    @SerializedName("thanh_toan")
    public List<StudentBill> thanh_toan;
}
