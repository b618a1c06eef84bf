package com.briveren.brivinia.soft.vnptpaysdkfull.model.billorder;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Holds an error code, its description and one nested datas object. Every field stays null until
 * set, and getters return exactly what was stored.
 */
public class BillOrderOption implements Serializable {
    @b_2("errorCode")
    private String errorCode;
    @b_2("errorDescription")
    private String errorDescription;
    @b_2("datas")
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
