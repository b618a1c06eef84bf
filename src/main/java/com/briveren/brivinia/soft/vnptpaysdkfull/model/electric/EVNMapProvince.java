package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

public class EVNMapProvince implements Serializable {

    @b_2("data_gk")
    public List<EVNParentProvince> data_gk;

    @b_2("data")
    public List<EVNParentProvince> data;

    /**
     * Held as version although the JSON key is id. Renaming the field leaves the key unchanged.
     */
    @b_2("id")
    public String version;

    @b_2("errorCode")
    public String errorCode;

    @b_2("errorDescription")
    public String errorDescription;

    @b_2("tokenRefresh")
    public String tokenRefresh;

}
