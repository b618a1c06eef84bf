/*
 * Gives Gson the full List<CardDetail> type for deserializing JSON card lists.
 */
package app.payment.checkout2;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

public class CardDetailListTypeToken extends TypeToken<List<CardDetail>> {
}
