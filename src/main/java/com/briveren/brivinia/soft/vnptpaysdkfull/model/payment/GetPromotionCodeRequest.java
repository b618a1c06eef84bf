/*
 * Request body with upper-case JSON keys for a promotion code call tied to a merchant order. The
 * constructor sets all twelve fields at once; after that, only create_date and secure_code can
 * change, through their setters. Gson serializes the fields rather than the getters and drops any
 * field that is null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetPromotionCodeRequest implements Serializable {
    @SerializedName("ACTION")
    private String action;
    /**
     * Primitive long: it is sent as a bare JSON number, never quoted, and it is never dropped,
     * because it cannot be null.
     */
    @SerializedName("MERCHANT_SERVICE_ID")
    private long merchant_service_id;
    @SerializedName("MERCHANT_ORDER_ID")
    private String merchant_order_id;
    @SerializedName("CUSTOMER_NAME")
    private String customer_name;
    @SerializedName("CUSTOMER_ADDRESS")
    private String customer_address;
    @SerializedName("PHONE_NUMBER")
    private String phone_number;
    @SerializedName("CUSTOMER_ID")
    private String customer_id;
    @SerializedName("ID_ISSUE_DATE")
    private String id_issue_date;
    @SerializedName("DESCRIPTION")
    private String description;
    @SerializedName("CLIENT_IP")
    private String client_ip;
    @SerializedName("CREATE_DATE")
    private String create_date;
    @SerializedName("SECURE_CODE")
    private String secure_code;

    /**
     * Argument order differs from field order: action comes last, not first. Every argument but
     * the first is a String, so the compiler will not catch two swapped values, such as
     * customer_id and phone_number; check call sites by position when editing.
     */
    public GetPromotionCodeRequest(long merchant_service_id, String merchant_order_id, String customer_name, String customer_address, String phone_number, String customer_id, String id_issue_date, String description, String client_ip, String create_date, String secure_code, String action) {
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.customer_name = customer_name;
        this.customer_address = customer_address;
        this.phone_number = phone_number;
        this.customer_id = customer_id;
        this.id_issue_date = id_issue_date;
        this.description = description;
        this.client_ip = client_ip;
        this.create_date = create_date;
        this.secure_code = secure_code;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public long getMerchant_service_id() {
        return merchant_service_id;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getId_issue_date() {
        return id_issue_date;
    }

    public String getDescription() {
        return description;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getCreate_date() {
        return create_date;
    }

    /**
     * Together with setSecure_code, this is the only way to change a field after construction; the
     * next serialization sends the new value.
     */
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }
}
