/*
 * Serializable holder of the values parsed from a payment QR code, passed between the QR screens
 * in Bundles and Intent extras. Fields are public and are set directly; the only setters cover
 * confirmed, active and remark. Several getters read the same field under different names, so
 * changing one field changes every alias that reads it. Most string fields start as empty strings,
 * while a few start as null and need a null check before use.
 */
package g.u.a.a.a.h.qrpayment;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping fields changes it.
 */
public class  QrContent implements Serializable {
    public String serviceType = "";
    public String serviceCode = "";
    public String supplierName = "";
    public String placeCode = "";
    public String billNumber = "";
    public String serviceName = "";
    public String customerId = "";
    public String extraInfo = "";
    public String remark = "";
    public String description = "";
    public String productCode = "";
    /**
     * qrData, qrTag, billType, confirmedOrBillDate, payerName and extraNote start as null, unlike
     * the empty-string fields around them.
     */
    public String qrData;
    public String qrTag;
    public String billType;
    public String billDetail = "";
    public String confirmedOrBillDate;
    public boolean confirmed;
    public boolean active;
    public String payerName;
    public String extraNote;
    public String promotionAmount = "";//Khuyến mãi.
    public String partnerCode = "";//Mã đối tác.
    public String amount = "";
    /** Point of initiation, "11" or "12"; null until set, so screens check it first. */
    public String initiationMethod;
    public String initiationCode = "";
    public String payType = "";
    public String typeCode = "";
    public String placeName = "";
    public String storeName = "";
    public String storeCode = "";
    public String merchantInfo = "";
    public String merchantCity = "";
    public String countryCode = "";
    public String terminalId = "";
    public String referenceId = "";
    public String customerName = "";
    public String itemId = "";
    public String profileId = "";
    public String note = "";
    public String additionalData = "";
    public String qrCode = "";
    /** '#'-separated bill details; null when the QR carries none. */
    public String billInfo;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getQrData() {
        return qrData;
    }

    public String getBillType() {
        return billType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getQrTag() {
        return qrTag;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    /**
     * Same field as getDateText; the success screen parses it with the pattern yyMMddHHmm.
     */
    public String getBillDate(){return confirmedOrBillDate;}

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getBillDetail() {
        return billDetail;
    }

    public String getPlaceCode() {
        return placeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPayerName() {
        return payerName;
    }

    public boolean isConfirmed() { return confirmed; }

    public boolean isActive() { return active; }

    public void setConfirmed(boolean confirmed) { this.confirmed = confirmed; }

    public void setActive(boolean active) { this.active = active; }

    public void setRemark(String remark){this.remark=remark;}

    /** The category code is kept in serviceCode ("6205", "6206" ...). */
    public String getCategoryCode() { return serviceCode; }

    /** The pay type ("01" ...) read with the category code. */
    public String getTypeCode() { return payType; }

    /**
     * Merchant name is the serviceName field.
     */
    public String getMerchantName() { return serviceName; }

    /**
     * getMerchantCode and getMerchantId both return placeCode.
     */
    public String getMerchantCode() { return placeCode; }

    public String getMerchantId() { return placeCode; }

    public String getMerchantCity() { return merchantCity; }

    public String getCountryCode() { return countryCode; }

    public String getTerminalId() { return terminalId; }

    public String getReferenceId() { return referenceId; }

    public String getAmount() { return amount; }

    public String getAdditionalData() { return additionalData; }

    /** The '#'-separated tag data of the QR. */
    public String getRawContent() { return qrTag; }

    /**
     * Same as getRawContent: both read qrTag.
     */
    public String getRawData() { return qrTag; }

    /**
     * Same field as getQrData.
     */
    public String getContent() { return qrData; }

    public String getCustomerName() { return customerName; }

    /**
     * getHolderName and getCustomerName both read customerName.
     */
    public String getHolderName() { return customerName; }

    /**
     * Customer code is the customerId field, as in getCustomerId.
     */
    public String getCustomerCode() { return customerId; }

    /**
     * Invoice number is the billNumber field, as in getBillNumber.
     */
    public String getInvoiceNumber() { return billNumber; }

    public String getDateText() { return confirmedOrBillDate; }
}
