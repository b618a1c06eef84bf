/*
 * Gson model of one period option in a data configuration group, with every value kept as a
 * string. Only name, phone and description have setters, so those three can be overwritten after
 * parsing, while the rest stay as the JSON gave them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetVnpDataConfigDataDetail implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("period")
    private String period;
    @SerializedName("phone")
    private String phone;
    @SerializedName("period_type")
    private String period_type;
    @SerializedName("description")
    private String description;
    @SerializedName("price")
    private String price;
    /**
     * Filled from the JSON key package_code, not period_code, so the getter name does not match
     * the key on the wire.
     */
    @SerializedName("package_code")
    private String period_code;
    @SerializedName("product_type")
    private String product_type;
    @SerializedName("period_kind")
    private String period_kind;
    /**
     * Uses a camelCase key while the other keys here are snake_case or single words; each key must
     * match the JSON exactly for Gson to fill the field.
     */
    @SerializedName("customerId")
    private String customerId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriod() {
        return period;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPeriod_type() {
        return period_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public String getPeriod_code() {
        return period_code;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getPeriod_kind() {
        return period_kind;
    }

    public String getCustomerId() {
        return customerId;
    }
}
