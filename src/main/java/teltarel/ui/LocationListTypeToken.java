/*
 * Holds the generic type ArrayList<VietnamAirlineLocation> so Gson can read JSON into that list
 * type.
 */
package teltarel.ui;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;

import java.util.ArrayList;

public class LocationListTypeToken extends TypeToken<ArrayList<VietnamAirlineLocation>> {
}
