/*
 * Base request for loan lookups holding six strings: phone number, wallet id, wallet user id,
 * request date, request id and secure code, filled either by the full constructor or by setters
 * after the empty one.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetListLoanRequest implements Serializable {

  private String phoneNumber;
  private String walletId;
  private String walletUserId;
  /**
   * Kept as a string; no date format is enforced here.
   */
  private String requestDate;
  private String requestId;
  private String secureCode;

  /**
   * GetLoanRequest and GetLoanInfoRepaymentRequest declare no constructor and so implicitly call
   * this one; removing it would stop them compiling.
   */
  public GetListLoanRequest() {
  }

  public GetListLoanRequest(String phoneNumber, String walletId, String walletUserId, String requestDate, String requestId, String secureCode) {
    this.phoneNumber = phoneNumber;
    this.walletId = walletId;
    this.walletUserId = walletUserId;
    this.requestDate = requestDate;
    this.requestId = requestId;
    this.secureCode = secureCode;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  public String getRequestDate() {
    return this.requestDate;
  }

  public String getRequestId() {
    return this.requestId;
  }

  public String getSecureCode() {
    return this.secureCode;
  }

  public String getWalletId() {
    return this.walletId;
  }

  public String getWalletUserId() {
    return this.walletUserId;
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
