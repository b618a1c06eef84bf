/*
 * Holds no fields, so Gson skips every incoming key and produces an empty instance.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MeltaBexProvince implements Serializable {
}
