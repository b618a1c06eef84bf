/*
 * Gson-bound envelope for a bill-order reply. It holds an error code, its description and the
 * order data nested under the key "datas". Nothing here ties the code to the data, so datas can be
 * null whatever errorCode holds.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOption implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    /**
     * Gson leaves this null when the reply has no "datas" key, so check it before calling anything
     * on getDatas().
     */
    @SerializedName("datas")
    private BillOrderOptionChild datas;

    public BillOrderOptionChild getDatas() {
        return datas;
    }


    public String getErrorCode() {
        return errorCode;
    }


    public String getErrorDescription() {
        return errorDescription;
    }



    public void setDatas(BillOrderOptionChild datas) {
        this.datas = datas;
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

}
