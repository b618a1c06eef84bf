/*
 * Gson type token for ArrayList of CardDetail, used to parse the stored recent-card JSON.
 */
package app.history.topup;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.ArrayList;

public class RecentCardListToken extends TypeToken<ArrayList<CardDetail>> {
}
