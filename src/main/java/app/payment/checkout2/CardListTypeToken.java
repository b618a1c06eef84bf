/*
 * Gson type token for List<CardDetail>, used to parse purchased card lists.
 */
package app.payment.checkout2;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class CardListTypeToken extends TypeToken<List<CardDetail>> {
}
