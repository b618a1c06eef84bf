/*
 * Carries the fields of a debit request that completes with an OTP, as a Serializable bean. The
 * constructor fills the OTP id and value, history detail, secure code, refresh token, device info
 * and a numeric merchant order id, copies the partner account id from the shared WalletSdkConfig
 * instance, and leaves the other fields to setters. Unlike CoreAppDebitRequest, which holds the
 * order id as a String, this class holds it as an int.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import app.config.WalletSdkConfig;

import java.io.Serializable;

public class CoreAppDebitRequestWithOtp implements Serializable {
       /**
        * Left null by the constructor; set it with setRequestId.
        */
       private String requestId;
       /**
        * Held as an int here, so order ids above Integer.MAX_VALUE cannot be represented.
        */
       private int merchantOrderId;
       private String otpId;
       private String otpValue;
       private String historyDetail;
       /**
        * Defaults to 0 until setAccountType is called.
        */
       private int accountType;
       private String secureCode;
       /**
        * Left null by the constructor until setSecureCodeDebit is called.
        */
       private String secureCodeDebit;
       private String tokenRefresh;
       private String partnerAccountId;
       private String deviceInfo;
       private String partnerAdditionInfo;

       public int getAccountType() {
              return accountType;
       }

       public String getDeviceInfo() {
              return deviceInfo;
       }

       public int getMerchantOrderId() {
              return merchantOrderId;
       }

       public String getPartnerAccountId() {
              return partnerAccountId;
       }

       public String getPartnerAdditionInfo() {
              return partnerAdditionInfo;
       }

       public String getRequestId() {
              return requestId;
       }

       public String getSecureCode() {
              return secureCode;
       }

       public String getSecureCodeDebit() {
              return secureCodeDebit;
       }

       public String getTokenRefresh() {
              return tokenRefresh;
       }

       public String getHistoryDetail() {
              return historyDetail;
       }

       public String getOtpId() {
              return otpId;
       }

       public String getOtpValue() {
              return otpValue;
       }

       public void setAccountType(int accountType) {
              this.accountType = accountType;
       }

       public void setDeviceInfo(String deviceInfo) {
              this.deviceInfo = deviceInfo;
       }

       public void setMerchantOrderId(int merchantOrderId) {
              this.merchantOrderId = merchantOrderId;
       }

       public void setPartnerAccountId(String partnerAccountId) {
              this.partnerAccountId = partnerAccountId;
       }

       public void setPartnerAdditionInfo(String partnerAdditionInfo) {
              this.partnerAdditionInfo = partnerAdditionInfo;
       }

       public void setRequestId(String requestId) {
              this.requestId = requestId;
       }

       public void setSecureCode(String secureCode) {
              this.secureCode = secureCode;
       }

       public void setSecureCodeDebit(String secureCodeDebit) {
              this.secureCodeDebit = secureCodeDebit;
       }

       public void setTokenRefresh(String tokenRefresh) {
              this.tokenRefresh = tokenRefresh;
       }
       public void setHistoryDetail(String historyDetail) {
              this.historyDetail = historyDetail;
       }

       public void setOtpId(String otpId) {
              this.otpId = otpId;
       }

       public void setOtpValue(String otpValue) {
              this.otpValue = otpValue;
       }

       /**
        * otpId comes first and otpValue third with the int order id between them, and secureCode,
        * tokenRefresh and deviceInfo are adjacent Strings, so swapped String arguments at a call
        * site compile without error.
        */
       public CoreAppDebitRequestWithOtp(String otpId,  int merchantOrderId, String otpValue, String historyDetail,String secureCode,String tokenRefresh,String deviceInfo) {
              this.otpId = otpId;
              this.merchantOrderId = merchantOrderId;
              this.otpValue = otpValue;
              this.historyDetail = historyDetail;
              this.secureCode = secureCode;
              this.tokenRefresh = tokenRefresh;
              this.deviceInfo = deviceInfo;
              // The partner account is taken from the shared SDK configuration
              partnerAccountId = WalletSdkConfig.instance.userId;
              // Empty string, not null, until setPartnerAdditionInfo is called.
              partnerAdditionInfo = "";
       }
}
