/*
 * Gson model of one price policy record, with each field bound by @SerializedName to an upper-case
 * JSON key and exposed through plain getters and setters that do no conversion or checks. Numbers
 * arrive in int, float or double fields, while several limits and the fee value stay strings that
 * callers must parse themselves. Keys missing from the JSON leave int fields at 0 and String
 * fields null, and for int fields this cannot be told apart from an explicit 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PricePolicy implements Serializable {
    /**
     * Stored as int; Gson rejects a fractional JSON number here rather than rounding it.
     */
    @SerializedName("BASE_VALUE")
    private int baseValue;
    /**
     * A double, so fractional discounts survive parsing, unlike the int fields.
     */
    @SerializedName("DISCOUNT_VALUE")
    private double discountValue;
    @SerializedName("CHANNEL")
    private int channel;
    @SerializedName("FEE_FIXED_VALUE")
    private int feeFixedValue;
    /**
     * Stored as float, which keeps about seven significant digits.
     */
    @SerializedName("FEE_PERCENTAGE_VALUE")
    private float feePercentageValue;
    /**
     * The min and max limits for discount and fee are kept as raw strings and are not compared
     * with the numeric values here.
     */
    @SerializedName("MAX_DISCOUNT_VALUE")
    private String maxDiscountValue;
    @SerializedName("MAX_FEE_VALUE")
    private String maxFeeValue;
    @SerializedName("MIN_DISCOUNT_VALUE")
    private String minDiscountValue;
    @SerializedName("MIN_FEE_VALUE")
    private String minFeeValue;
    /**
     * Held as int while FEE_VALUE_TYPE below is a String, so the two type codes cannot be compared
     * without conversion.
     */
    @SerializedName("DISCOUNT_VALUE_TYPE")
    private int discountValueType;
    /**
     * Start and end dates are kept as unparsed strings; no format or ordering between them is
     * enforced.
     */
    @SerializedName("END_DATE")
    private String endDate;
    @SerializedName("FEE_VALUE")
    private String feeValue;
    @SerializedName("FEE_VALUE_TYPE")
    private String feeValudeType;
    /**
     * ID is a String, while the service and provider ids further down are int.
     */
    @SerializedName("ID")
    private String id;
    /**
     * NOTIFICATION, STATUS, TOP_VALUE and TYPE are ints whose meanings are not defined in this
     * class.
     */
    @SerializedName("NOTIFICATION")
    private int notification;
    @SerializedName("PARTNER_COLLECTION_EXTERNAL_ID")
    private String partnerCollectionExternalId;
    @SerializedName("PAYMENT_CONTROL")
    private String paymentControl;
    @SerializedName("START_DATE")
    private String startDate;
    @SerializedName("STATUS")
    private int status;
    @SerializedName("TOP_VALUE")
    private int topValue;
    @SerializedName("TYPE")
    private int type;
    /**
     * Read as int, so a numeric code loses any leading zeros and a non-numeric one fails to parse.
     */
    @SerializedName("SERVICE_CODE")
    private int serviceCode;
    @SerializedName("SERVICE_NAME")
    private String serviceName;
    @SerializedName("SERVICE_TERMINAL_ID")
    private int serviceTerminalId;
    @SerializedName("SERVICE_PROVIDER_ID")
    private int serviceProviderId;
    /**
     * Provider code and name stay strings, unlike the int SERVICE_PROVIDER_ID beside them.
     */
    @SerializedName("SERVICE_PROVIDER_CODE")
    private String serviceProviderCode;
    @SerializedName("SERVICE_PROVIDER_NAME")
    private String serviceProviderName;
    @SerializedName("USER_CLASS")
    private String userClass;
    @SerializedName("WALLET_PAYMENT_CONTROL")
    private String walletPaymentControl;

    /**
     * Getters return the stored values directly; none of them parses the string fields.
     */
    public int getBaseValue() {
        return baseValue;
    }

    public int getChannel() {
        return channel;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public int getDiscountValueType() {
        return discountValueType;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getFeeFixedValue() {
        return feeFixedValue;
    }

    public float getFeePercentageValue() {
        return feePercentageValue;
    }

    /**
     * Returns the FEE_VALUE_TYPE string as received.
     */
    public String getFeeValudeType() {
        return feeValudeType;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getId() {
        return id;
    }

    public String getMaxDiscountValue() {
        return maxDiscountValue;
    }

    public String getMaxFeeValue() {
        return maxFeeValue;
    }

    public String getMinDiscountValue() {
        return minDiscountValue;
    }

    public String getMinFeeValue() {
        return minFeeValue;
    }

    public int getNotification() {
        return notification;
    }

    public String getPartnerCollectionExternalId() {
        return partnerCollectionExternalId;
    }

    public String getPaymentControl() {
        return paymentControl;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public int getServiceTerminalId() {
        return serviceTerminalId;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTopValue() {
        return topValue;
    }

    public int getType() {
        return type;
    }

    public String getUserClass() {
        return userClass;
    }

    public String getWalletPaymentControl() {
        return walletPaymentControl;
    }

    /**
     * Setters assign without validation, so any value, including negatives or null, is kept and
     * would be written back out under the same key if Gson serializes this object.
     */
    public void setBaseValue(int baseValue) {
        this.baseValue = baseValue;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Accepts any double; nothing keeps it within MIN_DISCOUNT_VALUE or MAX_DISCOUNT_VALUE.
     */
    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setDiscountValueType(int discountValueType) {
        this.discountValueType = discountValueType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeeFixedValue(int feeFixedValue) {
        this.feeFixedValue = feeFixedValue;
    }

    /**
     * Float setter; a double argument needs an explicit cast, which may round it.
     */
    public void setFeePercentageValue(float feePercentageValue) {
        this.feePercentageValue = feePercentageValue;
    }

    public void setFeeValudeType(String feeValudeType) {
        this.feeValudeType = feeValudeType;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxDiscountValue(String maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    public void setMaxFeeValue(String maxFeeValue) {
        this.maxFeeValue = maxFeeValue;
    }

    public void setMinDiscountValue(String minDiscountValue) {
        this.minDiscountValue = minDiscountValue;
    }

    public void setMinFeeValue(String minFeeValue) {
        this.minFeeValue = minFeeValue;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setPartnerCollectionExternalId(String partnerCollectionExternalId) {
        this.partnerCollectionExternalId = partnerCollectionExternalId;
    }

    public void setPaymentControl(String paymentControl) {
        this.paymentControl = paymentControl;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setServiceTerminalId(int serviceTerminalId) {
        this.serviceTerminalId = serviceTerminalId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopValue(int topValue) {
        this.topValue = topValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserClass(String userClass) {
        this.userClass = userClass;
    }

    /**
     * Like every String setter here, it replaces the stored string as is and accepts null.
     */
    public void setWalletPaymentControl(String walletPaymentControl) {
        this.walletPaymentControl = walletPaymentControl;
    }
}
