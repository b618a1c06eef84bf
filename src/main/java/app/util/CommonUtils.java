/*
 * Thin static front for the pay screens that forwards to PaymentHelper, AppUtils and the common
 * Utility class, plus one query parser of its own. Several pairs forward to the same target, so
 * their names differ but their results match.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;

import java.sql.Timestamp;
import java.util.Date;

import app.util2.AppUtils;

/** Shared helpers of the pay screens; most forward to PaymentHelper and AppUtils. */
public class CommonUtils {
    public static StringBuilder newBuilder(String s) { return PaymentHelper.newBuilder(s); }
    /**
     * Returns sb's content, a random UUID, then s; sb is changed in place.
     */
    public static String buildRequestId(StringBuilder sb, String s) { return PaymentHelper.uuidWithSuffix(sb, s); }
    /**
     * Current time as text with two literal replacements, the second applied to the first's
     * output.
     */
    public static String currentTimeText(String a, String b, String c, String d) { return PaymentHelper.buildTimestamp(a, b, c, d); }
    public static void logConcat(String prefix, String value, String tag, int priority) { PaymentHelper.log(prefix, value, tag, priority); }
    public static void logException(Exception e, StringBuilder sb, String tag, int priority) { PaymentHelper.logExceptionCoded(e, sb, tag, priority); }
    public static <T> T setButtonText(String text, android.widget.TextView button, T dialog) { return PaymentHelper.setButtonText(text, button, dialog); }
    /**
     * A new Gson on every call; nothing is cached.
     */
    public static Gson getGson() { return new Gson(); }
    public static Timestamp now() { return AppUtils.now(); }
    public static String formatDateTime(Timestamp t) { return AppUtils.formatDateTime(t); }
    /**
     * Same call as formatDateTime, so both give identical text.
     */
    public static String formatTimestamp(Timestamp t) { return AppUtils.formatDateTime(t); }
    public static String formatDate(Date d) { return AppUtils.formatDate(d); }
    public static String removeAccents(String s) { return AppUtils.removeAccents(s); }
    /**
     * Returns the same accent-stripped text as removeAccents; no other decoding happens here.
     */
    public static String decodeValue(String s) { return AppUtils.removeAccents(s); }
    public static String getVouchers(com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest r) { return AppUtils.fetchVouchers(r); }
    /**
     * Same call as getVouchers.
     */
    public static String getVoucherList(com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest r) { return AppUtils.fetchVouchers(r); }
    /** Value of a query parameter in a "k=v&k2=v2" string (or a URL with such a query), or "". */
    public static String getParamValue(String query, String key) {
        if (query == null) return "";
        String q = query.contains("?") ? query.substring(query.indexOf('?') + 1) : query;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            // The first pair whose name equals key wins and its value is percent-decoded:
            // "a=1&b=x%20y" with key "b" gives "x y". Pairs without '=' or with an empty name are
            // skipped, and a missing key falls through to "".
            if (i > 0 && pair.substring(0, i).equals(key)) return Uri.decode(pair.substring(i + 1));
        }
        return "";
    }
    /** Makes sure the device uuid is stored (created on first use). */
    public static void getUuid(Activity activity) { app.common.ui.Utility.getUuid(activity); }
    public static String describeWithSuffix(app.session.SessionManager session, StringBuilder sb, String s) { return PaymentHelper.describeWithSuffix(session, sb, s); }
}
