package app.payment.checkout2;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import g.k.c.e0.a_2;

import java.util.List;

/**
 * Fixes List<CardDetail> as the type argument in a named subclass, where it is kept in the class
 * signature.
 */
public class CardDetailListType extends a_2<List<CardDetail>> {
}
