/*
 * Sends three signed JSON POST calls to the payment gateway and returns each raw response body as
 * text. Each call first builds a secureCode: the request values joined with pipes and a trailing
 * pipe, then the key that HidingUtil decrypts, all hashed with DeviceUtils.sha256Hex. Each call
 * then opens its own HttpClient with 30-second timeouts, posts the JSON with fixed headers plus a
 * Device-Info header, and reads the body. A failure is logged and turns into a null return, and a
 * null content stream gives the string Did not work!.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import android.util.Log;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.session.SessionManager;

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

import vn.fenbeno.utils.HidingUtil;

public class RemindServiceCommon {

    private static final String TAG = RemindServiceCommon.class.getName();

    public RemindServiceCommon() {
    }

    /**
     * Unlike the two list calls, this one takes no request object and sends no X-Auth-Token
     * header, and its hash covers only the id.
     */
    public static String deleteRemindById(String id){

        // The hash input is the id followed by a pipe and then the key; for example, id 42 gives
        // 42| before the key is appended, and a null id becomes the text null.
        String stringToHash = id + "|";

        String decryptTemp = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        StringBuilder tempStringBuilder = new StringBuilder();

        tempStringBuilder.append(stringToHash);
        tempStringBuilder.append(decryptTemp);

        // Any change to the separator, the order or the hash function gives a different secureCode
        // for the same id.
        String sercureCode = DeviceUtils.sha256Hex(tempStringBuilder.toString());

        try {

            HttpParams httpParams = new BasicHttpParams();
            // Both timeouts are in milliseconds: 30000 allows 30 seconds to connect and 30 seconds
            // of silence while reading before an exception, which the catch turns into null.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            // A new client is built on every call; nothing is pooled or shared between the three
            // methods.
            HttpClient client = new DefaultHttpClient(httpParams);

            String url = "https://api.payment.example/rest/appgw/v1.0.0/bill/deleteInquireById";

            HttpPost postRequest = new HttpPost(url);

            PaymentLogger.log(TAG, Log.DEBUG, "------API = " + url);

            JSONObject jo = new JSONObject();
            // The body carries the raw id and its hash; the key is only part of the hash input and
            // is never placed in the JSON.
            jo.put("inquireId", id);
            jo.put("secureCode", sercureCode);
            String myJSON = jo.toString();

            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + myJSON);

            StringEntity stringEntity = new StringEntity(myJSON, "UTF-8");

            postRequest.setEntity(stringEntity);

            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json; charset=utf-8");
            postRequest.setHeader("Authorization", "Bearer <ACCESS_TOKEN>");
            postRequest.addHeader("Device-Info", DeviceUtils.buildDeviceId());

            // execute blocks the calling thread until the response arrives or a timeout fires.
            HttpResponse response = client.execute(postRequest);

            InputStream inputStream;

            // The body is returned whatever the HTTP status, so an error reply from the server
            // comes back as text that the caller must inspect.
            inputStream = response.getEntity().getContent();
            if (inputStream != null) {
                return Utility.readLinesToString(inputStream);
            } else {
                return "Did not work!";
            }
        } catch (Exception e) {
            // JSON, network and stream errors all land here; only the message is logged, and the
            // method falls through to return null.
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Fetches the reminder list and, as a side effect, overwrites the secureCode of the request it
     * is given, so an object reused later still holds this call's hash.
     */
    public static String getRemindList(GetRemindRequest getRemindRequest){

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getRemindRequest.getWalletId())
                .append("|").append(getRemindRequest.getPhoneNumber())
                .append("|").append(getRemindRequest.getEmail())
                .append("|").append(getRemindRequest.getServiceCode())
                .append("|").append(getRemindRequest.getServiceProviderCode())
                .append("|").append(getRemindRequest.getCustomerCode()).append("|");

        // request data before the secret key is appended
        String inquireRequest = stringBuilder.toString();

        // The key is appended only after inquireRequest has been captured, so the debug log of the
        // request text does not include it.
        stringBuilder.append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));

        String sercureCode = stringBuilder.toString();

        getRemindRequest.setSecureCode(DeviceUtils.sha256Hex(sercureCode));
        PaymentLogger.log(TAG, Log.DEBUG, "----inquireRequest: " + inquireRequest);
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + getRemindRequest.getSecureCode());

        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient client = new DefaultHttpClient(httpParams);

            String url = "https://api.payment.example/rest/appgw/v1.0.0/bill/getRemindList";

            HttpPost postRequest = new HttpPost(url);

            PaymentLogger.log(TAG, Log.DEBUG, "------API = " + url);

            JSONObject jo = new JSONObject();
            // org.json drops a key whose value is null, so an unset customerCode is left out of
            // the body even though the hash input contains null for it.
            jo.put("serviceCode", getRemindRequest.getServiceCode());
            jo.put("serviceProviderCode", getRemindRequest.getServiceProviderCode());
            jo.put("customerCode", getRemindRequest.getCustomerCode());
            jo.put("phoneNumber", getRemindRequest.getPhoneNumber());
            jo.put("email", getRemindRequest.getEmail());
            jo.put("walletId", getRemindRequest.getWalletId());
            jo.put("secureCode", getRemindRequest.getSecureCode());
            String myJSON = jo.toString();

            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + myJSON);

            StringEntity stringEntity = new StringEntity(myJSON, "UTF-8");

            postRequest.setEntity(stringEntity);

            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json; charset=utf-8");
            postRequest.setHeader("Authorization", "Bearer <ACCESS_TOKEN>");
            postRequest.addHeader("Device-Info", DeviceUtils.buildDeviceId());

            // X-Auth-Token is added only when the session token is neither null nor empty;
            // otherwise the request goes out without it.
            if (SessionManager.getInstance(WalletApplication.getAppContext()).getToken() != null &&
                    !SessionManager.getInstance(WalletApplication.getAppContext()).getToken().equalsIgnoreCase("")) {
                postRequest.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext()).getToken());
            }

            HttpResponse response = client.execute(postRequest);

            InputStream inputStream;

            inputStream = response.getEntity().getContent();
            if (inputStream != null) {
                return Utility.readLinesToString(inputStream);
            } else {
                return "Did not work!";
            }
        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Uses the same signing, headers and result handling as getRemindList, and it too overwrites
     * the request's secureCode; only the endpoint differs.
     */
    public static String getRecentList(GetRemindRequest getRemindRequest) {

        StringBuilder stringBuilder = new StringBuilder();

        // This hash layout is built separately from the one in getRemindList, so any change to it
        // must be made in both methods.
        stringBuilder.append(getRemindRequest.getWalletId())
                .append("|").append(getRemindRequest.getPhoneNumber())
                .append("|").append(getRemindRequest.getEmail())
                .append("|").append(getRemindRequest.getServiceCode())
                .append("|").append(getRemindRequest.getServiceProviderCode())
                .append("|").append(getRemindRequest.getCustomerCode()).append("|");

        // request data before the secret key is appended
        String inquireRequest = stringBuilder.toString();

        stringBuilder.append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));

        String sercureCode = stringBuilder.toString();

        getRemindRequest.setSecureCode(DeviceUtils.sha256Hex(sercureCode));
        PaymentLogger.log(TAG, Log.DEBUG, "----inquireRequest: " + inquireRequest);
        PaymentLogger.log(TAG, Log.DEBUG, "----Sercure code: " + getRemindRequest.getSecureCode());

        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient client = new DefaultHttpClient(httpParams);

            String url = "https://api.payment.example/rest/appgw/v1.0.0/bill/getRecentInquireList";

            HttpPost postRequest = new HttpPost(url);

            PaymentLogger.log(TAG, Log.DEBUG, "------API = " + url);

            JSONObject jo = new JSONObject();
            jo.put("serviceCode", getRemindRequest.getServiceCode());
            jo.put("serviceProviderCode", getRemindRequest.getServiceProviderCode());
            jo.put("customerCode", getRemindRequest.getCustomerCode());
            jo.put("phoneNumber", getRemindRequest.getPhoneNumber());
            jo.put("email", getRemindRequest.getEmail());
            jo.put("walletId", getRemindRequest.getWalletId());
            jo.put("secureCode", getRemindRequest.getSecureCode());
            String myJSON = jo.toString();

            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + myJSON);

            StringEntity stringEntity = new StringEntity(myJSON, "UTF-8");

            postRequest.setEntity(stringEntity);

            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json; charset=utf-8");
            postRequest.setHeader("Authorization", "Bearer <ACCESS_TOKEN>");
            postRequest.addHeader("Device-Info", DeviceUtils.buildDeviceId());

            if (SessionManager.getInstance(WalletApplication.getAppContext()).getToken() != null &&
                    !SessionManager.getInstance(WalletApplication.getAppContext()).getToken().equalsIgnoreCase("")) {
                postRequest.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext()).getToken());
            }

            HttpResponse response = client.execute(postRequest);

            InputStream inputStream;

            inputStream = response.getEntity().getContent();
            if (inputStream != null) {
                return Utility.readLinesToString(inputStream);
            } else {
                return "Did not work!";
            }
        } catch (Exception e) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e.getMessage());
        }
        return null;
    }

}
