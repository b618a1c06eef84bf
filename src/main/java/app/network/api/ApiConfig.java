package app.network.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.f0;

import r.b0;
import r.x;

public class ApiConfig {
    public static final b0.b_2 retrofitBuilder;
    /**
     * Not final, unlike the other fields, so it can be reassigned after initialisation.
     */
    public static b0 retrofit;
    public static final o.s0.a_2 loggingInterceptor;
    public static final f0.a_2 clientBuilder;

    static {
        b0.b_2 builder = new b0.b_2();
        builder.a("https://backend.example/");
        retrofitBuilder = builder;
        x platform = x.a;
        new ArrayList<>();
        new ArrayList<>();
        Objects.requireNonNull("https://staging.example/", "baseUrl == null");
        m.p.b.d_2.e("https://staging.example/", "$this$toHttpUrl");
        o.b0.a_2 urlBuilder = new o.b0.a_2();
        urlBuilder.d(null, "https://staging.example/");
        o.b0 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.i;
        // The base URL must end with a slash, which leaves an empty last path segment. Any other
        // ending throws during class initialisation.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        retrofit = retrofitBuilder.b();
        o.s0.a_2 logging = new o.s0.a_2(HttpLogger.INSTANCE);
        logging.d(o.s0.a_2.a_3.BODY);
        loggingInterceptor = logging;
        clientBuilder = new f0.a_2();
    }
}
