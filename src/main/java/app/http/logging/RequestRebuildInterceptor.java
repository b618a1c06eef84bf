package app.http.logging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m.l.i_2;
import m.p.b.d_2;

import o.a0;
import o.b0;
import o.c0;
import o.h0;
import o.l0;
import o.m0;
import o.r0.c_2;

public final class RequestRebuildInterceptor implements c0 {

    public static final RequestRebuildInterceptor instance = new RequestRebuildInterceptor();

    // Rebuilds the request from its own url, method, headers, body and tags, then proceeds.
    @Override
    public final m0 a(c0.a_2 chain) {
        h0 request = chain.i();
        Objects.requireNonNull(request);
        d_2.e(request, "request");
        Map tags;
        new LinkedHashMap<>();
        b0 url = request.b;
        String method = request.c;
        l0 body = request.e;

        // The tags are copied, so the new request does not share the original's map.
        tags = request.f.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(request.f);

        a0.a_2 headersBuilder = request.d.e();
        // A request without a url fails with IllegalStateException and is never passed on.
        if (url != null) {
            a0 headers = headersBuilder.c();
            byte[] emptyBytes = c_2.a;
            Map immutableTags;
            // With no tags, i_2.a is used. Otherwise the tags get a read-only copy, so later
            // changes to tags do not reach the request.
            if (tags.isEmpty()) {
                immutableTags = i_2.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            return chain.a(new h0(url, method, headers, body, immutableTags));
        }

        throw new IllegalStateException("url == null".toString());

    }
}
