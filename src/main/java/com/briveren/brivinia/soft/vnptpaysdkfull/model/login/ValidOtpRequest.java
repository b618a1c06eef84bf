package com.briveren.brivinia.soft.vnptpaysdkfull.model.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ValidOtpRequest implements Serializable {
}
