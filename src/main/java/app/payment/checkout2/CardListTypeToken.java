package app.payment.checkout2;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

/**
 * Fixes the List<CardDetail> element type used to read the purchased card list.
 */
public class CardListTypeToken extends g.k.c.e0.a_2<List<CardDetail>> {
}
