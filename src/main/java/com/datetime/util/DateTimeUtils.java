/*
 * Static pass-throughs: each method returns AppUtils' result unchanged, so the current time and
 * both date formats come from AppUtils.
 */
package com.datetime.util;

import java.sql.Timestamp;
import java.util.Date;

import app.util2.AppUtils;

/** Receipt dates of the payment web view; see AppUtils. */
public class DateTimeUtils {
    public static Timestamp currentTimestamp() { return AppUtils.now(); }
    public static String formatDate(Date date) { return AppUtils.formatDate(date); }
    public static String formatDateTime(Date date) { return AppUtils.formatDateTime(date); }
}
