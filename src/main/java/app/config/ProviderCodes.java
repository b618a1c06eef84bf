/*
 * Returns DeviceUtils.mapProviderToShortCode's result for the code, unchanged.
 */
package app.config;

/** See DeviceUtils.mapProviderToShortCode. */
public class ProviderCodes {
    public static String mapProviderToShortCode(String code) { return DeviceUtils.mapProviderToShortCode(code); }
}
