package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One entry of the InitResponse TABS list. Its SerializedName and JsonProperty keys must stay equal, and
 * Input must be Serializable for Java serialization to succeed.
 */
public class Tabs implements Serializable {
    @SerializedName("INPUT")
    @JsonProperty("INPUT")
    private List<Input> input;
    @SerializedName("LABEL")
    @JsonProperty("LABEL")
    private String label;
    @SerializedName("PAYMENT_TYPE")
    @JsonProperty("PAYMENT_TYPE")
    private String paymentType;

    public List<Input> getInput() {
        return this.input;
    }

    public String getLabel() {
        return this.label;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public void setInput(List<Input> input) {
        this.input = input;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
