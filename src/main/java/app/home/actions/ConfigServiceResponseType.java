/*
 * A Gson TypeToken subclass that carries the ConfigServiceResponse type for deserialization.
 */
package app.home.actions;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import com.google.gson.reflect.TypeToken;

public class ConfigServiceResponseType extends TypeToken < ConfigServiceResponse > {
        }
