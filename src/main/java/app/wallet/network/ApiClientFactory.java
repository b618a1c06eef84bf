/*
 * Builds a Retrofit for the wallet gateway. Its OkHttpClient has three interceptors. An
 * application interceptor adds headers to each request. A network interceptor checks the server's
 * certificates against bundled asset files while pinning is on. A logging interceptor is also
 * attached. Retrofit then gets a fixed base URL, Gson conversion and an RxJava2 call adapter. Each
 * call to createRetrofit builds a new client and Retrofit, so callers should keep and reuse the
 * result.
 */
package app.wallet.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.FeatureFlags;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.config.DeviceUtils;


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

public class ApiClientFactory {

    /**
     * Builds a Retrofit from clientFactory: the header-adding Interceptor, the object from 270, 30-second values
     * for d and c, then a fixed root URL, converter and call adapter.
     */
    public static Retrofit createRetrofit() {
        // request intercept
        OkHttpClient.Builder clientFactory = new OkHttpClient.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        // At level NONE this interceptor logs nothing; a higher level such as BODY would also log
        // the headers, including the session token.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Runs for every request: adds fixed headers, a session token when present and device
        // info, then sends via chain.a. The certificate check is the network interceptor below.
        clientFactory.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // The builder starts from the original request. addHeader appends rather than
                // replaces, so a header already on that request is kept beside the new one.
                Request.Builder requestBuilder = new Request.Builder(Objects.requireNonNull(request));
                requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
                requestBuilder.addHeader("Cache-Control", "no-cache");
                requestBuilder.addHeader("OTP-VERSION", "v2.0.0");
                requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");

                // X-Auth-Token is added only when the session token is non-null and non-empty;
                // otherwise the request goes out without it.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
                        && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    requestBuilder.addHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }

                WifiManager wifimanager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wInfo = wifimanager.getConnectionInfo();
                String macAddress = wInfo.getMacAddress();
                String phone  = "";
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
                    phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }
                // DeviceUtils.buildDeviceId computes the Device-Info value again for each request.
                requestBuilder.addHeader("Device-Info", DeviceUtils.buildDeviceId());
                return chain.proceed(requestBuilder.build());
            }
        });

        // Checks the certificates on the open connection before the request, headers included,
        // is written to it.
        clientFactory.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The certificate check runs only when FeatureFlags.matches(2, 2) returns true.
                // Otherwise the block is skipped and the request proceeds unchecked.
                boolean isPinned = FeatureFlags.matches(2, 2);
                boolean isVerify = false;
                // The check runs before chain.a, so nothing is sent until it passes; a failed
                // check fails the call with an IOException.
                if (isPinned) {
                    // A null connection or handshake, as on a connection without TLS, fails the
                    // request.
                    Handshake handshake = chain.connection() != null ? chain.connection().handshake() : null;
                    if (handshake == null) {
                        throw new IOException("Peer certificate not trusted");
                    }
                    List<Certificate> peerCertificates = handshake.peerCertificates();
                    if (peerCertificates == null || peerCertificates.size() == 0) {
                        throw new IOException("Peer certificate not trusted");
                    }

                    Certificate certificate;
                    try {
                        // The three assets are read and parsed again on every request. One that is
                        // missing or cannot be parsed becomes null and is skipped in the
                        // comparison.
                        InputStream inputStreamCert = WalletApplication.getAppContext().getApplicationContext().getAssets().open("certificate.cer");
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        certificate = cf.generateCertificate(inputStreamCert);
                    } catch (Exception e) {
                       certificate = null;
                    }

                    Certificate certificate1;
                    try {
                        InputStream inputStreamCert1 = WalletApplication.getAppContext().getApplicationContext().getAssets().open("fenbeno_vn.crt");
                        CertificateFactory cf1 = CertificateFactory.getInstance("X.509");
                        certificate1 = cf1.generateCertificate(inputStreamCert1);
                    } catch (Exception e) {
                        certificate1 = null;
                    }

                    Certificate certificate2;
                    try {
                        InputStream inputStreamCert2 = WalletApplication.getAppContext().getApplicationContext().getAssets().open("certificate.crt");
                        CertificateFactory cf2 = CertificateFactory.getInstance("X.509");
                        certificate2 = cf2.generateCertificate(inputStreamCert2);
                    } catch (Exception e) {
                        certificate2 = null;
                    }


                    // One match among the three is enough. If all three fail to load, every
                    // request fails while pinning is on.
                    if (certificate != null && peerCertificates.contains(certificate)) {
                        isVerify = true;
                    }
                    else if (certificate1 != null && peerCertificates.contains(certificate1)) {
                        isVerify = true;
                    }
                    else if (certificate2 != null && peerCertificates.contains(certificate2)) {
                        isVerify = true;
                    }

                }
                if (isPinned && !isVerify) {
                    throw new IOException("Peer certificate not trusted");
                }
                // Sends the request unchanged over this connection and returns the server's
                // response.
                return chain.proceed(chain.request());
            }
        });

        // Both timeouts are 30 seconds. The read timeout limits the wait between bytes of a
        // response; the connect timeout limits the wait for the connection to open.
        clientFactory.readTimeout(30L, TimeUnit.SECONDS);
        clientFactory.connectTimeout(30L, TimeUnit.SECONDS);

        // Added after the Interceptor above, at the NONE level set on 271.
        clientFactory.addInterceptor(logging);

        OkHttpClient okHttpClient = clientFactory.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires this base URL to end in '/', and relative paths in service methods
        // resolve against it.
        retrofitBuilder.baseUrl(
                "https://api.payment.example/rest/appgw/v1.0.0/"
        );
        retrofitBuilder.client(okHttpClient);
        // Despite the names, converterFactory holds the RxJava2 call adapter, which lets service
        // methods return RxJava types. callAdapterFactory holds the Gson converter for JSON
        // bodies.
        RxJava2CallAdapterFactory converterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(converterFactory);
        GsonConverterFactory callAdapterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(callAdapterFactory);
        return retrofitBuilder.build();
    }

}
