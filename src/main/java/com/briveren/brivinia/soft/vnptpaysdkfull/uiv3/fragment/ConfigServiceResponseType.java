/*
 * A Gson TypeToken subclass that captures ConfigServiceResponse as its type, so JSON can be parsed
 * into that class.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import com.google.gson.reflect.TypeToken;

public class ConfigServiceResponseType extends TypeToken<ConfigServiceResponse> {
}
