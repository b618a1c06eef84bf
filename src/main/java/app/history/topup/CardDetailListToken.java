/*
 * Gson type token for ArrayList of CardDetail, so a generic card list can be deserialized with its
 * element type.
 */
package app.history.topup;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.ArrayList;

public class CardDetailListToken extends TypeToken<ArrayList<CardDetail>> {
}
