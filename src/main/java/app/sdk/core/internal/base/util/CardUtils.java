/*
 * Delegates to DeviceUtils.maskCardNumber, so null handling and the mask follow that method.
 */
package app.sdk.core.internal.base.util;

import app.config.DeviceUtils;

/** Card number with all but the last four digits hidden. */
public class CardUtils {
    public static String maskCardNumber(String number) { return DeviceUtils.maskCardNumber(number); }
}
