/*
 * Sends signed JSON requests to a remote payment API for TV-service member, product and bill
 * operations, and also returns fixed local sample lists and sample response strings. Each network
 * method builds a pipe-joined string of request fields, appends a secret from HidingUtil, hashes
 * it with DeviceUtils.sha256Hex and stores the digest on the request before serializing it. The
 * signed request is then POSTed with JSON and bearer headers, and the response body is read by
 * convertInputStreamToString. Every method is static and uses its own fresh HttpClient, so the
 * methods share only the log TAG. Each call blocks until the server answers.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ReliefPartnerRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.UpdateMemberInfoRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.common.ui.PaymentLogger;
import app.config.DeviceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

/**
 * Stateless holder of static calls. Nothing is cached between calls, so callers may invoke the
 * methods in any order.
 */
public class TvServiceCommon {

    /**
     * The fully qualified class name, used as the log tag by the PaymentLogger and PaymentHelper
     * logging calls.
     */
    private static final String TAG = "com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceCommon";

    /**
     * Fetches the product list. Returns the raw response body, "Did not work!" when the entity has
     * no content stream, or "" when any step throws. Callers must parse the string themselves and
     * treat "" as failure.
     */
    public static String getListProducts(GetListProductRequest mData) {
        // Strips dashes, spaces and colons from the formatted current time. The result and
        // unixTime are not part of the digest or the body built below.
        long unixTime = System.currentTimeMillis();
        String currentDateandTime = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        currentDateandTime = currentDateandTime.replaceAll("-", "");
        currentDateandTime = currentDateandTime.replaceAll(" ", "");
        currentDateandTime = currentDateandTime.replaceAll(":", "");
        currentDateandTime = currentDateandTime.trim();

        InputStream inputStream;
        String result = "";
        // The digest input joins action, version, partner id and service code with "|" and puts
        // the secret last. The server can only match it if the field order stays exactly like
        // this; for example, action "A" and version "1.0.6" give "A|1.0.6|partner|service|secret".
        String inquireRequest = mData.getAction() + "|"
                + mData.getVersion() + "|"
                + mData.getPartnerId() + "|"
                + mData.getServiceCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // The digest is hashed from the joined string; the plain string, which contains the
        // secret, is never sent.
        String securecode = DeviceUtils.sha256Hex(inquireRequest);
        // Must run before writeValueAsString below, or the serialized JSON would lack the secure
        // code.
        mData.setSecureCode(securecode);

        // Logs the computed secure code through PaymentHelper at debug level.
        PaymentHelper.logAndLogConcat(securecode, PaymentHelper.builderOf("----inquireRequest: "), TAG, Log.DEBUG, "----Sercure code: ", securecode, TAG, Log.DEBUG);


        // Everything from client creation to reading the body sits in one try, so any network,
        // encoding or parse error ends in the catch and leaves result as "".
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/mytvnet/v1.0.6/get_list_product");
            PaymentLogger.log(TAG, Log.DEBUG, "------API" + "https://api.payment.example/rest/mytvnet/v1.0.6/get_list_product");
            String json = null;
            // Jackson serializes the whole request bean with pretty printing. Field names in the
            // JSON come from the bean's getters, not from this class.
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                json = writer.writeValueAsString(mData);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX" + e.getMessage());
            }

            // If serialization failed above, json is still null here, so this call throws and the
            // outer catch returns "".
            json = json.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + json);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // Every request carries the same JSON Accept/Content-type pair and a bearer
            // Authorization header.
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");

            // Blocking call. On Android, network access on the main thread is refused, so callers
            // must run these methods on a background thread.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            // The response status is not checked, so an error page body is returned just like a
            // success body.
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Swallows the exception after logging it, so the caller sees only the empty result.
            PaymentHelper.logExceptionCoded(e, PaymentHelper.builderOf("InputStream ="), TAG, Log.DEBUG);
        }

        return result;
    }

    /**
     * Same flow as getListProducts, except that the member key is also signed.
     */
    public static String getMemberInfo(GetMemberInfoRequest mData) {
        long unixTime = System.currentTimeMillis();
        String currentDateandTime = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        currentDateandTime = currentDateandTime.replaceAll("-", "");
        currentDateandTime = currentDateandTime.replaceAll(" ", "");
        currentDateandTime = currentDateandTime.replaceAll(":", "");
        currentDateandTime = currentDateandTime.trim();

        InputStream inputStream;
        String result = "";
        // Here the member key sits between the service code and the secret. Adding or moving a
        // field changes the digest the server expects.
        String inquireRequest = mData.getAction() + "|"
                + mData.getVersion() + "|"
                + mData.getPartnerId() + "|"
                + mData.getServiceCode() + "|"
                + mData.getMember_key() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String securecode = DeviceUtils.sha256Hex(inquireRequest);
        // Set before serialization so the secure code is part of the posted JSON.
        mData.setSecureCode(securecode);

        PaymentHelper.logAndLogConcat(securecode, PaymentHelper.builderOf("----inquireRequest: "), TAG, Log.DEBUG, "----Sercure code: ", securecode, TAG, Log.DEBUG);


        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/mytvnet/v1.0.6/get_member_info");
            PaymentLogger.log(TAG, Log.DEBUG, "------API" + "https://api.payment.example/rest/mytvnet/v1.0.6/get_member_info");
            String json = null;
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                json = writer.writeValueAsString(mData);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX" + e.getMessage());
            }

            json = json.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + json);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            PaymentHelper.logExceptionCoded(e, PaymentHelper.builderOf("InputStream"), TAG, Log.DEBUG);
        }

        return result;
    }

    /**
     * Same signed POST as getListProducts, but to the product-info endpoint. It signs only action,
     * version, partner id and service code, so product-specific fields in the request are not
     * covered by the digest.
     */
    public static String getPackageInfo(GetProductInfoRequest mData) {
        long unixTime = System.currentTimeMillis();
        String currentDateandTime = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        currentDateandTime = currentDateandTime.replaceAll("-", "");
        currentDateandTime = currentDateandTime.replaceAll(" ", "");
        currentDateandTime = currentDateandTime.replaceAll(":", "");
        currentDateandTime = currentDateandTime.trim();

        InputStream inputStream;
        String result = "";
        // Same four-field digest layout as getListProducts, with the secret last.
        String inquireRequest = mData.getAction() + "|"
                + mData.getVersion() + "|"
                + mData.getPartnerId() + "|"
                + mData.getServiceCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String securecode = DeviceUtils.sha256Hex(inquireRequest);
        mData.setSecureCode(securecode);

        PaymentHelper.logAndLogConcat(securecode, PaymentHelper.builderOf("----inquireRequest: "), TAG, Log.DEBUG, "----Sercure code: ", securecode, TAG, Log.DEBUG);


        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/mytvnet/v1.0.6/get_product_info");
            PaymentLogger.log(TAG, Log.DEBUG, "------API" + "https://api.payment.example/rest/mytvnet/v1.0.6/get_product_info");
            String json = null;
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                json = writer.writeValueAsString(mData);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG, "------EX" + e.getMessage());
            }

            json = json.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + json);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            PaymentHelper.logExceptionCoded(e, PaymentHelper.builderOf("InputStream"), TAG, Log.DEBUG);
        }

        return result;
    }

    /**
     * Same signed POST flow to the member-update endpoint, but it logs directly with
     * android.util.Log instead of PaymentLogger.
     */
    public static String updateMemberInfo(UpdateMemberInfoRequest mData) {
        long unixTime = System.currentTimeMillis();
        String currentDateandTime = AppUtils.formatDateTime2(AppUtils.currentTimestamp());
        currentDateandTime = currentDateandTime.replaceAll("-", "");
        currentDateandTime = currentDateandTime.replaceAll(" ", "");
        currentDateandTime = currentDateandTime.replaceAll(":", "");
        currentDateandTime = currentDateandTime.trim();

        InputStream inputStream;
        String result = "";
        // Again only action, version, partner id and service code are signed, so member fields
        // carried in the body are sent outside the digest.
        String inquireRequest = mData.getAction() + "|"
                + mData.getVersion() + "|"
                + mData.getPartnerId() + "|"
                + mData.getServiceCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        String securecode = DeviceUtils.sha256Hex(inquireRequest);
        // The request object is mutated: the caller's UpdateMemberInfoRequest keeps this secure
        // code after the call returns.
        mData.setSecureCode(securecode);

        // Logs the digest a second time under a different tag; both values are the same hash.
        Log.e("----inquireRequest: ", DeviceUtils.sha256Hex(inquireRequest));
        Log.e("----Sercure code: ", securecode);


        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/mytvnet/v1.0.6/update_member_info");
            Log.e("------API", "https://api.payment.example/rest/mytvnet/v1.0.6/update_member_info");
            String json = null;
            ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                json = writer.writeValueAsString(mData);
            } catch (IOException e) {
                Log.e("------EX", e.getMessage());
            }

            json = json.toString();
            Log.e("DEVTAG", "====JSON: " + json);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // String.valueOf guards against a null exception message, which Log.d would otherwise
            // receive.
            Log.d("InputStream", String.valueOf(e.getMessage()));
        }

        return result;
    }

    // Reads the whole stream as UTF-8, joining the lines without line breaks
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // Decodes the stream as UTF-8. readLine drops line terminators, so a multi-line body such
        // as "{\n}" comes back as "{}".
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        // Appends each line with PaymentHelper.concatTwo; an empty stream leaves result as "".
        while ((line = bufferedReader.readLine()) != null)
            result = PaymentHelper.concatTwo(result, line);
        // Closes the caller's stream, so the response entity content cannot be read again
        // afterwards.
        inputStream.close();
        return result;
    }

    /**
     * Queries the collection API for a bill by service, provider and payment code. Unlike the
     * methods above, it builds the request itself and writes the JSON by hand with upper-case
     * keys.
     */
    public static String getInquirePartner(String serviceId, String serviceProviderId, String paymentCode) {

        InputStream inputStream;
        String result = "";
        // The transaction request id comes from PaymentHelper.timestampWithSuffix. It is both
        // signed and sent as TRANS_REQUEST_ID, so each call gets its own id.
        String requestid = PaymentHelper.timestampWithSuffix(new StringBuilder(), "");

        // Action, version and partner id are fixed literals. The three call arguments fill the
        // service, provider and payment code slots.
        InquirePartnerRequest inquireRequest = new InquirePartnerRequest("INQUIRE",
                "1.0.6",
                "2380",
                serviceId,
                serviceProviderId,
                paymentCode,
                "1",
                "",
                requestid,
                "",
                "");


        // This cleaned value is used twice: inside the digest and as TRANS_DATE_TIME. The server
        // can then rebuild the same string to check the hash.
        String currentDateandTime = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();


        // The digest covers eleven parts in this order, ending with the date-time and the secret;
        // for example, "INQUIRE|1.0.6|2380|<service>|<provider>|<code>|...|<time>|<secret>".
        // Channel id comes before the request id here, unlike in reliefDebtPartner.
        String request = inquireRequest.getAction() + "|"
                + inquireRequest.getVersion() + "|"
                + inquireRequest.getPartner_id() + "|"
                + inquireRequest.getService_id() + "|"
                + inquireRequest.getService_provider_id() + "|"
                + inquireRequest.getPayment_code() + "|"
                + inquireRequest.getBill_month() + "|"
                + inquireRequest.getChannel_id() + "|"
                + inquireRequest.getTrans_request_id() + "|"
                + currentDateandTime + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Copies the signed date-time onto the request so the JSON below sends exactly the value
        // that was hashed.
        inquireRequest.setTrans_date_time(currentDateandTime);
        String securecode = DeviceUtils.sha256Hex(request);
        inquireRequest.setSecure_code(securecode);

        PaymentHelper.logAndLogConcat(securecode, PaymentHelper.builderOf("----inquireRequest: "), TAG, Log.DEBUG, "----Sercure code: ", securecode, TAG, Log.DEBUG);


        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/collection/v1.0.6/inquire_partner");
            PaymentLogger.log(TAG, Log.DEBUG, "------API" + "https://api.payment.example/rest/collection/v1.0.6/inquire_partner");
            // JSONObject.put throws JSONException on failure, which the surrounding catch turns
            // into an empty result.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION", inquireRequest.getAction());
            jsonObject.put("VERSION", inquireRequest.getVersion());
            jsonObject.put("PARTNER_ID", inquireRequest.getPartner_id());
            jsonObject.put("SERVICE_ID", inquireRequest.getService_id());
            jsonObject.put("SERVICE_PROVIDER_ID", inquireRequest.getService_provider_id());
            jsonObject.put("PAYMENT_CODE", inquireRequest.getPayment_code());
            jsonObject.put("BILL_MONTH", inquireRequest.getBill_month());
            jsonObject.put("CHANNEL_ID", inquireRequest.getChannel_id());
            jsonObject.put("TRANS_REQUEST_ID", inquireRequest.getTrans_request_id());
            jsonObject.put("TRANS_DATE_TIME", inquireRequest.getTrans_date_time());
            jsonObject.put("SECURE_CODE", inquireRequest.getSecure_code());
            // The key order in the JSON does not matter to the digest; only the pipe-joined string
            // above does.
            String json = jsonObject.toString();
            PaymentLogger.log(TAG, Log.DEBUG, "====JSON: " + json);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            // Blocking POST; the same threading rule and the same three possible results apply as
            // in getListProducts.
            HttpResponse httpResponse = httpclient.execute(httpPost);


            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Logs the exception and falls through, returning "".
            PaymentHelper.logExceptionCoded(e, PaymentHelper.builderOf("InputStream"), TAG, Log.DEBUG);
        }

        return result;
    }

    /**
     * Builds four sample ProductData entries in memory; no network is involved.
     */
    public static List<ProductData> getPackageList(){
        List<ProductData> list = new ArrayList<>();
        // names, types and expiredList are read by the same index, so all three arrays must keep
        // the same length as types.
        String[] names = {"NetFlix", "Premier League", "Premier League", "Premier League"};
        int[] types = {1, 0, 0, 0};
        String[] expiredList = {"18/03/2018", "", "", ""};
        for (int i=0; i<types.length;i++){
            // The id comes from PaymentHelper.concatInt applied to the loop index. The third and
            // last constructor arguments are fixed at 1 and 0 for every entry.
            ProductData data = new ProductData(PaymentHelper.concatInt("", i), names[i], 1, types[i], expiredList[i], 0);
            list.add(data);
        }
        return list;
    }

    /**
     * Returns four fixed package choices whose name, day count and price arrays line up by index;
     * for example, index 1 pairs "30 Ngày" with "30" and "50000".
     */
    public static List<ProductPackage> getProductPackageList(){
        List<ProductPackage> list = new ArrayList<>();
        String[] names = {"7 Ngày", "30 Ngày", "90 Ngày","180 Ngày"};
        String[] days = {"7", "30","90","180"};
        String[] prices = {"15000", "50000", "150000", "300000"};
        // The loop is bounded by prices.length, so names and days need at least as many entries.
        for (int i=0; i<prices.length;i++){
            ProductPackage data = new ProductPackage(PaymentHelper.concatInt("",i), names[i], days[i], prices[i]);
            list.add(data);
        }
        return list;
    }

    /**
     * Pairs each drawable resource with a display name to build the list of TV service entries.
     */
    public static List<TvServiceItem> getValues(){
        List<TvServiceItem> values = new ArrayList<>();
        String[] names = {"Truyền hình K+", "Truyền hình MyTV Net", "Truyền hình VTVCab"};
        int[] ids = {R.drawable.kplus, R.drawable.icon_mytvnet,  R.drawable.vtcab };

        // The loop is bounded by ids.length; if names were shorter, the loop would throw
        // ArrayIndexOutOfBoundsException.
        for (int i=0; i<ids.length;i++){
            TvServiceItem it = new TvServiceItem(ids[i], names[i]);
            values.add(it);
        }
        return values;

    }

    /**
     * Returns a constant JSON string with the same keys that the collection API responses use,
     * such as RESPONSE_CODE, PAYMENT_CODE and BILL_AMOUNT.
     */
    public static String kplusMemberInfo(){
        // OPTIONS packs several values into one string as key:value pairs separated by semicolons,
        // so readers must split it themselves.
        String kPlusUser = "{  \n" +
                "   \"RESPONSE_CODE\":\"00\",\n" +
                "   \"DESCRIPTION\":\"Transaction done\",\n" +
                "   \"TRANS_REQUEST_ID\":\"1530181306725\",\n" +
                "   \"TRANS_RESPONSE_ID\":\"e3fbe943-e0c4-42d4-a68f-32b53910a62a\",\n" +
                "   \"OPTIONS\":\"package:PREMIUM+;expired:23/12/2018;duration:3 thang\",\n" +
                "   \"SERVICE_ID\":\"\",\n" +
                "   \"PAYMENT_CODE\":\"135258909802\",\n" +
                "   \"BILL_AMOUNT\":\"235000\",\n" +
                "   \"SECURE_CODE\":\"d265206b08b3ba9e596840ecff0904e97ac7dee521a6a7876b6e0fd20b18b355\"\n" +
                "}";
        return kPlusUser;
    }

    /**
     * Returns a constant single-line JSON sample with the same keys as kplusMemberInfo, but with
     * an empty OPTIONS value.
     */
    public static String vtvMemberInfo(){
        String vtvUser = "{" +
                "  \"RESPONSE_CODE\" : \"00\", " +
                " \"DESCRIPTION\" : \"Transaction done\", " +
                " \"TRANS_REQUEST_ID\" : \"1530325083343\", " +
                " \"TRANS_RESPONSE_ID\" : \"90e5a151-7b0e-42da-9f78-5378db6c9dbc\", " +
                " \"OPTIONS\" : \"\", " +
                " \"SERVICE_ID\" : \"\", " +
                " \"PAYMENT_CODE\" : \"6311740\", " +
                " \"BILL_AMOUNT\" : \"300000\", " +
                " \"SECURE_CODE\" : \"b73853349aed38af4b6105d6f8b61a09419f40a6e83e424f236d22697c63e3e4\"}";
        return vtvUser;
    }

    /**
     * Posts a debt-relief (payment) request for a bill to the collection API and returns the raw
     * response body, "Did not work!", or "" on any exception.
     */
    public static String reliefDebtPartner(String serviceProviderId, String paymentCode, String serviceCode,
                                           String billMonth, String billAmount, String transRequestId, String options, String additionalInfo) {
        InputStream inputStream;
        String result = "";

        String debtMessage;

        // Falls back to a default message when additionalInfo is null, empty, or the text "null"
        // in any case; for example, "NULL" also takes the default.
        if (additionalInfo == null || additionalInfo.equalsIgnoreCase("") || additionalInfo.equalsIgnoreCase("null")){
            debtMessage = "Thanh toan dich vu vien thong khac";
        } else {
            debtMessage = additionalInfo;
        }

        // Action, version and partner id are literals, and the channel is "1". The chosen
        // debtMessage goes into the slot that getAdditional_info later reads.
        ReliefPartnerRequest reliefPartnerRequest = new ReliefPartnerRequest("RELIEF",
                "1.0.6",
                "2380",
                serviceCode,
                serviceProviderId,
                paymentCode,
                "",
                billMonth,
                billAmount,
                "1",
                transRequestId,
                debtMessage,
                "",
                "");
        // Cleaned the same way as in getInquirePartner. The value is both signed and sent as
        // TRANS_DATE_TIME.
        String currentDateandTime = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();


        // The fourteen-part digest puts the request id before the channel id and includes options,
        // amount and additional info. Any change to the order or the members breaks the server's
        // check.
        String request = reliefPartnerRequest.getAction() + "|"
                + reliefPartnerRequest.getVersion() + "|"
                + reliefPartnerRequest.getPartner_id() + "|"
                + reliefPartnerRequest.getService_id() + "|"
                + reliefPartnerRequest.getService_provider_id() + "|"
                + reliefPartnerRequest.getPayment_code() + "|"
                + reliefPartnerRequest.getOptions() + "|"
                + reliefPartnerRequest.getBill_month() + "|"
                + reliefPartnerRequest.getBill_amount() + "|"
                + reliefPartnerRequest.getTrans_request_id() + "|"
                + reliefPartnerRequest.getChannel_id() + "|"
                + reliefPartnerRequest.getAdditional_info() + "|"
                + currentDateandTime + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Must match the value in the digest string; the JSON then reads it back through
        // getTrans_date_time.
        reliefPartnerRequest.setTrans_date_time(currentDateandTime);
        String securecode = DeviceUtils.sha256Hex(request);
        reliefPartnerRequest.setSecure_code(securecode);

        Log.e("----reliefPartnerReq", DeviceUtils.sha256Hex(request));
        Log.e("----Sercure code: ", securecode);


        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/collection/v1.0.6/relief_debt_partner");
            // Every signed field is sent under an upper-case key, plus TRANS_DATE_TIME and
            // SECURE_CODE, so the server can recompute the hash.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION",reliefPartnerRequest.getAction());
            jsonObject.put("VERSION", reliefPartnerRequest.getVersion());
            jsonObject.put("PARTNER_ID", reliefPartnerRequest.getPartner_id());
            jsonObject.put("SERVICE_ID", reliefPartnerRequest.getService_id());
            jsonObject.put("SERVICE_PROVIDER_ID", reliefPartnerRequest.getService_provider_id());
            jsonObject.put("PAYMENT_CODE", reliefPartnerRequest.getPayment_code());
            jsonObject.put("OPTIONS", reliefPartnerRequest.getOptions());
            jsonObject.put("BILL_MONTH", reliefPartnerRequest.getBill_month());
            jsonObject.put("BILL_AMOUNT", reliefPartnerRequest.getBill_amount());
            jsonObject.put("CHANNEL_ID", reliefPartnerRequest.getChannel_id());
            jsonObject.put("TRANS_REQUEST_ID", reliefPartnerRequest.getTrans_request_id());
            jsonObject.put("ADDITIONAL_INFO", reliefPartnerRequest.getAdditional_info());
            jsonObject.put("TRANS_DATE_TIME", reliefPartnerRequest.getTrans_date_time());
            jsonObject.put("SECURE_CODE",  reliefPartnerRequest.getSecure_code());
            // Logs the full request body at error level before it is sent.
            Log.e("===jsonObject", jsonObject.toString());
            String json = jsonObject.toString();
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            HttpResponse httpResponse = httpclient.execute(httpPost);


            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Logs the localized message together with the stack trace, then returns the empty
            // result.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
        }
        return result;
    }

}
