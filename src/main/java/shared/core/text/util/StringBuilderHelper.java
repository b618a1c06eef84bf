/*
 * Three static forwards to PaymentHelper. appendToString maps to appendTwo, the other two keep
 * PaymentHelper's names, and every argument is passed on unchanged.
 */
package shared.core.text.util;

import app.util.PaymentHelper;

/** String building of the flight screens; see PaymentHelper. */
public class StringBuilderHelper {
    public static StringBuilder newBuilder(String s) { return PaymentHelper.newBuilder(s); }
    public static String concat(String a, String b, String c) { return PaymentHelper.concat(a, b, c); }
    public static String appendToString(StringBuilder sb, String a, String b) { return PaymentHelper.appendTwo(sb, a, b); }
}
