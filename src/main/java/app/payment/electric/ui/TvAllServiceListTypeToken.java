/*
 * Gives Gson the generic List of TvAllServiceItem type, which a plain class literal cannot
 * express.
 */
package app.payment.electric.ui;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

public class TvAllServiceListTypeToken extends TypeToken<List<TvAllServiceItem>> {
}
