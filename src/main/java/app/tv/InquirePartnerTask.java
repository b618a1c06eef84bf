/*
 * Runs a customer bill inquiry in the background and shows a loading dialog from onPreExecute
 * until the result arrives or the task is cancelled. The constructor trims all three inputs and
 * creates the dialog, so it needs non-null strings and must run on the UI thread. onPostExecute
 * parses the JSON reply with Jackson. It either opens the payment confirmation screen with the
 * bill amount and identifiers, or passes one error message to the callback.
 */
package app.tv;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.config.ApiConstants;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KplusPaymentConfirm;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Looks up a K+ customer's bill off the main thread, then either opens the payment confirmation
 * screen or reports a message through the callback.
 */
public class InquirePartnerTask extends AsyncTask<String, Void, String> {
    public static final String tag = InquirePartnerTask.class.getName();
    public LoadingDialog loadingDialog;
    public InquireCallback callback;
    public UIV3KPlusHomeActivity activity;

    public String serviceId;
    public String providerId;
    public String paymentCode;

    public InquirePartnerTask(String serviceId, String providerId, String paymentCode, UIV3KPlusHomeActivity activity, InquireCallback callback) {
        this.serviceId = serviceId.trim();
        this.providerId = providerId.trim();
        this.paymentCode = paymentCode.trim();
        this.activity = activity;
        this.callback = callback;
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public void onPreExecute() {
        loadingDialog.show();
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String[] params) {
        // The execute arguments are ignored; the request uses the trimmed fields set in the
        // constructor.
        String response = TvServiceCommon.getInquirePartner(serviceId, providerId, paymentCode);
        PaymentHelper.logCodedConcat("------OUT", response, tag, Log.DEBUG);
        return response;
    }

    @Override
    public void onCancelled() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPostExecute(String response) {
        loadingDialog.dismiss();
        // Default message for a wrong customer code. It is sent unless a later rule replaces it,
        // which includes an empty reply, a parse failure, or a success code with no bill amount.
        String error = "Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại";
        InquirePartnerResponse inquire = null;
        if (response != null && !"".equalsIgnoreCase(response)) {
            try {
                // A reply that fails to parse leaves inquire null and falls through to the default
                // message.
                inquire = new ObjectMapper().readValue(response, InquirePartnerResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
        }
        // Response code 00 is the success case. With the constant first, a null code makes the
        // test false instead of throwing.
        if (inquire != null && "00".equalsIgnoreCase(inquire.getResponseCode())) {
            // An amount of "0" means nothing is owed.
            if (inquire.getBillAmount() != null && !inquire.getBillAmount().equalsIgnoreCase("0")) {
                Intent intent = new Intent(activity, UIV3KplusPaymentConfirm.class);
                // The amount string is passed as an int, so "250000" becomes 250000. Both
                // paymentType and provinceId carry the provider id.
                intent.putExtra("sumAmount", Integer.parseInt(inquire.getBillAmount()));
                intent.putExtra("paymentType", providerId);
                intent.putExtra("inquirePartnerResponse", inquire);
                intent.putExtra("provinceName", "Truyền hình K+");
                intent.putExtra("provinceId", providerId);
                intent.putExtra("serviceType", serviceId);
                intent.putExtra("customerId", paymentCode);
                activity.startActivity(intent);
                // Returning here skips the callback, so an opened confirmation screen reports no
                // message.
                return;
            }
            // Reached when the amount is null or "0". Only "0" switches to the no-debt message; a
            // null amount keeps the wrong-code default.
            if (inquire.getBillAmount() != null) {
                error = "Khách hàng không còn nợ";
            }
        } else if (inquire != null && ApiConstants.serviceMessages.get(inquire.getResponseCode()) != null) {
            // A code other than 00 uses the message mapped to it in the shared table; a code with
            // no entry keeps the default.
            error = ApiConstants.serviceMessages.get(inquire.getResponseCode());
        }
        // Without a callback, every non-success result is dropped with no message shown.
        if (callback != null) {
            callback.onResult(error);
        }
    }

    /**
     * Receives one message string for every outcome except an opened confirmation screen.
     */
    public interface InquireCallback {
        void onResult(String msg);
    }
}
