/*
 * Static string helpers: three pass straight to PaymentHelper, while two build their strings here.
 */
package app.util;

import app.session.SessionManager;

/** String building of the account screens; see PaymentHelper. */
public class StringHelper {
    public static StringBuilder appendStorageDirPath(StringBuilder sb, String a, String b, String c, String d) { return PaymentHelper.appendStorageDirPath(sb, a, b, c, d); }
    /**
     * Appends o, then s, to the caller's builder, which stays changed, and returns the builder's
     * whole text, not just the added part.
     */
    public static String appendToString(StringBuilder sb, Object o, String s) { return sb.append(o).append(s).toString(); }
    public static String describeWithSuffix(SessionManager session, StringBuilder sb, String s) { return PaymentHelper.describeWithSuffix(session, sb, s); }
    public static StringBuilder newBuilder(String s) { return PaymentHelper.newBuilder(s); }
    /**
     * Plain concatenation; a null argument becomes the text "null".
     */
    public static String concat(String a, String b) { return a + b; }
}
