/*
 * Maps a province lookup reply through Gson: a transactionId, error code and description, a
 * tokenRefresh value and a list of EkycMapProvinceData entries.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EkycMapProvince implements Serializable {

  @SerializedName("transactionId")
  public String transactionId;
  @SerializedName("errorCode")
  public String errorCode;
  @SerializedName("errorDescription")
  public String errorDescription;
  @SerializedName("tokenRefresh")
  public String tokenRefresh;
  /**
   * Stays null, not empty, when the JSON has no "data" key.
   */
  @SerializedName("data")
  public List<EkycMapProvinceData> data;

}
