/*
 * Gson-mapped request of fourteen strings, each written under the upper-case JSON key given by its
 * SerializedName. The constructor sets every field. Afterwards only the transaction date-time and
 * the secure code can change, through their setters; the other values are read through getters
 * alone.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReliefPartnerRequest implements Serializable {
    /**
     * Every field is a String, amounts and months included, so Gson writes them as JSON strings.
     */
    @SerializedName("ACTION")
    private String action;
    @SerializedName("VERSION")
    private String version;
    @SerializedName("PARTNER_ID")
    private String partner_id;
    @SerializedName("SERVICE_ID")
    private String service_id;
    @SerializedName("SERVICE_PROVIDER_ID")
    private String service_provider_id;
    @SerializedName("PAYMENT_CODE")
    private String payment_code;
    @SerializedName("OPTIONS")
    private String options;
    @SerializedName("BILL_MONTH")
    private String bill_month;
    @SerializedName("BILL_AMOUNT")
    private String bill_amount;
    @SerializedName("TRANS_REQUEST_ID")
    private String trans_request_id;
    @SerializedName("CHANNEL_ID")
    private String channel_id;
    @SerializedName("ADDITIONAL_INFO")
    private String additional_info;
    @SerializedName("TRANS_DATE_TIME")
    private String trans_date_time;
    @SerializedName("SECURE_CODE")
    private String secure_code;

    /**
     * Parameter order differs from field order: channel_id comes before trans_request_id. Both are
     * Strings, so swapping them at a call site compiles silently and sends each value under the
     * other key.
     */
    public ReliefPartnerRequest(String action, String version, String partner_id, String service_id, String service_provider_id, String payment_code, String options, String bill_month, String bill_amount, String channel_id, String trans_request_id, String additional_info, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.service_provider_id = service_provider_id;
        this.payment_code = payment_code;
        this.options = options;
        this.bill_month = bill_month;
        this.bill_amount = bill_amount;
        this.channel_id = channel_id;
        this.trans_request_id = trans_request_id;
        this.additional_info = additional_info;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getService_id() {
        return service_id;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getOptions() {
        return options;
    }

    public String getBill_month() {
        return bill_month;
    }

    public String getBill_amount() {
        return bill_amount;
    }

    public String getTrans_request_id() {
        return trans_request_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public String getTrans_date_time() {
        return trans_date_time;
    }

    /**
     * One of only two values that can change after construction.
     */
    public void setTrans_date_time(String trans_date_time) {
        this.trans_date_time = trans_date_time;
    }

    public String getSecure_code() {
        return secure_code;
    }

    /**
     * Replaces the value sent under SECURE_CODE. With default Gson settings, null leaves the key
     * out of the output.
     */
    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }
}
