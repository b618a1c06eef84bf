/*
 * Holds the loan list as a raw List<Object>.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GetListLoanResponseData implements Serializable {
    /**
     * Because the element type is Object, Gson fills each entry with its generic form: maps for
     * JSON objects, Double for numbers, and String, Boolean or List for the rest.
     */
    @SerializedName("listLoanInfos")
    private List<Object> listLoanInfos;

    public List<Object> getListLoanInfos() {
        return listLoanInfos;
    }
}
