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

import o.c0;
import o.f0;
import o.h0;
import o.m0;
import o.z;

import r.b0;

import sdk.version.BuildConfig;

public class RetrofitFactory {

    public  static b0 createRetrofit(final String tokenAuth, final String walletKeyEnc) {

        f0.a_2 okHttpClientBuilder = new f0.a_2();

        final o.s0.a_2 httpLoggingInterceptor = new o.s0.a_2(o.s0.a_2.b_2.a);
        httpLoggingInterceptor.d(o.s0.a_2.a_3.NONE);

        okHttpClientBuilder.a(new c0() {
            @Override
            public m0 a(c0.a_2 chain) {

                h0 original = chain.i();
                Objects.requireNonNull(original);
                h0.a_2 requestBuilder = new h0.a_2(original).a("Content-Type", "application/json; charset=utf-8")
                        .a("Cache-Control", "no-cache")
                        .a("OTP-VERSION", "v2.0.0")
                        .a("Feature-Code", ApiConstants.pendingKeyB)
                        .a("Authorization", "Bearer APPGW_ACCESS_TOKEN");

                WifiManager manager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                manager.getConnectionInfo().getMacAddress();

                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null)
                    SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                final String str = AppUtils.rsaEncrypt(walletKeyEnc);

                requestBuilder.a("Device-Info", DeviceUtils.getDeviceInfo());

                requestBuilder.a("Sdk-Version", String.valueOf(BuildConfig.GMS_VERSION_CODE));


                if (!TextUtils.isEmpty(str))
                    requestBuilder.a("Key-Enc", str);

                if (!TextUtils.isEmpty(tokenAuth))
                    requestBuilder.a("X-Auth-Token", tokenAuth);

                LogBroadcaster.error("jdoe Device-Info: " + DeviceUtils.getDeviceInfo());
                LogBroadcaster.error("jdoe Key-Enc: " + str);
                LogBroadcaster.error("X-Auth-Token: " + (TextUtils.isEmpty(tokenAuth) ? tokenAuth : "***"));

                m0 response = chain.a(requestBuilder.b());

                if (c.h.b.g_2.i(2, 2)) {
                    z handshake = response.e;

                    if (handshake != null) {

                        List<Certificate> certificates = handshake.c();
                        if (certificates == null)
                            return null;

                        if (certificates.size() == 0)
                            return null;

                        // Accept the response only if the server presents one of the bundled certificates
                        Certificate cerCa;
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

                        if (cerCa != null && certificates.contains(cerCa))
                            return response;
                        if (domainCa != null && certificates.contains(domainCa))
                            return response;
                        if (crtCa != null && certificates.contains(crtCa))
                            return response;
                        return null;
                    } else {
                        return null;
                    }
                } else{
                    return response;
                }
            }

        });


        okHttpClientBuilder.d(45, TimeUnit.SECONDS);
        okHttpClientBuilder.c(45, TimeUnit.SECONDS);
        okHttpClientBuilder.a(httpLoggingInterceptor);

        f0 okClient = new f0(okHttpClientBuilder);
        b0.b_2 builder = new b0.b_2();
        builder.a("https://api.ewallet.example/rest/appgw/v1.0.0/");
        builder.c(okClient);
        final r.g0.a.g_2 createWithScheduler = r.g0.a.g_2.b();
        builder.e.add(createWithScheduler);

        r.h0.a.a_2 jacksonConverterFactory = r.h0.a.a_2.c();
        builder.d.add(jacksonConverterFactory);

        b0 retrofit = builder.b();
        return retrofit;
    }
}
