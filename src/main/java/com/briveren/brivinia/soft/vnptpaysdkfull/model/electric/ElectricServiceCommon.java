/*
 * Sends an electricity bill inquiry and returns the raw reply. inquireElectric first signs the
 * request: five of its fields are joined with pipes and passed with a HidingUtil to
 * PaymentHelper.appendDecryptedMasKey, and the SHA-256 hex of the result is written back into the
 * request as its secureCode. It then builds a JSON body by hand from the request's getters, posts
 * it with JSON headers and reads the reply body into a string. The caller's request object is
 * changed by this call.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import android.util.Log;
import app.util.PaymentHelper;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

public class ElectricServiceCommon  {
    /**
     * getName gives the fully qualified class name, used as the log tag.
     */
    private static final String TAG = ElectricServiceCommon.class.getName();

    /**
     * Returns the reply body as text, "Did not work!" when the entity has no content stream, or
     * null when any step throws. The HTTP status is not checked, so an error body comes back like
     * a normal one. The call blocks on the network for up to the timeouts below, so it belongs on
     * a background thread.
     */
    public static String inquireElectric(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
        PaymentHelper.replacePairs("-", "", " ", "").replaceAll(":", "").trim();

        // For action A, version V, customer C, service S and provider P, the builder holds
        // "A|V|C|S|P|", trailing pipe included. A changed order or separator changes the hash.
        StringBuilder secureBuilder = new StringBuilder();
        secureBuilder.append(inquirePartnerElectricRequest.getAction()).append("|");
        secureBuilder.append(inquirePartnerElectricRequest.getVersion()).append("|");
        secureBuilder.append(inquirePartnerElectricRequest.getCustomerId()).append("|");
        secureBuilder.append(inquirePartnerElectricRequest.getServiceId()).append("|");
        secureBuilder.append(inquirePartnerElectricRequest.getServiceProviderId()).append("|");

        String plainTextCode = PaymentHelper.appendDecryptedMasKey(new HidingUtil(), secureBuilder);

        // The secure code must be set here, before the JSON is built, because the body reads it
        // back through getSecureCode.
        inquirePartnerElectricRequest.setSecureCode(DeviceUtils.sha256Hex(plainTextCode));

        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Both timeouts are in milliseconds, so 30000 gives 30 seconds to connect and 30
            // seconds between reads.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpPost postRequest = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");

            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");

            ObjectWriter jsonWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                jsonWriter.writeValueAsString(inquirePartnerElectricRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX = " + e.getMessage());
            }
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("action", inquirePartnerElectricRequest.getAction());
            jsonObj.put("version", inquirePartnerElectricRequest.getVersion());
            // provinceId and billMonth go out as empty strings whatever the request holds.
            jsonObj.put("provinceId", "");
            jsonObj.put("customerId", inquirePartnerElectricRequest.getCustomerId());
            jsonObj.put("billMonth", "");
            jsonObj.put("channelId", inquirePartnerElectricRequest.getChannelId());
            jsonObj.put("serviceId", inquirePartnerElectricRequest.getServiceId());
            jsonObj.put("serviceProviderId", inquirePartnerElectricRequest.getServiceProviderId());
            jsonObj.put("transRequestId", inquirePartnerElectricRequest.getTransRequestId());
            jsonObj.put("transDateTime", inquirePartnerElectricRequest.getTransDateTime());
            jsonObj.put("phoneNumber", inquirePartnerElectricRequest.getPhoneNumber());
            jsonObj.put("email", inquirePartnerElectricRequest.getEmail());
            jsonObj.put("walletId", inquirePartnerElectricRequest.getWalletId());
            jsonObj.put("secureCode", inquirePartnerElectricRequest.getSecureCode());

            String jsonInquire = jsonObj.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + jsonInquire);

            // The body is encoded as UTF-8 to match the charset named in the Content-type header.
            StringEntity se = new StringEntity(jsonInquire, HTTP.UTF_8);
            postRequest.setEntity(se);
            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json; charset=utf-8");
            postRequest.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            HttpResponse httpResponse = httpClient.execute(postRequest);

            HttpEntity entity = httpResponse.getEntity();

            InputStream inputStream = entity.getContent();
            return inputStream != null ? Utility.readLinesToString(inputStream) : "Did not work!";
        } catch (Exception e) {
            // Any exception lands here and is logged, whether it comes from building the JSON,
            // connecting, timing out or reading. The method then falls through to return null.
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("InputStream = "), TAG, Log.DEBUG);
        }
        return null;
    }

}
