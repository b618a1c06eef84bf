/*
 * Builds a Retrofit instance for the app gateway on top of an OkHttp client. The client adds JSON
 * and no-cache headers to each request, logs basic request and response lines, and gives up on
 * connects or reads after 30 seconds. Gson decodes response bodies, and the RxJava 2 adapter lets
 * service interfaces such as ElectricBillApi return Observables.
 */
package wallet.api;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory2 {

    /**
     * Each call builds a new client and a new Retrofit instance, and nothing is shared between
     * calls.
     */
    public static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Rebuild the request with the JSON and no-cache headers added
                Request request = chain.request();
                // addHeader appends rather than replaces, so any header of the same name already
                // on the request stays alongside these.
                Request newRequest = request.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .addHeader("Cache-Control", "no-cache")
                        .build();
                return chain.proceed(newRequest);
            }
        };
        // Application interceptors run in the order they are added, so this header rewrite happens
        // before the logging interceptor added below sees the request.
        builder.addInterceptor(interceptor);

        // set timeout
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(30L, unit);
        builder.connectTimeout(30L, unit);

        // Add the interceptor to OkHttpClient
        builder.addInterceptor(logging);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit resolves relative paths against this base, and the trailing slash keeps the
        // version segment, so bill/inquireWithMnp becomes .../v1.0.0/bill/inquireWithMnp.
        retrofitBuilder.baseUrl("https://api.wallet.example/rest/appgw/v1.0.0/"); // Set the API base URL.
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }
}
