/*
 * Shrinks the image at filePath, re-encodes it as JPEG and posts it with the session's wallet id,
 * user id and phone as a multipart form to the user/updateAvatar_V300 endpoint. Session values
 * come from SessionManager, and a secureCode field carries the SHA-256 hex of a pipe-joined string
 * built from the request date, a fresh request id, those session values and a key from HidingUtil.
 * run() makes a blocking network call, so it is meant to be reached through start(). Every
 * exception is logged and swallowed, and the response body is read and discarded, so the caller
 * gets no result.
 */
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
import vn.fenbeno.utils.HidingUtil;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AvatarUploadThread extends Thread {
    /**
     * Path of the source image; it is used both to decode the picture and, through its file name,
     * as the imgAvatarName field.
     */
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
            MediaType pdf = MediaType.parse("File"); // Note the "File" type
            MediaType toPart = MediaType.parse("text/plain");
            // This sets a process-wide system property, so it is not limited to this upload.
            System.setProperty("http.keepAlive", "false");
            // HTTP client with 30 s and 120 s timeouts
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.writeTimeout(120, TimeUnit.SECONDS);
            httpClient.readTimeout(120, TimeUnit.SECONDS);
            OkHttpClient client1 = httpClient.build();

            // If the file is missing, FileNotFoundException is thrown; if it cannot be decoded,
            // decodeStream returns null and getWidth throws. Both cases end in the outer catch.
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(filePath));
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Scaling happens only when both sides exceed 500. Dividing by the smaller ratio
            // brings the shorter side to 500. For example, 2000x1000 gives scale min(2, 4) = 2, so
            // the result is 1000x500. A 800x400 image has one side at or under 500 and keeps its
            // size.
            if(w > 500 && h > 500){
                float scale = Math.min((float) h / 500, (float) w / 500);
                w = (int) ((float) w / scale);
                h = (int) ((float) h / scale);
            }

            // The filter is false, so pixels are sampled without smoothing.
            Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, w, h, false);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The JPEG quality is 8 on the 0-100 scale, and the whole encoded image is held in
            // memory.
            bitmapResized.compress(Bitmap.CompressFormat.JPEG, 8, outputStream);
            byte[] byteArray = outputStream.toByteArray();

            InputStream is = new ByteArrayInputStream(byteArray);
            StreamRequestBody fileBody = new StreamRequestBody(pdf, is);

            long transactionTime = AppUtils.currentTimestamp().getTime();
            // Every '-', space and ':' is removed from the formatted time. The same string is sent
            // as requestDate and opens secureCode, so the two stay consistent.
            String strRequestDate = AppUtils.formatDateTime2(transactionTime)
                    .replaceAll("-", "")
                    .replaceAll(" ", "")
                    .replaceAll(":", "")
                    .trim();
            // A new id is made for each upload; it is sent as requestId and is also part of
            // secureCode.
            String requestId = "" + UUID.randomUUID().toString();
            // The field order is date|requestId|walletId|userId|phone|key. Only its hash leaves
            // the device, as the secureCode part.
            String secureCode = strRequestDate + "|" + requestId + "|" + sessionManager.getWalletId() + "|" + sessionManager.getUserId() + "|" + sessionManager.getPhone() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            // multipart form with the wallet fields and the avatar image
            MultipartBody.Builder multipartBuilderTest = new MultipartBody.Builder();
            // FORM makes the body multipart/form-data; each part below sets its own
            // Content-Disposition name.
            multipartBuilderTest.setType(MultipartBody.FORM);
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""),
                    RequestBody.create(toPart, "" + sessionManager.getWalletId()));
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""),
                    RequestBody.create(toPart, "" + sessionManager.getUserId()));
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""),
                    RequestBody.create(toPart, sessionManager.getPhone()));
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""),
                    RequestBody.create(toPart, "" + requestId));
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""),
                    RequestBody.create(toPart, "" + strRequestDate));
            // The image part's disposition has no filename attribute; the name travels separately
            // in imgAvatarName.
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""),
                    fileBody);
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""),
                    RequestBody.create(toPart, "" + sourceFile.getName()));
            multipartBuilderTest.addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""),
                    RequestBody.create(toPart, DeviceUtils.sha256Hex(secureCode)));
            MultipartBody requestBody = multipartBuilderTest.build();

            // An optional path segment for this endpoint is looked up in ApiConstants.bankNames.
            // When it is absent the prefix is empty; when it is "abc", the path becomes
            // .../wallet/abc/user/updateAvatar_V300.
            String shortCode = ApiConstants.bankNames.get("user/updateAvatar_V300") != null ? ApiConstants.bankNames.get("user/updateAvatar_V300") + "/" : "";
            String url = "https://api.wallet.example/rest/wallet/" + shortCode + "user/updateAvatar_V300";

            WifiManager wifiManager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
            String phone = "";
            phone = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null ? SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() : "";
            // POST request with the auth headers
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.header("Authorization", "Bearer YOUR_API_TOKEN");
            // The session token is sent as X-Auth-Token.
            requestBuilder.header("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
            requestBuilder.header("OTP-VERSION", "v2.0.0");
            requestBuilder.header("Device-Info", DeviceUtils.buildDeviceId());
            // A trailing slash is added here, so the url logged below lacks it.
            requestBuilder.url(url + "/");
            requestBuilder.post(requestBody);

            Request request = requestBuilder.build();
            Log.e("==URLUpload", url);
            okhttp3.Call call = client1.newCall(request);
            // This blocks until the server answers or a timeout hits (30 s to connect, 120 s to
            // read or write). HTTP error statuses do not throw, and the status is not inspected.
            Response execute = call.execute();
            try {
                // string() reads the whole body; any failure while reading it is ignored.
                execute.body().string();
            } catch (Exception e) {

            }
            is.close();
            // end post file
        } catch (Exception e) {
            // File, decode, encoding and network failures all end here with only a log line.
            Log.e("Exception:", e.toString());
        }
    }
}
