package app.network.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m.l.i_2;

import o.a0;
import o.b0;
import o.c0;
import o.h0;
import o.l0;
import o.m0;

/**
 * Rebuilds every outgoing request with the "x-api-key" header set to the given key.
 */
public final class ApiKeyInterceptor implements c0 {
    public final String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public final m0 a(c0.a_2 chain) {
        String key = this.apiKey;
        h0 request = chain.i();
        Objects.requireNonNull(request);
        m.p.b.d_2.e(request, "request");
        new LinkedHashMap<>();
        b0 url = request.b;
        String method = request.c;
        l0 body = request.e;
        Map tags;
        // Tags are copied into a new mutable map, so the rebuilt request never shares the incoming
        // request's map.
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f;
            m.p.b.d_2.e(requestTags, "$this$toMutableMap");
            tags = new LinkedHashMap<>(requestTags);
        }
        a0.a_2 headersBuilder = request.d.e();
        m.p.b.d_2.e("x-api-key", "name");
        m.p.b.d_2.e(key, "value");
        m.p.b.d_2.e("x-api-key", "name");
        m.p.b.d_2.e(key, "value");
        a0.b_2 headersCompanion = a0.a;
        headersCompanion.a("x-api-key");
        headersCompanion.b(key, "x-api-key");
        headersBuilder.d("x-api-key");
        headersBuilder.b("x-api-key", key);
        // A request without a URL fails here with IllegalStateException, after the headers have
        // been prepared.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        a0 headers = headersBuilder.c();
        byte[] sharedBytes = o.r0.c_2.a;
        m.p.b.d_2.e(tags, "$this$toImmutableMap");
        Map immutableTags;
        // Non-empty tags are copied before wrapping, so later changes to tags cannot reach the new
        // request.
        if (tags.isEmpty()) {
            immutableTags = i_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            m.p.b.d_2.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // Method and body pass through unchanged; only the headers and tags differ from the
        // incoming request.
        return chain.a(new h0(url, method, headers, body, immutableTags));
    }
}
