/*
 * Gson type token that lets onCreateView parse a HomeItem config into a List of ProviderItem.
 */
package app.electric.payment;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

public class ProviderListTypeToken extends TypeToken<List<ProviderItem>> {
}
