package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import g.k.c.e0.a_2;

import java.util.List;

public class CardDetailListTypeToken extends a_2<List<CardDetail>> {
}
