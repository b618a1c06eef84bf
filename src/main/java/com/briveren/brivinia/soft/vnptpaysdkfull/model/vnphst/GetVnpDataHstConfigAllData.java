/*
 * Wraps a list of GetVnpDataHstConfigData entries in data; getData hands back the stored list
 * itself, not a copy.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst;

import java.io.Serializable;
import java.util.List;

public class GetVnpDataHstConfigAllData implements Serializable {
    private List<GetVnpDataHstConfigData> data;

    public List<GetVnpDataHstConfigData> getData() {
        return this.data;
    }

    public void setData(List<GetVnpDataHstConfigData> data) {
        this.data = data;
    }
}
