/*
 * Gson type token that keeps the List<CardDetail> element type for deserialization.
 */
package app.payment.flow;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

public class CardDetailListType extends TypeToken<List<CardDetail>> {
    public CardDetailListType() {
    }
}
