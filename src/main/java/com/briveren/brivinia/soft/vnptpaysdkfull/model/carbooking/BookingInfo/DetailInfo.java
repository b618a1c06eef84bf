package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.m_2;
import q.b.a.q.n_2;

/**
 * Keys for the six named fields; the same key string appears on each field and on its accessors.
 */
@n_2({
        "status",
        "fare",
        "seat",
        "discount",
        "vxr_discount_value",
        "surcharge"
})
public class DetailInfo implements Serializable {

    @b_2("status")
    private Integer status;
    // Every amount is stored exactly as given. Nothing here works out a total from fare, discount,
    // vxrDiscountValue or surcharge.
    @b_2("fare")
    private Integer fare;
    @b_2("seat")
    private String seat;
    // Integer, not int, so a missing discount is null rather than 0. Code that adds these values
    // must check for null first.
    @b_2("discount")
    private Integer discount;
    @b_2("vxr_discount_value")
    private Integer vxrDiscountValue;
    @b_2("surcharge")
    private Integer surcharge;
    // Keys with no named field land here, and a repeated key replaces the earlier value.
    @h_2
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("status")
    public Integer getStatus() {
        return status;
    }

    @m_2("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @m_2("fare")
    public Integer getFare() {
        return fare;
    }

    @m_2("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @m_2("seat")
    public String getSeat() {
        return seat;
    }

    @m_2("seat")
    public void setSeat(String seat) {
        this.seat = seat;
    }

    @m_2("discount")
    public Integer getDiscount() {
        return discount;
    }

    @m_2("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @m_2("vxr_discount_value")
    public Integer getVxrDiscountValue() {
        return vxrDiscountValue;
    }

    @m_2("vxr_discount_value")
    public void setVxrDiscountValue(Integer vxrDiscountValue) {
        this.vxrDiscountValue = vxrDiscountValue;
    }

    @m_2("surcharge")
    public Integer getSurcharge() {
        return surcharge;
    }

    @m_2("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    @Override
    public String toString() {
        // Prints "null" for any field that was never set.
        return new StringBuilder().append("DetailInfo{").append("status=").append(status).append(", fare=").append(fare).append(", seat=").append(seat).append(", discount=").append(discount).append(", vxrDiscountValue=").append(vxrDiscountValue).append(", surcharge=").append(surcharge).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @q.b.a.q.b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
