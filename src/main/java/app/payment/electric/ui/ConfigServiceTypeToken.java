/*
 * Gives Gson the ConfigServiceResponse type as a TypeToken subclass for parsing.
 */
package app.payment.electric.ui;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

public class ConfigServiceTypeToken extends TypeToken<ConfigServiceResponse> {
}
