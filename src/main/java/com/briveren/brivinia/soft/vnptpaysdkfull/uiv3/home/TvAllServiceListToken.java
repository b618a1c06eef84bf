/*
 * Gives Gson the full List<TvAllServiceItem> type, which erasure would lose, for parsing
 * TELEVISION configs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

public class TvAllServiceListToken extends TypeToken<List<TvAllServiceItem>> {}
