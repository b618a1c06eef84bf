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

import o.c0;
import o.f0;
import o.h0;
import o.m0;
import o.z;

import r.b0;

import sdk.build.BuildConfig;

public class HttpClientFactory {

    public static b0 createRetrofit(String token, String data) {
        f0.a_2 client = new f0.a_2();

        o.s0.a_2 httpLoggingInterceptor = new o.s0.a_2(o.s0.a_2.b_2.a);
        httpLoggingInterceptor.d(o.s0.a_2.a_3.NONE);
        client.a(new c0() {
            @Override
            public m0 a(c0.a_2 chain) {
                h0 request = chain.i();
                h0.a_2 requestBuilder = new h0.a_2(request);
                requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
                requestBuilder.a("Cache-Control", "no-cache");
                requestBuilder.a("OTP-VERSION", "v2.0.0");
                requestBuilder.a("Authorization", "Bearer YOUR_API_TOKEN");
                String keyEnc = AppUtils.rsaEncrypt(data);
                requestBuilder.a("Device-Info", DeviceUtils.getDeviceInfo());
                requestBuilder.a("Sdk-Version", String.valueOf(BuildConfig.VERSION_CODE));
                if (!TextUtils.isEmpty(keyEnc)) {
                    requestBuilder.a("Key-Enc", keyEnc);
                }

                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.a("X-Auth-Token", token);
                }

                m0 response = chain.a(requestBuilder.b());
                // Certificate pinning: keep the response only if the peer presents one of the bundled certificates
                boolean pub_pin = true;
                if (c.h.b.g_2.i(2, 2) && pub_pin) {
                    z handshake = response.e;
                    if (handshake != null) {
                        List<Certificate> certificates = handshake.c();
                        if (certificates != null && certificates.size() > 0) {
                            boolean checkPinning = false;
                            boolean checkPinning0 = false;
                            boolean checkPinning1 = false;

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

                            if (ca != null) {
                                checkPinning = certificates.contains(ca);
                            }

                            if (ca1 != null) {
                                checkPinning0 = certificates.contains(ca1);
                            }

                            if (ca2 != null) {
                                checkPinning1 = certificates.contains(ca2);
                            }
                            pub_pin = checkPinning || checkPinning0 || checkPinning1;
                            return pub_pin ? response: null;
                        } else {
                            return  null;
                        }
                    } else {
                        return  null;
                    }
                }

                return pub_pin ? response: null;
            }
        });
        String baseUrl = new StringBuilder().append("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get("user/getUserInfo_V1") == null
                ? "" : PaymentHelper.appendTwo(new StringBuilder(), ApiConstants.bankNames.get("user/getUserInfo_V1"), "/")).toString();
        client.d(30, TimeUnit.SECONDS);
        client.c(30, TimeUnit.SECONDS);
        client.a(httpLoggingInterceptor);
        f0 httpClient = new f0(client);
        b0.b_2 builder = new b0.b_2();
        builder.a(baseUrl);
        builder.c(httpClient);
        builder.e.add(r.g0.a.g_2.b());
        builder.d.add(r.h0.a.a_2.c());
        return builder.b();
    }
}
