/*
 * Carries card or account details for starting a local card payment tied to a merchant order: card
 * name and number, account number, identifier, expiry, creation date, secure code, phone number, a
 * payment type and a first-time flag. Unlike CreateTransactionRequest, it neither extends
 * BaseRequest nor implements Serializable and has no @SerializedName keys. It therefore carries no
 * platform, device or app info, and if Gson serializes it the JSON keys are the field names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

public class InitLocalWithCardRequestV2 {
  private String cardName;
  private String cardNumber;
  private String accountNumber;
  private String identifier;
  private String expireDate;
  private String paymentType;
  /**
   * Kept as a String, whereas CreateTransactionResponse returns merchantOrderId as an int, so a
   * returned 12345 has to be passed here as "12345".
   */
  private String merchantOrderId;
  /**
   * Both constructors set it, and being primitive it can never be null.
   */
  private boolean firstTime;
  private String phoneNumber;
  private String createDate;
  private String secureCode;

  /**
   * Parameter order differs from field order and most parameters are Strings, so swapping two
   * arguments such as cardNumber and accountNumber still compiles and silently stores the wrong
   * values.
   */
  public InitLocalWithCardRequestV2(
      boolean firstTime,
      String merchantOrderId,
      String paymentType,
      String cardName,
      String cardNumber,
      String accountNumber,
      String identifier,
      String expireDate,
      String phoneNumber,
      String createDate,
      String secureCode) {
    this.firstTime = firstTime;
    this.merchantOrderId = merchantOrderId;
    this.paymentType = paymentType;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.accountNumber = accountNumber;
    this.identifier = identifier;
    this.expireDate = expireDate;
    this.phoneNumber = phoneNumber;
    this.createDate = createDate;
    this.secureCode = secureCode;
  }

  /**
   * Same as the eleven-argument constructor but without phoneNumber, which stays null until
   * setPhoneNumber is called.
   */
  public InitLocalWithCardRequestV2(
      boolean firstTime,
      String merchantOrderId,
      String paymentType,
      String cardName,
      String cardNumber,
      String accountNumber,
      String identifier,
      String expireDate,
      String createDate,
      String secureCode) {
    this.firstTime = firstTime;
    this.merchantOrderId = merchantOrderId;
    this.paymentType = paymentType;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.accountNumber = accountNumber;
    this.identifier = identifier;
    this.expireDate = expireDate;
    this.createDate = createDate;
    this.secureCode = secureCode;
  }

  /** Getter */
  public String getAccountNumber() {
    return this.accountNumber;
  }

  public String getCardName() {
    return this.cardName;
  }

  public String getCardNumber() {
    return this.cardNumber;
  }

  public String getCreateDate() {
    return this.createDate;
  }

  public String getExpireDate() {
    return this.expireDate;
  }

  public boolean getFirstTime() {
    return this.firstTime;
  }

  public String getIdentifier() {
    return this.identifier;
  }

  public String getMerchantOrderId() {
    return this.merchantOrderId;
  }

  public String getPaymentType() {
    return this.paymentType;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  public String getSecureCode() {
    return this.secureCode;
  }

  /** Setter */
  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public void setCardName(String cardName) {
    this.cardName = cardName;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
  }

  public void setFirstTime(boolean firstTime) {
    this.firstTime = firstTime;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setMerchantOrderId(String merchantOrderId) {
    this.merchantOrderId = merchantOrderId;
  }

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setSecureCode(String secureCode) {
    this.secureCode = secureCode;
  }
}
