/*
 * Holds one per-seat pricing line of a ticket: status, fare, seat label, discount,
 * vxrDiscountValue and surcharge, plus a map for any other keys. Gson binds the fields through
 * their field annotations, and Jackson binds them through the annotated accessors. Both use the
 * same key names; for example, vxr_discount_value maps to vxrDiscountValue. Nothing here combines
 * the amounts into a total.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonAnyGetter;

@JsonPropertyOrder({
        "status",
        "fare",
        "seat",
        "discount",
        "vxr_discount_value",
        "surcharge"
})
public class DetailInfo implements Serializable {

    // The status and all amounts are Integer, so each is null when its key is absent. Adding fare,
    // surcharge and discount without a null check throws NullPointerException on unboxing.
    @SerializedName("status")
    private Integer status;
    @SerializedName("fare")
    private Integer fare;
    @SerializedName("seat")
    private String seat;
    @SerializedName("discount")
    private Integer discount;
    @SerializedName("vxr_discount_value")
    private Integer vxrDiscountValue;
    @SerializedName("surcharge")
    private Integer surcharge;
    // Filled only by the Jackson any-setter. Gson does not call that method, so unknown keys read
    // through Gson are not collected here.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonProperty("fare")
    public Integer getFare() {
        return fare;
    }

    @JsonProperty("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @JsonProperty("seat")
    public String getSeat() {
        return seat;
    }

    @JsonProperty("seat")
    public void setSeat(String seat) {
        this.seat = seat;
    }

    @JsonProperty("discount")
    public Integer getDiscount() {
        return discount;
    }

    @JsonProperty("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @JsonProperty("vxr_discount_value")
    public Integer getVxrDiscountValue() {
        return vxrDiscountValue;
    }

    @JsonProperty("vxr_discount_value")
    public void setVxrDiscountValue(Integer vxrDiscountValue) {
        this.vxrDiscountValue = vxrDiscountValue;
    }

    @JsonProperty("surcharge")
    public Integer getSurcharge() {
        return surcharge;
    }

    @JsonProperty("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    // Prints every field, with nulls shown as null, followed by the extra-key map.
    @Override
    public String toString() {
        return new StringBuilder().append("DetailInfo{").append("status=").append(status).append(", fare=").append(fare).append(", seat=").append(seat).append(", discount=").append(discount).append(", vxrDiscountValue=").append(vxrDiscountValue).append(", surcharge=").append(surcharge).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated key keeps the last value. HashMap accepts null values, so a JSON null is stored
    // as a null entry.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
