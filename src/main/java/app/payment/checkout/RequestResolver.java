/*
 * Sends one API call over HttpURLConnection and returns the parsed ApiResponse. performRequest
 * builds a ServiceEndpoint and opens a plain or HTTPS connection depending on feature flag (2, 2)
 * and the api type. For HTTPS connections it compares the server chain with certificates bundled
 * in the assets before reading the reply. Both connection builders set timeouts, an Authorization
 * header, a fresh random key sent RSA-encrypted, the AES-encrypted session token and device
 * headers, then call writeRequestBody, which sets the method and content type and writes the body.
 * The static context is read for assets, the session and body serialization.
 */
package app.payment.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util2.AppUtils;

import app.wallet.api.ApiPath;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import app.context.WalletApplication;
import app.config.AesCrypto;
import app.config.DeviceUtils;
import app.config.RandomStringGenerator;
import app.common.FeatureFlags;
import sdk.build.BuildConfig;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

import vn.fenbeno.utils.HidingUtil;

public class RequestResolver {

    public static final String JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    public static final String FORM_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    /**
     * Shared by every request; nothing in this class assigns it, so callers must set it before
     * performRequest or the session lookup and asset reads fail with NullPointerException.
     */
    public static Context context;
    public static volatile RequestResolver instance;

    /**
     * Request data to server
     * @param api API to be called
     * @param formData provider of the request data
     * @param paymentModule MODULE TYPE to be called
     * @param body request body written to the connection
     * @return response data, or null if the server certificate is not trusted
     * @throws IOException
     */
    public final ApiResponse performRequest(ApiPath api, int attempts,
                                      RequestBodyProvider formData, PaymentModule paymentModule, String body, boolean requestData)
            throws IOException {

        ApiResponse response = null;
        ServiceEndpoint endpoint;
        try {
            // A malformed path is reported as an IOException naming api.path, so callers handle a
            // single exception type.
            endpoint = new ServiceEndpoint(api, attempts, formData);
        } catch (MalformedURLException e) {
            throw new IOException(api.path + " could not be parsed as a URL");
        }
        HttpURLConnection attemptsonn = null;
        try {

            // The HTTPS builder is used only when flag (2, 2) is on and api is an Endpoint. The
            // check below tests the connection type instead, so an https URL opened through
            // createHttpConnection is still compared while the flag is on.
            if (FeatureFlags.isFeatureEnabled(2, 2) && (api instanceof Endpoint)) {
                attemptsonn = createHttpsConnection(endpoint, paymentModule, requestData,  body);
            } else {
                attemptsonn = createHttpConnection(endpoint, paymentModule, requestData,  body);
            }

            //in case of endpoint, we need to check our TLS certificate
            if (FeatureFlags.isFeatureEnabled(2, 2) && attemptsonn instanceof HttpsURLConnection) {

                //Load the pinned certificates from the assets
                CertificateFactory cf = null;
                // Each asset certificate loads independently; a missing or unparsable file leaves
                // its slot null and is skipped in the comparison, so if all three fail no reply is
                // ever read.
                Certificate myCA = null, myCA1 = null, myCA2 = null;
                try{
                    InputStream caInput = context.getAssets().open("certificate.cer");
                    cf = CertificateFactory.getInstance("X.509");
                    myCA = cf.generateCertificate(caInput);
                }catch (Exception e){
                    myCA = null;
                }

                try{
                    InputStream caInput = context.getAssets().open("fenbeno_vn.crt");
                    cf = CertificateFactory.getInstance("X.509");
                    myCA1 = cf.generateCertificate(caInput);
                }catch (Exception e){
                    myCA1 = null;
                }

                try{
                    InputStream caInput = context.getAssets().open("certificate.crt");
                    cf = CertificateFactory.getInstance("X.509");
                    myCA2 = cf.generateCertificate(caInput);
                }catch (Exception e){
                    myCA2 = null;
                }

                // getServerCertificates needs an established connection; if writeRequestBody
                // already opened the output stream, the connection is open and this call is
                // ignored.
                attemptsonn.connect();
                Certificate[] serverCertificates = ((HttpsURLConnection) attemptsonn).getServerCertificates();
                boolean flagCompare = false;
                ArrayList<Certificate> arrayCertificate =
                        new ArrayList<>(Arrays.asList(serverCertificates));
                // Certificate.equals compares encoded forms, so a match means one bundled
                // certificate appears byte for byte anywhere in the server chain, leaf or
                // intermediate.
                if ((myCA != null && arrayCertificate.contains(myCA)) || (myCA1 != null && arrayCertificate.contains(myCA1))
                        || (myCA2 != null && arrayCertificate.contains(myCA2))) {
                    flagCompare = true;
                }
                // Without a match the reply is never read and performRequest returns null rather
                // than throwing, so callers must check for null.
                if (flagCompare) {
                    response =  ApiResponse.fromConnection(attemptsonn);
                }

            } else {
                // Plain connections, and any connection while flag (2, 2) is off, are read with no
                // certificate comparison.
                response =  ApiResponse.fromConnection(attemptsonn);
            }

        } finally {
            // Runs on every path, including a failed parse, after fromConnection has already
            // closed the body stream.
            if (attemptsonn != null) {
                attemptsonn.disconnect();
            }
        }

        return response;
    }

    /**
     * Create HttpURLConnection
     * @param endpoint to be called
     * @param paymentModule MODULE TYPE to be called
     * @param body request body written to the connection
     * @return connection
     * @throws IOException
     */
    public final HttpURLConnection createHttpConnection(ServiceEndpoint endpoint, PaymentModule paymentModule, boolean requestData, String body)
            throws IOException {

        // Builds and configures a connection for endpoint.url and writes its body; the connection
        // is returned unread for performRequest to consume.
        URL url = endpoint.url;
        Log.d("RequestResolver", " NETWORK - createHttpConnection: " +url);

        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException ex) {
            throw new IOException("Failed to create connection for " + url.getPath());
        }

        // Timeouts are in milliseconds: 60000 normally, or 300000 (60000 × 5) when flag 1 is
        // enabled for endpoint.attempts.
        int connectionTimeout = 60000;
        if (FeatureFlags.isFeatureEnabled(1, endpoint.attempts)) {
            connectionTimeout = connectionTimeout*5;
        }

        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(connectionTimeout);
        FeatureFlags.isFeatureEnabled(1, endpoint.attempts);

        // bearer token from the hidden key
        HidingUtil hu=new HidingUtil();
        // The Authorization value is whatever decryptKey returns for getBearKeyPro, prefixed with
        // "Bearer ".
        String bearPro=hu.getBearKeyPro();
        String beardec=hu.decryptKey(bearPro);
        String BEARER="Bearer "+beardec;

        connection.setRequestProperty("OTP-VERSION", "v2.0.0");
        connection.setRequestProperty("Authorization", BEARER);
        // random key & encryt random key
        String keyInitRandom  = (new RandomStringGenerator()).generate();
        AppUtils.getInstance(WalletApplication.getAppContext().getApplicationContext()).putString("random_key", keyInitRandom);
        String keyEnc = AppUtils.rsaEncrypt(keyInitRandom);
        // push device
        String deviceId = DeviceUtils.getDeviceInfo();
        // push sdktoken
        String sdkTokenEnc = "";
        String sdktoken = SessionManager.getInstance(context).getToken();
        if(!TextUtils.isEmpty(sdktoken)){
            // The token has # appended before encryption; with no session token, X-Auth-Token is
            // left out.
            sdkTokenEnc = AesCrypto.encrypt(keyInitRandom, sdktoken+"#");
        }

        // Each optional header is added only when non-empty, so the server may receive any subset
        // of X-Auth-Token, Device-Info and Key-Enc.
        if (!TextUtils.isEmpty(sdkTokenEnc))
            connection.setRequestProperty("X-Auth-Token", sdkTokenEnc);

        if (!TextUtils.isEmpty(deviceId))
            connection.setRequestProperty("Device-Info", deviceId);

        if (!TextUtils.isEmpty(keyEnc))
            connection.setRequestProperty("Key-Enc",keyEnc );

        connection.setRequestProperty("Sdk-Version", ""+BuildConfig.VERSION_NAME);

        // All headers must be set before this call, because writing the body opens the output
        // stream and connects, after which setRequestProperty throws IllegalStateException.
        writeRequestBody(connection, endpoint,body);
        RequestBody requestBody = endpoint.config;
        if (requestBody!=null) {
            Log.d("RequestResolver", " NETWORK - createHttpConnection: contentType - " + MultipartBody.contentType);

            // The config is serialized a second time only to log it; the cast assumes every
            // RequestBody here is a MultipartBody and throws ClassCastException otherwise.
            byte[] contentBody = ((MultipartBody) requestBody).toBytes(context);
            if(contentBody!=null)  Log.d("RequestResolver", " NETWORK - createHttpConnection: contentBody - " + new String(contentBody, "UTF-8"));
        }


        return connection;
    }

    /**
     * Create HttpsURLConnection
     * @param endpoint to be called
     * @param paymentModule MODULE TYPE to be called
     * @param body request body written to the connection
     * @return connection
     * @throws IOException
     */
    public final HttpsURLConnection createHttpsConnection(ServiceEndpoint endpoint, PaymentModule paymentModule, boolean requestData, String body)
            throws IOException {

        // Same steps and headers as createHttpConnection, but the result is typed as
        // HttpsURLConnection so performRequest can read the server certificates.
        URL url = endpoint.url;
        Log.d("RequestResolver", " NETWORK - createHttpConnection: " +url);

        HttpsURLConnection connection = null;

        try {
            // For a non-https URL this cast throws ClassCastException, which the IOException
            // handler does not catch.
            connection = (HttpsURLConnection) url.openConnection();
        } catch (IOException ex) {
            throw new IOException("Failed to create connection for " + url.getPath());
        }

        int connectionTimeout = 60000;
        if (FeatureFlags.isFeatureEnabled(1, endpoint.attempts)) {
            connectionTimeout = connectionTimeout*5;
        }

        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(connectionTimeout);
        FeatureFlags.isFeatureEnabled(1, endpoint.attempts);

        // bearer token from the hidden key
        HidingUtil hu=new HidingUtil();
        String bearPro=hu.getBearKeyPro();
        String beardec=hu.decryptKey(bearPro);
        String BEARER="Bearer "+beardec;

        connection.setRequestProperty("OTP-VERSION", "v2.0.0");
        connection.setRequestProperty("Authorization", BEARER);
        // random key & encryt random key
        String keyInitRandom  = (new RandomStringGenerator()).generate();
        AppUtils.getInstance(WalletApplication.getAppContext().getApplicationContext()).putString("random_key", keyInitRandom);
        String keyEnc = AppUtils.rsaEncrypt(keyInitRandom);
        // push device
        String deviceId = DeviceUtils.getDeviceInfo();
        // push sdktoken
        String sdkTokenEnc = "";
        String sdktoken = SessionManager.getInstance(context).getToken();
        if(!TextUtils.isEmpty(sdktoken)){
            sdkTokenEnc = AesCrypto.encrypt(keyInitRandom, sdktoken+"#");
        }

        if (!TextUtils.isEmpty(sdkTokenEnc))
            connection.setRequestProperty("X-Auth-Token", sdkTokenEnc);

        if (!TextUtils.isEmpty(deviceId))
            connection.setRequestProperty("Device-Info", deviceId);

        if (!TextUtils.isEmpty(keyEnc))
            connection.setRequestProperty("Key-Enc",keyEnc );

        connection.setRequestProperty("Sdk-Version", ""+BuildConfig.VERSION_NAME);

        // As in the plain builder, every header precedes the body write because the connection
        // opens during it.
        writeRequestBody(connection, endpoint,body);
        RequestBody requestBody = endpoint.config;
        if (requestBody!=null) {
            Log.d("RequestResolver", " NETWORK - createHttpConnection: contentType - " + MultipartBody.contentType);

            byte[] contentBody = ((MultipartBody) requestBody).toBytes(context);
            if(contentBody!=null)  Log.d("RequestResolver", " NETWORK - createHttpConnection: contentBody - " + new String(contentBody, "UTF-8"));
        }


        return connection;
    }



    /**
     * Write request body
     * @param connection to be called
     * @param endpoint to be called
     * @throws IOException
     */
    public final void writeRequestBody(HttpURLConnection connection, ServiceEndpoint endpoint, String body) throws IOException {

        // Both the HTTP method and the branch below are looked up from FeatureFlags using
        // endpoint.attempts.
        String method = FeatureFlags.getMethodName(endpoint.attempts);
        connection.setRequestMethod(method);

        // Form encoding is the default; cases 1 and 3 replace it, since setRequestProperty
        // overwrites an earlier value for the same key.
        connection.setRequestProperty("Content-Type", FORM_CONTENT_TYPE);
        connection.setRequestProperty("Device-Info", DeviceUtils.buildDeviceId());
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);


        // 0 and 2 write the body, 1 and 3 only switch to the JSON content type
        switch (FeatureFlags.getMethodIndex(endpoint.attempts)) {
            case 0:
            case 2:
                // A missing config only logs a warning, and the request goes out with no body.
                RequestBody requestData = endpoint.config;
                if (requestData == null) {
                    Log.w("RequestResolver", " NETWORK - Request value is empty");
                } else {
                    // The serialized config only decides whether anything is written; the text
                    // sent is the body argument in UTF-8. A null serialization aborts with
                    // IOException.
                    byte[] contentBody = ((MultipartBody) requestData).toBytes(context);
                    if (contentBody == null)
                        throw new IOException("Failed to get content body");
                    // getOutputStream throws ProtocolException unless doOutput is set first.
                    connection.setDoOutput(true);

                    OutputStream outputStream = connection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(outputStream, "UTF-8"));
                    // body must be non-null here, since Writer.write throws NullPointerException
                    // for a null string.
                    writer.write(body);
                    writer.flush();
                    writer.close();
                    outputStream.close();
                }
                break;
            case 1:
            case 3:
                connection.setRequestProperty("Content-Type", JSON_CONTENT_TYPE);
                break;
            // Any other index keeps the form content type and sends no body.
            default:
                break;
        }
    }

}
