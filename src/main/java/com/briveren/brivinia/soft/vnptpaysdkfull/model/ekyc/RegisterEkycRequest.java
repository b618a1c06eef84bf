/*
 * Holds the string values for a registration request: wallet id, wallet user id, phone number,
 * request id, request date and secure code. Each is set and read through a plain setter and
 * getter, with no validation.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

public class RegisterEkycRequest {
  private String walletId;
  private String walletUserId;
  private String phoneNumber;
  private String requestId;
  /**
   * requestDate is free text with no date format imposed here, so the caller decides the format.
   */
  private String requestDate;
  private String secureCode;

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getRequestDate() {
    return requestDate;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getSecureCode() {
    return secureCode;
  }

  public String getWalletId() {
    return walletId;
  }

  public String getWalletUserId() {
    return walletUserId;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setRequestDate(String requestDate) {
    this.requestDate = requestDate;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  /**
   * Accepts null or empty strings without complaint.
   */
  public void setSecureCode(String secureCode) {
    this.secureCode = secureCode;
  }

  public void setWalletId(String walletId) {
    this.walletId = walletId;
  }

  public void setWalletUserId(String walletUserId) {
    this.walletUserId = walletUserId;
  }
}
