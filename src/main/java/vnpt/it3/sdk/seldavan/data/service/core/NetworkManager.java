package vnpt.it3.sdk.seldavan.data.service.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import g.k.c.k_2;
import g.k.c.l_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k.a.b_2;
import k.a.p.b.a_2;
import k.a.p.e.a.d_2;
import k.a.p.e.a.h_2;

import m.l.i_2;

import o.a0;
import o.b0;
import o.c0;
import o.f0;
import o.h0;
import o.l0;
import o.m0;

import r.g0.a.g_2;

import vnpt.it3.sdk.seldavan.data.model.InputData;

import app.http.logging.LogcatHttpLogger;
import app.http.logging.RequestRebuildInterceptor;

/**
 * The Context passed to the first getInstance call stays in a static field for the life of the
 * process.
 */
@SuppressLint("StaticFieldLeak")
public class NetworkManager {

    private static final String HEADER_TOKEN_KEY = "Token-Key";
    private static final String HEADER_TOKEN_ID = "Token-Id";

    private static final String HEADER_AUTH = "Authorization";
    private static final String AUTH_PREFIX = "Bearer ";

    private static final int TIMEOUT_CONNECTION = 300;
    private static Context context;

    private static NetworkManager instance;

    private final InputData inputData;
    /**
     * Only the first call builds the instance; the Context and InputData of later calls are
     * ignored.
     */
    public static NetworkManager getInstance(Context currContext, InputData inputData) {
        if (instance == null) {
            instance = new NetworkManager(currContext, inputData);
        }
        return instance;
    }

    private final HashMap<ModuleServiceType, Object> services = new HashMap<>();

    /**
     * getInstance must have been called once before this, because instance.inputData is read here
     * and a null instance throws. Each service type is built once on first use and then served
     * from the cache.
     */
    public static b_2<Object> getService(ModuleServiceType moduleServiceType) {
        if (getInstance(context, instance.inputData).services.containsKey(moduleServiceType)) {
            return new h_2<>(Objects.requireNonNull(getInstance(context, instance.inputData).services.get(moduleServiceType)));
        } else if (getInstance(context, instance.inputData).initRetrofitModuleService(moduleServiceType)) {
            return new h_2<>(Objects.requireNonNull(getInstance(context, instance.inputData).services.get(moduleServiceType)));
        } else {
            // The error is delivered through the returned stream, not thrown to the caller.
            return new d_2<>(new a_2.d_2<>(new Exception("Khởi tạo Module Service không thành công")));
        }
    }

    /**
     * Returns false only when the service class cannot be loaded. Otherwise it builds a new client
     * and proxy and replaces any cached entry for this type.
     */
    public boolean initRetrofitModuleService(ModuleServiceType moduleServiceType) {
        Class moduleService;
        try {
            moduleService = Class.forName(moduleServiceType.getServiceName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        o.s0.a_2 loggingInterceptor = new o.s0.a_2(LogcatHttpLogger.INSTANCE);
        // A null context counts as not debuggable, so logging falls back to BASIC.
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.d(debuggable ? o.s0.a_2.a_3.BODY : o.s0.a_2.a_3.BASIC);

        // Both the boxed and the primitive forms are registered, so fields of either kind go
        // through the same adapter.
        BooleanAdapter booleanAdapter = new BooleanAdapter();
        IntegerAdapter integerAdapter = new IntegerAdapter();

        l_2 gsonBuilder = new l_2();
        gsonBuilder.b(Boolean.class, booleanAdapter);
        gsonBuilder.b(boolean.class, booleanAdapter);
        gsonBuilder.b(Integer.class, integerAdapter);
        gsonBuilder.b(int.class, integerAdapter);
        // JSON field names map to lower case with underscores, for example contractId to
        // contract_id.
        gsonBuilder.c = g.k.c.d_2.LOWER_CASE_WITH_UNDERSCORES;
        gsonBuilder.j = true;
        k_2 gson = gsonBuilder.a();

        c0 bearerTokenInterceptor = this::addBearerInterceptor;
        c0 tokenKeyInterceptor = this::addTokenInterceptor;
        c0 requestRebuildInterceptor = RequestRebuildInterceptor.INSTANCE;

        f0.a_2 builder = new f0.a_2();
        // The logger is added before the header interceptor, so it runs earlier in the chain than
        // the headers that interceptor adds.
        builder.a(loggingInterceptor);

        // Thêm interceptor theo service được sử dụng
        if (moduleServiceType == ModuleServiceType.TOKENKEYSERVICES) {
            // Thêm request Interceptor
            builder.a(tokenKeyInterceptor);
        } else if (moduleServiceType == ModuleServiceType.BEARERTOKENSERVICES) {
            builder.a(bearerTokenInterceptor);
        } else {
            // Thêm mặc định request Interceptor
            builder.a(requestRebuildInterceptor);
        }

        // Connect, read and write each allow 300 seconds, which is 5 minutes.
        builder.c(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        builder.d(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        builder.e(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        final f0 client = new f0(builder);

        r.b0.b_2 retrofitBuilder = new r.b0.b_2();
        // The base URL comes from the InputData given to the first getInstance call.
        retrofitBuilder.a(inputData.getBaseUrl());
        retrofitBuilder.c(client);
        retrofitBuilder.e.add(g_2.b());
        retrofitBuilder.d.add(new r.h0.a.a_2(gson));
        r.b0 retrofit = retrofitBuilder.b();

        Object services = retrofit.b(moduleService);
        this.services.put(moduleServiceType, services);
        return true;
    }

    /**
     * Rebuilds the request with the Token-Id and Token-Key headers added. URL, method, body and
     * tags carry over unchanged.
     */
    public m0 addTokenInterceptor(c0.a_2 chain) {
        // Sao chép request hiện tại và thêm header Token-Id, Token-Key
        h0 request = chain.i();
        b0 url = request.b;
        String method = request.c;
        l0 body = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f);
        }
        a0.a_2 headersBuilder = request.d.e();
        headersBuilder.a(HEADER_TOKEN_ID, inputData.getTokenId());
        headersBuilder.a(HEADER_TOKEN_KEY, inputData.getTokenKey());
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        a0 headers = headersBuilder.c();
        Map immutableTags;
        // An empty tag map is replaced by the shared empty map instead of a new copy.
        if (tags.isEmpty()) {
            immutableTags = i_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.a(new h0(url, method, headers, body, immutableTags));
    }

    public m0 addBearerInterceptor(c0.a_2 chain) {
        // The access token is read on every request, not when the client is built.
        String accessToken = inputData.getAccessToken();
        // Sao chép request hiện tại và thêm header Content-Type, Authorization
        h0 request = chain.i();
        b0 url = request.b;
        String method = request.c;
        l0 body = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f);
        }
        a0.a_2 headersBuilder = request.d.e();
        headersBuilder.a("Content-Type", "application/json");
        headersBuilder.a(HEADER_AUTH, AUTH_PREFIX + accessToken);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        a0 headers = headersBuilder.c();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = i_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.a(new h0(url, method, headers, body, immutableTags));
    }

    /**
     * The constructor writes the static context field, so it serves every later static lookup.
     */
    private NetworkManager(Context currContext, InputData inputData) {
        context = currContext;
        this.inputData = inputData;
    }
}
