/*
 * Holds the configuration payload, that is service groups, voucher configuration details, banners
 * and an error code, all filled by Gson from one JSON object. Each list is null when its key is
 * absent, and errorCode stays as text for the caller to compare.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ConfigServiceResponse implements Serializable {
    @SerializedName("listServiceGroup")
    private List<ServiceGroup> listServiceGroup;
    @SerializedName("listVoucherConfigDetail")
    private List<VoucherConfigDetail> listVoucherConfigDetail;
    @SerializedName("listBanner")
    private List<BannerDetail> listBanner;
    @SerializedName("errorCode")
    private String errorCode;

    public List<ServiceGroup> getListServiceGroup() {
        return listServiceGroup;
    }

    public List<VoucherConfigDetail> getListVoucherConfigDetail() {
        return listVoucherConfigDetail;
    }

    public List<BannerDetail> getListBanner() {
        return listBanner;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
