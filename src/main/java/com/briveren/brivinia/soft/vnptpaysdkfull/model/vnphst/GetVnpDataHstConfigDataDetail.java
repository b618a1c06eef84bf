/*
 * Flat bean of nine String fields for one detail entry: group name and type, several period
 * fields, price and product type. Getters and setters pass values through unchanged, with no
 * parsing or checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst;

import java.io.Serializable;

public class GetVnpDataHstConfigDataDetail implements Serializable {
    /**
     * Field and accessor names keep their snake_case, so property names derived from getGroup_name
     * and the other getters come out as group_name and so on, matching the fields.
     */
    private String group_name;
    private String group_type;
    private String period;
    private String period_code;
    private String period_description;
    private String period_name;
    private String period_type;
    /**
     * The price is held as text: an empty or non-numeric price is stored as it is, and any numeric
     * use needs parsing by the caller.
     */
    private String price;
    private String product_type;

    public String getGroup_name() {
        return this.group_name;
    }

    public String getGroup_type() {
        return this.group_type;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getPeriod_code() {
        return this.period_code;
    }

    public String getPeriod_description() {
        return this.period_description;
    }

    public String getPeriod_name() {
        return this.period_name;
    }

    public String getPeriod_type() {
        return this.period_type;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriod_code(String period_code) {
        this.period_code = period_code;
    }

    public void setPeriod_description(String period_description) {
        this.period_description = period_description;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public void setPeriod_type(String period_type) {
        this.period_type = period_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }
}
