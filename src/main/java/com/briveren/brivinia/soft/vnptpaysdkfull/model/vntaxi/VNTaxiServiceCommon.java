/*
 * Builds and sends two signed JSON POST requests to a payment gateway: a bill inquiry from an
 * InquirePartnerElectricRequest and a URL lookup from a UrlRequest. Each method joins request
 * fields with '|', appends a key string from HidingUtil.decryptKey over DeviceUtils.functionf(),
 * hashes the result with DeviceUtils.sha256Hex, and stores the hash in the request before building
 * the body. Both use a fresh Apache HttpClient with 30-second timeouts and return the response
 * body as text, or null on any exception.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi;

import android.util.Log;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

public class VNTaxiServiceCommon {
    /**
     * Log tag for PaymentLogger, set to the fully qualified class name.
     */
    private static final String TAG = VNTaxiServiceCommon.class.getName();

    /**
     * Returns the body text, "Did not work!" when the content stream is null, or null when
     * anything in the try throws. The request is altered even when the call then fails, because
     * setSecureCode runs before the try.
     */
    public static String inquireElectric(InquirePartnerElectricRequest inquireRequest) {
        String  masstr, secureCode;

        HttpClient httpClient;
        String jsonString;
        HidingUtil hu = new HidingUtil();
        // This key string goes last in the signed text.
        masstr = hu.decryptKey(DeviceUtils.functionf());


        StringBuilder sb = new StringBuilder();
        // Result is not used
        sb.toString().replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        // For example, action A, version 1, customerId C, serviceId S and serviceProviderId P give
        // A|1|C|S|P|, followed by the key. A null getter value is concatenated as the text null,
        // and the trailing bar separates the key from the last field.
        secureCode = inquireRequest.getAction() + "|" + inquireRequest.getVersion() + "|" +
                     inquireRequest.getCustomerId() + "|" + inquireRequest.getServiceId() + "|" +
                     inquireRequest.getServiceProviderId() + "|";
        secureCode = secureCode + masstr;
        // The hash, not the joined text, becomes the secure code. It must be stored before the
        // JSON body is built, because that body reads getSecureCode.
        String sercureCode = DeviceUtils.sha256Hex(secureCode);
        inquireRequest.setSecureCode(sercureCode);
        PaymentLogger.log(TAG, Log.DEBUG, "----inquireRequest: " + sercureCode);
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + sercureCode);
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Both timeouts are 30000 ms, so 30 seconds each for connecting and for waiting on
            // socket reads; a timeout throws and ends in the null return.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            // A new client is made for each call, so no connection or state is shared between
            // calls.
            httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");
            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");

            ObjectWriter serializerJSon = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                serializerJSon.writeValueAsString(inquireRequest);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX = " + e.getMessage());
            }

            // org.json put drops a key whose value is null, so missing request fields are left out
            // of the body rather than sent as null.
            JSONObject requestJson = new JSONObject();
            requestJson.put("action", inquireRequest.getAction());
            requestJson.put("version", inquireRequest.getVersion());
            // provinceId and billMonth are always sent as empty strings, whatever the request
            // holds.
            requestJson.put("provinceId", "");
            requestJson.put("customerId", inquireRequest.getCustomerId());
            requestJson.put("billMonth", "");
            requestJson.put("channelId", inquireRequest.getChannelId());
            requestJson.put("serviceId", inquireRequest.getServiceId());
            requestJson.put("serviceProviderId", inquireRequest.getServiceProviderId());
            requestJson.put("transRequestId", inquireRequest.getTransRequestId());
            requestJson.put("transDateTime", inquireRequest.getTransDateTime());
            requestJson.put("phoneNumber", inquireRequest.getPhoneNumber());
            requestJson.put("email", inquireRequest.getEmail());
            requestJson.put("walletId", inquireRequest.getWalletId());
            requestJson.put("secureCode", inquireRequest.getSecureCode());
            jsonString = requestJson.toString();

            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + jsonString);
            // UTF-8 matches the charset declared in the Content-type header.
            StringEntity se = new StringEntity(jsonString, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // The status code is not read, so an error status still returns its body text.
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // A response with no entity makes this line throw, and the catch turns that into a
            // null result.
            InputStream inputStream = httpResponse.getEntity().getContent();
            return (inputStream != null) ? Utility.readLinesToString(inputStream) : "Did not work!";
        } catch (Exception e) {
            // Every exception type ends here, so a network failure and a JSON error both give
            // null.
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Follows the same flow as inquireElectric for a UrlRequest: it signs the request in place,
     * posts serviceCode, serviceProviderCode, phoneNumber, email and secureCode, and returns the
     * body text, the fallback string or null.
     */
    public static String getUriRedirect(UrlRequest urlRequest) {
        HttpClient httpClient;
        String jsonString, secureCode;
        HidingUtil hu;
        hu = new HidingUtil();
        StringBuilder encodeSecureCode = new StringBuilder();
        // For example, serviceCode S, serviceProviderCode P, phoneNumber 0 and email E give
        // S|P|0|E| followed by the key; StringBuilder appends a null field as the text null.
        encodeSecureCode.append(urlRequest.getServiceCode()).append("|");
        encodeSecureCode.append(urlRequest.getServiceProviderCode()).append("|");
        encodeSecureCode.append(urlRequest.getPhoneNumber()).append("|");
        encodeSecureCode.append(urlRequest.getEmail()).append("|");
        encodeSecureCode.append(hu.decryptKey(DeviceUtils.functionf()));

        secureCode = encodeSecureCode.toString();

        String sercureCode = DeviceUtils.sha256Hex(encodeSecureCode.toString());
        // The secure code is stored before the JSON body is built, because that body reads
        // getSecureCode.
        urlRequest.setSecureCode(sercureCode);
        PaymentLogger.log(TAG, Log.DEBUG, "----inquireRequest: " + sercureCode);
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + sercureCode);
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            // These are the same 30-second connect and read timeouts as in inquireElectric.
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/common/getUrl");
            PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.payment.example/rest/appgw/v1.0.0/common/getUrl");

            JSONObject requestJson = new JSONObject();
            requestJson.put("serviceCode", urlRequest.getServiceCode());
            requestJson.put("serviceProviderCode", urlRequest.getServiceProviderCode());
            requestJson.put("phoneNumber", urlRequest.getPhoneNumber());
            requestJson.put("email", urlRequest.getEmail());
            requestJson.put("secureCode", urlRequest.getSecureCode());
            jsonString = requestJson.toString();

            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + jsonString);
            StringEntity se = new StringEntity(jsonString, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            HttpResponse httpResponse = httpClient.execute(httpPost);

            InputStream inputStream = httpResponse.getEntity().getContent();
            // The body is returned whatever the HTTP status; a missing entity throws here and
            // gives null.
            return (inputStream != null) ? Utility.readLinesToString(inputStream) : "Did not work!";
        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getLocalizedMessage());
            return null;
        }
    }
}
