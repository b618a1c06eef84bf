/*
 * Sends the OTP check step of a bank cash-in and parses the reply into an OtpBankResult. It
 * formats the card's issue date and signs the bank, card, amount, currency, OTP, transaction and
 * time fields into secureCode. Those values are posted as a URL-encoded form to
 * cashInOtpCheckPath. The code CWR is fixed both in the signed string and in the posted code
 * field.
 */
package wallet.api;

import android.util.Log;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.fenbeno.utils.HidingUtil;

public class OtpBankApi {

    /**
     * CWR bước nạp tiền
     */
    public OtpBankResult requestBankOtp(String otpValue, String cusCode, String amount, CashIn cashIn, WalletBankCustom walletBank) {
        String json = "", baseUrl = "";

        baseUrl = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/v2.0.0/")
                .append(ApiConstants.cashInOtpCheckPath).toString();
        StringBuffer buffer = new StringBuffer();

        String requestDate = PaymentHelper.formatCurrentDate(new SimpleDateFormat("yyyyMMddHHmmss"));
        // Stays "" when walletBank has no issue date or the date cannot be parsed, and is then
        // sent as an empty cardDate.
        String issueDate = "";
        if (walletBank.getIssueDate() != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // The issue date must be in yyyy-MM-dd form; a midnight time is appended so it
                // matches the full pattern. The month is then zero-padded: if AppUtils.getMonth
                // returns 3, the text is 03/ followed by the year, while 11 gives 11/ followed by
                // the year.
                Date myDate = format.parse(walletBank.getIssueDate() + " 00:00:00");
                // Card date as MM/yyyy
                issueDate = ((AppUtils.getMonth(AppUtils.toTimestamp(myDate)) < 10) ? "0" : "")
                        + AppUtils.getMonth(AppUtils.toTimestamp(myDate))
                        + "/" + AppUtils.getYear(AppUtils.toTimestamp(myDate));
            } catch (Exception e) {

            }
        }
        // Signed order is id, name, CWR, card number, cusCode, account name, amount, currency, an
        // empty description, otp, transactionId and requestDate, followed by a trailing '|'.
        // cardDate is not signed, and the form below lists fields in a different order, so only
        // this string's order affects secureCode.
        StringBuilder builder = new StringBuilder().append(walletBank.getId())
                .append('|').append(walletBank.getName())
                .append("|CWR|")
                .append(walletBank.getCardNumber())
                .append('|').append(cusCode)
                .append('|').append(walletBank.getAccountName())
                .append('|').append(amount)
                .append('|').append(cashIn.getCurrenCy())
                .append('|').append("")
                .append('|').append(otpValue)
                .append('|').append(cashIn.getTransactionId())
                .append('|').append(requestDate)
                .append('|');

        // A new HidingUtil and the signed string go to PaymentHelper.decryptWalletKey, and its
        // result is posted as secureCode.
        String secureCode = PaymentHelper.decryptWalletKey(new HidingUtil(), builder);

        // Unlike the cash-out bodies, every value except bankAccountId is url-encoded here.
        // description is always sent empty, matching the empty slot in the signed string.
        try {
            buffer.append("bankAccountId" + "=" + (walletBank.getId()));
            buffer.append('&').append("bankName" + "=" + DeviceUtils.urlEncode(walletBank.getName(), "UTF-8"));
            buffer.append('&').append("code" + "=" + DeviceUtils.urlEncode("CWR", "UTF-8"));
            buffer.append('&').append("accountId" + "=" + (DeviceUtils.urlEncode(walletBank.getCardNumber(), "UTF-8")));
            buffer.append('&').append("cusCode" + "=" + (DeviceUtils.urlEncode(cusCode, "UTF-8")));
            buffer.append('&').append("cardName" + "=" + DeviceUtils.urlEncode(walletBank.getAccountName(), "UTF-8"));
            buffer.append('&').append("cardDate" + "=" + DeviceUtils.urlEncode(issueDate, "UTF-8"));
            buffer.append('&').append("otpValue" + "=" + DeviceUtils.urlEncode(otpValue, "UTF-8"));
            buffer.append('&').append("amount" + "=" + DeviceUtils.urlEncode(amount, "UTF-8"));
            buffer.append('&').append("description" + "=" + DeviceUtils.urlEncode("", "UTF-8"));
            buffer.append('&').append("currencyCode" + "=" + DeviceUtils.urlEncode(cashIn.getCurrenCy(), "UTF-8"));
            buffer.append('&').append("transactionId" + "=" + DeviceUtils.urlEncode(cashIn.getTransactionId(), "UTF-8"));
            buffer.append('&').append("requestDate" + "=" + DeviceUtils.urlEncode(requestDate + "", "UTF-8"));
            buffer.append('&').append("secureCode" + "=" + DeviceUtils.urlEncode(secureCode + "", "UTF-8"));

            Log.e("------URLOtpBank", baseUrl);
            json = DeviceUtils.postRequest(baseUrl, buffer.toString());
            Log.e("-----RSOtpBank", json);
        } catch (Exception e) {

        }

        // Errors in the try block are dropped without a log, so json stays "" for this parse.
        return PaymentHelper.fromJsonAs(json, OtpBankResult.class);
    }
}
