/*
 * Sends a partner finance inquiry and returns the raw response body. It derives a transaction
 * string, signs the request fields with a SHA-256 hex digest of the pipe-joined values plus a key
 * from HidingUtil, and posts the fields as JSON with a bearer token. The passed request is changed
 * in place: TRANS_DATE_TIME and SECURE_CODE are overwritten. Any exception yields null, and a null
 * content stream yields "Did not work!".
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.finance;

import android.util.Log;

import app.util.PaymentHelper;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

public class FinanceServiceCommon{
	public FinanceServiceCommon(){}
	private static final String TAG = FinanceServiceCommon.class.getName();
	public static String inquireFinance(InquirePartnerFinanceRequest params)	{
		// transId comes from PaymentHelper with these arguments, then loses colons and outer
		// whitespace. The same string is hashed and sent as TRANS_DATE_TIME, so the two must stay
		// identical.
		String transIdTmp = PaymentHelper.replaceAllPatterns("-", "", " ", "");
		String transId = transIdTmp.replaceAll(":", "").trim();
		// Hash input order: ACTION, VERSION, PARTNER_ID, SERVICE_ID, SERVICE_PROVIDER_ID,
		// PAYMENT_CODE, BILL_MONTH, CHANNEL_ID, TRANS_REQUEST_ID, transId, then the key. This
		// differs from the JSON key order. Reordering or adding a field changes the digest, and a
		// null field is joined as the text "null".
		String secureCode = (params.getACTION()+ "|" + params.getVERSION() + "|" + params.getPARTNERID()+ "|" + params.getSERVICEID() + "|" + params.getSERVICEPROVIDERID() + "|" + params.getPAYMENTCODE() + "|"
				+ params.getBILLMONTH() + "|" + params.getCHANNELID() + "|" + params.getTRANSREQUESTID() + "|" + transId + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection()));

		// Both values must be set before the JSON is built, because it reads them back through the
		// getters.
		params.setTRANSDATETIME(transId);
		params.setSECURECODE(DeviceUtils.sha256Hex(secureCode));
		try	{
			BasicHttpParams httpParams = new BasicHttpParams();
			// 30 second connect and read timeouts. When one expires, an exception is thrown and
			// the method returns null.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpClient client = new DefaultHttpClient(httpParams);
			String url = "https://api.payment.example/rest/collection/v1.0.6/inquire_partner";
			HttpPost post = new HttpPost(url);
			PaymentLogger.log(TAG,Log.DEBUG,"------API = "+url);

			ObjectWriter mapperRes = new ObjectMapper().writer().withDefaultPrettyPrinter();
			try {
				mapperRes.writeValueAsString(params);
			} catch (IOException e) {
				PaymentLogger.log(TAG,Log.DEBUG,"------EX = "+e.getMessage());
			}
			// Eleven keys are sent; FINANCIAL_CODE is not among them. org.json's put drops a key
			// whose value is null, so a null field is omitted rather than sent as null.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("ACTION",params.getACTION());
			jsonObject.put("VERSION",params.getVERSION());
			jsonObject.put("PARTNER_ID",params.getPARTNERID());
			jsonObject.put("SERVICE_ID",params.getSERVICEID());
			jsonObject.put("SERVICE_PROVIDER_ID",params.getSERVICEPROVIDERID());
			jsonObject.put("PAYMENT_CODE",params.getPAYMENTCODE());
			jsonObject.put("CHANNEL_ID",params.getCHANNELID());
			jsonObject.put("BILL_MONTH",params.getBILLMONTH());
			jsonObject.put("TRANS_REQUEST_ID",params.getTRANSREQUESTID());
			jsonObject.put("TRANS_DATE_TIME",params.getTRANSDATETIME());
			jsonObject.put("SECURE_CODE",params.getSECURECODE());
			String result = jsonObject.toString();
			PaymentLogger.log(TAG,Log.DEBUG,"====JSON: "+result);
			StringEntity	stringEntity = new StringEntity(result,"UTF-8");
			post.setEntity(stringEntity);
			post.setHeader("Accept","application/json");
			post.setHeader("Content-type","application/json; charset=utf-8");
			String token = "<API_TOKEN>";
			post.setHeader("Authorization","Bearer " + token);
			// The HTTP status is not inspected, so the body of any response is returned as the
			// result.
			InputStream content = client.execute(post).getEntity().getContent();
			return content != null ? Utility.readLinesToString(content) : "Did not work!";
		}catch	(Exception e){
			// Every failure, including JSON, encoding and network errors, is logged and turned
			// into a null return.
			PaymentHelper.logExceptionCoded(e, new StringBuilder("InputStream = "), TAG, Log.DEBUG);
			return null;
		}
	}
}
