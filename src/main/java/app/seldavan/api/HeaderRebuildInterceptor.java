package app.seldavan.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import o.a0;
import o.b0;
import o.c0;
import o.h0;
import o.l0;
import o.m0;

public final class HeaderRebuildInterceptor implements c0 {

    public static final HeaderRebuildInterceptor instance = new HeaderRebuildInterceptor();

    // Rebuilds the request from its own url, method, headers, body and tags, then proceeds.
    @Override
    public final m0 a(c0.a_2 chain) {
        h0 request = chain.i();
        Objects.requireNonNull(request);
        m.p.b.d_2.e(request, "request");
        Map tags;
        new LinkedHashMap<>();
        b0 url = request.b;
        String method = request.c;
        l0 body = request.e;

        // The original tags are copied, so changes to this map leave the incoming request
        // untouched.
        tags = request.f.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(request.f);

        a0.a_2 headersBuilder = request.d.e();
        // A request without a url throws IllegalStateException instead of proceeding.
        if (url != null) {
            a0 headers = headersBuilder.c();
            byte[] emptyBytes = o.r0.c_2.a;
            Map immutableTags;
            // i_2.a is used when there are no tags. Otherwise the copy is wrapped read-only, so
            // the built request cannot be changed through tags.
            if (tags.isEmpty()) {
                immutableTags = m.l.i_2.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            return chain.a(new h0(url, method, headers, body, immutableTags));
        } else {
            throw new IllegalStateException("url == null".toString());
        }
    }
}
