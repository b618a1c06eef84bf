/*
 * Builds, signs and sends the gateway's JSON requests. base() stamps each body with the action,
 * the fixed version "1.0.6", a random request id and the local time. Each public method then adds
 * its own fields and a secureCode from sign(), and post() sends the body, turning any failure into
 * null. The methods differ mostly in the endpoint path and in which fields they sign, and the
 * order of fields given to sign() is part of the signature. Nothing is cached between calls: the
 * gateway key is read again for every signature.
 */
package app.config;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;

/**
 * Blocking calls to the payment gateway's bill, collection, payment and airline services. Each
 * call POSTs a JSON body signed with a SHA-256 secure code (its key fields joined by "|", then
 * the gateway key) and returns the response text, or null when the call fails. Call off the main
 * thread.
 */
public class FenbeNoApiClient {
    private static final String TAG = "FenbeNoApiClient";
    /**
     * Endpoint paths are appended straight after these bases, so the trailing slash is what
     * separates base and path, e.g. APPGW_URL + "bill/getProvince".
     */
    public static final String APPGW_URL = "https://api.payment.example/rest/appgw/v1.0.0/";
    public static final String COLLECTION_URL = "https://api.payment.example/rest/collection/v1.0.6/";
    public static final String PAYMENT_URL = "https://api.payment.example/rest/payment/v1.0.6/";

    /**
     * Reads the key again from HidingUtil on every call. The result is appended last to every
     * string that sign() hashes.
     */
    private static String gatewayKey() {
        HidingUtil hidingUtil = new HidingUtil();
        return hidingUtil.decryptKey(hidingUtil.getSecretKeyMas());
    }

    /**
     * Appends each field followed by "|", then the key, and returns the SHA-256 hex. For
     * sign("GET_PROVINCE", "1.0.6") the hashed text is "GET_PROVINCE|1.0.6|" followed by the key.
     * A null field is appended as the text "null", as StringBuilder does for a null String.
     */
    private static String sign(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) sb.append(f).append('|');
        return DeviceUtils.sha256Hex(sb.append(gatewayKey()).toString());
    }

    private static JSONObject base(String action) throws Exception {
        JSONObject body = new JSONObject();
        body.put("action", action);
        body.put("version", "1.0.6");
        // A fresh UUID on every call, so a retried call goes out as a new request rather than a
        // repeat of the old one.
        body.put("transRequestId", UUID.randomUUID().toString());
        // Fourteen digits from year to second, taken from the device clock in its default time
        // zone.
        body.put("transDateTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        return body;
    }

    /**
     * A transport exception is logged and becomes null. Otherwise DeviceUtils.postRequest's result
     * is returned unchanged.
     */
    private static String post(String url, JSONObject body) {
        try {
            Log.d(TAG, "------API = " + url);
            return DeviceUtils.postRequest(url, body.toString());
        } catch (Exception e) {
            Log.e(TAG, "------EX = " + e.getMessage());
            return null;
        }
    }

    /**
     * Shared by the plain and the MNP bill inquiries, which differ only in path.
     */
    private static String inquire(String path, String customerId, String serviceProviderId, String serviceId, String billMonth) {
        try {
            JSONObject body = base("INQUIRE");
            body.put("customerId", customerId);
            body.put("serviceProviderId", serviceProviderId);
            body.put("serviceId", serviceId);
            body.put("billMonth", billMonth);
            // Signs customerId, then serviceId, then serviceProviderId, which differs from the
            // order the fields are put in the body. billMonth is sent but not signed.
            body.put("secureCode", sign("INQUIRE", "1.0.6", customerId, serviceId, serviceProviderId));
            return post(APPGW_URL + path, body);
        } catch (Exception e) {
            return null;
        }
    }

    /** Bill inquiry by customer, provider and service. */
    public static String inquire(String customerId, String serviceProviderId, String serviceId, String billMonth) {
        return inquire("bill/inquire", customerId, serviceProviderId, serviceId, billMonth);
    }

    /**
     * Another name for the four-argument inquire, with the same path and signature.
     */
    public static String inquireBill(String customerId, String serviceProviderId, String serviceId, String billMonth) {
        return inquire(customerId, serviceProviderId, serviceId, billMonth);
    }

    /** Bill inquiry for mobile (MNP-aware) numbers. */
    public static String inquireBillForMnp(String customerId, String serviceProviderId, String serviceId, String billMonth) {
        return inquire("bill/inquireWithMnp", customerId, serviceProviderId, serviceId, billMonth);
    }

    /** A common-function request: the data JSON for a payment type, service type and action. */
    public static String inquireBillV2(String data, String paymentType, String serviceType, String action) {
        try {
            JSONObject body = base(action);
            body.put("data", data);
            body.put("paymentType", paymentType);
            body.put("serviceType", serviceType);
            // Only action, paymentType and serviceType are signed; version is left out here. data
            // is stored as a JSON string value, so it is sent escaped rather than as a nested
            // object.
            body.put("secureCode", sign(action, paymentType, serviceType));
            return post(APPGW_URL + "common/common_function", body);
        } catch (Exception e) {
            return null;
        }
    }

    /** A partner inquiry whose body is already built as JSON. */
    public static String inquireBillForProvider(String json, String serviceCode, String providerCode) {
        try {
            // Malformed JSON throws here and the method returns null. Only the two codes are
            // added, and put() overwrites keys of the same name. The body is sent as the caller
            // built it, without base() fields or a secureCode from this method.
            JSONObject body = new JSONObject(json);
            body.put("serviceCode", serviceCode);
            body.put("serviceProviderCode", providerCode);
            return post(COLLECTION_URL + "inquire_partner", body);
        } catch (Exception e) {
            return null;
        }
    }

    public static String inquirePartner(String customerId, String serviceName, String partnerCode, String billMonth) {
        try {
            JSONObject body = base("INQUIRE");
            body.put("customerId", customerId);
            body.put("serviceName", serviceName);
            body.put("partnerCode", partnerCode);
            body.put("billMonth", billMonth);
            // Signs customerId and partnerCode only. serviceName and billMonth go in the body
            // unsigned.
            body.put("secureCode", sign("INQUIRE", "1.0.6", customerId, partnerCode));
            return post(COLLECTION_URL + "inquire_partner", body);
        } catch (Exception e) {
            return null;
        }
    }

    /** School fee bill of a student code. */
    public static String findEduBill(String customerCode, String serviceType, String serviceId) {
        try {
            JSONObject body = base("INQUIRE");
            body.put("customerId", customerCode);
            body.put("serviceType", serviceType);
            body.put("serviceId", serviceId);
            // Signs customerCode and serviceId. serviceType is sent unsigned.
            body.put("secureCode", sign("INQUIRE", "1.0.6", customerCode, serviceId));
            return post(COLLECTION_URL + "find_edu_bill", body);
        } catch (Exception e) {
            return null;
        }
    }

    public static String inquireProvince() {
        try {
            JSONObject body = base("GET_PROVINCE");
            // Carries only the base() fields, and signs just the action and version.
            body.put("secureCode", sign("GET_PROVINCE", "1.0.6"));
            return post(APPGW_URL + "bill/getProvince", body);
        } catch (Exception e) {
            return null;
        }
    }

    public static String inquirePricePolicy() {
        try {
            JSONObject body = base("GET_PRICE_POLICY");
            // Same shape as inquireProvince, with the action and path for the price policy.
            body.put("secureCode", sign("GET_PRICE_POLICY", "1.0.6"));
            return post(APPGW_URL + "bill/getPricePolicy", body);
        } catch (Exception e) {
            return null;
        }
    }

    /** Confirms a local card payment with the OTP the bank sent. */
    public static String initLocalWithOtp(String amount, String merchantOrderId, String transactionId, String bankCode,
                                          String cardNumber, String description, String accountName, String cardRef, String otp) {
        try {
            JSONObject body = base("INIT_LOCAL_WITH_OTP");
            body.put("amount", amount);
            body.put("merchantOrderId", merchantOrderId);
            body.put("transactionId", transactionId);
            body.put("bankCode", bankCode);
            body.put("cardNumber", cardNumber);
            body.put("description", description);
            body.put("accountName", accountName);
            body.put("cardRef", cardRef);
            body.put("otp", otp);
            // Signs amount, merchantOrderId, transactionId, bankCode and otp. The card number,
            // description, account name and cardRef are sent unsigned.
            body.put("secureCode", sign(amount, merchantOrderId, transactionId, bankCode, otp));
            return post(PAYMENT_URL + "init_local_with_otp", body);
        } catch (Exception e) {
            return null;
        }
    }

    /** Flight search for a route and date with the passenger list. */
    public static String searchFlights(String provider, String productCode, String requestId, String departureDate,
                                       String fromCode, String toCode, ArrayList<?> passengers) {
        try {
            JSONObject body = base("SEARCH_FLIGHT");
            body.put("provider", provider);
            body.put("productCode", productCode);
            body.put("requestId", requestId);
            body.put("departureDate", departureDate);
            body.put("origin", fromCode);
            body.put("destination", toCode);
            // Gson writes the list as JSON text, which is then parsed back into a JSONArray. For a
            // null list Gson gives "null", the JSONArray constructor throws, and the method
            // returns null.
            body.put("passengers", new JSONArray(new com.google.gson.Gson().toJson(passengers)));
            // Signs the six route and product fields; the passenger list is not part of the
            // signature.
            body.put("secureCode", sign(provider, productCode, requestId, departureDate, fromCode, toCode));
            return post(APPGW_URL + "airline/searchFlight", body);
        } catch (Exception e) {
            return null;
        }
    }

    /** The whole stream as UTF-8 text, lines joined without separators. */
    public static String readStream(InputStream in) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            // A read failure gives an empty string, not null, unlike the request methods.
            return "";
        }
    }
}
