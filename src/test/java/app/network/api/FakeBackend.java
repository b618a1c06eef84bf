/*
 * Answers every Retrofit call in the test process without using the network. install rebuilds
 * ApiConfig.retrofit with an OkHttpClient that uses this backend's dispatcher and interceptor, a
 * base URL on local port 9, and callbacks posted to the main looper. Install first, so services
 * created afterwards use it, then register answers, run the code under test, settle, and inspect
 * the requests.
 */
package app.network.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The dealer backend for tests: ApiConfig's Retrofit is pointed at this machine and every call is answered here with the
 * JSON a test gives for the end of its path (404 otherwise). Requests are kept as "path body" lines. Callbacks run on the
 * main looper, as Retrofit does on a device.
 */
public class FakeBackend implements Interceptor {
    /**
     * Insertion order matters because intercept keeps the last key that matches. For example,
     * answers "list" and then "user/list" for path /api/user/list give the second JSON.
     */
    public final Map<String, String> answers = new LinkedHashMap<>();
    public final List<String> requests = new ArrayList<>();
    /**
     * A dedicated dispatcher lets settle count only this client's running calls.
     */
    private final Dispatcher dispatcher = new Dispatcher();

    public static FakeBackend install() {
        FakeBackend backend = new FakeBackend();
        Handler main = new Handler(Looper.getMainLooper());
        // The interceptor builds its own Response and never calls chain.proceed, so nothing is
        // sent to port 9.
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(backend.dispatcher).addInterceptor(backend).build();
        ApiConfig.retrofit = ApiConfig.retrofit.newBuilder().baseUrl("http://127.0.0.1:9/").client(client)
                .callbackExecutor(main::post).build();
        return backend;
    }

    public FakeBackend answer(String pathEnd, String json) {
        answers.put(pathEnd, json);
        return this;
    }

    /** The first request whose line holds the given text, or null. */
    public String request(String part) {
        for (String line : requests) {
            if (line.contains(part)) return line;
        }
        return null;
    }

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Buffer body = new Buffer();
        // A request without a body, such as a GET, is logged with an empty body.
        if (request.body() != null) request.body().writeTo(body);
        String path = request.url().encodedPath();
        String query = request.url().encodedQuery();
        // For example, a POST to /api/login with body {"a":1} is stored as "/api/login {"a":1}",
        // and a query adds "?q" after the path.
        requests.add(path + (query == null ? "" : "?" + query) + " " + body.readUtf8());
        String json = null;
        for (Map.Entry<String, String> e : answers.entrySet()) {
            if (path.endsWith(e.getKey())) json = e.getValue();
        }
        // With no match the reply is a 404 with an empty body, so the caller sees an HTTP error,
        // not a network failure.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(json == null ? 404 : 200)
                .message(json == null ? "Not Found" : "OK")
                .body(ResponseBody.create(json == null ? "" : json, MediaType.get("application/json"))).build();
    }

    /** Runs the main looper until no call is in flight and nothing is queued, at most five seconds. */
    public void settle() {
        // If calls are still running after five seconds, settle simply returns.
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // A call can finish and post its callback just after an idle, so after one more idle
            // the dispatcher is checked again before returning.
            if (dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0) return;
            }
            // An interruption ends settle early without any signal.
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }
}
