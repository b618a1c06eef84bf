/*
 * Voucher search request built once through one of two constructors, with no setters. The
 * seven-argument form leaves listStatus and listState null, so Gson drops those keys; the
 * nine-argument form sends them too. Both constructors repeat the same assignments, so a new field
 * must be added to each.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetVoucherRequest implements Serializable {
    @SerializedName("tokenRefresh")
    private String tokenRefresh;
    @SerializedName("type")
    private String type;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("voucherConfigId")
    private String voucherConfigId;
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("listStatus")
    private String listStatus;
    @SerializedName("listState")
    private String listState;

    /**
     * Seven Strings in a row: tokenRefresh, type, serviceCode, voucherConfigId, fromDate, toDate,
     * keyword. A misordered call still compiles; for example, swapping fromDate and toDate would
     * send an inverted range.
     */
    public GetVoucherRequest(String tokenRefresh, String type, String serviceCode, String voucherConfigId, String fromDate, String toDate, String keyword) {
        this.tokenRefresh = tokenRefresh;
        this.type = type;
        this.serviceCode = serviceCode;
        this.voucherConfigId = voucherConfigId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.keyword = keyword;
    }

    /**
     * Takes the same first seven arguments, then listStatus and listState, each sent as a single
     * string; passing null for both gives the same JSON as the shorter constructor.
     */
    public GetVoucherRequest(String tokenRefresh, String type, String serviceCode, String voucherConfigId, String fromDate, String toDate, String keyword, String listStatus, String listState) {
        this.tokenRefresh = tokenRefresh;
        this.type = type;
        this.serviceCode = serviceCode;
        this.voucherConfigId = voucherConfigId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.keyword = keyword;
        this.listStatus = listStatus;
        this.listState = listState;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getType() {
        return type;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getListStatus() {
        return listStatus;
    }

    public String getListState() {
        return listState;
    }
}
