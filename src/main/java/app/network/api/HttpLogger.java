package app.network.api;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * One shared instance; the class keeps no state of its own.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    public static final HttpLogger INSTANCE = new HttpLogger();

    @Override
    public final void log(String message) {
        // Log lines are dropped; only the Retrofit builder is touched.
        Retrofit.Builder builder = ApiConfig.retrofitBuilder;
    }
}
