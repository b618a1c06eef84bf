/*
 * Gson type token that captures List<CardDetail> for generic deserialization.
 */
package app.payment.checkout2;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CardDetailListType extends TypeToken<List<CardDetail>> {
}
