/*
 * Describes a payment transaction to be created: wallet, amount, service and provider, channel,
 * gift cards and device info, plus the platform, device id and appInfo inherited from BaseRequest.
 * Each constructor, including the empty one, implicitly runs BaseRequest's no-arg constructor
 * first, so the device and app lookups happen on every new instance. The partner account id comes
 * from WalletSdkConfig.instance.userId, not from the userId argument. secureCode and paymentAction
 * are filled only through their setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import app.config.WalletSdkConfig;

import java.io.Serializable;

/**
 * BaseRequest is not Serializable, so Java serialization writes only this class's own fields. On
 * deserialization, BaseRequest's no-arg constructor runs again and recomputes platform, deviceId
 * and appInfo from the device that does the reading.
 */
public class CreateTransactionRequest extends BaseRequest implements Serializable {

  private String walletId;
  private String currencyCode;
  private String transactionDetail;
  /**
   * The amount travels as text, exactly as the caller formatted it, and nothing here validates or
   * converts it.
   */
  private String amount;
  private String userId;
  private String bankCode;
  private String serviceId;
  private String serviceProviderId;
  private String channelId;
  private String historyDetail;
  private String tokenRefresh;
  private String listGiftCard;
  private String deviceInfo;

  private String secureCode;

  private String partnerAccountId;
  private String partnerAdditionInfo;
  /**
   * The initializer gives "V2" even to objects made with the empty constructor, and the other
   * constructors assign the same value again.
   */
  private String paymentType = "V2";

  private String paymentAction;

  /**
   * Stays 0 unless the fourteen-argument constructor or setWalletAccountType sets it.
   */
  private int walletAccountType = 0;

  /**
   * Leaves walletAccountType at 0 and secureCode and paymentAction null; otherwise it matches the
   * fourteen-argument constructor.
   */
  public CreateTransactionRequest(
      String walletId,
      String currencyCode,
      String transactionDetail,
      String amount,
      String userId,
      String bankCode,
      String serviceId,
      String serviceProviderId,
      String channelId,
      String historyDetail,
      String tokenRefresh,
      String listGiftCard,
      String deviceInfo) {
    this.walletId = walletId;
    this.currencyCode = currencyCode;
    this.transactionDetail = transactionDetail;
    this.amount = amount;
    this.userId = userId;
    this.bankCode = bankCode;
    this.serviceId = serviceId;
    this.serviceProviderId = serviceProviderId;
    this.channelId = channelId;
    this.historyDetail = historyDetail;
    this.tokenRefresh = tokenRefresh;
    this.listGiftCard = listGiftCard;
    this.deviceInfo = deviceInfo;
    this.paymentType = "V2";
    // Copied from the global config at construction time, so a later change to
    // WalletSdkConfig.instance.userId does not reach an object that already exists.
    this.partnerAccountId = WalletSdkConfig.instance.userId;

    // partnerAdditionInfo is always sent as an empty string
    this.partnerAdditionInfo = "";
  }

  /**
   * Same as the thirteen-argument form but also stores walletAccountType; passing 1, for example,
   * makes getWalletAccountType return 1 instead of 0.
   */
  public CreateTransactionRequest(
      String walletId,
      String currencyCode,
      String transactionDetail,
      String amount,
      String userId,
      String bankCode,
      String serviceId,
      String serviceProviderId,
      String channelId,
      String historyDetail,
      String tokenRefresh,
      String listGiftCard,
      String deviceInfo,
      int walletAccountType) {
    this.walletId = walletId;
    this.currencyCode = currencyCode;
    this.transactionDetail = transactionDetail;
    this.amount = amount;
    this.userId = userId;
    this.bankCode = bankCode;
    this.serviceId = serviceId;
    this.serviceProviderId = serviceProviderId;
    this.channelId = channelId;
    this.historyDetail = historyDetail;
    this.tokenRefresh = tokenRefresh;
    this.listGiftCard = listGiftCard;
    this.deviceInfo = deviceInfo;
    this.paymentType = "V2";
    this.walletAccountType = walletAccountType;
    this.partnerAccountId = WalletSdkConfig.instance.userId;

    // partnerAdditionInfo is always sent as an empty string
    this.partnerAdditionInfo = "";
  }

  /**
   * Every field except paymentType ("V2"), walletAccountType (0) and the inherited BaseRequest
   * values starts null and must be filled by setters.
   */
  public CreateTransactionRequest() {}

  /** Getter methods */
  public String getAmount() {
    return this.amount;
  }

  public String getBankCode() {
    return this.bankCode;
  }

  public String getChannelId() {
    return this.channelId;
  }

  public String getCurrencyCode() {
    return this.currencyCode;
  }

  public String getDeviceInfo() {
    return this.deviceInfo;
  }

  public String getHistoryDetail() {
    return this.historyDetail;
  }

  public String getListGiftCard() {
    return this.listGiftCard;
  }

  public String getPartnerAccountId() {
    return this.partnerAccountId;
  }

  public String getPartnerAdditionInfo() {
    return this.partnerAdditionInfo;
  }

  public String getPaymentAction() {
    return this.paymentAction;
  }

  public String getPaymentType() {
    return this.paymentType;
  }

  public String getSecureCode() {
    return this.secureCode;
  }

  public String getServiceId() {
    return this.serviceId;
  }

  public String getServiceProviderId() {
    return this.serviceProviderId;
  }

  public String getTokenRefresh() {
    return this.tokenRefresh;
  }

  public String getTransactionDetail() {
    return this.transactionDetail;
  }

  public String getUserId() {
    return this.userId;
  }

  public int getWalletAccountType() {
    return this.walletAccountType;
  }

  public String getWalletId() {
    return this.walletId;
  }

  /** Setter methods */
  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setBankCode(String bankCode) {
    this.bankCode = bankCode;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public void setHistoryDetail(String historyDetail) {
    this.historyDetail = historyDetail;
  }

  public void setListGiftCard(String listGiftCard) {
    this.listGiftCard = listGiftCard;
  }

  /**
   * Replaces the config value that the field constructors copied in.
   */
  public void setPartnerAccountId(String partnerAccountId) {
    this.partnerAccountId = partnerAccountId;
  }

  public void setPartnerAdditionInfo(String partnerAdditionInfo) {
    this.partnerAdditionInfo = partnerAdditionInfo;
  }

  /**
   * paymentAction has no constructor parameter, so this setter is the only way to give it a value.
   */
  public void setPaymentAction(String paymentAction) {
    this.paymentAction = paymentAction;
  }

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  /**
   * secureCode is likewise set only here.
   */
  public void setSecureCode(String secureCode) {
    this.secureCode = secureCode;
  }

  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }

  public void setServiceProviderId(String serviceProviderId) {
    this.serviceProviderId = serviceProviderId;
  }

  public void setTokenRefresh(String tokenRefresh) {
    this.tokenRefresh = tokenRefresh;
  }

  public void setTransactionDetail(String transactionDetail) {
    this.transactionDetail = transactionDetail;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setWalletAccountType(int walletAccountType) {
    this.walletAccountType = walletAccountType;
  }

  public void setWalletId(String walletId) {
    this.walletId = walletId;
  }
}
