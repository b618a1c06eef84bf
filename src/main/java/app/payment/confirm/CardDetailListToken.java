/*
 * Gson type token that keeps List<CardDetail> at runtime for deserializing JSON arrays.
 */
package app.payment.confirm;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

public class CardDetailListToken extends TypeToken<List<CardDetail>> {
}
