/*
 * Holds one tab entry read by Jackson 1 from the upper-case keys INPUT, LABEL and PAYMENT_TYPE.
 * The entry has a label, a payment type and a list of Input items, and each accessor only stores
 * or returns a reference.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class Tabs implements Serializable {
    @JsonProperty("INPUT")
    private List<Input> input ;
    @JsonProperty("LABEL")
    private String label ;
    @JsonProperty("PAYMENT_TYPE")
    private String paymentType ;

    public List<Input> getInput() {
        return input;
    }

    public String getLabel() {
        return label;
    }

    public String getPaymentType() {
        return paymentType;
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
