/*
 * Gson-bound, slimmer form of BillDetail. It binds the same upper-case keys SERVICE_ID,
 * SERVICE_NAME, BILL_AMOUNT and BILL_MONTH but has no customer fields and no month rows.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDetailV2 implements Serializable {


    @SerializedName("SERVICE_ID")
    private String serviceId ;
    @SerializedName("SERVICE_NAME")
    private String serviceName ;
    /**
     * The field and its accessors are spelled billAmout. The annotation still binds them to
     * BILL_AMOUNT, so renaming only the Java name keeps the JSON the same.
     */
    @SerializedName("BILL_AMOUNT")
    private String billAmout ;
    @SerializedName("BILL_MONTH")
    private String billMonth ;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getBillAmout() {
        return billAmout;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setBillAmout(String billAmout) {
        this.billAmout = billAmout;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }
}
