/*
 * Sends each line produced by OkHttp's logging interceptor to Logcat at debug level under one
 * fixed tag, through a shared instance.
 */
package app.http.logging;

import android.util.Log;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LogcatHttpLogger implements HttpLoggingInterceptor.Logger {

    public static final LogcatHttpLogger instance = new LogcatHttpLogger();

    @Override
    public final void log(String s) {
        Log.d("httpLoggerEContact", s);
    }

}
