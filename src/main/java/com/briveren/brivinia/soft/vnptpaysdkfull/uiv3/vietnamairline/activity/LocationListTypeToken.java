/*
 * Gives Gson the full generic type ArrayList<VietnamAirlineLocation> for decoding stored
 * recent-search JSON.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;

import java.util.ArrayList;

public class LocationListTypeToken extends TypeToken<ArrayList<VietnamAirlineLocation>> {
}
