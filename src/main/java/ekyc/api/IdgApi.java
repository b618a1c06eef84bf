/*
 * Wraps a remote eKYC service behind static methods. Scanned bitmaps or files are uploaded as
 * multipart forms and reduced to the hash the server returns. Later JSON calls send those hashes
 * for OCR, card and face liveness, mask, comparison, verification and face enrolment. Shared state
 * lives in static fields: the image hashes, the cached client session and the base URL, alongside
 * credentials, flags and the challenge code read from AppState. scanFrontImage clears that state,
 * so a flow starts with the front scan, then the rear and portrait scans, then the check calls
 * that read the stored hashes. Each call blocks on its own pinned OkHttp client, so callers must
 * stay off the Android main thread, and it returns the raw response body text or an empty string.
 */
package ekyc.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SDKEnum;



import app.ekyc.base.BaseScanActivity;
import app.util.PaymentHelper;
import imaging.util.ImageFileUtils;
import app.ekyc.config.AppState;
import app.core.util.ViewUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.ByteString;
import java.io.IOException;

/**
 * All members are static, so every caller in the process shares one set of image hashes and one
 * session string; two flows running at once would read and overwrite each other's values.
 */
public class IdgApi {
    /**
     * Media type for every JSON body built below; RequestBody.create encodes each JSON string with
     * the charset named here.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Default root for every endpoint; each method joins its own path to it unless
     * AppState.useCustomUrls is set and the matching ViewUtils URL is non-empty, in which case
     * that URL replaces the whole address.
     */
    public static String baseUrl = "https://api.service.example";
    /**
     * A single pin in OkHttp's sha256/ form; every method binds it to the host name
     * api.service.example, and OkHttp checks pins only on connections whose host matches that
     * name.
     */
    public static String certificatePin = "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";

    /**
     * Session string built once by buildClientSession and sent as client_session in the JSON
     * calls; clearImages resets it to empty so that the next call builds a new one.
     */
    public static String clientSession = "";
    /**
     * Holds the hash returned by the upload endpoint for the front image, or AppState's front
     * override; backImage and portraitImage do the same for the rear and portrait scans, and an
     * empty string means nothing is stored.
     */
    public static String frontImage = "";
    public static String backImage = "";
    public static String portraitImage = "";

    /**
     * Inputs for checkFaceLiveness3d; in this class only clearImages assigns nearImage and
     * scan3dData, so callers fill them in before that call.
     */
    public static String nearImage = "";
    /**
     * Starts as null, not empty, until clearImages or a caller sets it; compareFaces and
     * checkFaceMask fall back to it when portraitImage is empty, and checkFaceLiveness3d sends it
     * as far_img.
     */
    public static String faceImage;
    public static String scan3dData = "";

    /**
     * Tao Client session
     */
    public static String buildClientSession() {
        // Returns the cached value so every JSON request in one flow carries the same session;
        // only a reset by clearImages leads to a new string.
        if (!ViewUtils.isEmpty(clientSession)) {
            return clientSession;
        }
        try {
            // SDK_INT is the platform API level as a plain number, e.g. 33.
            String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            // Removes brackets, slashes, quotes, punctuation and spaces from the model name but
            // keeps letters, digits, underscores and hyphens, e.g. a model reported as "Model (X)
            // 1" becomes "ModelX1".
            String deviceMode = Build.MODEL.replaceAll("[\\[\\]^/,'*:!><~@#$%+=?|\"\\\\() ]+","");
            String platform = "Device";
            if (AppState.isSimulator) {
                platform = "Simulator";
            }
            String unixTime = String.valueOf(System.currentTimeMillis());
            // Layout is appName_model_sdk_platform_3.0.6_mac_millis, e.g. appName App, model
            // ModelX1, SDK 33, a real device, MAC aa and time 1000 give
            // App_ModelX1_33_Device_3.0.6_aa_1000; the millisecond stamp keeps sessions from
            // separate flows apart.
            clientSession = AppState.appName + "_"
                    + deviceMode + "_"
                    + sdkVersion + "_"
                    + platform + "_3.0.6_"
                    + AppState.macAddress + "_"
                    + unixTime;
        } catch (Exception e) {
            // If building the string throws, the field is never assigned and stays empty, so an
            // empty session is returned and the next call tries again.
            e.printStackTrace();
        }
        return clientSession;
    }

    /**
     * Xoa tat ca anh
     */
    public static void clearImages() {
        // Resets the session together with the images, so the next JSON call starts a fresh
        // client_session; faceImage becomes empty here instead of returning to its initial null.
        frontImage = "";
        backImage = "";
        portraitImage = "";
        clientSession = "";
        nearImage = "";
        faceImage = "";
        scan3dData = "";
    }

    /**
     * Upload image
     */
    public static String uploadImage(Context context, Bitmap bitmap, String name) throws IOException {
        long time = System.currentTimeMillis();
        // A missing or recycled bitmap returns an empty hash at once, before any file is written
        // or any request is sent; the scan methods then store that empty string.
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        // The bitmap goes to a file first because the image part below streams its body from a
        // File.
        String path = ImageFileUtils.saveBitmapToFile(context, bitmap, name);
        File imageFile = new File(path);

        // The loop over a one-element array yields one pin bound to the fixed host name; the
        // pinner receives it as a set and no certificate chain cleaner.
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certPinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        // A new client is built for every upload, so no connection pool or settings carry over
        // between calls; the builder starts from the default client's settings before the pinner
        // and timeouts are applied.
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certPinner);
        // callTimeout caps the whole call at 40 s while connect, read and write phases each get 30
        // s, so a slow upload can stop at the 40 s total even when no single phase reaches its own
        // limit.
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();

        // A random UUID serves as the multipart boundary, a separator very unlikely to appear
        // inside the image bytes.
        String boundary = UUID.randomUUID().toString();

        MediaType type = MultipartBody.MIXED;
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();

        // Create segment for file parameter
        ByteString boundaryByteString = ByteString.encodeUtf8(boundary);
        // The body is sent as multipart/form-data; the parts are built inside the branch taken for
        // a multipart type, and this constant is one.
        MediaType boundaryType = MultipartBody.FORM;
        if (boundaryType == null) {
            throw new NullPointerException("type == null");
        }
        else {
            if (boundaryType.type().equals("multipart")) {
                // The file part is called file, its file name comes from PaymentHelper.concatTwo
                // with name and .jpg, and it is labelled image/jpg.
                String fileName = PaymentHelper.concatTwo(name, ".jpg");
                MediaType imageType = MediaType.parse("image/jpg");
                RequestBody requestBody = RequestBody.create(imageType, imageFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, requestBody);
                parts.add(part);
                // title
                String title = "ocr front";
                // Title and description are the same fixed strings for every upload, whatever name
                // says; a null media type leaves these text parts without a Content-Type header.
                RequestBody titleBody = RequestBody.create(null, title);
                parts.add(MultipartBody.Part.createFormData("title", null, titleBody));
                // description
                String description = "ocr front old type";
                RequestBody descriptionBody = RequestBody.create(null, description);
                parts.add(MultipartBody.Part.createFormData("description", null, descriptionBody));
            } else {
                throw new IllegalArgumentException("multipart != " + boundaryType);
            }
        }

        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        } else {
            // Boundary, form type and parts make up the body; parts always holds three entries
            // here, since the branch above either added them or threw.
            MultipartBody multipartBody = new MultipartBody(boundaryByteString, boundaryType, parts);
            URL url;
            // A malformed custom or base URL throws MalformedURLException, an IOException, before
            // any request is made; otherwise the fixed path /file-service/v1/addFile is joined to
            // baseUrl by the helper.
            if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.addFileUrl)) {
                url = new URL(ViewUtils.addFileUrl);
            } else {
                StringBuilder sb = new StringBuilder();
                String subUrl = "/file-service/v1/addFile";
                url = new URL(PaymentHelper.appendTwo(sb, baseUrl, subUrl));
            }

            Request.Builder requestBuilder = new Request.Builder();
            // Each request in this class carries these four credential headers from AppState;
            // OkHttp's builder throws on a null header value.
            requestBuilder.addHeader("Authorization", AppState.authorization);
            requestBuilder.addHeader("Token-id", AppState.tokenId);
            requestBuilder.addHeader("Token-key", AppState.tokenKey);
            requestBuilder.addHeader("mac-address", AppState.macAddress);
            requestBuilder.url(url);
            requestBuilder.method("POST", multipartBody);
            Request request = requestBuilder.build();

            // execute blocks until the response arrives; network failures, timeouts and pin
            // mismatches reach the caller as IOException, while the code below catches only JSON
            // errors.
            Response response = mClient.newCall(request).execute();
            String uploadResult = "";
            try {
                // The HTTP status is not read: any body is parsed and the hash taken from
                // object.hash. getJSONObject and getString throw JSONException when a key is
                // missing or the text is not JSON, and that path ends in the catch with an empty
                // result.
                ResponseBody body = response.body();
                if (body != null) {
                    String responseText = body.string();
                    JSONObject objectFileInfo = new JSONObject(responseText);
                    if (objectFileInfo.getJSONObject("object") != null
                            && objectFileInfo.getJSONObject("object").getString("hash") != null) {
                        uploadResult = objectFileInfo.getJSONObject("object").getString("hash");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long endAt = System.currentTimeMillis();
            return uploadResult;
        }
    }

    /**
     * Same upload as uploadImage but from a file already at path; the file is read only when the
     * body is written, so a missing file surfaces as an IOException from execute, and name only
     * shapes the multipart file name.
     */
    public static String uploadFile(String path, String name) throws IOException {
        long time = System.currentTimeMillis();

        File imageFile = new File(path);

        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certPinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certPinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();

        String boundary = UUID.randomUUID().toString();

        MediaType type = MultipartBody.MIXED;
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();

        // Create segment for file parameter
        ByteString boundaryByteString = ByteString.encodeUtf8(boundary);
        MediaType boundaryType = MultipartBody.FORM;
        if (boundaryType == null) {
            throw new NullPointerException("type == null");
        }
        else {
            if (boundaryType.type().equals("multipart")) {
                String fileName = PaymentHelper.concatTwo(name, ".jpg");
                MediaType imageType = MediaType.parse("image/jpg");
                RequestBody requestBody = RequestBody.create(imageType, imageFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, requestBody);
                parts.add(part);
                // title
                String title = "ocr front";
                RequestBody titleBody = RequestBody.create(null, title);
                parts.add(MultipartBody.Part.createFormData("title", null, titleBody));
                // description
                String description = "ocr front old type";
                RequestBody descriptionBody = RequestBody.create(null, description);
                parts.add(MultipartBody.Part.createFormData("description", null, descriptionBody));
            } else {
                throw new IllegalArgumentException("multipart != " + boundaryType );
            }
        }

        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        } else {
            MultipartBody multipartBody = new MultipartBody(boundaryByteString, boundaryType, parts);
            URL url;
            if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.addFileUrl)) {
                url = new URL(ViewUtils.addFileUrl);
            } else {
                StringBuilder sb = new StringBuilder();
                String subUrl = "/file-service/v1/addFile";
                url = new URL(PaymentHelper.appendTwo(sb, baseUrl, subUrl));
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Authorization", AppState.authorization);
            requestBuilder.addHeader("Token-id", AppState.tokenId);
            requestBuilder.addHeader("Token-key", AppState.tokenKey);
            requestBuilder.addHeader("mac-address", AppState.macAddress);
            requestBuilder.url(url);
            requestBuilder.method("POST", multipartBody);
            Request request = requestBuilder.build();

            Call call = mClient.newCall(request);
            Response response = call.execute();
            ResponseBody body = null;
            String uploadResult = "";
            try {
                body = response.body();
                if (body != null) {
                    String responseText = body.string();
                    JSONObject objectFileInfo = new JSONObject(responseText);
                    // Checking has("object") first lets a body without that key fall through to
                    // the empty result; a missing hash inside object still throws JSONException
                    // and is caught below.
                    if (objectFileInfo.has("object")) {
                        JSONObject object = objectFileInfo.getJSONObject("object");
                        if (object != null && object.getString("hash") != null) {
                            uploadResult = objectFileInfo.getJSONObject("object").getString("hash");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            long endAt = System.currentTimeMillis();
            return uploadResult;
        }
    }

    /**
     * scan ảnh portrait
     * @param context ngữ cảnh vòng đời của ứng dụng
     * @param bitmap dữ liệu của ảnh được scan
     * @return uuid hash của ảnh, trả về chuỗi rỗng nếu scan thất bại
     * @throws MalformedURLException trả về lỗi lên ứng dụng gọi hàm
     */
    public static String scanPortrait(Context context, Bitmap bitmap) throws IOException {

        // Unlike scanFrontImage this does not clear state, so the front and rear hashes from
        // earlier scans survive a portrait scan.
        portraitImage = uploadImage(context, bitmap, "portrait");

        // With overrides on, the upload still runs but a non-empty AppState.portraitImageOverride
        // replaces its hash; an empty override keeps the uploaded hash.
        if (AppState.useOverrides && !ViewUtils.isEmpty(AppState.portraitImageOverride)) {
            portraitImage = AppState.portraitImageOverride;
        }

        return portraitImage;
    }

    /**
     * scan mặt trước giấy tờ
     * @param context ngữ cảnh vòng đời của ứng dụng
     * @param bitmap dữ liệu của ảnh được scan
     * @return uuid hash của ảnh, trả về chuỗi rỗng nếu scan thất bại
     * @throws MalformedURLException trả về lỗi lên ứng dụng gọi hàm
     */
    public static String scanFrontImage(Context context, Bitmap bitmap) throws IOException {
        // Clearing first makes the front scan the start of a new flow: rear and portrait hashes,
        // faceImage, the 3D data and the session are all reset, so calling this after a portrait
        // scan discards that portrait.
        clearImages();
        frontImage = uploadImage(context, bitmap, "front");

        if (AppState.useOverrides && !ViewUtils.isEmpty(AppState.frontImageOverride)) {
            frontImage = AppState.frontImageOverride;
        }

        return frontImage;
    }

    /**
     * scan mặc sau giấy tờ
     * @param context ngữ cảnh vòng đời của ứng dụng
     * @param bitmap dữ liệu của ảnh được scan
     * @return uuid hash của ảnh, trả về chuỗi rỗng nếu scan thất bại
     * @throws MalformedURLException trả về lỗi lên ứng dụng gọi hàm
     */
    public static String scanRearImage(Context context, Bitmap bitmap) throws IOException {

        // The rear hash is what ocrId later sends as img_back; an empty result makes ocrId leave
        // img_back out.
        backImage = uploadImage(context, bitmap, "rear");

        // Same override rule as the other scans, using AppState.rearImageOverride.
        if (AppState.useOverrides && !ViewUtils.isEmpty(AppState.rearImageOverride)) {
            backImage = AppState.rearImageOverride;
        }

        return backImage;
    }

    /**
     * Lấy thông báo lỗi theo mã lỗi
     */
    public static String getErrorMessage(Context context, String errorCode) {
        String errorMsg = "";
        // Only the two codes listed map to the cannot-connect text; any other code, including an
        // empty one, gives the generic message, and a null errorCode throws NullPointerException
        // from equals.
        if (errorCode.equals("IDG-00000050")
                || errorCode.equals("IDG-00010004")) {
            errorMsg = context.getResources().getString(R.string.cannot_connect_server);
        } else {
            errorMsg = context.getResources().getString(R.string.other_errors);
        }
        return errorMsg;
    }

    /**
     * Lấy thông báo lỗi so sánh theo mã lỗi
     */
    public static String getCompareErrorMessage(Context context, String errorCode) {
        String errorMsg = "";
        // Comparison errors add a third code to the connection group; every other code falls back
        // to the comparison-specific text, and a null code throws as in getErrorMessage.
        if (errorCode.equals("IDG-00000050")
                || errorCode.equals("IDG-00010004")
                || errorCode.equals("IDG-00000500")) {
            errorMsg = context.getResources().getString(R.string.cannot_connect_server);
        } else {
            errorMsg = context.getResources().getString(R.string.other_errors_compare);
        }
        return errorMsg;
    }

    /**
     * Check ảnh portrait
     */
    public static String checkFaceLiveness() throws IOException, JSONException {
        long startTime = System.currentTimeMillis();
        // Builds a pinned client with the same host pin and 40 s total / 30 s phase timeouts as
        // the upload methods; every check call builds its own.
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String url;
        // A custom URL u with challenge code abc gives u?challenge_code=abc; the default route
        // passes baseUrl, the path and the query prefix to the helper, then appends the code to
        // that same builder. A null challenge code is appended as the text null.
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.livenessUrl)) {
            url = ViewUtils.livenessUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/ai/v1/face/liveness", "?challenge_code=");
            url = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(url);
        JSONObject json = new JSONObject();
        // Sends the portrait hash stored by scanPortrait; if no portrait was scanned since the
        // last clear, the value is an empty string.
        json.put("img", portraitImage);

        String tokenDemo = AppState.macAddress;
        tokenDemo = "TOKEN_PLACEHOLDER";
        json.put("token",  tokenDemo);

        // The cached session ties this check to every other JSON call made since the last
        // clearImages.
        json.put("client_session", IdgApi.buildClientSession());

        // The JSON is serialized once into the body; Content-Type is also set as an explicit
        // header next to the body's own media type.
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        Call call = mClient.newCall(request);
        // The raw body is returned without reading the status code, so error responses reach the
        // caller as text to parse; only a null body yields an empty string.
        Response response = call.execute();
        ResponseBody responseBody = null;
        String callResponse = "";
        responseBody = response.body();
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }

    /**
     * Check ảnh mặt trước giấy tờ
     */
    public static String ocrIdFront(int documentType) throws IOException, JSONException {
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String nextURL;
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.ocrIdFrontUrl)) {
            nextURL = ViewUtils.ocrIdFrontUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/ai/v1/ocr/id/front", "?challenge_code=");
            nextURL = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(nextURL);
        JSONObject json = new JSONObject();
        // The document type is sent exactly as the caller passes it, unlike ocrId and
        // checkCardLiveness, which derive it from AppState.documentType.
        json.put("type", documentType);
        json.put("img_front", frontImage);
        json.put("client_session", IdgApi.buildClientSession());

        String tokenDemo = AppState.macAddress;
        tokenDemo = "TOKEN_PLACEHOLDER";
        json.put("token",  tokenDemo);

        if (AppState.cropEnabled) {
            // With cropping on, the first two entries of BaseScanActivity.doubleBuffer are joined
            // by a comma, e.g. entries printing as 0.5 and 0.25 give "0.5,0.25"; with it off, an
            // empty crop_param is still sent, so the key is always present.
            String cropParam = BaseScanActivity.doubleBuffer[0] + "," + BaseScanActivity.doubleBuffer[1];
            json.put("crop_param", cropParam);
        } else {
            json.put("crop_param", "");
        }

        // The AppState flag is passed through unchanged, as ocrId also does.
        json.put("validate_postcode", AppState.validatePostcode);

        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        Call call = mClient.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = null;
        responseBody = response.body();
        String callResponse = "";
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }

    /**
     * Xác thực ảnh chân dung với số giấy tờ
     */
    public static String verifyFace() throws IOException, JSONException {
        long startTime = System.currentTimeMillis();
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String url;
        // Verification goes to the face-service path rather than the ai/v1 routes, with its own
        // custom override ViewUtils.verifyFaceUrl.
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.verifyFaceUrl)) {
            url = ViewUtils.verifyFaceUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/face-service/face/verify", "?challenge_code=");
            url = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(url);
        JSONObject json = new JSONObject();
        // Pairs the portrait hash with AppState.idCard, idType and unit; unlike the ai/v1 calls
        // this body has no token field.
        json.put("img", portraitImage);

        json.put("id_card", AppState.idCard);
        json.put("client_session", IdgApi.buildClientSession());
        json.put("id_type", AppState.idType);
        json.put("unit", AppState.unit);

        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        Call call = mClient.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = null;
        String callResponse = "";
        responseBody = response.body();
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }

    /**
     * Scan full giấy tờ
     */
    public static String ocrId() throws IOException, JSONException {
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String nextNextURL;
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.ocrIdUrl)) {
            nextNextURL = ViewUtils.ocrIdUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/ai/v1/ocr/id", "?challenge_code=");
            nextNextURL = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(nextNextURL);

        JSONObject json = new JSONObject();
        // Only three document types set type, to 5, 6 or 7; any other AppState.documentType leaves
        // type out of the body, and a null documentType throws NullPointerException on intValue.
        if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            json.put("type", 5);
        } else if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            json.put("type", 6);
        } else if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            json.put("type", 7);
        }
        json.put("img_front", frontImage);
        // img_back is added only when a rear hash exists, so a front-only document sends just
        // img_front.
        if (!backImage.equals("")) {
            json.put("img_back", backImage);
        }

        // crop_param is built exactly as in ocrIdFront from the same shared doubleBuffer entries.
        if (AppState.cropEnabled) {
            String cropParam = BaseScanActivity.doubleBuffer[0] + "," + BaseScanActivity.doubleBuffer[1];
            json.put("crop_param", cropParam);
        } else {
            json.put("crop_param", "");
        }
        json.put("validate_postcode", AppState.validatePostcode);

        json.put("client_session", IdgApi.buildClientSession());

        String tokenDemo = AppState.macAddress;
        tokenDemo = "TOKEN_PLACEHOLDER";
        json.put("token",  tokenDemo);

        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        Call call = mClient.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = null;
        responseBody = response.body();
        if (responseBody != null) {
            // Returns straight from the body branch; the result matches the other calls: raw text,
            // or empty for a null body.
            return responseBody.string();
        }

        return "";
    }

    /**
     * Kiểm tra giấy tờ thật (card liveness)
     */
    public static String checkCardLiveness(String frontImage) throws IOException, JSONException {
        long startTime = System.currentTimeMillis();
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String nextURL;
        // Card liveness has its own custom override field and default path /ai/v1/card/liveness.
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.cardLivenessUrl)) {
            nextURL = ViewUtils.cardLivenessUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/ai/v1/card/liveness", "?challenge_code=");
            nextURL = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(nextURL);

        JSONObject json = new JSONObject();
        // img comes from the frontImage parameter, which shadows the static field of the same
        // name, so the caller picks which hash is checked; passing IdgApi.frontImage checks the
        // stored front scan.
        json.put("img", frontImage);
        // Type mapping and crop_param follow ocrId, but this body carries no token or
        // validate_postcode fields.
        if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            json.put("type", 5);
        } else if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            json.put("type", 6);
        } else if (AppState.documentType.intValue() == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            json.put("type", 7);
        }
        json.put("client_session", IdgApi.buildClientSession());
        if (AppState.cropEnabled) {
            String cropParam = BaseScanActivity.doubleBuffer[0] + "," + BaseScanActivity.doubleBuffer[1];
            json.put("crop_param", cropParam);
        } else {
            json.put("crop_param", "");
        }
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();

        Call call = mClient.newCall(request);
        Response response = call.execute();
        String callResponse = "";
        ResponseBody responseBody = null;
        responseBody = response.body();
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }

    /**
     * Compares a document face with a selfie: img_front and img_face are picked from stored
     * hashes, the JSON goes to /ai/v1/face/compare or ViewUtils.compareUrl, and the raw response
     * text comes back.
     */
    public static String compareFaces() throws IOException, JSONException {
        long startTime = System.currentTimeMillis();
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String result;
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.compareUrl)) {
            result = ViewUtils.compareUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/ai/v1/face/compare", "?challenge_code=");
            result = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(result);

        JSONObject json = new JSONObject();
        // A non-empty AppState.compareFrontImage takes priority over the scanned front hash, so a
        // comparison can use a document image other than the one just scanned.
        if (!ViewUtils.isEmpty(AppState.compareFrontImage)) {
            json.put("img_front", AppState.compareFrontImage);
        } else {
            json.put("img_front", frontImage);
        }

        // The portrait hash wins when present; otherwise faceImage is used, and if that is still
        // null the img_face key is dropped, because JSONObject.put with a null value removes the
        // key.
        if (!ViewUtils.isEmpty(portraitImage)) {
            json.put("img_face", portraitImage);
        } else {
            json.put("img_face", faceImage);
        }
        json.put("client_session", IdgApi.buildClientSession());

        String tokenDemo = AppState.macAddress;
        tokenDemo = "TOKEN_PLACEHOLDER";

        json.put("token", tokenDemo);

        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        Call call = mClient.newCall(request);

        Response response = call.execute();
        ResponseBody responseBody = null;

        responseBody = response.body();
        String callResponse = "";
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }

    /**
     * Enrols a face by posting the caller's customer information, AppState.unit and the session to
     * the face-service add path; no image hash from this class's fields is included.
     */
    public static String addFace(CustomerInformation customerInfo) throws IOException, JSONException {
        long startTime = System.currentTimeMillis();
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String url;
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.addFaceUrl)) {
            url = ViewUtils.addFaceUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/face-service/face/add", "?challenge_code=");
            url = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(url);
        JSONObject json = new JSONObject();
        // In org.json, put with a null value removes the key, so bbox and landmark do not appear
        // in the sent JSON.
        json.put("bbox", null);
        json.put("landmark", null);
        // customerInfo must not be null, since toJSON is called on it before any request; its JSON
        // object is nested whole under customer_information.
        JSONObject customer_information = customerInfo.toJSON();

        json.put("customer_information", customer_information);
        json.put("unit", AppState.unit);
        json.put("client_session", IdgApi.buildClientSession());
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        Call call = mClient.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = null;

        responseBody = response.body();
        String callResponse = "";
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }

    /**
     * Check ảnh mặt
     */
    public static String checkFaceMask() throws IOException, JSONException {
        long startTime = System.currentTimeMillis();
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String url;
        // Mask checks use ViewUtils.faceMaskUrl as override and /ai/v1/face/mask by default.
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.faceMaskUrl)) {
            url = ViewUtils.faceMaskUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/ai/v1/face/mask", "?challenge_code=");
            url = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(url);
        JSONObject json = new JSONObject();
        // As in addFace, these null values remove face_bbox and face_lmark instead of sending JSON
        // nulls.
        json.put("face_bbox", null);
        json.put("face_lmark", null);
        // This local shadows the static frontImage and holds a face hash, not a document one: the
        // portrait hash, or faceImage when the portrait is empty.
        String frontImage = portraitImage;
        if (ViewUtils.isEmpty(frontImage)) {
            frontImage = IdgApi.faceImage;
        }

        json.put("img", frontImage);

        json.put("client_session", IdgApi.buildClientSession());
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        Call call = mClient.newCall(request);

        Response response = call.execute();
        ResponseBody responseBody = null;

        responseBody = response.body();
        String callResponse = "";
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }

    /**
     * Check ảnh mặt near & far
     */
    public static String checkFaceLiveness3d() throws IOException, JSONException {
        ArrayList<CertificatePinner.Pin> certificatePins = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            certificatePins.add(new CertificatePinner.Pin("api.service.example", pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certificatePins), null);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient mClient = builder.build();
        String url;
        // The override read here is ViewUtils.livenessUrl, the same field checkFaceLiveness uses,
        // while the default path is /ai/v1/face/liveness-3d; setting that custom URL therefore
        // routes both liveness calls to one address.
        if (AppState.useCustomUrls && !ViewUtils.isEmpty(ViewUtils.livenessUrl)) {
            url = ViewUtils.livenessUrl + "?challenge_code=" + AppState.challengeCode;
        } else {
            StringBuilder sb_1 = new StringBuilder();
            PaymentHelper.appendThreeStrings(sb_1, baseUrl, "/ai/v1/face/liveness-3d", "?challenge_code=");
            url = sb_1.append(AppState.challengeCode).toString();
        }

        URL requestUrl = new URL(url);
        JSONObject json = new JSONObject();
        // Far, near and 3D scan data are sent as stored; with faceImage still null the far_img key
        // is dropped by put.
        json.put("far_img", faceImage);
        json.put("near_img", nearImage);
        json.put("scan3d", scan3dData);

        String tokenDemo = AppState.macAddress;
        tokenDemo = "TOKEN_PLACEHOLDER";
        json.put("token",  tokenDemo);

        json.put("client_session", IdgApi.buildClientSession());

        // Like every JSON call here, the body is fixed at this point, so fields changed after this
        // line are not sent.
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        String jsonBody = json.toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Authorization", AppState.authorization);
        requestBuilder.addHeader("Token-id", AppState.tokenId);
        requestBuilder.addHeader("Token-key", AppState.tokenKey);
        requestBuilder.addHeader("mac-address", AppState.macAddress);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", body);

        Request request = requestBuilder.build();
        long startAt = System.currentTimeMillis();
        Call call = mClient.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = null;

        String callResponse = "";
        responseBody = response.body();
        if (responseBody != null) {
            callResponse = responseBody.string();
        }

        return callResponse;
    }
}
