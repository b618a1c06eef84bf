/*
 * Gson type token whose getType gives ConfigServiceResponse, used when the cached configuration is
 * serialized again.
 */
package app.home.actions;

import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

public class ConfigServiceTypeToken extends TypeToken<ConfigServiceResponse> {}
