/*
 * Hands a phone number to DeviceUtils and returns its carrier or network code unchanged.
 */
package app.config;

/** Carrier of a mobile number; see DeviceUtils.getPhoneCarrier. */
public class PhoneUtils {
    public static String getPhoneCarrier(String phone) { return DeviceUtils.getPhoneCarrier(phone); }
    public static String getNetworkCode(String phone) { return DeviceUtils.getNetworkCode(phone); }
}
