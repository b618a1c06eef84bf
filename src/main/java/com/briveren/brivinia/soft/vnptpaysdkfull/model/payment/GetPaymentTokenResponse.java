package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetPaymentTokenResponse implements Serializable {
}
