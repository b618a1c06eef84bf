package wallet.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyMap;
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

/**
 * Builds a Retrofit instance for the app gateway. Every call creates a new OkHttpClient, and each
 * OkHttpClient has its own connection pool, so callers that call this repeatedly get separate
 * pools.
 */
public class RetrofitFactory2 {

    public static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Rebuilds each outgoing request with the same URL, method and body, adding JSON and
        // no-cache headers on top of the existing ones.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) {
                // Rebuild the request with the JSON and no-cache headers added
                Request request = chain.request();
                HttpUrl url = request.url;
                String method = request.method;
                RequestBody body = request.body;
                Map tags;
                // Copies the tags into a fresh LinkedHashMap so the rebuilt request never shares
                // the original's map, and insertion order is kept.
                if (request.tags.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = new LinkedHashMap<>(request.tags);
                }
                Headers.Builder headersBuilder = request.headers.newBuilder();
                headersBuilder.add("Content-Type", "application/json");
                headersBuilder.add("Accept", "application/json");
                headersBuilder.add("Cache-Control", "no-cache");
                // A Request cannot be built without a URL, so this fails before any header or tag
                // work is used.
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                Headers headers = headersBuilder.build();
                Map immutableTags;
                // An empty tag set maps to the shared empty map instead of allocating a wrapper. A
                // non-empty set is copied again, so later edits to tags cannot reach the new
                // request.
                if (tags.isEmpty()) {
                    immutableTags = EmptyMap.INSTANCE;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                }
                Request newRequest = new Request(url, method, headers, body, immutableTags);
                return chain.proceed(newRequest);
            }
        };
        builder.addInterceptor(interceptor);

        // set timeout
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(30L, unit);
        builder.connectTimeout(30L, unit);

        // Add the interceptor to OkHttpClient
        builder.addInterceptor(logging);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that does not end in "/". Relative endpoint paths such as
        // "bill/inquireWithMnp" resolve beneath "v1.0.0/".
        retrofitBuilder.baseUrl("https://api.wallet.example/rest/appgw/v1.0.0/"); // Set the API base URL.
        retrofitBuilder.client(client);
        retrofitBuilder.converterFactories.add(GsonConverterFactory.create());
        retrofitBuilder.callAdapterFactories.add(RxJava2CallAdapterFactory.c());
        return retrofitBuilder.build();
    }
}
