/*
 * Passes every argument straight to FenbeNoApiClient.searchFlights and returns its String
 * unchanged, doing no checks of its own.
 */
package app.sdk.pay.core.main.api;

import java.util.ArrayList;

import app.config.FenbeNoApiClient;

/** Flight search; see FenbeNoApiClient.searchFlights. */
public class AirlineApiClient {
    public static String searchFlights(String provider, String productCode, String requestId, String departureDate,
                                       String fromCode, String toCode, ArrayList<?> passengers) {
        return FenbeNoApiClient.searchFlights(provider, productCode, requestId, departureDate, fromCode, toCode, passengers);
    }
}
