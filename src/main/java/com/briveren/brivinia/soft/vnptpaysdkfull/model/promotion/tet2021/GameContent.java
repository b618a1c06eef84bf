/*
 * Declares no fields, so Gson writes it as an empty JSON object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GameContent implements Serializable {
}
