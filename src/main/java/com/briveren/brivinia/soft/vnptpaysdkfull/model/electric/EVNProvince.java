package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * One item inside an EVNParentProvince's provinces list. Its fields are public and have no
 * accessors.
 */
public class EVNProvince implements Serializable {

    @b_2("id")
    public String id;

    @b_2("provinceCode")
    public String provinceCode;

    @b_2("cProvinceName")
    public String cProvinceName;

    @b_2("serviceProviderCode")
    public String serviceProviderCode;

}
