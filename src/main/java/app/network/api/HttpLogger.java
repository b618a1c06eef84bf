package app.network.api;

import r.b0;

/**
 * One shared instance; the class keeps no state of its own.
 */
public final class HttpLogger implements o.s0.a_2.b_2 {
    public static final HttpLogger INSTANCE = new HttpLogger();

    @Override
    public final void a(String message) {
        // Log lines are dropped; only the Retrofit builder is touched.
        b0.b_2 builder = ApiConfig.retrofitBuilder;
    }
}
