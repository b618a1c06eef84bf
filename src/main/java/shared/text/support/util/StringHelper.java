/*
 * Forwards to PaymentHelper for the train screens. Both request-id methods reach uuidWithSuffix,
 * appendSeparator returns a HidingUtil built by newHidingUtilAppend, and the timestamp and log
 * calls pass their arguments on in the same order.
 */
package shared.text.support.util;

import app.util.PaymentHelper;
import vn.fenbeno.utils.HidingUtil;

/** Request ids, dates and logs of the train screens; see PaymentHelper. */
public class StringHelper {
    public static String appendRequestId(StringBuilder sb, String s) { return PaymentHelper.uuidWithSuffix(sb, s); }
    /**
     * Has the same target as appendRequestId, so both kinds of id are built the same way.
     */
    public static String appendTransRequestId(StringBuilder sb, String s) { return PaymentHelper.uuidWithSuffix(sb, s); }
    public static HidingUtil appendSeparator(StringBuilder sb, String s) { return PaymentHelper.newHidingUtilAppend(sb, s); }
    public static String currentDateTime(String a, String b, String c, String d) { return PaymentHelper.buildTimestamp(a, b, c, d); }
    public static void logMessage(String prefix, String value, String tag, int priority) { PaymentHelper.log(prefix, value, tag, priority); }
    public static void logException(Exception e, StringBuilder sb, String tag, int priority) { PaymentHelper.logExceptionCoded(e, sb, tag, priority); }
}
