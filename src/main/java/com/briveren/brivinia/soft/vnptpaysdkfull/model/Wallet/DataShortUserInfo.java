/*
 * Holds a transaction id and a list of ShortUserInfo entries as a Serializable value. The
 * no-argument constructor leaves the list null, and since listUserInfo is public it can be
 * replaced directly as well as through the setter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;
import java.util.List;

public class DataShortUserInfo implements Serializable {
    private String transactionId;
    public List<ShortUserInfo> listUserInfo = null;

    public DataShortUserInfo() {
  }
  /**
   * Keeps the given list reference as is, so later changes to the caller's list show through
   * getListUserInfo.
   */
  public DataShortUserInfo(String transactionId, List<ShortUserInfo> listUserInfo) {
    this.transactionId = transactionId;
    this.listUserInfo = listUserInfo;
}

  public List<ShortUserInfo> getListUserInfo() {
    return listUserInfo;
}
  public String getTransactionId() {
    return transactionId;
}

  public void setListUserInfo(List<ShortUserInfo> listUserInfo) {
    this.listUserInfo = listUserInfo;
}

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
}
}
