/*
 * Static pass-throughs to FenbeNoApiClient for the pay module, with no state of their own. Each
 * call blocks until the gateway replies, so run it off the main thread. It returns the response
 * text, or null when the request fails. getProvinces and inquireProvince send the very same
 * request.
 */
package app.config;

/** Bill inquiries of the pay module; they go through FenbeNoApiClient. */
public class PayApiClient {
    public static String inquireBill(String customerId, String providerId, String serviceId, String billMonth) { return FenbeNoApiClient.inquireBill(customerId, providerId, serviceId, billMonth); }
    public static String inquireBillForMnp(String customerId, String providerId, String serviceId, String billMonth) { return FenbeNoApiClient.inquireBillForMnp(customerId, providerId, serviceId, billMonth); }
    public static String inquireBillForProvider(String json, String serviceCode, String providerCode) { return FenbeNoApiClient.inquireBillForProvider(json, serviceCode, providerCode); }
    public static String findEduBill(String customerCode, String serviceType, String serviceId) { return FenbeNoApiClient.findEduBill(customerCode, serviceType, serviceId); }
    public static String inquireProvince() { return FenbeNoApiClient.inquireProvince(); }
    public static String getProvinces() { return FenbeNoApiClient.inquireProvince(); }
}
