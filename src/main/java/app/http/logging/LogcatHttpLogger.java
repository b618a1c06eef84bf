package app.http.logging;

import android.util.Log;

/**
 * Writes each HTTP log line to logcat at debug level under one fixed tag.
 */
public final class LogcatHttpLogger implements o.s0.a_2.b_2 {

    public static final LogcatHttpLogger instance = new LogcatHttpLogger();

    @Override
    public final void a(String s) {
        Log.d("httpLoggerEContact", s);
    }

}
