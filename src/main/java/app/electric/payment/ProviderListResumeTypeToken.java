/*
 * Gson type token that lets onResume's fallback scan parse a config into a List of ProviderItem.
 */
package app.electric.payment;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

public class ProviderListResumeTypeToken extends TypeToken<List<ProviderItem>> {
}
