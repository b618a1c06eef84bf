/*
 * Builds a Retrofit instance for the app gateway that converts bodies with Gson and returns RxJava
 * 2 types. An application interceptor adds fixed headers and the per-instance Key-Enc and
 * X-Auth-Token headers to every call. A network interceptor refuses to send unless the server's
 * certificate chain contains one of three certificates bundled in the app's assets, and a logging
 * interceptor set to NONE runs last. tokenAuth and walletKeyEnc are captured when the client is
 * built, so a changed token needs a new instance.
 */
package wallet.api;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.logging.LogBroadcaster;
import app.session.SessionManager;
import app.util2.AppUtils;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Objects;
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
import java.io.IOException;

public class RetrofitFactory {

    public  static Retrofit createRetrofit(final String tokenAuth, final String walletKeyEnc) {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        // NONE keeps the logging interceptor in the chain but silent. Because it is added after
        // the header interceptor, a higher level would print the added headers, including
        // X-Auth-Token and Key-Enc.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Request original = chain.request();
                Objects.requireNonNull(original);
                // addHeader appends rather than replaces, so a service method that declares its
                // own Content-Type or Authorization header sends both values.
                Request.Builder requestBuilder = new Request.Builder(original).addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("Cache-Control", "no-cache")
                        .addHeader("OTP-VERSION", "v2.0.0")
                        .addHeader("Feature-Code", ApiConstants.pendingKeyB)
                        .addHeader("Authorization", "Bearer APPGW_ACCESS_TOKEN");

                WifiManager manager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                manager.getConnectionInfo().getMacAddress();

                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null)
                    SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                // The wallet key is encrypted again on every request, and Key-Enc is sent only
                // when AppUtils.rsaEncrypt returns non-empty text.
                final String str = AppUtils.rsaEncrypt(walletKeyEnc);

                requestBuilder.addHeader("Device-Info", DeviceUtils.getDeviceInfo());

                requestBuilder.addHeader("Sdk-Version", String.valueOf(BuildConfig.GMS_VERSION_CODE));


                if (!TextUtils.isEmpty(str))
                    requestBuilder.addHeader("Key-Enc", str);

                // A null or empty tokenAuth omits X-Auth-Token.
                if (!TextUtils.isEmpty(tokenAuth))
                    requestBuilder.addHeader("X-Auth-Token", tokenAuth);

                LogBroadcaster.error("jdoe Device-Info: " + DeviceUtils.getDeviceInfo());
                LogBroadcaster.error("jdoe Key-Enc: " + str);
                // An empty or null token is printed as is; any other value is masked.
                LogBroadcaster.error("X-Auth-Token: " + (TextUtils.isEmpty(tokenAuth) ? tokenAuth : "***"));

                return chain.proceed(requestBuilder.build());
            }

        });

        // Checks the certificates on the open connection before the request, headers included,
        // is written to it.
        okHttpClientBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                if (2 == 2) {
                    // As a network interceptor it sees the live connection. With no connection or
                    // no TLS handshake, as on plain HTTP, control falls through to the throw at
                    // the end.
                    Handshake handshake = chain.connection() != null ? chain.connection().handshake() : null;

                    if (handshake != null) {

                        List<Certificate> certificates = handshake.peerCertificates();
                        if (certificates == null || certificates.size() == 0) {
                            throw new IOException("Peer certificate not trusted");
                        }

                        // Send the request only if the server presents one of the bundled certificates
                        Certificate cerCa;
                        // Each bundled certificate is loaded on its own, and a missing or
                        // unreadable asset only drops that candidate, so the check still works
                        // while at least one certificate loads. All three are read from assets
                        // again for every network request.
                        try {

                            InputStream cerInputStream;
                            cerInputStream = WalletApplication.getAppContext().getApplicationContext().getAssets().open("certificate.cer");
                            cerCa = CertificateFactory.getInstance("X.509").generateCertificate(cerInputStream);

                        } catch (Exception ex){
                            cerCa = null;
                        }

                        Certificate domainCa;
                        try {

                            InputStream domainCerInputStream;
                            domainCerInputStream = WalletApplication.getAppContext().getApplicationContext().getAssets().open("fenbeno_vn.crt");
                            domainCa = CertificateFactory.getInstance("X.509").generateCertificate(domainCerInputStream);

                        } catch (Exception ex){
                            domainCa = null;
                        }

                        Certificate crtCa;
                        try {

                            InputStream crtInputStream;
                            crtInputStream = WalletApplication.getAppContext().getApplicationContext().getAssets().open("certificate.crt");
                            crtCa = CertificateFactory.getInstance("X.509").generateCertificate(crtInputStream);

                        } catch (Exception ex){
                            crtCa = null;
                        }

                        // contains uses Certificate.equals, which compares encoded forms, so the
                        // exact bundled certificate must appear somewhere in the presented chain,
                        // either as the leaf or as an intermediate.
                        if (cerCa != null && certificates.contains(cerCa))
                            return chain.proceed(chain.request());
                        if (domainCa != null && certificates.contains(domainCa))
                            return chain.proceed(chain.request());
                        if (crtCa != null && certificates.contains(crtCa))
                            return chain.proceed(chain.request());
                    }
                    // Reached when there is no handshake or no bundled certificate matches. The
                    // IOException fails the call and reaches subscribers as an RxJava error.
                    throw new IOException("Peer certificate not trusted");
                } else{
                    return chain.proceed(chain.request());
                }
            }

        });


        // Read and connect limits of 45 seconds apply to every service created from this instance.
        okHttpClientBuilder.readTimeout(45, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(45, TimeUnit.SECONDS);
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);

        OkHttpClient okClient = okHttpClientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Relative service paths, such as those in DebitService, resolve against this base, which
        // Retrofit requires to end with a slash.
        builder.baseUrl("https://api.ewallet.example/rest/appgw/v1.0.0/");
        builder.client(okClient);
        final RxJava2CallAdapterFactory createWithScheduler = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(createWithScheduler);

        GsonConverterFactory jacksonConverterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(jacksonConverterFactory);

        Retrofit retrofit = builder.build();
        return retrofit;
    }
}
