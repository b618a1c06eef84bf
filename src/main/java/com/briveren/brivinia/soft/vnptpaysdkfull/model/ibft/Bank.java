package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Bank implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("nameAscii")
    public String nameAscii;
    @SerializedName("seabankIbftType")
    public int seabankIbftType;
    @SerializedName("seabankIbftId")
    public String seabankIbftId;
}
