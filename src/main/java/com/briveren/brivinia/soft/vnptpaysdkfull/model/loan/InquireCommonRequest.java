/*
 * Request envelope with the nine fields of GetCommonRequest plus a phone number and wallet id, all
 * strings assigned together by a single eleven-argument constructor and changeable through
 * setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class InquireCommonRequest implements Serializable
{
  private String action;
  private String dataInput;
  private String partnerId;
  private String secureCode;
  private String serviceId;
  /**
   * Always assigned by the constructor, though it is null if the caller passes null.
   */
  private String serviceProviderId;
  private String transDateTime;
  private String transRequestId;
  private String version;
  /**
   * Together with walletId, these are the fields this type adds over GetCommonRequest;
   * GetCommonRequestNew has them too but lacks serviceProviderId.
   */
  private String phoneNumber;
  private String walletId;
	
  /**
   * Argument order: action, partnerId, serviceId, transRequestId, transDateTime, version,
   * dataInput, secureCode, phoneNumber, walletId, serviceProviderId. Unlike GetCommonRequest,
   * where serviceProviderId is the fourth argument, here it comes last, so calls moved between the
   * two constructors must be reordered; every parameter is a string, so a wrong order still
   * compiles.
   */
  public InquireCommonRequest(String action, String partnerId, String serviceId, String transRequestId, String transDateTime, String version, String dataInput, String secureCode, String phoneNumber, String walletId, String serviceProviderId)
  {
    this.action = action;
    this.partnerId = partnerId;
    this.serviceId = serviceId;
    this.transRequestId = transRequestId;
    this.transDateTime = transDateTime;
    this.version = version;
    this.dataInput = dataInput;
    this.secureCode = secureCode;
    this.phoneNumber = phoneNumber;
    this.walletId = walletId;
    this.serviceProviderId = serviceProviderId;
  }

  public String getAction()
  {
    return this.action;
  }

  public String getDataInput()
  {
    return this.dataInput;
  }

  public String getPartnerId()
  {
    return this.partnerId;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  public String getSecureCode()
  {
    return this.secureCode;
  }

  public String getServiceId()
  {
    return this.serviceId;
  }

  public String getServiceProviderId()
  {
    return this.serviceProviderId;
  }

  public String getTransDateTime()
  {
    return this.transDateTime;
  }

  public String getTransRequestId()
  {
    return this.transRequestId;
  }

  public String getVersion()
  {
    return this.version;
  }

  public String getWalletId() {
    return this.walletId;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public void setDataInput(String dataInput)
  {
    this.dataInput = dataInput;
  }

  public void setPartnerId(String partnerId)
  {
    this.partnerId = partnerId;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setSecureCode(String secureCode)
  {
    this.secureCode = secureCode;
  }

  public void setServiceId(String serviceId)
  {
    this.serviceId = serviceId;
  }

  public void setServiceProviderId(String serviceProviderId)
  {
    this.serviceProviderId = serviceProviderId;
  }

  public void setTransDateTime(String transDateTime)
  {
    this.transDateTime = transDateTime;
  }

  public void setTransRequestId(String transRequestId)
  {
    this.transRequestId = transRequestId;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public void setWalletId(String walletId) {
    this.walletId = walletId;
  }
}
