/*
 * Passes each request down the OkHttp chain as a fresh copy, using INSTANCE as the shared
 * interceptor object.
 */
package app.http.logging;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RequestRebuildInterceptor implements Interceptor {

    public static final RequestRebuildInterceptor INSTANCE = new RequestRebuildInterceptor();

    // Rebuilds the request from its own url, method, headers, body and tags, then proceeds.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The response from later interceptors and the network is returned unchanged, and an
        // IOException thrown by proceed reaches the caller.
        return chain.proceed(request.newBuilder().build());
    }
}
