/*
 * Carries the same five string fields as DataOutputInfo plus a list of MeltaBexProvince results,
 * all plain mutable state behind getters and setters. It does not extend DataOutputInfo, so the
 * two are unrelated types.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;
import java.util.List;

public class DataOutputInfoV2 implements Serializable {
  private String errorCode;

  private String errorDesc;

  private String requestId;

  private String responseId;

  private String sign;

  /**
   * Null until setResult is called; default serialization of this object succeeds only if the held
   * list and its elements are serializable.
   */
  private List<MeltaBexProvince> result;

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

  /**
   * Returns the stored list itself, so changes made through it show up in this object.
   */
  public List<MeltaBexProvince> getResult() {
    return result;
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

  public void setResult(List<MeltaBexProvince> result) {
    this.result = result;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }
}
