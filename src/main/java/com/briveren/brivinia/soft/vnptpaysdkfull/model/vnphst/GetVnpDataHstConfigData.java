/*
 * Read-only Gson model of one group in a configuration response: group_name and group_type
 * strings, plus a periods list of GetVnpDataHstConfigDataDetail entries that is null when the key
 * is missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GetVnpDataHstConfigData implements Serializable {
    @SerializedName("periods")
    private List<GetVnpDataHstConfigDataDetail> periods;
    @SerializedName("group_name")
    private String group_name;
    @SerializedName("group_type")
    private String group_type;

    public List<GetVnpDataHstConfigDataDetail> getPeriods() {
        return periods;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_type() {
        return group_type;
    }
}
