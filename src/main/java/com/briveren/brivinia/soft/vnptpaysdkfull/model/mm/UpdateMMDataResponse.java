/*
 * Holds no fields, so Gson skips every key of the reply and returns an empty instance.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UpdateMMDataResponse implements Serializable {
}
