/*
 * Carries the fields of a debit request as a Serializable bean. The constructor fills the order,
 * token, gift card, device and secure code values from the caller, copies the partner account id
 * from the shared WalletSdkConfig instance at that moment, and leaves the other fields to setters.
 * Getters return exactly what was stored, with no checks or conversion.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import app.config.WalletSdkConfig;

import java.io.Serializable;

public class CoreAppDebitRequest implements Serializable {
       /**
        * Not set by the constructor, so it stays null until setRequestId is called.
        */
       private String requestId;
       private String merchantOrderId;
       private String tokenRefresh;
       private String listGiftCard;
       /**
        * Primitive int, so it reads 0 until setAccountType is called, and an unset value cannot be
        * told apart from an explicit 0.
        */
       private int accountType;
       private String secureCode;
       /**
        * Like requestId, left null by the constructor until its setter is called.
        */
       private String secureCodeDebit;
       private String partnerAccountId;
       private String deviceInfo;
       private String partnerAdditionInfo;

       public int getAccountType() {
              return accountType;
       }

       public String getDeviceInfo() {
              return deviceInfo;
       }

       public String getListGiftCard() {
              return listGiftCard;
       }

       public String getMerchantOrderId() {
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

       public void setAccountType(int accountType) {
              this.accountType = accountType;
       }

       public void setDeviceInfo(String deviceInfo) {
              this.deviceInfo = deviceInfo;
       }

       public void setListGiftCard(String listGiftCard) {
              this.listGiftCard = listGiftCard;
       }

       public void setMerchantOrderId(String merchantOrderId) {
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
       /**
        * Parameter order differs from field order: deviceInfo comes before secureCode, so two
        * adjacent String arguments swapped at a call site compile without error and land in the
        * wrong fields.
        */
       public CoreAppDebitRequest(String merchantOrderId, String tokenRefresh, String listGiftCard,String deviceInfo,String secureCode) {
              this.merchantOrderId = merchantOrderId;
              this.tokenRefresh = tokenRefresh;
              this.listGiftCard = listGiftCard;
              this.deviceInfo = deviceInfo;
              this.secureCode = secureCode;
              // The partner account is taken from the shared SDK configuration
              partnerAccountId = WalletSdkConfig.instance.userId;
              // Starts as an empty string rather than null; setPartnerAdditionInfo replaces it.
              partnerAdditionInfo = "";
       }
}
