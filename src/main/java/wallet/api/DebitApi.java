/*
 * Confirms a debit with the wallet service. It signs the action name, version, walletId,
 * referenceTransactionId, purchaseConfirmCode and requestDate into secureCode. These go out as a
 * URL-encoded form together with purchaseDetail and a fresh requestId, and the reply is parsed
 * into a DebitResult. Unlike the other form posts in this package, a failure returns null instead
 * of parsing an empty body.
 */
package wallet.api;

import android.util.Log;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitResult;

import java.text.SimpleDateFormat;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;

public class DebitApi {

    public DebitResult confirmDebit(DebitRequest debitRequest,
                                    String purchaseConfirmCode,
                                    String purchaseDetail){
        DebitResult result=new DebitResult();
        String json="", baseUrl = "";

        // Built from rest/wallet/, then a segment that PaymentHelper.appendTwo makes from the
        // bankNames entry and "/", then confirmDebitPath. The middle segment is added only when
        // ApiConstants.bankNames has an entry keyed by confirmDebitPath; without one, the path
        // sits directly under rest/wallet/.
        baseUrl = new StringBuilder().append("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get(ApiConstants.confirmDebitPath) == null
                ? "" : PaymentHelper.appendTwo(new StringBuilder(), ApiConstants.bankNames.get(ApiConstants.confirmDebitPath), "/")).append(ApiConstants.confirmDebitPath).toString();
        StringBuffer buffer = new StringBuffer();

        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        // Signed string starts with the action name and ends with a '|' after requestDate.
        // purchaseDetail and requestId are sent but not signed, and the action text here must
        // match the action field posted below.
        StringBuilder actionCheckOtp = PaymentHelper.newBuilderFrom("confirmDebitWithDiscount")
                        .append('|').append(debitRequest.getVersion())
                        .append('|').append(debitRequest.getWalletId())
                        .append('|').append(debitRequest.getReferenceTransactionId())
                        .append('|').append(purchaseConfirmCode)
                        .append('|').append(requestDate)
                        .append('|');
        // A new HidingUtil and the signed string go to PaymentHelper.decryptWalletKey, and its
        // result is posted as secureCode.
        String secureCode= PaymentHelper.decryptWalletKey(new HidingUtil(), actionCheckOtp);
        try {
            buffer.append("action" + "=" + DeviceUtils.urlEncode("confirmDebitWithDiscount", "UTF-8"));
            buffer.append('&').append("version" + "=" +DeviceUtils.urlEncode(debitRequest.getVersion(), "UTF-8"));
            buffer.append('&').append("walletId" + "=" +DeviceUtils.urlEncode(debitRequest.getWalletId()+"", "UTF-8"));
            buffer.append('&').append("referenceTransactionId" + "=" +DeviceUtils.urlEncode(debitRequest.getReferenceTransactionId(), "UTF-8"));
            buffer.append('&').append("purchaseConfirmCode" + "=" +DeviceUtils.urlEncode(purchaseConfirmCode, "UTF-8"));
            buffer.append('&').append("purchaseDetail" + "=" + DeviceUtils.urlEncode(purchaseDetail, "UTF-8"));
            buffer.append('&').append("requestDate" + "=" +DeviceUtils.urlEncode(requestDate+"", "UTF-8"));
            buffer.append('&').append("secureCode" + "=" + DeviceUtils.urlEncode(secureCode+"", "UTF-8"));
            // requestId is a random UUID made on each call, so retrying the same confirmation
            // sends a different requestId.
            buffer.append('&').append("requestId" + "=" +
                    DeviceUtils.urlEncode(UUID.randomUUID()+"", "UTF-8"));

            // URL and reply are logged only after postRequest returns, so a failing call logs just
            // the exception.
            json = DeviceUtils.postRequest(baseUrl, buffer.toString());
            Log.e("------URLConfirm", baseUrl);
            Log.e("-----JsonConfirm", json);
        } catch (Exception e) {
            Log.e("-----JsonConfirm", "confirmDebit request failed", e);
            // Callers must check for null; a failed call never reaches the parse below.
            return null;
        }

        return PaymentHelper.fromJsonAs(json, DebitResult.class);

    }
}
