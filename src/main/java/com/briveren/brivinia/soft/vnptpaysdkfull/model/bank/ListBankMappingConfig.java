/*
 * One mapping config for a bank: a data string, an integer config id and an array of Input
 * descriptors. Only the input array has a setter, so callers can replace it after decoding while
 * data and configId stay as received.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListBankMappingConfig implements Serializable {
    @SerializedName("data")
    private String data;
    @SerializedName("input")
    private Input[] input;
    @SerializedName("configId")
    private int configId;

    public String getData() {
        return data;
    }

    public Input[] getInput() {
        return input;
    }

    public void setInput(Input[] input) {
        this.input = input;
    }

    public int getConfigId() {
        return configId;
    }
}
