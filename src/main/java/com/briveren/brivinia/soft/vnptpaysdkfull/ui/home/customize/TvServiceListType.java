/*
 * Gson TypeToken subclass that captures List<TvAllServiceItem>, so a TELEVISION config JSON array
 * deserializes into typed items.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TvServiceListType extends TypeToken<List<TvAllServiceItem>>{}
