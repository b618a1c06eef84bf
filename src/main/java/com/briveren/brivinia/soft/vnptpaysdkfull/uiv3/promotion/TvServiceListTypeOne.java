/*
 * Gson TypeToken subclass that captures List<TvAllServiceItem>, so fromJson can build that list
 * from a JSON array.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TvServiceListTypeOne extends TypeToken<List<TvAllServiceItem>> {
}
