/*
 * Keeps List<TvAllServiceItem> as a runtime type so Gson can deserialize lists.
 */
package app.config;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class TvServiceListType extends TypeToken<List<TvAllServiceItem>> {
}
