package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import g.k.c.e0.a_2;

import java.util.List;

/**
 * Subclassing with a concrete type argument keeps the List<TvAllServiceItem> element type readable
 * at runtime, which List.class cannot express.
 */
public class TvAllServiceItemListType extends a_2<List<TvAllServiceItem>> {
}
