package app.wallet.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.ekyc.avatar.StreamRequestBody;
import app.session.SessionManager;
import app.util2.AppUtils;
import o.a0;
import o.d0;
import o.e0;
import o.f0;
import o.h0;
import o.l0;
import o.m0;
import o.r0.g.e_2;
import vn.fenbeno.utils.HidingUtil;

/**
 * Uploads the image at filePath as the user's avatar in a multipart POST on its own thread. Every
 * failure is caught inside run() and only logged, so the caller never gets a result.
 */
public class AvatarUploadThread extends Thread {
    public String filePath;
    public AvatarUploadThread(String filePath){
        this.filePath = filePath;
        Log.e("KI","upload avatar");
    }

    @Override
    public void run() {
        SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getAppContext());
        File sourceFile = new File(filePath);
        try {
            d0 pdf = d0.c("File"); // Note the "File" type
            d0 toPart = d0.c("text/plain");
            // This system property applies to the whole process, not just this upload.
            System.setProperty("http.keepAlive", "false");
            // HTTP client with 30 s and 120 s timeouts
            f0.a_2 httpClient = new f0.a_2();
            httpClient.c(30, TimeUnit.SECONDS);
            httpClient.e(120, TimeUnit.SECONDS);
            httpClient.d(120, TimeUnit.SECONDS);
            f0 client1 = new f0(httpClient);

            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(filePath));
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Scales down only when both sides exceed 500 px. It divides by the smaller ratio, so
            // the shorter side becomes 500 and the aspect ratio is kept. For example, 2000x1000
            // gives scale 2 and becomes 1000x500. An image with either side at 500 or less keeps
            // its size.
            if(w > 500 && h > 500){
                float scale = Math.min((float) h / 500, (float) w / 500);
                w = (int) ((float) w / scale);
                h = (int) ((float) h / scale);
            }

            Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, w, h, false);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Quality 8 on the 0–100 JPEG scale, so the compression is heavy.
            bitmapResized.compress(Bitmap.CompressFormat.JPEG, 8, outputStream);
            byte[] byteArray = outputStream.toByteArray();

            InputStream is = new ByteArrayInputStream(byteArray);
            StreamRequestBody fileBody = new StreamRequestBody(pdf, is);

            long transactionTime = AppUtils.currentTimestamp();
            // The request date is reduced to its digits. The same string is sent as requestDate
            // and is the first field of secureCode, so both must come from this one value.
            String strRequestDate = AppUtils.formatDateTime2(transactionTime)
                    .replaceAll("-", "")
                    .replaceAll(" ", "")
                    .replaceAll(":", "")
                    .trim();
            String requestId = "" + UUID.randomUUID().toString();
            // The SHA-256 hex of this string is sent as secureCode. Field order and the '|'
            // separator change the hash. Its date, request id, wallet id, user id and phone must
            // match the form fields sent below.
            String secureCode = strRequestDate + "|" + requestId + "|" + sessionManager.getWalletId() + "|" + sessionManager.getUserId() + "|" + sessionManager.getPhone() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            // multipart form with the wallet fields and the avatar image
            e0.a_2 multipartBuilderTest = new e0.a_2();
            multipartBuilderTest.c(e0.c);
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"walletId\""),
                    l0.e(toPart, "" + sessionManager.getWalletId()));
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"walletUserId\""),
                    l0.e(toPart, "" + sessionManager.getUserId()));
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"phoneNumber\""),
                    l0.e(toPart, sessionManager.getPhone()));
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"requestId\""),
                    l0.e(toPart, "" + requestId));
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"requestDate\""),
                    l0.e(toPart, "" + strRequestDate));
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"imgAvatar\""),
                    fileBody);
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"imgAvatarName\""),
                    l0.e(toPart, "" + sourceFile.getName()));
            multipartBuilderTest.a(a0.h("Content-Disposition", "form-data; name=\"secureCode\""),
                    l0.e(toPart, DeviceUtils.sha256Hex(secureCode)));
            e0 requestBody = multipartBuilderTest.b();

            // A route with an entry in bankNames gets that entry as an extra path segment.
            // Otherwise the path goes straight to user/updateAvatar_V300.
            String shortCode = ApiConstants.bankNames.get("user/updateAvatar_V300") != null ? ApiConstants.bankNames.get("user/updateAvatar_V300") + "/" : "";
            String url = "https://api.wallet.example/rest/wallet/" + shortCode + "user/updateAvatar_V300";

            WifiManager wifiManager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
            String phone = "";
            phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null ? SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() : "";
            // POST request with the auth headers
            h0.a_2 requestBuilder = new h0.a_2();
            requestBuilder.c("Authorization", "Bearer YOUR_API_TOKEN");
            requestBuilder.c("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
            requestBuilder.c("OTP-VERSION", "v2.0.0");
            requestBuilder.c("Device-Info", DeviceUtils.buildDeviceId());
            // The URL sent ends with an extra trailing slash.
            requestBuilder.h(url + "/");
            requestBuilder.e(requestBody);

            h0 request = requestBuilder.b();
            Log.e("==URLUpload", url);
            e_2 call = (e_2) client1.a(request);
            m0 execute = call.h();
            try {
                execute.g_4.z();
            } catch (Exception e) {

            }
            is.close();
            // end post file
        } catch (Exception e) {
            // An undecodable file makes BitmapFactory return null, and the exception that follows
            // also ends here.
            Log.e("Exception:", e.toString());
        }
    }
}
