/*
 * Registers the device for notifications by posting a JSON object to the notification service and
 * parsing the reply into a NotificationResult. postJson does the HTTP work with the Apache client
 * and 30-second connect and socket timeouts, attaching the session token when one is stored.
 * readStream turns the reply body into text, and registerDevice decides which phone number to send
 * and fills in the JSON fields.
 */
package wallet.api;

import android.text.TextUtils;
import android.util.Log;

import app.context.WalletApplication;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;
import com.google.gson.Gson;

public class NotificationApi {
	
	/**
	 * Returns the response body as text, or "" when an IOException occurs; any other exception
	 * reaches the caller.
	 */
	public static String postJson(String url,String json){
		String result="";
		try
		{
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient =new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(url);
		    StringEntity se = new StringEntity(json);
		    httppost.setEntity(se);
		    httppost.setHeader("Content-type","application/json");
		    // The token is fetched from SessionManager again for each check and for the header;
		    // the header is set only when the token is neither null nor empty.
		    if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken()!=null
					&& !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
				httppost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
			}
		    HttpResponse response = httpclient.execute(httppost);
		    String data = "";
		    // The body is read whatever the status code, so an error reply comes back as text just
		    // like a success.
		    InputStream inputStream = response.getEntity().getContent();
            if (inputStream != null) {
            	data = readStream(inputStream);
            }
			return data;
		}
		catch(IOException e)
		{
			Log.e("===exxxxx",e.getMessage()+"");
			return result;
		}
	 }
	
	/**
	 * Same reading rule as CashOutApi.readStream: UTF-8 lines are joined without separators, and
	 * the stream is closed once the end is reached.
	 */
	public static String readStream(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				in, "UTF-8"));
		StringBuffer sb = new StringBuffer("");
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		String result = sb.toString();
		in.close();
		return result;
	}

	/**
	 * Đăng ký thiết bị nhận thông báo
	 */
	public NotificationResult registerDevice(String phone, String appToken) {
		NotificationResult result = new NotificationResult();
		String json = "";
		String baseUrl = "";
		// deviceId comes from Utility.getUuid, while requestId below is a new random UUID on every
		// call.
		String deviceId = Utility.getUuid(WalletApplication.getAppContext().getApplicationContext());
		String phoneSend = phone;
		SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getAppContext());
		// With no logged-in session phoneLocal is "", so an empty phone argument is then sent as
		// "".
		String phoneLocal = sessionManager.isLoggedIn()
				? sessionManager.getPhone() : "";
		// The logged-in phone replaces the argument when the argument is empty or equals it
		// ignoring case; any other phone is sent as given. For example, logged in as A, a phone of
		// "" sends A, while a phone of B sends B.
		if(TextUtils.isEmpty(phoneSend) || phoneSend.equalsIgnoreCase(phoneLocal)) {
			phoneSend = phoneLocal;
		}
		int appType = 1;
		baseUrl = "https://api.wallet.example/firebase" + "/" + "member-device/add";
		String udid = UUID.randomUUID().toString();
		// requestDate is the text from PaymentHelper.replaceAllPatterns with every colon removed
		// and surrounding whitespace trimmed.
		String requestDate = PaymentHelper.replaceAllPatterns("-", "" , " ", "")
				.replaceAll(":", "").trim();

		try {
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("appType", appType);
			jsonObject.put("deviceId", deviceId);
			jsonObject.put("phoneNumber", phoneSend);
			jsonObject.put("appToken", appToken);
			jsonObject.put("requestId", udid);
			jsonObject.put("requestDate", requestDate);
			// Any exception while building the JSON or posting is dropped and leaves json as "".
			json = postJson(baseUrl, jsonObject.toString());
			Log.e("-----url", baseUrl);
			Log.e("-----Json", json);
		} catch (Exception e) {

		}

		Gson jsonParser = new Gson();
		try {
			// Gson returns null for an empty string, so after a failed post result becomes null
			// rather than the default instance; a parse exception keeps the default empty
			// NotificationResult.
			result = jsonParser.fromJson(json, NotificationResult.class);
		}
		catch (Exception e) {

		}
		return result;
	}
}
