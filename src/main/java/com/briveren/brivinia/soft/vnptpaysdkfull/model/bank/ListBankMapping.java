/*
 * Wraps the listBankMapping array, each entry pairing one bank with its mapping configs, and hands
 * it out as a concrete ArrayList.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ListBankMapping implements Serializable {
    @SerializedName("listBankMapping")
    private ArrayList<TempBankObject> listBankMapping;

    public ArrayList<TempBankObject> getListBankMapping() {
        return listBankMapping;
    }
}
