package com.briveren.brivinia.soft.vnptpaysdkfull.model.billorder;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * No getters or setters are declared, so these private fields can be read or written only from
 * inside this class or by reflection.
 */
public class BillOrderOptionChildPayment implements Serializable {
    @b_2("agencyId")
    private String agencyId;
    @b_2("employeeId")
    private String employeeId;
    @b_2("groupId")
    private String groupId;
    @b_2("kh_nv")
    private BillOrderOptionChildPayment kh_nv;



    @b_2("paymentCode")
    private String paymentCode;
    @b_2("requestDate")
    private String requestDate;

    @b_2("requestId")
    private String requestId;
    @b_2("sellingDepartmentId")
    private String sellingDepartmentId;

    @b_2("thanh_toan")
    private String thanh_toan;
    @b_2("tong_tien")
    private String tong_tien;
}
