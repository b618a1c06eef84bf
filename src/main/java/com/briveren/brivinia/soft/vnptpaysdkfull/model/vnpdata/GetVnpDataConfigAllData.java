/*
 * Wraps a list of GetVnpDataConfigData entries in the field data; the list is null until it is
 * set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import java.io.Serializable;
import java.util.List;

public class GetVnpDataConfigAllData implements Serializable {
    private List<GetVnpDataConfigData> data;

    public List<GetVnpDataConfigData> getData() {
        return this.data;
    }

    public void setData(List<GetVnpDataConfigData> data) {
        this.data = data;
    }
}
