/*
 * Forwards one debug log, prefix then a long, to PaymentHelper.
 */
package app.util;

/** See PaymentHelper.logLongConcat. */
public class LogHelper {
    public static void logLongConcat(String prefix, long value, String tag) { PaymentHelper.logLongConcat(prefix, value, tag); }
}
