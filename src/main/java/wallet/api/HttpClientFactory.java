/*
 * Builds a Retrofit instance whose OkHttp client adds fixed and per-call headers to every request,
 * and refuses any connection whose server certificate chain lacks one of the certificates bundled
 * in the app assets. The header interceptor captures the token and data arguments, so every call
 * made through the returned Retrofit carries the same values. Application interceptors run in the
 * order they are added: header stamping first, then logging. The pinning check runs as a network
 * interceptor once a connection exists.
 */
package wallet.api;

import android.text.TextUtils;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.concurrent.TimeUnit;



import sdk.build.BuildConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Handshake;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import vn.fenbeno.utils.HidingUtil;
import java.io.IOException;

public class HttpClientFactory {

    /**
     * If token is null or empty, X-Auth-Token is left off. The data argument is RSA-encrypted
     * again on each request rather than once here.
     */
    public static Retrofit createRetrofit(String token, String data) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // With Level NONE, this interceptor is attached but records nothing.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // addHeader appends rather than replaces, so a header already set on the incoming
                // request is sent twice.
                Request.Builder requestBuilder = new Request.Builder(request);
                requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                requestBuilder.addHeader("Cache-Control", "no-cache");
                requestBuilder.addHeader("OTP-VERSION", "v2.0.0");
                // The bearer value is recomputed through HidingUtil on every request, not cached.
                requestBuilder.addHeader("Authorization", "Bearer " + new HidingUtil().decryptKey(new HidingUtil().getBearKeyPro()));
                String keyEnc = AppUtils.rsaEncrypt(data);
                requestBuilder.addHeader("Device-Info", DeviceUtils.getDeviceInfo());
                requestBuilder.addHeader("Sdk-Version", String.valueOf(BuildConfig.VERSION_CODE));
                // Key-Enc is sent only when encryption yields a non-empty string, so a null or
                // empty result drops the header without any error.
                if (!TextUtils.isEmpty(keyEnc)) {
                    requestBuilder.addHeader("Key-Enc", keyEnc);
                }

                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.addHeader("X-Auth-Token", token);
                }

                return chain.proceed(requestBuilder.build());
            }
        });
        // As a network interceptor, this runs after the connection is made, which is why
        // chain.connection() can be inspected here. OkHttp also calls it again for each redirect
        // or retry it follows.
        client.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Certificate pinning: send the request only if the peer presents one of the bundled
                // certificates, checked on the open connection before anything is written to it
                boolean pub_pin = true;
                if (2 == 2 && pub_pin) {
                    // A missing connection, or a plain HTTP connection with no handshake, gives
                    // null here, and the request is then rejected below.
                    Handshake handshake = chain.connection() != null ? chain.connection().handshake() : null;
                    if (handshake != null) {
                        List<Certificate> certificates = handshake.peerCertificates();
                        if (certificates != null && certificates.size() > 0) {
                            boolean checkPinning = false;
                            boolean checkPinning0 = false;
                            boolean checkPinning1 = false;

                            // Each bundled certificate is loaded from assets on every request. If
                            // loading fails, the reference stays null, so that certificate simply
                            // cannot match.
                            Certificate ca = null;
                            try {
                                InputStream caInput = WalletApplication.getAppContext().getApplicationContext().getAssets()
                                        .open("certificate.cer");
                                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                                ca = cf.generateCertificate(caInput);
                            } catch (Exception e) {

                            }


                            Certificate ca1 = null;
                            try {
                                InputStream caInput = WalletApplication.getAppContext().getApplicationContext().getAssets()
                                        .open("fenbeno_vn.crt");
                                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                                ca1 = cf.generateCertificate(caInput);
                            } catch (Exception e) {

                            }

                            Certificate ca2 = null;
                            try {
                                InputStream caInput = WalletApplication.getAppContext().getApplicationContext().getAssets()
                                        .open("certificate.crt");
                                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                                ca2 = cf.generateCertificate(caInput);
                            } catch (Exception e) {

                            }

                            // contains relies on Certificate.equals, which compares encoded forms.
                            // A match therefore means the exact bundled certificate appears
                            // somewhere in the peer chain, whether as the leaf or an intermediate.
                            if (ca != null) {
                                checkPinning = certificates.contains(ca);
                            }

                            if (ca1 != null) {
                                checkPinning0 = certificates.contains(ca1);
                            }

                            if (ca2 != null) {
                                checkPinning1 = certificates.contains(ca2);
                            }
                            // One match out of the three is enough. If no asset loaded at all,
                            // every flag stays false and the request fails.
                            pub_pin = checkPinning || checkPinning0 || checkPinning1;
                            if (!pub_pin) {
                                throw new IOException("Peer certificate not trusted");
                            }
                            return chain.proceed(chain.request());
                        } else {
                            throw new IOException("Peer certificate not trusted");
                        }
                    } else {
                        throw new IOException("Peer certificate not trusted");
                    }
                }

                return chain.proceed(chain.request());
            }
        });
        // When bankNames has no entry for the key, the base URL is just the fixed prefix, which
        // already ends in a slash as Retrofit requires. Otherwise, the looked-up value and a slash
        // are added through PaymentHelper.appendTwo.
        String baseUrl = new StringBuilder().append("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get("user/getUserInfo_V1") == null
                ? "" : PaymentHelper.appendTwo(new StringBuilder(), ApiConstants.bankNames.get("user/getUserInfo_V1"), "/")).toString();
        // The write timeout is not set and stays at OkHttp's default.
        client.readTimeout(30, TimeUnit.SECONDS);
        client.connectTimeout(30, TimeUnit.SECONDS);
        // Because it is added after the header interceptor, this interceptor would see the added
        // headers.
        client.addInterceptor(httpLoggingInterceptor);
        OkHttpClient httpClient = client.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(httpClient);
        // Service methods can return RxJava 2 types, and Gson maps the response bodies.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }
}
