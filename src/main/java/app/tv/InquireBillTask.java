/*
 * Looks up a TV bill from a background thread while a loading dialog is shown. The dialog appears
 * in onPreExecute. doInBackground returns the raw response string. onPostExecute closes the dialog
 * and parses the string as JSON into InquirePartnerResponse with Jackson. A successful inquiry
 * with a non-zero amount opens the transaction detail screen; every other outcome passes a message
 * string to the callback.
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
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabTransactionDetail;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class InquireBillTask extends AsyncTask<String, Void, String> {
    public static final String tag = InquireBillTask.class.getName();
    public LoadingDialog loadingDialog;
    public InquireCallback callback;
    public UIV3VTVCabHomePage homePage;

    public String customerCode;
    public String serviceType;
    public String provinceCode;

    /**
     * Each string is trimmed here, so a null argument throws before the task starts. The dialog is
     * built with the home page as its context.
     */
    public InquireBillTask(String customerCode, String serviceType, String provinceCode, UIV3VTVCabHomePage context, InquireCallback callback) {
        this.customerCode = customerCode.trim();
        this.serviceType = serviceType.trim();
        this.provinceCode = provinceCode.trim();
        this.callback = callback;
        this.homePage = context;
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public String doInBackground(String[] number) {
        String bankResponse = TvServiceCommon.getInquirePartner(customerCode, serviceType, provinceCode);
        PaymentHelper.logCodedConcat("------OUT", bankResponse, tag, Log.DEBUG);
        return bankResponse;
    }

    /**
     * When the task is cancelled, AsyncTask calls this instead of onPostExecute, so the dialog
     * must be dismissed here too.
     */
    @Override
    public void onCancelled() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        loadingDialog.show();
        super.onPreExecute();

    }

    @Override
    public void onPostExecute(String response) {
        loadingDialog.dismiss();
        // This default message covers an empty or null response, a parse failure, a missing
        // amount, and response codes with no mapped message.
        String error = "Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại";
        if (response != null && !"".equalsIgnoreCase(response)) {
            InquirePartnerResponse inquireBill = null;
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // A parse failure leaves inquireBill null, and the code below then reports the
                // default message.
                inquireBill = objectMapper.readValue(response, InquirePartnerResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (inquireBill == null) {
                if (callback != null) {
                    callback.onResult(error);
                }
                return;
            }
            // The code "00" (any case) means success. For example, code "00" with amount "150000"
            // opens the detail screen with sumAmount 150000. An amount of "0" reports that nothing
            // is owed, and a missing amount gives the default message.
            if (inquireBill.getResponseCode() != null && inquireBill.getResponseCode().equalsIgnoreCase("00")) {
                if (inquireBill.getBillAmount() != null) {
                    if (!inquireBill.getBillAmount().equalsIgnoreCase("0")) {
                        loadingDialog.dismiss();
                        // With no callback no screen is opened and no failure is
                        // reported.
                        if (callback != null) {
                            // open the transaction detail screen for the outstanding bill
                            Intent intent = new Intent(homePage, UIV3VTVCabTransactionDetail.class);
                            // The amount must be a plain integer string within int range;
                            // otherwise parseInt throws, and nothing here catches it.
                            intent.putExtra("sumAmount", Integer.parseInt(inquireBill.getBillAmount()));
                            intent.putExtra("paymentType", "VTVCAB");
                            intent.putExtra("inquirePartnerResponse", inquireBill);
                            intent.putExtra("provinceName", "Dịch vụ VTVcab");
                            // The provider goes as provinceId, the service id as serviceType and
                            // the entered code as customerId.
                            intent.putExtra("provinceId", serviceType);
                            intent.putExtra("serviceType", customerCode);
                            intent.putExtra("customerId", provinceCode);
                            homePage.startActivity(intent);
                        }

                    } else {
                        error = "Khách hàng không còn nợ";
                        if (callback != null) {
                            callback.onResult(error);
                        }
                    }
                } else if (callback != null) {
                    callback.onResult(error);
                }
            } else if (callback != null) {
                // The message is looked up in ApiConstants.serviceMessages by response code, and
                // the default is kept when there is no entry.
                error = ApiConstants.serviceMessages.get(inquireBill.getResponseCode())!=null?ApiConstants.serviceMessages.get(inquireBill.getResponseCode()): error;
                callback.onResult(error);
            }
        } else if (callback != null) {
            callback.onResult(error);
        }
    }

    /**
     * Receives only failure or no-debt messages; a payable bill opens a screen instead of calling
     * back.
     */
    public interface InquireCallback {
        void onResult(String msg);
    }

}
