/*
 * Carries an order-status notification for VnTrip as fourteen String fields, each mapped by
 * @SerializedName to a JSON key equal to its field name. Callers either pass every value to the
 * full constructor, or start from the empty constructor and use setters; getters return exactly
 * what was stored. Unlike the response types beside it, the class does not implement Serializable,
 * so writing it to a Java ObjectOutputStream throws NotSerializableException.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.SerializedName;

public class VnTripNotifyOrderStatusRequest {
    /**
     * Every key here matches its field name, so the annotations keep the wire names fixed even if
     * a field is renamed or a Gson instance uses a different naming policy.
     */
    @SerializedName("action")
    private String action;

    @SerializedName("version")
    private String version;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("serviceCode")
    private String serviceCode;

    @SerializedName("transId")
    private String transId;

    /**
     * paymentFee, amount and opAmount are strings, so no arithmetic or format check happens; for
     * example "10000" and "10,000" are both stored exactly as given.
     */
    @SerializedName("paymentFee")
    private String paymentFee;

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("status")
    private String status;

    @SerializedName("description")
    private String description;

    @SerializedName("amount")
    private String amount;

    @SerializedName("opAmount")
    private String opAmount;

    /**
     * vpTransId and transId are separate keys, and nothing here copies one into the other.
     */
    @SerializedName("vpTransId")
    private String vpTransId;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("secureCode")
    private String secureCode;

    /**
     * With default Gson settings, any field still null on this instance is left out of the
     * serialized JSON rather than written as null.
     */
    public VnTripNotifyOrderStatusRequest() {
    }

    /**
     * Takes fourteen String parameters in a fixed order: action, version, partnerId, serviceCode,
     * transId, paymentFee, paymentType, status, description, amount, opAmount, vpTransId,
     * orderNumber, secureCode. A transposed pair compiles without complaint.
     */
    public VnTripNotifyOrderStatusRequest(String action, String version, String partnerId, String serviceCode, String transId, String paymentFee, String paymentType, String status, String description, String amount, String opAmount, String vpTransId, String orderNumber, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.transId = transId;
        this.paymentFee = paymentFee;
        this.paymentType = paymentType;
        this.status = status;
        this.description = description;
        this.amount = amount;
        this.opAmount = opAmount;
        this.vpTransId = vpTransId;
        this.orderNumber = orderNumber;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getOpAmount() {
        return opAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaymentFee() {
        return paymentFee;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransId() {
        return transId;
    }

    public String getVersion() {
        return version;
    }

    public String getVpTransId() {
        return vpTransId;
    }

    /**
     * Each setter stores its argument as is, null included, with no validation.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOpAmount(String opAmount) {
        this.opAmount = opAmount;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaymentFee(String paymentFee) {
        this.paymentFee = paymentFee;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVpTransId(String vpTransId) {
        this.vpTransId = vpTransId;
    }
}
