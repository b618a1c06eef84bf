/*
 * Sends cash-in (top-up) requests for the wallet to the backend and turns each JSON reply into a
 * CashIn object. Every public method joins CashInRequest fields with "|" in a fixed order, adds a
 * 14-digit yyyyMMddHHmmss request date, derives a secureCode from that string, and posts the same
 * fields together with the code. cashIn reads the session's isLanriTia flag and picks one of two
 * protocols: a JSON POST with a SHA-256 code and encrypted auth headers, or a form-encoded POST
 * through DeviceUtils.postRequest, which the other three methods also use. No state is kept
 * between calls. Transport failures are swallowed: the JSON branch returns null, and the form
 * paths hand an empty result string to PaymentHelper.fromJsonAs.
 */
package wallet.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashInRequest;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.AesCrypto;
import app.config.DeviceUtils;
import app.config.RandomStringGenerator;
import app.context.WalletApplication;
import app.logging.LogBroadcaster;
import app.sdk.SdkConfig;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import vn.fenbeno.utils.HidingUtil;

/**
 * Holds no fields. Each method creates its own date formatter, buffers and HTTP objects, so calls
 * share nothing through an instance.
 */
public class CashInClient {

    /**
     * Returns the parsed server reply, or null when the JSON branch fails or gets an empty body.
     * The form branch returns whatever PaymentHelper.fromJsonAs makes of the reply string.
     */
    public CashIn cashIn(CashInRequest request) {
        // The flag is read from the session on every call, so switching it in SessionManager
        // changes which protocol the next cash-in uses.
        boolean isLanriTia = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).isLanriTia();
        if (isLanriTia) {
            HttpClient httpClient = null;
            HttpPost httpPost = null;
            String line = "";
            String StringPost = "";
            String requestId = UUID.randomUUID().toString();
            JSONObject mJsonObj;
            // yyyyMMddHHmmss gives 14 digits with no separators, from year down to seconds. This
            // one requestDate value goes into both the hashed string and the JSON body, so the two
            // always carry the same timestamp.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String requestDate = PaymentHelper.formatCurrentDate(sdf);

            try {
                // A new DefaultHttpClient is built for each call, and nothing is reused between
                // requests.
                httpClient = new DefaultHttpClient();
                String url = "https://api.wallet.example/rest/wallet/v2.0.0/" + ApiConstants.cashInV1Path;
                httpPost = new HttpPost(url);
                LogBroadcaster.error("devlog ------API: " + url);

                //Khởi tạo token
                String token = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken();
                // The string that gets hashed is
                // bankId|bankName|code|accountId|cusCode|cardName|pmtType|amount|curencyCode|description|merchantId|deposit|activeId|requestDate|secret.
                // Reordering or renaming a step changes the hash, so it must stay in step with the
                // JSON fields below. A null String getter is appended as the text "null".
                StringBuilder combineField = new StringBuilder();
                combineField.append(request.getBankId());
                combineField.append("|");
                combineField.append(request.getBankName());
                combineField.append("|");
                combineField.append(request.getCode());
                combineField.append("|");
                combineField.append(request.getAccountId());
                combineField.append("|");
                combineField.append(request.getCusCode());
                combineField.append("|");
                combineField.append(request.getCardName());
                combineField.append("|");
                combineField.append(request.getPmtType());
                combineField.append("|");
                combineField.append(request.getAmount());
                combineField.append("|");
                combineField.append(request.getCurencyCode());
                combineField.append("|");
                combineField.append(request.getDescription());
                combineField.append("|");
                combineField.append(request.getMerchantId());
                combineField.append("|");
                combineField.append(request.getDeposit());
                combineField.append("|");
                // An empty or null activeId adds nothing, so the string holds two pipes in a row
                // there. For example, deposit "0" and no activeId give "...|0||<requestDate>|".
                // The JSON body still carries activeId as-is.
                if (!TextUtils.isEmpty(request.getActiveId())) {
                    combineField.append(request.getActiveId());
                }
                combineField.append("|");
                combineField.append(requestDate);
                combineField.append("|");

                // The secret for this endpoint path is looked up and appended after the trailing
                // pipe. It takes part in the hash but is never sent in the body. The SHA-256 hex
                // digest of the whole string becomes secureCode.
                combineField.append(DeviceUtils.getSecretKey(ApiConstants.cashInV1Path));
                String secureCode = DeviceUtils.sha256Hex(combineField.toString());

                // The JSON keys mostly mirror the hashed fields, but bankId is sent as
                // "bankAccountId". walletAccountType is fixed at 1 and is not part of the hash. On
                // Android's JSONObject, putting a null value leaves that key out.
                mJsonObj = new JSONObject();
                mJsonObj.put("bankAccountId", request.getBankId());
                mJsonObj.put("bankName", request.getBankName());
                mJsonObj.put("code", request.getCode());
                mJsonObj.put("accountId", request.getAccountId());
                mJsonObj.put("cusCode", request.getCusCode());
                mJsonObj.put("cardName", request.getCardName());
                mJsonObj.put("pmtType", request.getPmtType());
                mJsonObj.put("amount", request.getAmount());
                mJsonObj.put("curencyCode", request.getCurencyCode());
                mJsonObj.put("description", request.getDescription());
                mJsonObj.put("merchantId", request.getMerchantId());
                mJsonObj.put("deposit", request.getDeposit());
                mJsonObj.put("activeId", request.getActiveId());
                mJsonObj.put("requestDate", requestDate);
                mJsonObj.put("walletAccountType", 1);
                mJsonObj.put("secureCode", secureCode);

                StringPost = mJsonObj.toString();
                // The body is encoded as UTF-8, so non-ASCII text in bankName, cardName or
                // description is sent unchanged.
                StringEntity stringEntity = new StringEntity(StringPost, "UTF-8");
                httpPost.setEntity(stringEntity);

                // A fresh random key is made for each request. Its RSA-encrypted form goes in the
                // Key-Enc header, and the same key AES-encrypts "token#secureCode" for
                // X-Auth-Token, which ties the session token to this request's secureCode.
                String key = new RandomStringGenerator().generate();
                String key_enc = AppUtils.rsaEncrypt(key);
                String auth_token = AesCrypto.encrypt(key, token + "#" + secureCode);

                // The device description is logged and also sent as the Device-Info header.
                String deviceInfo = DeviceUtils.getDeviceInfo();
                LogBroadcaster.error("devlog deviceInfo: " + deviceInfo);

                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                httpPost.setHeader("X-Auth-Token", auth_token);
                httpPost.setHeader("Device-Info", deviceInfo);
                httpPost.setHeader("Sdk-Version", String.valueOf(SdkConfig.sdkVersion));
                httpPost.setHeader("Key-Enc", key_enc);

                // The HTTP status is not checked. Any body the server returns, error replies
                // included, is read and parsed the same way.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                InputStream inputStream = httpEntity.getContent();
                // A null content stream leaves line empty, and an empty line skips parsing and
                // falls through to return null.
                if (inputStream != null) {
                    line = Utility.readLinesToString(inputStream);
                }

                if (!TextUtils.isEmpty(line)) {
                    // Gson maps the reply JSON onto CashIn. If the JSON is malformed, Gson throws,
                    // and the catch below turns that into a null result.
                    return new Gson().fromJson(line, CashIn.class);
                }
            } catch (Exception e) {
                // Network, JSON and crypto failures are all caught here. They are only logged at
                // debug level, and the method returns null.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            }
            return null;
        } else {
            // In the form branch the URL is the same base joined with cashInPath instead of
            // cashInV1Path.
            String url = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/v2.0.0/").append(ApiConstants.cashInPath).toString();
            StringBuffer data = new StringBuffer();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // This uses the same 14-digit pattern as the JSON branch, but formats the current
            // Calendar time directly.
            String requestDate = sdf
                    .format(Calendar.getInstance().getTime());

            String dataHash = request.getBankId() + "|"
                    + request.getBankName()
                    + "|" + request.getCode()
                    + "|" + request.getAccountId()
                    + "|" + request.getCusCode()
                    + "|" + request.getCardName()
                    + "|" + request.getPmtType()
                    + "|" + request.getAmount()
                    + "|" + request.getCurencyCode()
                    + "|" + request.getDescription()
                    + "|" + request.getMerchantId()
                    + "|" + request.getDeposit()
                    + "|" + request.getActiveId() + "|";
            String senKey = (new HidingUtil()).decryptKey((new HidingUtil()).getSecretKeyWallet());

            // The field order matches the JSON branch up to requestDate, with two differences:
            // activeId is URL-encoded here, and no secret is appended. The string ends with a
            // trailing pipe after requestDate.
            StringBuilder combineField = new StringBuilder();
            combineField.append(request.getBankId());
            combineField.append("|");
            combineField.append(request.getBankName());
            combineField.append("|");
            combineField.append(request.getCode());
            combineField.append("|");
            combineField.append(request.getAccountId());
            combineField.append("|");
            combineField.append(request.getCusCode());
            combineField.append("|");
            combineField.append(request.getCardName());
            combineField.append("|");
            combineField.append(request.getPmtType());
            combineField.append("|");
            combineField.append(request.getAmount());
            combineField.append("|");
            combineField.append(request.getCurencyCode());
            combineField.append("|");
            combineField.append(request.getDescription());
            combineField.append("|");
            combineField.append(request.getMerchantId());
            combineField.append("|");
            combineField.append(request.getDeposit());
            combineField.append("|");
            combineField.append(DeviceUtils.urlEncode(request.getActiveId(), "UTF-8"));
            combineField.append("|");
            combineField.append(requestDate);
            combineField.append("|");
            // secureCode comes from PaymentHelper.decryptWalletKey, given a new HidingUtil and the
            // pipe-joined fields built above.
            String secureCode = PaymentHelper.decryptWalletKey(new HidingUtil(), combineField);

            String result = "";


            try {
                // The keys are written in a fixed order. Only bankName, cardName, description,
                // activeId, requestDate and secureCode are URL-encoded, and the rest are appended
                // raw. cardDate is sent but is not part of the hashed string.
                data.append("bankAccountId=" + request.getBankId());
                data.append("&bankName=" + DeviceUtils.urlEncode(request.getBankName(), "UTF-8"));
                data.append("&code=" + request.getCode());
                data.append("&accountId=" + request.getAccountId());
                data.append("&cusCode=" + request.getCusCode());
                data.append("&cardName=" + DeviceUtils.urlEncode(request.getCardName(), "UTF-8"));
                data.append("&cardDate=" + request.getCardDate());
                data.append("&pmtType=" + request.getPmtType());
                data.append("&amount=" + request.getAmount());
                data.append("&curencyCode=" + request.getCurencyCode());
                data.append("&description=" + DeviceUtils.urlEncode(request.getDescription(),
                        "UTF-8"));
                data.append("&merchantId=" + request.getMerchantId());
                data.append("&deposit=" + request.getDeposit());
                data.append("&activeId=" + DeviceUtils.urlEncode(request.getActiveId(), "UTF-8"));
                data.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
                data.append("&secureCode=" + DeviceUtils.urlEncode("" + secureCode, "UTF-8"));
                // If encoding or posting throws, the empty catch leaves result as "", and that
                // empty string is what reaches fromJsonAs.
                result = DeviceUtils.postRequest(url, data.toString());
            } catch (Exception ex) {
            }
            // The parse is left to PaymentHelper.fromJsonAs, so what comes back for an empty or
            // invalid reply depends on that helper.
            return PaymentHelper.fromJsonAs(result, CashIn.class);
        }

    }

    /**
     * API nạp tiền có thêm tham số otp
     */
    public CashIn cashInWithOtp(CashInRequest request, String referenceTransactionIdToPartner, String otpValue, String tokenKey) {
        // This OTP variant posts to the same cashInPath endpoint as cashIn's form branch, adding
        // the partner reference, OTP value and token key to the form body. It always uses the form
        // protocol and does not check the session flag.
        String url = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/v2.0.0/").append(ApiConstants.cashInPath).toString();
        StringBuffer data = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String requestDate = PaymentHelper.formatCurrentDate(sdf);
        // The hashed fields run from bankId to activeId with no trailing pipe. The date and
        // separators are passed separately to PaymentHelper.buildHidingUtil.
        StringBuilder combineField = new StringBuilder();
        combineField.append(request.getBankId());
        combineField.append("|");
        combineField.append(request.getBankName());
        combineField.append("|");
        combineField.append(request.getCode());
        combineField.append("|");
        combineField.append(request.getAccountId());
        combineField.append("|");
        combineField.append(request.getCusCode());
        combineField.append("|");
        combineField.append(request.getCardName());
        combineField.append("|");
        combineField.append(request.getPmtType());
        combineField.append("|");
        combineField.append(request.getAmount());
        combineField.append("|");
        combineField.append(request.getCurencyCode());
        combineField.append("|");
        combineField.append(request.getDescription());
        combineField.append("|");
        combineField.append(request.getMerchantId());
        combineField.append("|");
        combineField.append(request.getDeposit());
        combineField.append("|");
        combineField.append(request.getActiveId());
        // Java evaluates arguments left to right, so buildHidingUtil runs on combineField before
        // decryptWalletKey receives the same builder.
        String secureCode = PaymentHelper.decryptWalletKey(PaymentHelper.buildHidingUtil(combineField, "|", requestDate, "|"), combineField);

        StringBuilder combineFieldParams = new StringBuilder();

        combineFieldParams.append(request.getBankId());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getBankName());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCode());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getAccountId());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCusCode());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCardName());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getPmtType());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getAmount());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCurencyCode());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getDescription());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getMerchantId());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getDeposit());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getActiveId());
        PaymentHelper.buildHidingUtil(combineFieldParams, "|", requestDate, "|");


        String result = "";
        try {
            // These body keys match cashIn's form branch, in the same order and with the same
            // fields URL-encoded, before the three OTP-related fields are added.
            data.append("bankAccountId=" + request.getBankId());
            data.append("&bankName=" + DeviceUtils.urlEncode(request.getBankName(), "UTF-8"));
            data.append("&code=" + request.getCode());
            data.append("&accountId=" + request.getAccountId());
            data.append("&cusCode=" + request.getCusCode());
            data.append("&cardName=" + DeviceUtils.urlEncode(request.getCardName(), "UTF-8"));
            data.append("&cardDate=" + request.getCardDate());
            data.append("&pmtType=" + request.getPmtType());
            data.append("&amount=" + request.getAmount());
            data.append("&curencyCode=" + request.getCurencyCode());
            data.append("&description=" + DeviceUtils.urlEncode(request.getDescription(),
                    "UTF-8"));
            data.append("&merchantId=" + request.getMerchantId());
            data.append("&deposit=" + request.getDeposit());
            data.append("&activeId=" + DeviceUtils.urlEncode(request.getActiveId(), "UTF-8"));
            data.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
            data.append("&secureCode=" + DeviceUtils.urlEncode("" + secureCode, "UTF-8"));
            // Each added argument is prefixed with "" before encoding, so a null argument is sent
            // as the encoded text "null" instead of being left out.
            data.append("&referenceTransactionIdToPartner=" + DeviceUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
            data.append("&otpValue=" + DeviceUtils.urlEncode("" + otpValue, "UTF-8"));
            data.append("&tokenKey=" + DeviceUtils.urlEncode("" + tokenKey, "UTF-8"));

            // As in cashIn, an exception leaves result as "", which is then passed to fromJsonAs.
            result = DeviceUtils.postRequest(url, data.toString());
        } catch (Exception ex) {
        }
        return PaymentHelper.fromJsonAs(result, CashIn.class);
    }

    /**
     * API nạp tiền có thêm tham số authMethod
     */
    public CashIn cashInWithAuthMethod(CashInRequest request, String referenceTransactionIdToPartner, String authMethod, String otpValue) {
        // Builds the same hashed string and base form body as cashInWithOtp, then adds the partner
        // reference, OTP and authentication fields. It posts to the same cashInPath endpoint.
        String url = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/v2.0.0/").append(ApiConstants.cashInPath).toString();
        StringBuffer data = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String requestDate = PaymentHelper.formatCurrentDate(sdf);

        StringBuilder combineField = new StringBuilder();
        combineField.append(request.getBankId());
        combineField.append("|");
        combineField.append(request.getBankName());
        combineField.append("|");
        combineField.append(request.getCode());
        combineField.append("|");
        combineField.append(request.getAccountId());
        combineField.append("|");
        combineField.append(request.getCusCode());
        combineField.append("|");
        combineField.append(request.getCardName());
        combineField.append("|");
        combineField.append(request.getPmtType());
        combineField.append("|");
        combineField.append(request.getAmount());
        combineField.append("|");
        combineField.append(request.getCurencyCode());
        combineField.append("|");
        combineField.append(request.getDescription());
        combineField.append("|");
        combineField.append(request.getMerchantId());
        combineField.append("|");
        combineField.append(request.getDeposit());
        combineField.append("|");
        combineField.append(request.getActiveId());
        // secureCode is derived the same way as in cashInWithOtp, with buildHidingUtil evaluated
        // first on combineField.
        String secureCode = PaymentHelper.decryptWalletKey(PaymentHelper.buildHidingUtil(combineField, "|", requestDate, "|"), combineField);

        StringBuilder combineFieldParams = new StringBuilder();
        combineFieldParams.append(request.getBankId());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getBankName());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCode());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getAccountId());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCusCode());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCardName());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getPmtType());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getAmount());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getCurencyCode());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getDescription());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getMerchantId());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getDeposit());
        combineFieldParams.append("|");
        combineFieldParams.append(request.getActiveId());
        PaymentHelper.buildHidingUtil(combineFieldParams, "|", requestDate, "|");


        String result = "";
        try {
            // The common fields are written in the same order and with the same encoding as the
            // other form requests.
            data.append("bankAccountId=" + request.getBankId());
            data.append("&bankName=" + DeviceUtils.urlEncode(request.getBankName(), "UTF-8"));
            data.append("&code=" + request.getCode());
            data.append("&accountId=" + request.getAccountId());
            data.append("&cusCode=" + request.getCusCode());
            data.append("&cardName=" + DeviceUtils.urlEncode(request.getCardName(), "UTF-8"));
            data.append("&cardDate=" + request.getCardDate());
            data.append("&pmtType=" + request.getPmtType());
            data.append("&amount=" + request.getAmount());
            data.append("&curencyCode=" + request.getCurencyCode());
            data.append("&description=" + DeviceUtils.urlEncode(request.getDescription(),
                    "UTF-8"));
            data.append("&merchantId=" + request.getMerchantId());
            data.append("&deposit=" + request.getDeposit());
            data.append("&activeId=" + DeviceUtils.urlEncode(request.getActiveId(), "UTF-8"));
            data.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
            data.append("&secureCode=" + DeviceUtils.urlEncode("" + secureCode, "UTF-8"));
            data.append("&referenceTransactionIdToPartner=" + DeviceUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
            data.append("&otpValue=" + DeviceUtils.urlEncode("" + otpValue, "UTF-8"));
            data.append("&referencePartnerTransactionId=" + DeviceUtils.urlEncode("" + authMethod, "UTF-8"));
            // This value comes from request.getAuthMethod() and is appended without URL encoding,
            // unlike the parameters appended just before it.
            data.append("&authMethod=" + request.getAuthMethod());

            // Exceptions are swallowed here as well, so a failed post reaches fromJsonAs with an
            // empty string.
            result = DeviceUtils.postRequest(url, data.toString());
        } catch (Exception ex) {
        }
        return PaymentHelper.fromJsonAs(result, CashIn.class);
    }

    /**
     * Cash-in to the wallet without a linked card. It posts to cashInWithoutLinkPath under a
     * different base path and signs a different set of fields that includes a per-call requestId.
     */
    public CashIn cashInToWallet(CashInRequest request) {

        // If ApiConstants.bankNames has an entry for cashInWithoutLinkPath,
        // PaymentHelper.appendTwo combines that entry with "/", and the result goes between the
        // base and the path. With no entry, an empty string is inserted and the path follows the
        // base directly.
        String url = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get(ApiConstants.cashInWithoutLinkPath) == null ? "" : PaymentHelper.appendTwo(new StringBuilder(), ApiConstants.bankNames.get(ApiConstants.cashInWithoutLinkPath), "/")).append(ApiConstants.cashInWithoutLinkPath).toString();

        StringBuffer data = new StringBuffer();
        // One UUID is generated per call and used in both the hashed string and the requestId
        // field, so the two always match.
        String requestId = UUID.randomUUID().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String requestDate = PaymentHelper.formatCurrentDate(sdf);

        // The hashed order is
        // walletId|walletUserId|amount|amountWithFee|bankId|bankName|requestDate|requestId|, with
        // a trailing pipe. For example, amount 100000 and amountWithFee 101000 appear as
        // "...|100000|101000|...".
        StringBuilder combineField = new StringBuilder();
        combineField.append(request.getWalletId());
        combineField.append("|");
        combineField.append(request.getWalletUserId());
        combineField.append("|");
        combineField.append(request.getAmount());
        combineField.append("|");
        combineField.append(request.getAmountWithFee());
        combineField.append("|");
        combineField.append(request.getBankId());
        combineField.append("|");
        combineField.append(request.getBankName());
        combineField.append("|");
        combineField.append(requestDate);
        combineField.append("|");
        combineField.append(requestId);
        combineField.append("|");

        // secureCode comes from PaymentHelper.decryptWalletKey, given a new HidingUtil and the
        // string above, as in cashIn's form branch.
        String secureCode = PaymentHelper.decryptWalletKey(new HidingUtil(), combineField);

        String result = "";


        try {
            // bankName is sent under the key "bankCode", and walletAccountType is taken from the
            // request without being part of the hash. walletUserId, bankId, requestDate and
            // secureCode are URL-encoded after a "" prefix, so a null value is sent as the text
            // "null".
            data.append("walletId=" + request.getWalletId());
            data.append("&walletUserId=" + DeviceUtils.urlEncode("" + request.getWalletUserId(), "UTF-8"));
            data.append("&amount=" + request.getAmount());
            data.append("&amountWithFee=" + request.getAmountWithFee());
            data.append("&bankId=" + DeviceUtils.urlEncode("" + request.getBankId(), "UTF-8"));
            data.append("&bankCode=" + request.getBankName());
            data.append("&walletAccountType=" + request.getWalletAccountType());
            data.append("&requestId=" + requestId);
            data.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
            data.append("&secureCode=" + DeviceUtils.urlEncode("" + secureCode, "UTF-8"));

            // Any exception leaves result as "", and that empty string is handed to fromJsonAs
            // below.
            result = DeviceUtils.postRequest(url, data.toString());
        } catch (Exception ex) {
        }
        return PaymentHelper.fromJsonAs(result, CashIn.class);
    }


}
