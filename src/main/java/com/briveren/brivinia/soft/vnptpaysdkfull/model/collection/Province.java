package com.briveren.brivinia.soft.vnptpaysdkfull.model.collection;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Province implements Serializable {
    @SerializedName("provinceId")
    private String provinceId;
    @SerializedName("provinceName")
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

}
