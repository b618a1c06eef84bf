/*
 * Hands a provider code to DeviceUtils and returns its long code or display name unchanged.
 */
package app.config;

/** Provider codes and names; see DeviceUtils. */
public class ProviderHelper {
    public static String mapProviderToLongCode(String code) { return DeviceUtils.mapProviderToLongCode(code); }
    public static String getProviderName(String code) { return DeviceUtils.getProviderName(code); }
}
