/*
 * Builds Retrofit clients for the wallet REST service, each over its own OkHttpClient. All three
 * factory methods follow one shape: an application interceptor adds JSON, no-cache, authorization
 * and device headers, a shared network interceptor refuses the request unless the server presents
 * a certificate bundled in assets, and then a logging interceptor, timeouts and a base URL made of
 * a fixed prefix plus the caller's segment are set. They differ in timeout (30 or 60 seconds) and
 * in where the auth token comes from: the session on each request, or arguments fixed when the
 * client is built. The returned Retrofit yields RxJava2 Observables parsed by Gson, as WalletApi
 * declares.
 */
package app.meltabex.callbacks;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import sdk.config.SdkConfig;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Handshake;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import java.io.IOException;

/**
 * The three factories repeat the header logic line for line, so a change to it must be made in all
 * three. They share one certificate check, PEER_CERTIFICATE_CHECK.
 */
public class WalletClientFactory {
    // Checks the certificates on the open connection before the request, headers included,
    // is written to it. All three factories add this same network interceptor.
    private static final Interceptor PEER_CERTIFICATE_CHECK = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // isValidHost starts true, so when the condition below is false the request is
            // sent without any certificate comparison.
            boolean isValidHost = true;
            // Only send the request when the peer presents one of the bundled certificates
            if(2 == 2) {
                Handshake handshake = chain.connection() != null ? chain.connection().handshake() : null;
                if (handshake != null) {
                    // contains scans the whole chain, so a bundled leaf, intermediate or root
                    // certificate matches wherever it sits.
                    List<Certificate> peerCertificates = handshake.peerCertificates();
                    if (peerCertificates != null && peerCertificates.size() != 0) {
                        // A missing or unparsable file only drops its certificate from the
                        // candidates.
                        Certificate ca = loadAssetCertificate("certificate.cer");
                        // All three assets are opened and parsed again on each request, and
                        // nothing is cached between calls.
                        Certificate ca1 = loadAssetCertificate("fenbeno_vn.crt");
                        Certificate cacrt = loadAssetCertificate("certificate.crt");
                        // The request is sent when at least one loaded certificate
                        // appears in the peer list. Certificate.equals compares encoded forms,
                        // so the exact certificate must be present, not just one it signed. If
                        // all three fail to load, every request is rejected.
                        if ((ca == null || !peerCertificates.contains(ca))
                                && (ca1 == null || !peerCertificates.contains(ca1))
                                && (cacrt == null || !peerCertificates.contains(cacrt))) {
                            isValidHost = false;
                        }
                    } else {
                        // A handshake that carries no peer certificates is rejected the same way
                        // as a failed match.
                        isValidHost = false;
                    }
                } else {
                    // Without a handshake the connection is not TLS, so the request is refused.
                    isValidHost = false;
                }
            }
            if (isValidHost) {
                return chain.proceed(chain.request());
            }
            // The IOException fails the call before the request is written. Through the RxJava2
            // adapter it arrives at the subscriber's onError, where observers such as
            // GetLoanObserver call onFailure(null).
            throw new IOException("Peer certificate not trusted");
        }
    };

    // Reads one bundled X.509 certificate from the assets, or null when it is missing or unparsable.
    private static Certificate loadAssetCertificate(String path) {
        try {
            AssetManager assetManager = WalletApplication.getAppContext().getApplicationContext().getAssets();
            // Any Exception from opening or parsing ends in the catch, such as an IOException for
            // a missing file or a CertificateException for bad content.
            InputStream caInput = assetManager.open(path);

            // An X.509 factory accepts both DER and PEM encodings, so the .cer and .crt files may
            // use either.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return cf.generateCertificate(caInput);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a client for one url segment with two 30-second durations, an interceptor that
     * adds headers and a network interceptor that compares peer certificates before sending.
     */
    public static Retrofit createWalletClient(String url) {
        // Each call builds a separate OkHttpClient, so clients from different calls share no
        // connection pool or dispatcher.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        // At level NONE the logging interceptor passes every request and response through without
        // writing anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Runs once per call, before the network interceptors, and sends on a rebuilt copy of the
        // request. The original Request object is immutable and stays unchanged.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();
                // addHeader appends instead of replacing, so a header already present on the
                // request is sent twice.
                requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
                requestBuilder.addHeader("Cache-Control", "no-cache");
                requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");
                // The session token is read on each request, so a token saved after the client was
                // built is used by the next call. A null or empty token leaves X-Auth-Token out.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    requestBuilder.addHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());

                }
                WifiManager wifiManager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                String address = info.getMacAddress();
                String phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                if (phone != null) {
                    phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }
                // This client takes Device-Info from DeviceUtils.buildDeviceId, while
                // createAuthWalletClient uses DeviceUtils.getDeviceInfo for the same header.
                String deviceInfo = DeviceUtils.buildDeviceId();
                requestBuilder.addHeader("Device-Info", deviceInfo);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        // PEER_CERTIFICATE_CHECK keeps no state of its own, so the one static instance serves
        // every client.
        builder.addNetworkInterceptor(PEER_CERTIFICATE_CHECK);

        // Only the read and connect timeouts are set; the write timeout stays at the OkHttp
        // default.
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // Added after the header interceptor, so it would see the request with the added headers.
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        // Example: url "loan" yields the fixed prefix plus "loan/", and the WalletApi path
        // "config/getNewConfig" then resolves under it. The trailing slash is required, because
        // Retrofit's baseUrl rejects a URL whose path does not end in "/".
        String urlBase = "https://api.wallet.example/rest/wallet/" + url + "/";
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(urlBase);
        retrofitBuilder.client(client);
        // Lets WalletApi methods return Observable. No request is sent until a subscriber arrives,
        // and at that point the observers' onSubscribe shows the dialog.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Gson serializes each @Body object to JSON and parses response bodies into the declared
        // model types.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder.build();
    }

    /**
     * Same construction and session-based headers as createWalletClient, except that the read and
     * connect timeouts are 60 seconds instead of 30.
     */
    public static Retrofit createLongTimeoutWalletClient(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
                requestBuilder.addHeader("Cache-Control", "no-cache");
                requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    requestBuilder.addHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());

                }
                WifiManager wifiManager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                String address = info.getMacAddress();
                String phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                if (phone != null) {
                    phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }
                String deviceInfo = DeviceUtils.buildDeviceId();
                requestBuilder.addHeader("Device-Info", deviceInfo);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        builder.addNetworkInterceptor(PEER_CERTIFICATE_CHECK);

        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        String urlBase = "https://api.wallet.example/rest/wallet/" + url + "/";
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(urlBase);
        retrofitBuilder.client(client);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder.build();
    }

    /**
     * token and keyEnc are captured when the client is built and are used on every request it
     * makes. The session token is never read here, so a client built with an empty token never
     * sends X-Auth-Token.
     */
    public static Retrofit createAuthWalletClient(String url, String token, String keyEnc) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
                requestBuilder.addHeader("Cache-Control", "no-cache");
                requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");

                WifiManager wifiManager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                String address = info.getMacAddress();
                String phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                if (phone != null) {
                    phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }
                String deviceInfo = DeviceUtils.getDeviceInfo();
                requestBuilder.addHeader("Device-Info", deviceInfo);

                // TextUtils.isEmpty treats null and "" alike, so either value leaves the header
                // out. keyEnc below follows the same rule for Key-Enc.
                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.addHeader("X-Auth-Token", token);
                }

                if (!TextUtils.isEmpty(keyEnc)) {
                    requestBuilder.addHeader("Key-Enc", keyEnc);
                }
                // Only this factory sends Sdk-Version, the value of SdkConfig.sdkVersionCode
                // converted with String.valueOf.
                requestBuilder.addHeader("Sdk-Version", String.valueOf(SdkConfig.sdkVersionCode));

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        builder.addNetworkInterceptor(PEER_CERTIFICATE_CHECK);

        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        String urlBase = "https://api.wallet.example/rest/wallet/" + url + "/";
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(urlBase);
        retrofitBuilder.client(client);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder.build();
    }
}
