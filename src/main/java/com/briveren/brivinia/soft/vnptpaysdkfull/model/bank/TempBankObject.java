/*
 * Pairs one Bank with the ListBankMappingConfig entries that apply to it, as an element of
 * ListBankMapping. Both fields have setters, so callers can swap the bank or the config list after
 * decoding; the list is kept by reference.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TempBankObject implements Serializable {
    @SerializedName("bank")
    private Bank bank;
    @SerializedName("listBankMappingConfig")
    private List<ListBankMappingConfig> listBankMappingConfig;

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public List<ListBankMappingConfig> getListBankMappingConfig() {
        return listBankMappingConfig;
    }

    public void setListBankMappingConfig(List<ListBankMappingConfig> listBankMappingConfig) {
        this.listBankMappingConfig = listBankMappingConfig;
    }
}
