/*
 * Gives a second name to the service-name map in ApiConstants.
 */
package app.util;

import app.config.ApiConstants;

import java.util.HashMap;

/** Service names by service id; the same map as ApiConstants.serviceNames. */
public class ServiceCatalog {
    /**
     * Copies the reference at class load, so entry edits show through both fields, but later
     * reassigning ApiConstants.serviceNames does not update this one.
     */
    public static HashMap<String, String> serviceNames = ApiConstants.serviceNames;
}
