/*
 * Sends cash-out requests to the wallet REST service as URL-encoded form posts and turns the JSON
 * reply into a CashOut. Both request methods follow the same order. They take the current time
 * once as requestDate and join the request fields with '|' into a string. That string and
 * requestDate go to PaymentHelper to produce secureCode, and then every field, requestDate and
 * secureCode are appended to the form body and posted with DeviceUtils.postRequest. The OTP
 * variant posts the same body plus two extra fields, and readStream is a standalone helper that
 * reads a stream into one string.
 */
package wallet.api;

import android.util.Log;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

public class CashOutApi {
    /**
     * Reads the whole stream as UTF-8 text line by line and drops the line breaks, so a body of
     * "a\nb" comes back as "ab". The stream is closed only after the end is reached; an exception
     * from readLine propagates before close runs.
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

    public CashOut cashOut(CashOutRequest request) {
        // json stays empty if anything in the try block throws, and that empty string is what gets
        // parsed at the end.
        String json = "", baseUrl = "";

        // Service root plus ApiConstants.cashOutPath; both methods in this class post to this same
        // path.
        baseUrl = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/v2.0.0/")
                .append(ApiConstants.cashOutPath).toString();
        StringBuffer buffer = new StringBuffer();

        // Taken once and used both inside the signed input and as the requestDate field, so the
        // two always carry the same timestamp.
        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        // Data signed into the secure code; the request date is appended by buildHidingUtil
        StringBuilder builder = new StringBuilder().append(request.getBankId())
                .append("|").append(request.getBankName())
                .append("|").append(request.getCode())
                .append("|").append(request.getAccountId())
                .append("|").append(request.getCusCode())
                .append("|").append(request.getCardName())
                .append("|").append(request.getPmtType())
                .append("|").append(request.getAmount())
                .append("|").append(request.getCurencyCode())
                .append("|").append(request.getDescription())
                .append("|").append(request.getMerchantId())
                .append("|").append(request.getDeposit())
                .append("|").append(request.getActiveId());

        // The same builder is passed both inside buildHidingUtil's result and as the second
        // argument to decryptWalletKey. The signed fields run from bankId to activeId in a fixed
        // order and leave out cardDate, so changing their order or content changes secureCode.
        String secureCode=PaymentHelper.decryptWalletKey(
                PaymentHelper.buildHidingUtil(builder, "|",
                        requestDate, "|"), builder);

        // Values not passed through urlEncode (bankId, code, accountId, cusCode, cardDate,
        // pmtType, amount, curencyCode, merchantId, deposit) go into the body as they are, so an
        // '&' or '=' inside one would split the field.
        try {
            // The request's bankId is sent under the form name bankAccountId.
            buffer.append("bankAccountId" + "=" + (request.getBankId()));
            buffer.append('&').append("bankName" + "=" + DeviceUtils.urlEncode(request.getBankName(), "UTF-8"));
            buffer.append('&').append("code" + "=" + request.getCode());
            buffer.append('&').append("accountId" + "=" + (request.getAccountId()));
            buffer.append('&').append("cusCode" + "=" + (request.getCusCode()));
            buffer.append('&').append("cardName" + "=" + DeviceUtils.urlEncode(request.getCardName(), "UTF-8"));
            buffer.append('&').append("cardDate" + "=" + request.getCardDate());
            buffer.append('&').append("pmtType" + "=" + (request.getPmtType()));
            buffer.append('&').append("amount" + "=" + (request.getAmount()));
            buffer.append('&').append("curencyCode" + "=" + (request.getCurencyCode()));
            buffer.append('&').append("description" + "=" + DeviceUtils.urlEncode(request.getDescription(), "UTF-8"));
            buffer.append('&').append("merchantId" + "=" + (request.getMerchantId()));
            buffer.append('&').append("deposit" + "=" + (request.getDeposit()));
            buffer.append('&').append("activeId" + "=" + DeviceUtils.urlEncode(request.getActiveId(), "UTF-8"));
            // requestDate and secureCode follow all the data fields; concatenating with "" turns a
            // null into the text "null" instead of passing null to urlEncode.
            buffer.append('&').append("requestDate" + "=" + DeviceUtils.urlEncode(requestDate + "", "UTF-8"));
            buffer.append('&').append("secureCode" + "=" + DeviceUtils.urlEncode(secureCode + "", "UTF-8"));

            // Logged before the post, so the URL appears even when postRequest throws.
            Log.e("------URLCASHOut", baseUrl);
            // postRequest's returned text becomes the value parsed at the end of the method.
            json = DeviceUtils.postRequest(baseUrl, buffer.toString());

            Log.e("------JSON", json);
        } catch (Exception e) {
            // Any failure, whether from encoding or the network, is logged and swallowed, and the
            // method still goes on to parse json.
            Log.e("------CASHOut", "cash out request failed", e);
        }

        // CashOut is built from whatever json holds; after a failure that is the empty string.
        return PaymentHelper.fromJsonAs(json, CashOut.class);
    }
    /**
     * Same flow as cashOut, with referenceTransactionIdToPartner and otpValue appended after
     * secureCode. Because neither is in the signed string, secureCode is what cashOut would
     * compute for the same request and timestamp.
     */
    public CashOut cashOutWithOtp(CashOutRequest request,
                                  String referenceTransactionIdToPartner,
                                  String otpValue) {
        String json = "", baseUrl = "";

        baseUrl = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/v2.0.0/")
                .append(ApiConstants.cashOutPath).toString();
        StringBuffer buffer = new StringBuffer();

        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        // Data signed into the secure code; the request date is appended by buildHidingUtil
        StringBuilder builder = new StringBuilder().append(request.getBankId())
                .append("|").append(request.getBankName())
                .append("|").append(request.getCode())
                .append("|").append(request.getAccountId())
                .append("|").append(request.getCusCode())
                .append("|").append(request.getCardName())
                .append("|").append(request.getPmtType())
                .append("|").append(request.getAmount())
                .append("|").append(request.getCurencyCode())
                .append("|").append(request.getDescription())
                .append("|").append(request.getMerchantId())
                .append("|").append(request.getDeposit())
                .append("|").append(request.getActiveId());

        // Signed input is identical to cashOut's; the two OTP arguments are not part of it.
        String secureCode=PaymentHelper.decryptWalletKey(
                PaymentHelper.buildHidingUtil(builder, "|",
                        requestDate, "|"), builder);

        try {
            buffer.append("bankAccountId" + "=" + (request.getBankId()));
            buffer.append('&').append("bankName" + "=" + DeviceUtils.urlEncode(request.getBankName(), "UTF-8"));
            buffer.append('&').append("code" + "=" + request.getCode());
            buffer.append('&').append("accountId" + "=" + (request.getAccountId()));
            buffer.append('&').append("cusCode" + "=" + (request.getCusCode()));
            buffer.append('&').append("cardName" + "=" + DeviceUtils.urlEncode(request.getCardName(), "UTF-8"));
            buffer.append('&').append("cardDate" + "=" + request.getCardDate());
            buffer.append('&').append("pmtType" + "=" + (request.getPmtType()));
            buffer.append('&').append("amount" + "=" + (request.getAmount()));
            buffer.append('&').append("curencyCode" + "=" + (request.getCurencyCode()));
            buffer.append('&').append("description" + "=" + DeviceUtils.urlEncode(request.getDescription(), "UTF-8"));
            buffer.append('&').append("merchantId" + "=" + (request.getMerchantId()));
            buffer.append('&').append("deposit" + "=" + (request.getDeposit()));
            buffer.append('&').append("activeId" + "=" + DeviceUtils.urlEncode(request.getActiveId(), "UTF-8"));
            buffer.append('&').append("requestDate" + "=" + DeviceUtils.urlEncode(requestDate + "", "UTF-8"));
            buffer.append('&').append("secureCode" + "=" + DeviceUtils.urlEncode(secureCode + "", "UTF-8"));
            // Both OTP values are url-encoded and placed after secureCode; this is the only
            // difference from cashOut's body.
            buffer.append('&').append("referenceTransactionIdToPartner" + "=" +
                    DeviceUtils.urlEncode(referenceTransactionIdToPartner, "UTF-8"));
            buffer.append('&').append("otpValue" + "=" + DeviceUtils.urlEncode(otpValue, "UTF-8"));

            Log.e("------URLCASHOut", baseUrl);
            json = DeviceUtils.postRequest(baseUrl, buffer.toString());

            Log.e("------JSON", json);
        } catch (Exception e) {
            // Failures are swallowed as in cashOut, so parsing below still runs on an empty json.
            Log.e("------CASHOut", "cash out with otp request failed", e);
        }

        // Parsed the same way as cashOut, so both steps give callers the same result type.
        return PaymentHelper.fromJsonAs(json, CashOut.class);
    }
}
