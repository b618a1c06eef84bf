// Stands for the payment SDK's auto-pay bill holder (not served): the bill fields handed to its web view.
package com.telviren.fenbeno.sdk;

import java.io.Serializable;

public class AutoPayBillInfo implements Serializable {
    public String billCode, providerName, providerCode, billType, serviceName, period, phone,
            customerName, email, address, amount, fee, note;

    public AutoPayBillInfo(String billCode, String providerName, String providerCode, String billType,
                           String serviceName, String period, String phone, String customerName,
                           String email, String address, String amount, String fee, String note) {
        this.billCode = billCode;
        this.providerName = providerName;
        this.providerCode = providerCode;
        this.billType = billType;
        this.serviceName = serviceName;
        this.period = period;
        this.phone = phone;
        this.customerName = customerName;
        this.email = email;
        this.address = address;
        this.amount = amount;
        this.fee = fee;
        this.note = note;
    }
}
