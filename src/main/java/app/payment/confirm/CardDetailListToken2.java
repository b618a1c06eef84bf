/*
 * Gson TypeToken holding the generic type List<CardDetail>, used to deserialize card detail lists.
 */
package app.payment.confirm;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

public class CardDetailListToken2 extends TypeToken<List<CardDetail>> {
}
