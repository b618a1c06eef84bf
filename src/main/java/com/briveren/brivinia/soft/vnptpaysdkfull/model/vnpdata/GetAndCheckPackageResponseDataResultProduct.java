package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetAndCheckPackageResponseDataResultProduct implements Serializable {
}
