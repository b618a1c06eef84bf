/*
 * Sends wallet transaction requests to a remote gateway by HTTP POST and returns either a parsed
 * response or the raw reply text. Each method first joins selected request fields with pipes,
 * adding either two configuration suffixes or a HidingUtil value. It hashes that string with
 * DeviceUtils.sha256Hex and stores the hash on the request as its secure code, so the hash has to
 * be set before the body is built. The four create methods serialize the whole request with Gson,
 * parse the reply into a CreateTransactionResponse and return null on any failure; the two
 * initLocal methods build the JSON body by hand and return the reply text. The token variants read
 * static state in ApiConstants to fill the payment action first, and the session token comes from
 * SessionManager; each call opens its own client, so nothing is kept between calls.
 */
package wallet.api;

import android.text.TextUtils;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;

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

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.WalletSdkConfig;
import app.context.WalletApplication;
import app.session.SessionManager;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

/**
 * Holds only static methods and the log tag, with no instance state, so nothing needs to be
 * constructed before calling it.
 */
public class TransactionService {

	/**
	 * Posts to the plain transaction endpoint and returns the parsed reply, or null when the body
	 * is empty or any step inside the try throws; the payment action and user id go out exactly as
	 * the caller left them.
	 */
	public static CreateTransactionResponse createTransaction(CreateTransactionRequest createTransactionRequest) {
		// Fields covered by the secure code, joined with "|"
		StringBuilder sb = new StringBuilder();
		// Twelve request fields plus two suffixes give fourteen parts and thirteen pipes; a null
		// getter appends the text "null", so with amount 10000 and no bank code the string begins
		// "10000|null|".
		sb.append(createTransactionRequest.getAmount()).append("|");
		sb.append(createTransactionRequest.getBankCode()).append("|");
		sb.append(createTransactionRequest.getChannelId()).append("|");
		sb.append(createTransactionRequest.getCurrencyCode()).append("|");
		sb.append(createTransactionRequest.getServiceId()).append("|");
		sb.append(createTransactionRequest.getServiceProviderId()).append("|");
		sb.append(createTransactionRequest.getTransactionDetail()).append("|");
		sb.append(createTransactionRequest.getUserId()).append("|");
		sb.append(createTransactionRequest.getWalletId()).append("|");
		sb.append(createTransactionRequest.getTokenRefresh()).append("|");
		sb.append(createTransactionRequest.getDeviceInfo()).append("|");
		sb.append(createTransactionRequest.getWalletAccountType()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.firstSuffix()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.secondSuffix());
		String combinedData = sb.toString();

		// The code is a hex SHA-256 digest of the whole string, so reordering the appends or
		// changing the separator changes every code this method produces.
		String secureCode = DeviceUtils.sha256Hex(combinedData);
		// This must run before toJson below, or the serialized body would carry no secure code.
		createTransactionRequest.setSecureCode(secureCode);

		PaymentLogger.log(TAG, Log.DEBUG, "----secureCode: " + secureCode);

		try {
			HttpParams httpParams = new BasicHttpParams();
			// Connect and read timeouts are each 30000 ms, that is 30 seconds; because execute
			// blocks for that long at most per phase, callers must not run this on Android's main
			// thread, where network calls are rejected.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			// A fresh client per call means no pooled connections or cookies carry over from
			// earlier requests.
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpPost httppost = new HttpPost("https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransaction_V10");
			PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransaction_V10");

			Gson jsonParser = new Gson();
			// Gson writes the non-null fields of the request, including the secure code just set
			// and the payment action, although the payment action is not part of the hashed
			// string.
			String json = jsonParser.toJson(createTransactionRequest);

			// The body is encoded as UTF-8 to match the charset declared in Content-type, so
			// non-ASCII text in the request survives.
			StringEntity se = new StringEntity(json,"UTF-8");
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json; charset=utf-8");
			httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
			// Read from ApiConstants.pendingKeyB at call time, so a change to that static field
			// affects the next request.
			httppost.setHeader("Feature-Code", ApiConstants.pendingKeyB);
			Log.e("serviceCodeSDKPayment", ApiConstants.pendingKeyB);
			httppost.setHeader("Device-Info", DeviceUtils.buildDeviceId());
			// X-Auth-Token is added only when the session token is non-null and non-empty;
			// otherwise the request goes out without that header.
			if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
					&& !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")){
				httppost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
			}

			// The HTTP status is not examined; whatever body the gateway returns is read and
			// parsed below.
			HttpResponse httpResponse = httpclient.execute(httppost);

			Gson jsonParser1 = new Gson();
			jsonParser1.toJson(httppost.getAllHeaders());

			String stringResponse = "";
			// A response with no entity makes getContent throw NullPointerException, which the
			// catch turns into a null return.
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null) {
				stringResponse = Utility.readLinesToString(inputStream);
			} else {
				// This fallback text is not a JSON object, so parsing it throws and the method
				// ends at the null return.
				stringResponse = "Did not work!";
			}

			// An empty body skips parsing and also falls through to return null.
			if (!TextUtils.isEmpty(stringResponse)) {
				Gson jsonParser2 = new Gson();
				// Gson maps reply keys onto matching response fields; unknown keys are ignored and
				// absent ones leave fields at their defaults.
				CreateTransactionResponse createTransactionResponse = jsonParser2.fromJson(stringResponse, CreateTransactionResponse.class);
				return createTransactionResponse;
			}
		} catch (Exception e) {
			// Network errors, I/O errors and malformed JSON all end here, so a null result alone
			// does not tell the caller which one happened.
			PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e);
		}
		return null;
	}


	/**
	 * Fills in the user id and payment action on the caller's object, then hashes and posts to the
	 * same endpoint as createTransaction; those changes stay on the request after the call.
	 */
	public static CreateTransactionResponse createTransactionWithToken(CreateTransactionRequest createTransactionRequest, boolean isPayment) {
		// getUserId must not be null, because this check runs before the try and a null would
		// throw to the caller; an empty id becomes "-1" before hashing, so the hash covers "-1".
		if (createTransactionRequest.getUserId().equalsIgnoreCase(""))
			createTransactionRequest.setUserId("-1");

		// With isPayment true and a stored token "abc" the action is "PAYMENT_TOKEN,abc", or empty
		// when no token response is held; with isPayment false it is "TOKEN" if
		// ApiConstants.activeFlag is set, else empty.
		if (isPayment) {
			if (ApiConstants.paymentTokenResponse==null){
				createTransactionRequest.setPaymentAction("");
			} else
				createTransactionRequest.setPaymentAction("PAYMENT_TOKEN," + ApiConstants.paymentTokenResponse.getToken());

		} else {
			if (ApiConstants.activeFlag) {
				createTransactionRequest.setPaymentAction("TOKEN");
			} else {
				createTransactionRequest.setPaymentAction("");
			}
		}

		// Fields covered by the secure code, joined with "|"
		StringBuilder sb = new StringBuilder();
		// Same fourteen-part layout as createTransaction, built after the user id change above so
		// the hash matches the id that is sent.
		sb.append(createTransactionRequest.getAmount()).append("|");
		sb.append(createTransactionRequest.getBankCode()).append("|");
		sb.append(createTransactionRequest.getChannelId()).append("|");
		sb.append(createTransactionRequest.getCurrencyCode()).append("|");
		sb.append(createTransactionRequest.getServiceId()).append("|");
		sb.append(createTransactionRequest.getServiceProviderId()).append("|");
		sb.append(createTransactionRequest.getTransactionDetail()).append("|");
		sb.append(createTransactionRequest.getUserId()).append("|");
		sb.append(createTransactionRequest.getWalletId()).append("|");
		sb.append(createTransactionRequest.getTokenRefresh()).append("|");
		sb.append(createTransactionRequest.getDeviceInfo()).append("|");
		sb.append(createTransactionRequest.getWalletAccountType()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.firstSuffix()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.secondSuffix());
		String combinedData = sb.toString();

		String secureCode = DeviceUtils.sha256Hex(combinedData);
		createTransactionRequest.setSecureCode(secureCode);

		PaymentLogger.log(TAG, Log.DEBUG, "----secureCode: " + secureCode);

		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpPost httppost = new HttpPost("https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransaction_V10");
			PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransaction_V10");

			Gson jsonParser = new Gson();
			String json = jsonParser.toJson(createTransactionRequest);

			StringEntity se = new StringEntity(json,"UTF-8");
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json; charset=utf-8");
			httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
			httppost.setHeader("Feature-Code", ApiConstants.pendingKeyB);
			httppost.setHeader("Device-Info", DeviceUtils.buildDeviceId());
            if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
                    && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")){
                httppost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
            }

			// Reply handling matches createTransaction: an empty body, the null-stream fallback
			// and any exception all lead to null.
			HttpResponse httpResponse = httpclient.execute(httppost);

			Gson jsonParser1 = new Gson();
			jsonParser1.toJson(httppost.getAllHeaders());

			String stringResponse = "";
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null) {
				stringResponse = Utility.readLinesToString(inputStream);
			} else {
				stringResponse = "Did not work!";
			}

			if (!TextUtils.isEmpty(stringResponse)) {
				Gson jsonParser2 = new Gson();
				CreateTransactionResponse createTransactionResponse = jsonParser2.fromJson(stringResponse, CreateTransactionResponse.class);
				return createTransactionResponse;
			}
		} catch (Exception e) {
			PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e);
		}
		return null;
	}

	/**
	 * Works like createTransaction but targets the merchant endpoint, leaving the payment action
	 * and user id as the caller set them.
	 */
	public static CreateTransactionResponse createMerchantTransaction(CreateTransactionRequest createTransactionRequest) {
		// Fields covered by the secure code, joined with "|"
		StringBuilder sb = new StringBuilder();
		sb.append(createTransactionRequest.getAmount()).append("|");
		sb.append(createTransactionRequest.getBankCode()).append("|");
		sb.append(createTransactionRequest.getChannelId()).append("|");
		sb.append(createTransactionRequest.getCurrencyCode()).append("|");
		sb.append(createTransactionRequest.getServiceId()).append("|");
		sb.append(createTransactionRequest.getServiceProviderId()).append("|");
		sb.append(createTransactionRequest.getTransactionDetail()).append("|");
		sb.append(createTransactionRequest.getUserId()).append("|");
		sb.append(createTransactionRequest.getWalletId()).append("|");
		sb.append(createTransactionRequest.getTokenRefresh()).append("|");
		sb.append(createTransactionRequest.getDeviceInfo()).append("|");
		sb.append(createTransactionRequest.getWalletAccountType()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.firstSuffix()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.secondSuffix());
		String combinedData = sb.toString();

		String secureCode = DeviceUtils.sha256Hex(combinedData);
		createTransactionRequest.setSecureCode(secureCode);

		PaymentLogger.log(TAG, Log.DEBUG, "----secureCode: " + secureCode);

		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpPost httppost = new HttpPost("https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransactionMerchant_V10");
			PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransactionMerchant_V10");

			Gson jsonParser = new Gson();
			String json = jsonParser.toJson(createTransactionRequest);

			StringEntity se = new StringEntity(json,"UTF-8");
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json; charset=utf-8");
			httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
			httppost.setHeader("Feature-Code", ApiConstants.pendingKeyB);
			httppost.setHeader("Device-Info", DeviceUtils.buildDeviceId());
            if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
                    && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")){
                httppost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
            }

			// Unlike the two methods above, no header serialization follows; the reply is read
			// straight away.
			HttpResponse httpResponse = httpclient.execute(httppost);

			String stringResponse = "";
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null) {
				stringResponse = Utility.readLinesToString(inputStream);
			} else {
				stringResponse = "Did not work!";
			}

			if (!TextUtils.isEmpty(stringResponse)) {
				Gson jsonParser2 = new Gson();
				CreateTransactionResponse createTransactionResponse = jsonParser2.fromJson(stringResponse, CreateTransactionResponse.class);
				return createTransactionResponse;
			}
		} catch (Exception e) {
			PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e);
		}
		return null;
	}

	/**
	 * Sets the payment action by the same rules as createTransactionWithToken and posts to the
	 * merchant endpoint, but keeps an empty user id as is, so it is hashed as an empty part, as in
	 * "...|detail||wallet|...".
	 */
	public static CreateTransactionResponse createMerchantTransactionWithToken(CreateTransactionRequest createTransactionRequest, boolean isPayment) {

		if (isPayment) {
			if (ApiConstants.paymentTokenResponse==null){
				createTransactionRequest.setPaymentAction("");
			} else
				createTransactionRequest.setPaymentAction("PAYMENT_TOKEN," + ApiConstants.paymentTokenResponse.getToken());

		} else {
			if (ApiConstants.activeFlag) {
				createTransactionRequest.setPaymentAction("TOKEN");
			} else {
				createTransactionRequest.setPaymentAction("");
			}
		}

		// Fields covered by the secure code, joined with "|"
		StringBuilder sb = new StringBuilder();
		sb.append(createTransactionRequest.getAmount()).append("|");
		sb.append(createTransactionRequest.getBankCode()).append("|");
		sb.append(createTransactionRequest.getChannelId()).append("|");
		sb.append(createTransactionRequest.getCurrencyCode()).append("|");
		sb.append(createTransactionRequest.getServiceId()).append("|");
		sb.append(createTransactionRequest.getServiceProviderId()).append("|");
		sb.append(createTransactionRequest.getTransactionDetail()).append("|");
		sb.append(createTransactionRequest.getUserId()).append("|");
		sb.append(createTransactionRequest.getWalletId()).append("|");
		sb.append(createTransactionRequest.getTokenRefresh()).append("|");
		sb.append(createTransactionRequest.getDeviceInfo()).append("|");
		sb.append(createTransactionRequest.getWalletAccountType()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.firstSuffix()).append("|");
		sb.append(WalletSdkConfig.SecureCodeFields.secondSuffix());
		String combinedData = sb.toString();

		String secureCode = DeviceUtils.sha256Hex(combinedData);
		createTransactionRequest.setSecureCode(secureCode);

		PaymentLogger.log(TAG, Log.DEBUG, "----secureCode: " + secureCode);

		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpPost httppost = new HttpPost("https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransactionMerchant_V10");
			PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.wallet-gateway.example/rest/appgw/v1.0.0/service/sdk/createTransactionMerchant_V10");

			Gson jsonParser = new Gson();
			String json = jsonParser.toJson(createTransactionRequest);

			StringEntity se = new StringEntity(json,"UTF-8");
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json; charset=utf-8");
			httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
			httppost.setHeader("Feature-Code", ApiConstants.pendingKeyB);
			httppost.setHeader("Device-Info", DeviceUtils.buildDeviceId());
			if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
					&& !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")){
				httppost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
			}

			// The null-return paths are the same as in createMerchantTransaction.
			HttpResponse httpResponse = httpclient.execute(httppost);

			String stringResponse = "";
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null) {
				stringResponse = Utility.readLinesToString(inputStream);
			} else {
				stringResponse = "Did not work!";
			}

			if (!TextUtils.isEmpty(stringResponse)) {
				Gson jsonParser2 = new Gson();
				CreateTransactionResponse createTransactionResponse = jsonParser2.fromJson(stringResponse, CreateTransactionResponse.class);
				return createTransactionResponse;
			}
		} catch (Exception e) {
			PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e);
		}
		return null;
	}

	/**
	 * Sends card details and returns the raw reply text rather than a parsed object: "" if
	 * anything throws before the reply is read, "Did not work!" if the stream is null, otherwise
	 * the body as read.
	 */
	public static String initLocalWithCard(InitLocalWithCardRequestV2 initLocalWithCardRequestV2) {
		// Fields covered by the secure code, joined with "|"
		StringBuilder sb = new StringBuilder();
		// Nine fields each followed by a pipe, then the HidingUtil value with no pipe after it,
		// give ten parts; the last pipe sits between createDate and that value.
		sb.append(initLocalWithCardRequestV2.getFirstTime()).append("|");
		sb.append(initLocalWithCardRequestV2.getMerchantOrderId()).append("|");
		sb.append(initLocalWithCardRequestV2.getPaymentType()).append("|");
		sb.append(initLocalWithCardRequestV2.getCardName()).append("|");
		sb.append(initLocalWithCardRequestV2.getCardNumber()).append("|");
		sb.append(initLocalWithCardRequestV2.getAccountNumber()).append("|");
		sb.append(initLocalWithCardRequestV2.getIdentifier()).append("|");
		sb.append(initLocalWithCardRequestV2.getExpireDate()).append("|");
		sb.append(initLocalWithCardRequestV2.getCreateDate()).append("|");
		// Append the value supplied by HidingUtil before hashing
		HidingUtil hidingUtil = new HidingUtil();
		// A new HidingUtil is made on each call, and its value enters only the hash, never the
		// body.
		sb.append(hidingUtil.getSecretKeyMas());
		String combinedData = sb.toString();
		String secureCode = DeviceUtils.sha256Hex(combinedData);
		initLocalWithCardRequestV2.setSecureCode(secureCode);

		PaymentLogger.log(TAG, Log.DEBUG, "----secureCode: " + secureCode);

		// Declared outside the try so it can be returned after the catch; it stays "" when
		// anything throws before the reply is read.
		String stringResponse = "";
		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpPost httppost = new HttpPost("https://api.wallet-gateway.example/rest/appgw/v1.0.0/payment/initLocalWithCard");
			PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.wallet-gateway.example/rest/appgw/v1.0.0/payment/initLocalWithCard");

			// The serialized form is not used; failures are only logged
			ObjectMapper mapper = new ObjectMapper();
			ObjectWriter ser = mapper.writer().withDefaultPrettyPrinter();
			try {
				ser.writeValueAsString(initLocalWithCardRequestV2);
			} catch (IOException ex) {
				PaymentLogger.log(TAG, Log.DEBUG, "------EX = " + ex.getMessage());
			}


			// The body is built key by key rather than from the request object, so only these ten
			// keys are sent, the nine hashed fields plus the secure code; JSONException from put
			// is caught below.
			JSONObject body = new JSONObject();
			body.put("firstTime", initLocalWithCardRequestV2.getFirstTime());
			body.put("merchantOrderId", initLocalWithCardRequestV2.getMerchantOrderId());
			body.put("paymentType", initLocalWithCardRequestV2.getPaymentType());
			body.put("cardName", initLocalWithCardRequestV2.getCardName());
			body.put("cardNumber", initLocalWithCardRequestV2.getCardNumber());
			body.put("accountNumber", initLocalWithCardRequestV2.getAccountNumber());
			body.put("identifier", initLocalWithCardRequestV2.getIdentifier());
			body.put("expireDate", initLocalWithCardRequestV2.getExpireDate());
			body.put("createDate", initLocalWithCardRequestV2.getCreateDate());
			// This reads back the code set above, so it depends on setSecureCode having run first.
			body.put("secureCode", initLocalWithCardRequestV2.getSecureCode());

			String bodyJson = body.toString();

			StringEntity se = new StringEntity(bodyJson,"UTF-8");
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json; charset=utf-8");
			httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
			// Unlike the create methods, no Feature-Code or X-Auth-Token header is sent here.
			httppost.setHeader("Device-Info", DeviceUtils.buildDeviceId());

			// The status code is not checked; the body is returned as the gateway sent it.
			HttpResponse httpResponse = httpclient.execute(httppost);
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null) {
				stringResponse = Utility.readLinesToString(inputStream);
			} else {
				stringResponse = "Did not work!";
			}

		} catch (Exception e) {
			// Failures from building the JSON, sending the request or reading the stream all land
			// here, and the method still returns the current stringResponse.
			PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e);
		}
		return stringResponse;
	}

	/**
	 * Follows the same flow as initLocalWithCard for the OTP step: it hashes six fields plus the
	 * HidingUtil value, posts a hand-built body and returns the raw reply text.
	 */
	public static String initLocalWithOtp(InitLocalWithOtpRequestV2 initLocalWithOtpRequestV2) {
		// Fields covered by the secure code, joined with "|"
		StringBuilder sb = new StringBuilder();
		// The hashed order is merchant order id, card name, card number, account number, otp, then
		// create date; expireDate is not among them.
		sb.append(initLocalWithOtpRequestV2.getMerchantOrderId()).append("|");
		sb.append(initLocalWithOtpRequestV2.getCardName()).append("|");
		sb.append(initLocalWithOtpRequestV2.getCardNumber()).append("|");
		sb.append(initLocalWithOtpRequestV2.getAccountNumber()).append("|");
		sb.append(initLocalWithOtpRequestV2.getOtp()).append("|");
		sb.append(initLocalWithOtpRequestV2.getCreateDate()).append("|");
		// Append the value supplied by HidingUtil before hashing
		HidingUtil hidingUtil = new HidingUtil();
		sb.append(hidingUtil.getSecretKeyMas());
		String combinedData = sb.toString();
		String secureCode = DeviceUtils.sha256Hex(combinedData);
		initLocalWithOtpRequestV2.setSecureCode(secureCode);

		PaymentLogger.log(TAG, Log.DEBUG, "----secureCode: " + secureCode);

		String stringResponse = "";
		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpPost httppost = new HttpPost("https://api.wallet-gateway.example/rest/appgw/v1.0.0/payment/initLocalWithOTP");
			PaymentLogger.log(TAG, Log.DEBUG, "------API = https://api.wallet-gateway.example/rest/appgw/v1.0.0/payment/initLocalWithOTP");

			// The serialized form is not used; failures are only logged
			ObjectMapper mapper = new ObjectMapper();
			ObjectWriter ser = mapper.writer().withDefaultPrettyPrinter();
			try {
				ser.writeValueAsString(initLocalWithOtpRequestV2);
			} catch (IOException ex) {
				PaymentLogger.log(TAG, Log.DEBUG, "------EX = " + ex.getMessage());
			}


			// Eight keys are sent, and expireDate is in the body although it is outside the hashed
			// string, so changing it leaves the secure code unchanged.
			JSONObject body = new JSONObject();
			body.put("merchantOrderId", initLocalWithOtpRequestV2.getMerchantOrderId());
			body.put("cardName", initLocalWithOtpRequestV2.getCardName());
			body.put("cardNumber", initLocalWithOtpRequestV2.getCardNumber());
			body.put("accountNumber", initLocalWithOtpRequestV2.getAccountNumber());
			body.put("otp", initLocalWithOtpRequestV2.getOtp());
			body.put("expireDate", initLocalWithOtpRequestV2.getExpireDate());
			body.put("createDate", initLocalWithOtpRequestV2.getCreateDate());
			body.put("secureCode", initLocalWithOtpRequestV2.getSecureCode());

			String bodyJson = body.toString();

			StringEntity se = new StringEntity(bodyJson,"UTF-8");
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json; charset=utf-8");
			httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
			// The headers match initLocalWithCard, with no session token attached.
			httppost.setHeader("Device-Info", DeviceUtils.buildDeviceId());

			HttpResponse httpResponse = httpclient.execute(httppost);
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null) {
				stringResponse = Utility.readLinesToString(inputStream);
			} else {
				stringResponse = "Did not work!";
			}

		} catch (Exception e) {
			PaymentLogger.log(TAG, Log.DEBUG, "InputStream = " + e);
		}
		// Callers have to check for "" and "Did not work!" themselves, since neither comes from
		// the server.
		return stringResponse;
	}

	/**
	 * Log tag passed to every PaymentLogger call in this class; as a static constant it is usable
	 * from the methods above even though it is declared last.
	 */
	private static final String TAG = "com.briveren.brivinia.soft.vnptpaysdkfull.services.TransactionServiceV2";
}
