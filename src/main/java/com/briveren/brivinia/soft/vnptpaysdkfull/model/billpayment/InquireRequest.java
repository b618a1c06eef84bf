/*
 * Builds a bill inquiry request with camelCase JSON keys such as customerId and provinceId, in
 * contrast to the upper-case keys of InquirePartnerRequest. As there, the constructor fixes the
 * fields, and only the transaction time and the secure code can be replaced afterwards.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InquireRequest implements Serializable {
    /**
     * The JSON key comes from the annotation, so the underscored Java names never reach the wire
     * and can be renamed without changing the output.
     */
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("customerId")
    private String customer_id;
    @SerializedName("serviceId")
    private String service_id;
    @SerializedName("transDateTime")
    private String trans_date_time;
    @SerializedName("provinceId")
    private String province_id;
    @SerializedName("billMonth")
    private String bill_month;
    @SerializedName("channelId")
    private String channel_id;
    @SerializedName("transRequestId")
    private String trans_request_id;
    @SerializedName("secureCode")
    private String secure_code;
    @SerializedName("partnerId")
    private String partner_id;
    @SerializedName("serviceProviderId")
    private String service_provider_id;

    /**
     * Parameter order differs from field order: partner_id and service_provider_id come third and
     * fourth here but are declared last, and trans_date_time is tenth here but fifth among the
     * fields. All are Strings, so a swap compiles silently and only shows in the JSON.
     */
    public InquireRequest(String action, String version, String partner_id, String service_provider_id, String customer_id, String service_id, String province_id, String channel_id, String trans_request_id, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_provider_id = service_provider_id;
        this.customer_id = customer_id;
        this.service_id = service_id;
        this.province_id = province_id;
        this.channel_id = channel_id;
        this.trans_request_id = trans_request_id;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getService_id() {
        return service_id;
    }

    public String getTrans_date_time() {
        return trans_date_time;
    }

    /**
     * One of two setters, with setSecure_code; every other field keeps the value the constructor
     * gave it.
     */
    public void setTrans_date_time(String trans_date_time) {
        this.trans_date_time = trans_date_time;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getBill_month() {
        return bill_month;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getTrans_request_id() {
        return trans_request_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }
}
