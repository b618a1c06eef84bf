/*
 * Captures ConfigServiceResponse as a Gson TypeToken so its full reflective Type is available at
 * runtime.
 */
package app.controller;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import com.google.gson.reflect.TypeToken;

public class ConfigResponseTypeToken extends TypeToken<ConfigServiceResponse> {
}
