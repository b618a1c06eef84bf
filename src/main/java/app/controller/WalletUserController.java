/*
 * Drives the wallet-user calls: login, registration, OTP request, check and confirmation, profile
 * update, wallet lookup, config fetch, password change, secure code request and account linking.
 * Each method stamps a yyyyMMddHHmmss request date, wraps its arguments in a RequestBodyProvider,
 * and encodes that provider's body as a query string. It then passes the provider and the query to
 * the inherited sendRequest with tag 0. login, register and linkAccount hash pipe-joined fields
 * ending in the SDK secret key, using the same requestId in the hash and in the body. A
 * JSONException from sendRequest is logged and the method returns normally.
 */
package app.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Otp;

import app.common.ui.PaymentLogger;
import app.config.DeviceUtils;
import app.config.WalletSdkConfig;
import app.payment.checkout.ApiResponse;
import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;
import app.wallet.api.endpoint.Endpoint;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class WalletUserController extends BaseController {
    /**
     * Holds the REGISTER service config value that register finds. It starts empty and is set only
     * on a match, so when the cached config has no REGISTER entry, the value from an earlier
     * register call is kept and sent again.
     */
    public String referenceCode = "";

    public WalletUserController(Context context) {
        super(context);
    }

    /**
     * Returns null when the response or its data is null; otherwise it wraps the data in a new
     * OtpItem.
     */
    public OtpItem toOtpItem(ApiResponse model) {
        if (model != null && model.data != null)
            return new OtpItem(model.data);
        return null;
    }

    public void login(String phone, String password) {
        // The pattern yields a 14-digit timestamp from year to second. A new SimpleDateFormat is
        // made per call because that class is not thread-safe.
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        String requestId = UUID.randomUUID().toString();

        String secureCode = DeviceUtils.sha256Hex(
                new StringBuilder()
                        .append(phone)
                        .append("|")
                        .append(password)
                        .append("|")
                        .append(requestDate)
                        .append("|")
                        .append(requestId)
                        .append("|")
                        .append(WalletSdkConfig.SecureCodeFields.secretKey)
                        .toString());

        // The requestId drawn above is passed in rather than generated by the request, so the id
        // in the body is the one covered by the hash.
        SecureLoginRequest request = new SecureLoginRequest(phone, password, requestDate, requestId, secureCode);
        try {
            // The boolean argument is false here, as in register, confirmOtp, requestOtp,
            // requestSecureCode and linkAccount; every other method in this class passes true.
            this.sendRequest(0, Endpoint.loginAndCheckMobileMoney, request, request.toEncodedQuery(request.getBody()), false);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }
    }

    /**
     * truedTempId is sent under the key wUserTempId, and the password is sent twice, as password
     * and as repeatPassword.
     */
    public void register(String fullname, String idNumber, String phone, String password, String truedTempId, String captcha) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        String requestId = UUID.randomUUID().toString();

        ConfigServiceResponse configResponse = new ConfigServiceResponse();
        Gson gson = new Gson();
        SharedPreferences mPrefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        // Reads the cached config JSON stored under "configService" in app-private preferences.
        // When nothing is stored the string is null, Gson returns null, and the REGISTER lookup
        // below is skipped.
        String json = mPrefs.getString("configService", null);
        configResponse = gson.fromJson(json, ConfigServiceResponse.class);
        List<ServiceGroup> list;
        Gson gson1 = new Gson();
        Type type = new ConfigResponseTypeToken().getType();

        // The reference code comes from the cached config of the REGISTER service
        if (configResponse != null) {
            list = configResponse.getListServiceGroup();
            // The scan assumes non-null group lists, service lists and service codes; a null in
            // any of them throws NullPointerException before any request is sent.
            for (ServiceGroup temp : list) {
                for (ServiceConfig item : temp.getListService()) {
                    // Matching ignores case and the loop does not stop at the first hit, so with
                    // several REGISTER entries the last one's config wins.
                    if (item.getServiceCode().equalsIgnoreCase("REGISTER")) {
                        referenceCode = item.getConfig();
                    }
                }
            }
        }
        // getConfig may yield null; without this reset, StringBuilder.append would put the four
        // characters "null" into the hashed text.
        if (referenceCode == null) {
            referenceCode = "";
        }
        String password_encrypt = password;
        String repeatPassword_encrypt = password;
        // The hashed text is
        // fullname|idNumber|phone|truedTempId|password|password|referenceCode|requestDate|requestId|secretKey.
        // This order is fixed by the hash and differs from the body and query order, where
        // wUserTempId comes after requestId.
        String secureCode = DeviceUtils.sha256Hex(
                new StringBuilder()
                        .append(fullname)
                        .append("|")
                        .append(idNumber)
                        .append("|")
                        .append(phone)
                        .append("|")
                        .append(truedTempId)
                        .append("|")
                        .append(password_encrypt)
                        .append("|")
                        .append(repeatPassword_encrypt)
                        .append("|")
                        .append(referenceCode)
                        .append("|")
                        .append(requestDate)
                        .append("|")
                        .append(requestId)
                        .append("|")
                        .append(WalletSdkConfig.SecureCodeFields.secretKey)
                        .toString());

        // The anonymous provider captures the method's locals and reads the referenceCode field
        // when getBody runs. Its requestId is fixed, so repeated getBody calls give bodies with
        // equal contents.
        RequestBodyProvider request = new RequestBodyProvider() {

            @Override
            public RequestBody getBody() {
                MultipartBody requestBody = new MultipartBody();
                requestBody.parts.put("fullName", fullname);
                requestBody.parts.put("idNumber", idNumber);
                requestBody.parts.put("phoneNumber", phone);
                requestBody.parts.put("password", password);
                requestBody.parts.put("repeatPassword", password);
                requestBody.parts.put("referenceCode", referenceCode);
                requestBody.parts.put("requestDate", requestDate);
                requestBody.parts.put("requestId", requestId);
                requestBody.parts.put("wUserTempId", truedTempId);
                requestBody.parts.put("secureCode", secureCode);

                return requestBody;
            }

            @Override
            public String toEncodedQuery(RequestBody requestBody) {
                Uri.Builder builder = new Uri.Builder();
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "fullName", builder, "fullName");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "idNumber", builder, "idNumber");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "password", builder, "password");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "repeatPassword", builder, "repeatPassword");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "referenceCode", builder, "referenceCode");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestId", builder, "requestId");
                PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "wUserTempId", builder, "wUserTempId");
                // secureCode is appended last, directly from the map, as in the other signed
                // requests in this package.
                builder.appendQueryParameter("secureCode", ((MultipartBody) requestBody).parts.get("secureCode").toString());
                return builder.build().getEncodedQuery();
            }
        };
        try {
            this.sendRequest(0, Endpoint.register, request, request.toEncodedQuery(request.getBody()), false);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Sends an OTP check to the caller's endpoint. The Otp supplies both the id and the entered
     * value, and no secure code is computed.
     */
    public void verifyOtp(Otp otp, String walletUserId, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        VerifyOtpRequest request = new VerifyOtpRequest(walletUserId, otp, requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), true);
        } catch (JSONException e) {
            PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", Log.DEBUG, "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Unlike verifyOtp, this takes the OTP id and code as separate strings and identifies the user
     * by phone number.
     */
    public void confirmOtp(String phone, String otpId, String code, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        ConfirmOtpRequest request = new ConfirmOtpRequest(phone, otpId, code, requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), false);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }
    }

    /**
     * UpdateProfileRequest stores the phone number after DeviceUtils.urlEncode and every other
     * field as passed.
     */
    public void updateProfile(String phone, String email, String name, String identifyNumber, String birthDate, String gender, String address, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        UpdateProfileRequest request = new UpdateProfileRequest(phone, email, name, identifyNumber, birthDate, gender, address, requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), true);
        } catch (JSONException e) {
            PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", Log.DEBUG, "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Arguments go in the order phone, name, walletUserId, personalIdNumber, which matches the
     * CreateWalletUserRequest constructor rather than its field order.
     */
    public void createWalletUser(String phone, String name, String walletUserId, String personalIdNumber, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        CreateWalletUserRequest request = new CreateWalletUserRequest(phone, name, walletUserId, personalIdNumber, requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), true);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Asks the endpoint for an OTP of the given type for a phone number, without a secure code.
     */
    public void requestOtp(String phone, String type, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        RequestOtpRequest request = new RequestOtpRequest(phone, type, requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), false);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Looks up a wallet by its id at the given endpoint.
     */
    public void getWallet(String walletId, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        WalletIdRequest request = new WalletIdRequest(walletId, requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), true);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }

    }

    /**
     * Sends only a date and a random requestId.
     */
    public void fetchConfig(Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        TimestampRequest request = new TimestampRequest(requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), true);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }

    }

    /**
     * Old and new passwords are sent as given; no secure code is computed here, unlike login.
     */
    public void changePassword(String phone, String walletUserId, String oldPassword, String newPassword, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        ChangePasswordRequest request = new ChangePasswordRequest(phone, walletUserId, oldPassword, newPassword, requestDate);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), true);
        } catch (JSONException e) {
            PaymentLogger.debug("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", Log.DEBUG, "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Builds the text "requestDate|requestId|phone" once and lets PaymentHelper derive the code
     * from it with a "|" separator. SecureCodeRequest then sends the same requestId, so the body
     * matches the hashed text.
     */
    public void requestSecureCode(String phone, Endpoint endpoint) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        String requestId = UUID.randomUUID().toString();
        StringBuilder generalText = new StringBuilder()
                .append(requestDate)
                .append("|")
                .append(requestId)
                .append("|")
                .append(phone);
        String secureCode = PaymentHelper.toSecureCode(PaymentHelper.appendSeparator(generalText, "|"), generalText);
        SecureCodeRequest request = new SecureCodeRequest(phone, requestDate, requestId, secureCode);
        try {
            this.sendRequest(0, endpoint, request, request.toEncodedQuery(request.getBody()), false);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Links the wallet to the partner SDK: phone and password, with the OTP id and value of an
     * earlier step (both empty on the first call). No route of its own exists in Endpoint, so it
     * goes to the login route; the secureCode follows login's order with the OTP fields added.
     */
    public void linkAccount(String phone, String password, String otpId, String otpValue, String partnerReferenceId) {
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        String requestId = UUID.randomUUID().toString();
        // The hashed text is
        // phone|password|otpId|otpValue|partnerReferenceId|requestDate|requestId|secretKey. String
        // concatenation turns a null argument into "null", so passing null instead of an empty OTP
        // field changes the hash.
        String secureCode = DeviceUtils.sha256Hex(phone + "|" + password + "|" + otpId + "|" + otpValue + "|"
                + partnerReferenceId + "|" + requestDate + "|" + requestId + "|" + WalletSdkConfig.SecureCodeFields.secretKey);
        RequestBodyProvider request = new RequestBodyProvider() {
            @Override
            public RequestBody getBody() {
                MultipartBody requestBody = new MultipartBody();
                requestBody.parts.put("phoneNumber", phone);
                requestBody.parts.put("password", password);
                requestBody.parts.put("otpId", otpId);
                requestBody.parts.put("otpValue", otpValue);
                requestBody.parts.put("partnerReferenceId", partnerReferenceId);
                // The body lists requestId before requestDate, the reverse of the hash order; the
                // hash depends only on the order used above.
                requestBody.parts.put("requestId", requestId);
                requestBody.parts.put("requestDate", requestDate);
                requestBody.parts.put("secureCode", secureCode);
                return requestBody;
            }

            @Override
            public String toEncodedQuery(RequestBody requestBody) {
                Uri.Builder builder = new Uri.Builder();
                // Unlike the other providers, every key here, including secureCode, goes through
                // PaymentHelper.appendQueryFromMap, in the order listed.
                for (String key : new String[]{"phoneNumber", "password", "otpId", "otpValue", "partnerReferenceId", "requestId", "requestDate", "secureCode"}) {
                    PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, key, builder, key);
                }
                return builder.build().getEncodedQuery();
            }
        };
        try {
            // Goes to the login endpoint with the same false flag that login uses.
            this.sendRequest(0, Endpoint.loginAndCheckMobileMoney, request, request.toEncodedQuery(request.getBody()), false);
        } catch (JSONException e) {
            Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController", "NETWORK - " + e.getMessage());
        }
    }
}
