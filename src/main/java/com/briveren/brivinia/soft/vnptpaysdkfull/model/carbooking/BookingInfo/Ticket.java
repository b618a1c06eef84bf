/*
 * Holds a ticket's code, its status and a list of DetailInfo pricing lines. Gson maps the fields
 * through @SerializedName, including the generic List<DetailInfo> under detail_info. Jackson uses
 * the annotated accessors and takes the same element type from the getter and setter signatures.
 * Extra keys are kept in additionalProperties.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonAnyGetter;

@JsonPropertyOrder({
        "code",
        "status",
        "detail_info"
})
public class Ticket implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("status")
    private Integer status;

    // Left null when detail_info is missing, while an empty JSON array gives an empty list.
    // Callers must handle both cases.
    @SerializedName("detail_info")
    private List<DetailInfo> detailInfo = null;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    // Returns the stored list itself, so changes made through it alter this ticket.
    @JsonProperty("detail_info")
    public List<DetailInfo> getDetailInfo() {
        return detailInfo;
    }

    @JsonProperty("detail_info")
    public void setDetailInfo(List<DetailInfo> detailInfo) {
        this.detailInfo = detailInfo;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Ticket{").append("code=").append(code).append(", status=").append(status).append(", detailInfo=").append(detailInfo).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Collects unmatched keys during a Jackson read. A later duplicate key overwrites the earlier
    // one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
