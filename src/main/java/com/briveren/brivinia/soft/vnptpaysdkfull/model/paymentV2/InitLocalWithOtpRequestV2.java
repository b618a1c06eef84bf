/*
 * OTP-based init request: the constructor sets eight of the nine fields, and secureCode is added
 * later through its setter, the only field that can change after construction. Gson serializes
 * these fields, together with any inherited from BaseRequest, and leaves out those still null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InitLocalWithOtpRequestV2 extends BaseRequest implements Serializable {
    @SerializedName("merchantOrderId")
    private String merchantOrderId;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("otp")
    private String otp;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("secureCode")
    private String secureCode;
    @SerializedName("expireDate")
    private String expireDate;
    @SerializedName("identifier")
    private String identifier;

    /**
     * Parameter order differs from field order: identifier, expireDate and createDate come after
     * otp, in that order. All eight are Strings, so a swap such as expireDate with createDate
     * still compiles and sends each value under the wrong key.
     */
    public InitLocalWithOtpRequestV2(String merchantOrderId, String cardName, String cardNumber, String accountNumber, String otp, String identifier, String expireDate, String createDate) {
        this.merchantOrderId = merchantOrderId;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.otp = otp;
        this.identifier = identifier;
        this.expireDate = expireDate;
        this.createDate = createDate;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Until this is called, secureCode is null and absent from the serialized JSON.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getIdentifier() {
        return identifier;
    }
}
