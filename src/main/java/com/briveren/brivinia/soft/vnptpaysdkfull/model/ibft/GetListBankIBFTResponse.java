/*
 * Holds the bank list reply: an error code and description and a list of Bank entries.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GetListBankIBFTResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    /**
     * Each element is built by Gson from JSON; the list is null when the "listBank" key is absent.
     */
    @SerializedName("listBank")
    public List<Bank> listBank;
    @SerializedName("errorDescription")
    public String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }
}
