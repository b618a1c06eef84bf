package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Links one StudentInformation record to its list of StudentBill entries.
 */
public class Student implements Serializable {
    @b_2("hoc_sinh_info")
    public StudentInformation hoc_sinh_info;

    @b_2("thanh_toan")
    public List<StudentBill> thanh_toan;
}
