/*
 * Creates, reads and updates OTP settings for a wallet by posting form-encoded parameters to
 * endpoints under the wallet v2.0.0 base path, then parses the JSON reply into an
 * OtpSettingResult. Every method runs the same steps in order: build the URL, format the current
 * time as yyyyMMddHHmmss, join the signed fields with pipes, derive a secure code from that string
 * through PaymentHelper, then post and parse. The class holds no fields, so calls are independent,
 * and each returns only after the reply has been read.
 */
package wallet.api;

import android.util.Log;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;

import java.text.SimpleDateFormat;

import vn.fenbeno.utils.HidingUtil;

public class OtpSettingClient {
    public OtpSettingClient() {
    }

    public OtpSettingResult createOTPSetting(final String walletId, final String transactionType, final String amount) {
        String strRequestDate;
        String strSecureCode;
        String postResult = "";

        final StringBuilder urlSb = PaymentHelper.newBuilderFrom("https://api.ewallet.example/rest/wallet/v2.0.0/");
        urlSb.append(ApiConstants.otpSettingsCreatePath);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        strRequestDate = PaymentHelper.formatCurrentDate(dateFormat);
        StringBuilder SBMasKey = PaymentHelper.concat5(walletId,"|",transactionType,"|",amount);
        // The request date is handed to the key helper together with the pipe-joined walletId,
        // transactionType and amount. The same strRequestDate value is sent as requestDate below,
        // so both come from this one call to formatCurrentDate.
        strSecureCode = PaymentHelper.decryptWalletKey(PaymentHelper.buildHidingUtil(SBMasKey,"|",strRequestDate,"|"),SBMasKey);

        try {
            StringBuffer params = new StringBuffer();
            params.append("walletId="+walletId);
            // These values are URL-encoded so that an & or = inside them cannot split the form
            // body; walletId is appended without encoding.
            params.append("&transactionType="+ DeviceUtils.urlEncode("" + transactionType,"UTF-8"));
            params.append("&amount="+ DeviceUtils.urlEncode("" + amount,"UTF-8"));
            params.append("&requestDate="+ DeviceUtils.urlEncode("" + strRequestDate,"UTF-8"));
            params.append("&secureCode="+ DeviceUtils.urlEncode("" + strSecureCode,"UTF-8"));

            Log.e("------createOTPSetting", params.toString());

            // If encoding or posting throws, the catch leaves postResult as the empty string, and
            // that is what gets parsed below.
            postResult = DeviceUtils.postRequest(urlSb.toString(), params.toString());

            Log.e("-----createOTPSetting", postResult);
        } catch (Exception ignored) {
        }

        return PaymentHelper.fromJsonAs(postResult, OtpSettingResult.class);
    }

    public OtpSettingResult getOTPSetting(final String walletId) {
        String strRequestDate;
        String strSecureCode;
        String postResult = "";

        final StringBuilder urlSb = PaymentHelper.newBuilderFrom("https://api.ewallet.example/rest/wallet/v2.0.0/");
        urlSb.append(ApiConstants.otpSettingsGetPath);


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        strRequestDate = PaymentHelper.formatCurrentDate(dateFormat);
        StringBuilder SBMasKey = new StringBuilder();
        // Here the key is built inline: walletId, a pipe, the request date and a trailing pipe.
        // For example, walletId 12 gives 12| followed by the 14-digit date and a closing |.
        SBMasKey.append(walletId).append("|").append(strRequestDate).append("|");
        strSecureCode = PaymentHelper.decryptWalletKey(new HidingUtil(),SBMasKey);

        try {

            StringBuffer params = new StringBuffer();
            params.append("walletId="+walletId);
            params.append("&requestDate="+ DeviceUtils.urlEncode("" + strRequestDate,"UTF-8"));
            params.append("&secureCode="+ DeviceUtils.urlEncode("" + strSecureCode,"UTF-8"));

            Log.e("------getOTPSetting", params.toString());

            postResult = DeviceUtils.postRequest(urlSb.toString(), params.toString());

            Log.e("-----getOTPSetting", postResult);
        } catch (Exception ignored) {
        }

        return PaymentHelper.fromJsonAs(postResult, OtpSettingResult.class);
    }

    public OtpSettingResult updateOTPSetting(final String walletId, final String status, final String otpSettingId, final String amount) {
        String strRequestDate;
        String strSecureCode;
        String postResult = "";

        final StringBuilder urlSb = PaymentHelper.newBuilderFrom("https://api.ewallet.example/rest/wallet/v2.0.0/");
        urlSb.append(ApiConstants.otpSettingsUpdatePath);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        strRequestDate = PaymentHelper.formatCurrentDate(dateFormat);
        // The update key covers five values in the order walletId, status, otpSettingId, amount
        // and request date, separated by pipes, and the same values are sent as form fields below.
        StringBuilder SBMasKey = PaymentHelper.concat5(walletId,"|",status,"|",otpSettingId);
        PaymentHelper.appendFourStrings(SBMasKey, "|", amount, "|", strRequestDate);
        strSecureCode = PaymentHelper.decryptWalletKey(PaymentHelper.newHidingUtilAppend(SBMasKey,"|"),SBMasKey);
        try {

            StringBuffer params = new StringBuffer();
            params.append("walletId=" + walletId);
            // status, otpSettingId and amount are appended without URL encoding, unlike
            // requestDate and secureCode.
            params.append("&status=" + status);
            params.append("&otpSettingId=" + otpSettingId);
            params.append("&amount=" + amount);
            params.append("&requestDate="+ DeviceUtils.urlEncode("" + strRequestDate,"UTF-8"));
            params.append("&secureCode="+ DeviceUtils.urlEncode("" + strSecureCode,"UTF-8"));

            Log.e("------updateOTPSetting", params.toString());

            postResult = DeviceUtils.postRequest(urlSb.toString(), params.toString());

            Log.e("-----updateOTPSetting", postResult);
        } catch (Exception ignored) {
        }

        return PaymentHelper.fromJsonAs(postResult, OtpSettingResult.class);
    }

}
