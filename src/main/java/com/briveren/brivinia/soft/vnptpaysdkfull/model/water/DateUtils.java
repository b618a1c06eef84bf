/*
 * Formats the current instant as a local timestamp string, keeping no state between calls.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** The current local time as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTime() {
        // A fresh SimpleDateFormat is built on each call, because that class is not thread-safe to
        // share.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
