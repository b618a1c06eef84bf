/*
 * Builds shared Retrofit and OkHttp settings once, when the class is first loaded. The result is a
 * Retrofit builder and instance bound to the backend base URL, a body-level logging interceptor,
 * and an empty OkHttp client builder.
 */
package app.network.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class ApiConfig {
    public static final Retrofit.Builder retrofitBuilder;
    public static Retrofit retrofit;
    public static final HttpLoggingInterceptor loggingInterceptor;
    public static final OkHttpClient.Builder clientBuilder;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The dealer.backend.url system property is read only here, so it must be set before this
        // class loads; otherwise the built-in default is used.
        builder.baseUrl(System.getProperty("dealer.backend.url", "https://backend.example/"));
        retrofitBuilder = builder;
        new ArrayList<>();
        new ArrayList<>();
        Objects.requireNonNull("https://staging.example/", "baseUrl == null");
        HttpUrl baseUrl = HttpUrl.get("https://staging.example/");
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // build() succeeds because baseUrl was already set on this builder.
        retrofit = retrofitBuilder.build();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLogger.INSTANCE);
        // BODY logs headers and bodies, but HttpLogger.INSTANCE discards every line.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor = logging;
        clientBuilder = new OkHttpClient.Builder();
    }
}
