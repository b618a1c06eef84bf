/*
 * Adds nothing to BaseResponse; its only data is the inherited errorCode.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InitLocalWithOtpResponseV2 extends BaseResponse implements Serializable {
}
