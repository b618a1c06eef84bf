/*
 * Background task that asks the server for a transaction's status by merchant order id. It derives
 * a secure code from the order id, writes it back onto the request object, then posts a small JSON
 * body with both values. It returns the raw response text. The request must come through the
 * constructor; execute arguments are ignored.
 */
package app.payment.bank;

import android.os.AsyncTask;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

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

public class CheckTransactionTask extends AsyncTask<Object, Void, String> {
    /**
     * Shared with the caller and changed in place, because doInBackground writes the secure code
     * into it.
     */
    public CheckTransactionStatusRequestV2 request;

    @Override
    public String doInBackground(Object... params) {
        // Stays empty if anything in the try fails, so timeouts, network errors or a missing
        // response entity all return "".
        String responseString = "";
        CheckTransactionStatusRequestV2 checkTransactionStatusRequest = request;
        // The hash input is the order id, a "|" and whatever PaymentHelper.appendHiddenValue adds
        // from a HidingUtil; for order id 123 it begins "123|". DeviceUtils.sha256Hex then hashes
        // it.
        StringBuilder builder = new StringBuilder().append(checkTransactionStatusRequest.getMerchantOrderId()).append("|");
        String strOrg = PaymentHelper.appendHiddenValue(new HidingUtil(), builder);
        String secretValue = DeviceUtils.sha256Hex(strOrg);
        checkTransactionStatusRequest.setSecureCode(secretValue);
        try {
            HttpParams httpParams = new BasicHttpParams();
            // A stalled connect or read fails after 30000 ms and lands in the catch below,
            // returning "".
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            String endpoint = "https://api.demowallet.example/rest/appgw/v1.0.0/payment/checkTransactionStatus";
            // From here to the end of the try, request means this HttpPost, which shadows the
            // field of the same name.
            HttpPost request = new HttpPost(endpoint);
            PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TransactionServiceV2", Log.DEBUG, "------API = " + endpoint);
            ObjectWriter serializer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                serializer.writeValueAsString(checkTransactionStatusRequest);
            } catch (IOException ex) {
                PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TransactionServiceV2", Log.DEBUG, "------EX = " + ex.getMessage());
            }
            // The body carries only merchantOrderId and secureCode, both read back from the
            // request after the code was set.
            JSONObject json = new JSONObject();
            json.put("merchantOrderId", checkTransactionStatusRequest.getMerchantOrderId());
            json.put("secureCode", checkTransactionStatusRequest.getSecureCode());
            String payload = json.toString();
            StringBuilder jsonBuilder = new StringBuilder();
            jsonBuilder.append("====JSON: ").append(payload);
            PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TransactionServiceV2", Log.DEBUG, jsonBuilder.toString());
            request.setEntity(new StringEntity(payload, "UTF-8"));
            request.setHeader("Accept", "application/json");
            request.setHeader("Content-type", "application/json; charset=utf-8");
            request.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Device-Info is built by DeviceUtils.buildDeviceId on every call.
            request.setHeader("Device-Info", DeviceUtils.buildDeviceId());
            HttpResponse httpResponse = httpClient.execute(request);
            InputStream inputStream = httpResponse.getEntity().getContent();
            // A null content stream returns the literal "Did not work!", which callers can tell
            // apart from the "" of a failed call.
            if (inputStream != null) {
                responseString = Utility.readLinesToString(inputStream);
            } else {
                responseString = "Did not work!";
            }
        } catch (Exception ex) {
            // The exception is logged, not rethrown; responseString keeps its earlier value.
            PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("InputStream = "), "com.briveren.brivinia.soft.vnptpaysdkfull.services.TransactionServiceV2", Log.DEBUG);
        }
        PaymentHelper.logConcat("====result checktransaction: ", responseString, "PAYDEV");
        return responseString;
    }

    @Override
    public void onPostExecute(String value) {
    }

    /**
     * This object is the one that gets mutated and sent.
     */
    public CheckTransactionTask(CheckTransactionStatusRequestV2 request) {
        this.request = request;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onCancelled() {
    }
}
