package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListBankMappingConfig implements Serializable {
    @SerializedName("data")
    private String data;
    @SerializedName("input")
    private Input[] input;

    public String getData() {
        return data;
    }

    public void setInput(Input[] input) {
        this.input = input;
    }

}
