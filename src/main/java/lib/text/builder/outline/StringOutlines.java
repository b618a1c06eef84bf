/*
 * A single forward to PaymentHelper.buildSessionValue. The session, the builder and the string are
 * passed on untouched, and nothing is added on top.
 */
package lib.text.builder.outline;

import app.session.SessionManager;
import app.util.PaymentHelper;

/** Session field of the bill requests; see PaymentHelper. */
public class StringOutlines {
    public static String buildSessionValue(SessionManager session, StringBuilder sb, String s) { return PaymentHelper.buildSessionValue(session, sb, s); }
}
