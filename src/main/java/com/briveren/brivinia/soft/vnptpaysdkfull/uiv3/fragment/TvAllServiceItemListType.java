/*
 * A Gson TypeToken for List<TvAllServiceItem>, so a JSON array can be parsed into a typed list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TvAllServiceItemListType extends TypeToken<List<TvAllServiceItem>> {
}
