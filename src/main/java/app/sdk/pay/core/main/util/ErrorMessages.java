/*
 * Holds the map reference taken at class initialization, so entries put through either name appear
 * in both.
 */
package app.sdk.pay.core.main.util;

import app.config.ApiConstants;

import java.util.HashMap;

/** Messages by error code; the same map as ApiConstants.mainMessages. */
public class ErrorMessages {
    public static HashMap<String, String> errorMessageMap = ApiConstants.mainMessages;
}
