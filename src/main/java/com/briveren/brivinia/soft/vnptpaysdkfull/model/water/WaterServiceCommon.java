/*
 * Builds and sends a water bill inquiry. It stamps the request with a compact timestamp and with a
 * SHA-256 secure code computed over the request fields, that timestamp and a key from HidingUtil.
 * It then POSTs the fields as JSON to a fixed endpoint. The call is synchronous and returns the
 * raw response body, the text "Did not work!" when the entity has no content stream, or null when
 * any HTTP or JSON step throws.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import android.util.Log;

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
import org.json.JSONObject;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

public class WaterServiceCommon {
    private static final String TAG = WaterServiceCommon.class.getName();
    public static String inquireWater(InquirePartnerWaterRequest request) {
        // Removes every dash, space and colon from the DateUtils value, so the same compact string
        // goes into both the hash and TRANS_DATE_TIME; changing one without the other breaks the
        // match.
        String dateTime = DateUtils.getDateTime().replace("-", "").
                replace(" ", "").replaceAll(":", "").trim();
        // Fields are joined with "|" in a fixed order that differs from the JSON key order, ending
        // with the timestamp and the key; a null getter is concatenated as the text "null" and
        // still yields a hash.
        String secureCode = request.getACTION() + "|" + request.getVERSION() + "|" + request.getPARTNERID() + "|" + request.getSERVICEID()
                + "|" + request.getSERVICEPROVIDERID() + "|" + request.getPAYMENTCODE() + "|" + request.getBILLMONTH() + "|"
                + request.getCHANNELID() + "|" + request.getTRANSREQUESTID() + "|" + dateTime + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Both values are written back into the request before the JSON is built, because the JSON
        // reads them through the getters.
        request.setTRANSDATETIME(dateTime);
        request.setSECURECODE(DeviceUtils.sha256Hex(secureCode));
        PaymentLogger.log(TAG,Log.DEBUG,"----inquireRequest: "+request.getSECURECODE());
        PaymentLogger.log(TAG,Log.DEBUG,"----Sercure code: "+request.getSECURECODE());
        try {
            // Connect and read timeouts are each 30000 ms, so one call can block for more than 30
            // seconds; as a network call it cannot run on the Android main thread.
            HttpParams httpParameters = new BasicHttpParams();
            // Set thời gian timeout kết nối khi giao tiếp server
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            // Set thời gian chờ dữ liệu trả về
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            HttpClient httpClient = new DefaultHttpClient(
                    httpParameters);
            HttpPost getRequest;
            String url = "https://api.payment.example/rest/collection/v1.0.6/inquire_partner_water";
            getRequest = new HttpPost(
                    url);
            PaymentLogger.log(TAG, Log.DEBUG, "------API = " + url);
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                writer.writeValueAsString(request);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX = "+e.getMessage());
            }
            // The body is built field by field with underscore keys rather than from the request
            // object, so a new request field is sent only if it is added here.
            JSONObject object = new JSONObject();
            object.put("ACTION",request.getACTION());
            object.put("VERSION",request.getVERSION());
            object.put("PARTNER_ID",request.getPARTNERID());
            object.put("SERVICE_ID",request.getSERVICEID());
            object.put("SERVICE_PROVIDER_ID",request.getSERVICEPROVIDERID());
            object.put("PAYMENT_CODE",request.getPAYMENTCODE());
            object.put("CHANNEL_ID",request.getCHANNELID());
            object.put("BILL_MONTH",request.getBILLMONTH());
            object.put("TRANS_REQUEST_ID",request.getTRANSREQUESTID());
            object.put("TRANS_DATE_TIME",request.getTRANSDATETIME());
            object.put("SECURE_CODE",request.getSECURECODE());
            String requestData = object.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: "+requestData);
            getRequest.setEntity(new StringEntity(requestData,
                    "UTF-8"));

            getRequest.setHeader("Accept", "application/json");
            getRequest.setHeader("Content-type", "application/json; charset=utf-8");
            getRequest.setHeader("Authorization",
                    "Bearer YOUR_API_TOKEN");
            // The status code is not checked, so an error response body is returned the same way
            // as a success body.
            HttpResponse getResponse = httpClient.execute(getRequest);
            HttpEntity entity = getResponse.getEntity();
            InputStream i = entity.getContent();
            if (i != null) {
                return Utility.readLinesToString(i);
            } else {
                return "Did not work!";
            }

        } catch (Exception ex) {
            PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + ex.getMessage());
            // Network, timeout and JSON failures all return null, which differs from the "Did not
            // work!" text, so callers have to handle both.
            return null;
        }

    }

}
