/*
 * Captures the generic type List<CardDetail> so Gson can deserialize JSON arrays into it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CardDetailListTypeToken extends TypeToken<List<CardDetail>> {
}
