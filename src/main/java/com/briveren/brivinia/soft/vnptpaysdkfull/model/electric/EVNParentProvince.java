package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * A company entry grouping the EVNProvince items listed under its provinces key.
 */
public class EVNParentProvince implements Serializable {

    @b_2("id")
    public String id;

    @b_2("companyCode")
    public String companyCode;

    @b_2("companyName")
    public String companyName;

    @b_2("provinces")
    public List<EVNProvince> provinces;

}
