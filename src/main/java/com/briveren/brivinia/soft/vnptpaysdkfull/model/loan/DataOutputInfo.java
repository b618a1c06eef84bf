/*
 * Mutable serializable holder for five string fields of a result: an error code and description,
 * request and response identifiers and a sign value. Each is read and written only through its own
 * getter and setter, with no validation or derived state.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class DataOutputInfo implements Serializable {
  private String errorCode;
  private String errorDesc;
  private String requestId;
  private String responseId;
  /**
   * Stored as given; nothing in this class computes or checks it.
   */
  private String sign;
  
  public String getErrorCode() {
    return this.errorCode;
  }
  
  public String getErrorDesc() {
    return this.errorDesc;
  }
  
  public String getRequestId() {
    return this.requestId;
  }
  
  public String getResponseId() {
    return this.responseId;
  }
  
  public String getSign() {
    return this.sign;
  }
  
  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }
  
  public void setErrorDesc(String errorDesc) {
    this.errorDesc = errorDesc;
  }
  
  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
  
  public void setResponseId(String responseId) {
    this.responseId = responseId;
  }
  
  public void setSign(String sign) {
    this.sign = sign;
  }
}
