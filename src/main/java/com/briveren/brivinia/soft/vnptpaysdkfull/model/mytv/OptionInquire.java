/*
 * Declares no fields, so any JSON mapped onto it is discarded.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mytv;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OptionInquire implements Serializable {
}
