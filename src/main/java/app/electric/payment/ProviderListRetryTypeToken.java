/*
 * Gson type token that lets onCreateView's stored-config scan parse a List of ProviderItem.
 */
package app.electric.payment;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

public class ProviderListRetryTypeToken extends TypeToken<List<ProviderItem>> {
}
