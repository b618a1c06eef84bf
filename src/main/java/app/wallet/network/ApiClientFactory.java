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

import o.c0;
import o.f0;
import o.h0;
import o.m0;
import o.z;

import r.b0;

public class ApiClientFactory {

    /**
     * Builds a b0 from clientFactory: the header-adding c0, the object from 270, 30-second values
     * for d and c, then a fixed root URL, converter and call adapter.
     */
    public static b0 createRetrofit() {
        // request intercept
        f0.a_2 clientFactory = new f0.a_2();

        o.s0.a_2 logging = new o.s0.a_2(o.s0.a_2.b_2.a);
        logging.d(o.s0.a_2.a_3.NONE);
        // Runs for every request: adds fixed headers, a session token when present and device
        // info, sends via chain.a, then checks certificates when pinning is on.
        clientFactory.a(new c0() {
            @Override
            public m0 a(c0.a_2 chain) {
                h0 request = chain.i();
                h0.a_2 requestBuilder = new h0.a_2(Objects.requireNonNull(request));
                requestBuilder.a("Content-Type", "application/json; charset=utf-8");
                requestBuilder.a("Cache-Control", "no-cache");
                requestBuilder.a("OTP-VERSION", "v2.0.0");
                requestBuilder.a("Authorization", "Bearer YOUR_API_TOKEN");

                // X-Auth-Token is added only for a non-null, non-empty token; without a session no
                // token header is sent.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
                        && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    requestBuilder.a("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }

                WifiManager wifimanager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wInfo = wifimanager.getConnectionInfo();
                String macAddress = wInfo.getMacAddress();
                String phone  = "";
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
                    phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }
                // Device-Info is attached to every request, signed in or not.
                requestBuilder.a("Device-Info", DeviceUtils.buildDeviceId());
                m0 response = chain.a(requestBuilder.b());

                // Pinning is decided per request, so the flag can change without rebuilding the
                // client.
                boolean isPinned = FeatureFlags.matches(2, 2);
                boolean isVerify = false;
                // The check runs after chain.a, so the request has already been sent; a failed
                // check only withholds the response by returning null.
                if (isPinned) {
                    z handshake = response.e;
                    // A missing handshake or an empty peer list counts as a failed check.
                    if (handshake == null) {
                        return null;
                    }
                    List<Certificate> peerCertificates = handshake.c();
                    if (peerCertificates == null || peerCertificates.size() == 0) {
                        return null;
                    }

                    // Each bundled certificate loads on its own; one that is missing or unreadable
                    // becomes null and cannot match, while the others are still tried.
                    Certificate certificate;
                    try {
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
                    // response is withheld while pinning is on.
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
                return isPinned && !isVerify ? null : response;
            }
        });

        // Both values are 30 seconds.
        clientFactory.d(30L, TimeUnit.SECONDS);
        clientFactory.c(30L, TimeUnit.SECONDS);

        // Added after the c0 above, at the NONE level set on 271.
        clientFactory.a(logging);

        f0 okHttpClient = new f0(clientFactory);

        b0.b_2 retrofitBuilder = new b0.b_2();
        // This root is separate from the base URLs chosen in ApiPath.
        retrofitBuilder.a(
                "https://api.payment.example/rest/appgw/v1.0.0/"
        );
        retrofitBuilder.c(okHttpClient);
        r.g0.a.g_2 converterFactory = r.g0.a.g_2.b();
        // Converter and call adapter are appended straight to the builder's lists e and d.
        retrofitBuilder.e.add(converterFactory);
        r.h0.a.a_2 callAdapterFactory = r.h0.a.a_2.c();
        retrofitBuilder.d.add(callAdapterFactory);
        return retrofitBuilder.b();
    }

}
