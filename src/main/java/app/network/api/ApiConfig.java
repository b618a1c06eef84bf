package app.network.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import r.x;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class ApiConfig {
    public static final Retrofit.Builder retrofitBuilder;
    /**
     * Not final, unlike the other fields, so it can be reassigned after initialisation.
     */
    public static Retrofit retrofit;
    public static final HttpLoggingInterceptor loggingInterceptor;
    public static final OkHttpClient.Builder clientBuilder;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://backend.example/");
        retrofitBuilder = builder;
        x platform = x.a;
        new ArrayList<>();
        new ArrayList<>();
        Objects.requireNonNull("https://staging.example/", "baseUrl == null");
        m.p.b.d_2.e("https://staging.example/", "$this$toHttpUrl");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.d(null, "https://staging.example/");
        HttpUrl baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.i;
        // The base URL must end with a slash, which leaves an empty last path segment. Any other
        // ending throws during class initialisation.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        retrofit = retrofitBuilder.build();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLogger.INSTANCE);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor = logging;
        clientBuilder = new OkHttpClient.Builder();
    }
}
