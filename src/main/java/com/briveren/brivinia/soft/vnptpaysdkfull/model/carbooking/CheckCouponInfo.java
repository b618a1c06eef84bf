/*
 * Maps a coupon check result from JSON with Jackson. Every field except fare is bound to a
 * snake_case key through @JsonProperty on the field, getter and setter, so for example
 * "max_discount_value" fills maxDiscountValue. All coupon amounts and counts are kept as raw
 * strings; nothing is parsed, compared or checked here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckCouponInfo implements Serializable
{

    /**
     * The annotation string, not the Java name, is the JSON key. Renaming a field leaves the key
     * unchanged, but editing the annotation changes it.
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("max_discount_value")
    private String maxDiscountValue;

    @JsonProperty("max_ticket_number")
    private String maxTicketNumber;

    @JsonProperty("min_apply_value")
    private String minApplyValue;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("unit")
    private String unit;

    @JsonProperty("unit_description")
    private String unitDescription;

    @JsonProperty("value")
    private String value;
    private int fare;

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    public int getFare() {
        return fare;
    }

    @JsonProperty("max_discount_value")
    public String getMaxDiscountValue() {
        return maxDiscountValue;
    }

    @JsonProperty("max_ticket_number")
    public String getMaxTicketNumber() {
        return maxTicketNumber;
    }

    @JsonProperty("min_apply_value")
    public String getMinApplyValue() {
        return minApplyValue;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("unit")
    public String getUnit() {
        return unit;
    }

    @JsonProperty("unit_description")
    public String getUnitDescription() {
        return unitDescription;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }

    @JsonProperty("max_discount_value")
    public void setMaxDiscountValue(String maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    @JsonProperty("max_ticket_number")
    public void setMaxTicketNumber(String maxTicketNumber) {
        this.maxTicketNumber = maxTicketNumber;
    }

    @JsonProperty("min_apply_value")
    public void setMinApplyValue(String minApplyValue) {
        this.minApplyValue = minApplyValue;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("unit")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @JsonProperty("unit_description")
    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

}
