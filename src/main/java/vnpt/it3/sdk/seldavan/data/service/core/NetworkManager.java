/*
 * Builds and caches Retrofit service objects for the SDK, each set up with one of three ways of
 * authenticating requests. getInstance binds a single shared instance to one InputData, which
 * supplies the base URL and the tokens. getService then looks up the cached service for a
 * ModuleServiceType. On a cache miss it calls initRetrofitModuleService, which loads the interface
 * class by name. It then wires an OkHttp client with logging, an auth interceptor and long
 * timeouts, and stores the resulting proxy. The result is returned as a one-item Flowable, so
 * callers can flatMap straight into a request.
 */
package vnpt.it3.sdk.seldavan.data.service.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;




import vnpt.it3.sdk.seldavan.data.model.InputData;

import app.http.logging.LogcatHttpLogger;
import app.http.logging.RequestRebuildInterceptor;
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
import io.reactivex.Flowable;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

/**
 * The Context passed to the getInstance call that built the instance stays in a static field.
 */
@SuppressLint("StaticFieldLeak")
public class NetworkManager {

    /**
     * Header names that addTokenInterceptor puts on every request of the token-key service.
     */
    private static final String HEADER_TOKEN_KEY = "Token-Key";
    private static final String HEADER_TOKEN_ID = "Token-Id";

    private static final String HEADER_AUTH = "Authorization";
    /**
     * Ends in a space, so an access token "abc" becomes the header value "Bearer abc".
     */
    private static final String AUTH_PREFIX = "Bearer ";

    /**
     * Measured in seconds and applied separately to connect, read and write, so each phase may
     * wait up to five minutes.
     */
    private static final int TIMEOUT_CONNECTION = 300;
    /**
     * Static, and overwritten by every new instance; initRetrofitModuleService reads it only to
     * decide how much to log.
     */
    private static Context context;

    private static NetworkManager instance;

    /**
     * Source of the base URL and tokens for every service this instance builds; its identity also
     * decides whether getInstance reuses the instance.
     */
    private final InputData inputData;
    /**
     * A call with other InputData (another contract) builds a new instance, so the services use
     * that contract's server and tokens.
     */
    public static NetworkManager getInstance(Context currContext, InputData inputData) {
        // The comparison is by reference, so an InputData with equal content but a different
        // object still builds a new instance, which starts with an empty service cache.
        if (instance == null || instance.inputData != inputData) {
            instance = new NetworkManager(currContext, inputData);
        }
        return instance;
    }

    /**
     * Cache of built services, one per ModuleServiceType; it lives on the instance, so replacing
     * the instance discards it.
     */
    private final HashMap<ModuleServiceType, Object> services = new HashMap<>();

    /**
     * getInstance(Context, InputData) must have run first, because instance.inputData is read
     * here; with that same InputData the nested getInstance calls just return the current
     * instance. The Flowable emits the service once and completes.
     */
    public static Flowable<Object> getService(ModuleServiceType moduleServiceType) {
        if (getInstance(context, instance.inputData).services.containsKey(moduleServiceType)) {
            return Flowable.just(Objects.requireNonNull(getInstance(context, instance.inputData).services.get(moduleServiceType)));
        } else if (getInstance(context, instance.inputData).initRetrofitModuleService(moduleServiceType)) {
            return Flowable.just(Objects.requireNonNull(getInstance(context, instance.inputData).services.get(moduleServiceType)));
        } else {
            // Reached only when initRetrofitModuleService returns false, that is, when the
            // interface class could not be loaded.
            return Flowable.error(new Exception("Khởi tạo Module Service không thành công"));
        }
    }

    /**
     * Returns false only if the class lookup fails; otherwise it builds a fresh client and
     * Retrofit, stores the proxy (replacing any earlier one for this type) and returns true.
     */
    public boolean initRetrofitModuleService(ModuleServiceType moduleServiceType) {
        Class moduleService;
        try {
            // getServiceName must give the fully qualified name of a Retrofit interface; any
            // exception while loading it is printed and turned into false.
            moduleService = Class.forName(moduleServiceType.getServiceName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(LogcatHttpLogger.instance);
        // A null context counts as not debuggable, so logging falls back to BASIC (request and
        // response lines only) instead of BODY (headers and bodies).
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);

        BooleanAdapter booleanAdapter = new BooleanAdapter();
        IntegerAdapter integerAdapter = new IntegerAdapter();

        // Each adapter is registered for both the boxed and the primitive type so that both kinds
        // of field use it. The naming policy maps a field such as tokenId to the JSON key
        // token_id.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Boolean.class, booleanAdapter);
        gsonBuilder.registerTypeAdapter(boolean.class, booleanAdapter);
        gsonBuilder.registerTypeAdapter(Integer.class, integerAdapter);
        gsonBuilder.registerTypeAdapter(int.class, integerAdapter);
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Interceptor bearerTokenInterceptor = this::addBearerInterceptor;
        Interceptor tokenKeyInterceptor = this::addTokenInterceptor;
        Interceptor requestRebuildInterceptor = RequestRebuildInterceptor.INSTANCE;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so the logger sees each request before
        // the auth interceptor adds its headers.
        builder.addInterceptor(loggingInterceptor);

        // Thêm interceptor theo service được sử dụng
        if (moduleServiceType == ModuleServiceType.TOKENKEYSERVICES) {
            // Thêm request Interceptor
            builder.addInterceptor(tokenKeyInterceptor);
        } else if (moduleServiceType == ModuleServiceType.BEARERTOKENSERVICES) {
            // Token-key services get the Token-Id/Token-Key headers and bearer services get
            // Authorization; every other type uses the shared RequestRebuildInterceptor.
            builder.addInterceptor(bearerTokenInterceptor);
        } else {
            // Thêm mặc định request Interceptor
            builder.addInterceptor(requestRebuildInterceptor);
        }

        builder.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        final OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so getBaseUrl must
        // supply one.
        retrofitBuilder.baseUrl(inputData.getBaseUrl());
        retrofitBuilder.client(client);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = retrofitBuilder.build();

        Object services = retrofit.create(moduleService);
        this.services.put(moduleServiceType, services);
        return true;
    }

    /**
     * Copies the outgoing request and adds the two token headers taken from inputData at the
     * moment each request runs.
     */
    public Response addTokenInterceptor(Interceptor.Chain chain) throws IOException {
        // Sao chép request hiện tại và thêm header Token-Id, Token-Key
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends, so a request that already carries Token-Id would be sent with both
        // values.
        requestBuilder.addHeader(HEADER_TOKEN_ID, inputData.getTokenId());
        requestBuilder.addHeader(HEADER_TOKEN_KEY, inputData.getTokenKey());
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Reads the access token on every request, so a token updated in the same InputData object is
     * used without rebuilding the service.
     */
    public Response addBearerInterceptor(Interceptor.Chain chain) throws IOException {
        String accessToken = inputData.getAccessToken();
        // Sao chép request hiện tại và thêm header Content-Type, Authorization
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader(HEADER_AUTH, AUTH_PREFIX + accessToken);
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Private so that instances come only from getInstance; it also replaces the shared static
     * context.
     */
    private NetworkManager(Context currContext, InputData inputData) {
        context = currContext;
        this.inputData = inputData;
    }
}
