/*
 * Gson type token for a List of ProviderItem, used when parsing the ELECTRIC provider config from
 * stored service settings.
 */
package app.electric.ui;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

public class ProviderItemListTokenRemote extends TypeToken<List<ProviderItem>> {
    public ProviderItemListTokenRemote() {
    }
}
