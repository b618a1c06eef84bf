/*
 * Gson-bound payment block nested under "payment" in BillOrderOptionChild. Every field is private
 * and the class has no accessors, so only reflection, as Gson uses, can fill or read these values.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOptionChildPayment implements Serializable {
    @SerializedName("agencyId")
    private String agencyId;
    @SerializedName("employeeId")
    private String employeeId;
    @SerializedName("groupId")
    private String groupId;
    /**
     * Declared with this same class, so Gson will accept a payment block nested inside another
     * under "kh_nv" to any depth the JSON has.
     */
    @SerializedName("kh_nv")
    private BillOrderOptionChildPayment kh_nv;



    @SerializedName("paymentCode")
    private String paymentCode;
    @SerializedName("requestDate")
    private String requestDate;

    @SerializedName("requestId")
    private String requestId;
    @SerializedName("sellingDepartmentId")
    private String sellingDepartmentId;

    @SerializedName("thanh_toan")
    private String thanh_toan;
    @SerializedName("tong_tien")
    private String tong_tien;
}
