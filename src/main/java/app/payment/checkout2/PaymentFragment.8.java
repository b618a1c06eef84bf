package app.payment.checkout2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;
import app.topup.success.TopupWebViewFragment;
import app.buycard.otp.finish.BuyCardWebViewFragment;
import g.u.a.a.a.h.qrpayment.QrContent;
import common.dialog.ConfirmDialog;
import common.dialog.LoadingDialog;
import common.dialog.MessageDialog;
import galmevik.payment.ui.PaymentWebViewFragment;
import wallet.api.TransactionService;

// Fragment that builds a payment request, runs the transaction call in the background,
// and opens the matching result or payment screen.
@SuppressWarnings("ALL")
public class PaymentFragment extends Fragment implements BaseController.ResponseListener {

    public TextView titleText,amountText,balanceText,atmBankNameText,feeText2;
    public ImageView logoView;

    public Activity activity;
    public MessageDialog messageDialog;
    public ConfirmDialog contactDialog;

    public CreateTransactionRequest transactionRequest;
    public CreateTransactionResponse transactionResponse;
    public static final String TAG = PaymentFragment.class.getName();

    public String accountId = "0";
    public int selectedIndex = 0;
    public String customerName = "";

    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse;

    public long sumAmount = 0;
    public int quantity = 1;
    public int discountAmount = 0;
    public int fee = 0;

    public String serviceName;
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";
    public String supplierValue = "";
    public String supplierName = "";


    public String merchantOrderId="";
    public String transactionId2;


    public String billingInquireResponse;

    public MyTvNetIntent myTvNetIntent;

    public LoadingDialog loadingDialog = null;
    public Student student;

    public String historyDetail ="";

    public String trainSearchData ="";

    public  InquirePartnerElectricResponse electricResponse;
    public WaterCompany waterCompany;

    //---------------dallenor

    public DallenorData dallenorData;

    public QrContent qrContent;


    /**
     * Runs one create-transaction call for the request given at construction. Create a new
     * instance for every run, since an AsyncTask executes only once.
     */
    public class CreateTransactionTask2 extends AsyncTask<String, Integer, CreateTransactionResponse> {

        public CreateTransactionRequest request;

        public CreateTransactionTask2(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // loadingDialog starts as null, so it must be assigned before the task is executed.
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            // This runs off the main thread. The string arguments passed to execute are not used.
            return TransactionService.createTransactionWithToken(request, true);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse transactionResponse) {
            boolean loadHtml = false;
            String urlRedirect = "";
            boolean isMopedia = false;
            loadingDialog.dismiss();
            if (transactionResponse != null && transactionResponse.getErrorCode() != null) {
                // "00" is the only code treated as success, compared without regard to case.
                if (transactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionData(transactionResponse,
                            PaymentHelper.newBuilderFrom("data = "), TAG, 3);

                    // The parameter shadows the field of the same name, so the outer instance has
                    // to be named to store the response.
                    PaymentFragment.this.transactionResponse = transactionResponse;

                    try {
                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            // Only TOPUP remaps the supplier from the response's provider code. If
                            // the mapping throws, supplierValue and supplierName keep the values
                            // set before the task ran.
                            supplierValue = DeviceUtils.mapProviderToShortCode(transactionResponse.getServiceProviderCode());
                            supplierName = DeviceUtils.getProviderName(supplierValue);
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                    // Fee and discount are replaced only when the response gives non-empty text.
                    // Otherwise the earlier field values are kept and passed on.
                    if (!TextUtils.isEmpty(transactionResponse.getFee())) {
                        fee = Integer.parseInt(transactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(transactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(transactionResponse.getDiscountAmount());
                    }
                    // The order id is built from the response with an empty suffix.
                    merchantOrderId = PaymentHelper.getMerchantOrderIdWithSuffix(transactionResponse,
                            new StringBuilder(), "");

                    if (transactionResponse.getData() != null) {
                        try {
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(transactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                // RESPONSE_HTML wins over REDIRECT_URL when both are present.
                                // loadHtml records that urlRedirect then holds markup rather than
                                // a URL, and the result screens read it as "isLoadData".
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    loadHtml = true;
                                    urlRedirect = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    loadHtml = false;
                                    urlRedirect = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    // token parsed but carries neither HTML nor a redirect URL
                                    isMopedia = true;
                                }
                            }
                        } catch (Exception e) {
                            //ignore
                        }

                        // A token that parsed but carried neither HTML nor a redirect URL ends the
                        // task here with no dialog and no navigation. The loading dialog is
                        // already dismissed, so the screen just stays as it is.
                        if (isMopedia) {
                            return;
                        }

                        if (urlRedirect != null && !"".equalsIgnoreCase(urlRedirect)) {

                            Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");

                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", urlRedirect);

                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            // The long is narrowed to int. Totals above 2,147,483,647 wrap, so
                            // 3,000,000,000 arrives as -1,294,967,296.
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            // The payment method is read from the shared token response, which
                            // must be set before this point.
                            bundle.putString("bankCode", ApiConstants.paymentTokenResponse.getPaymentMethod());
                            Fragment resultFragment = null;

                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                resultFragment = new TopupWebViewFragment();
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                resultFragment = new BuyCardWebViewFragment();
                            } else if(paymentType.equalsIgnoreCase("GALMEVIK")){
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("student", student);
                                bundle.putString("historyDetail", historyDetail);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                resultFragment = new PaymentWebViewFragment();
                            } else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if(paymentType.equalsIgnoreCase("WATER")){
                                // The water flow sends electricResponse under the water key,
                                // together with the company and fee.
                                bundle.putSerializable("inquirePartnerWaterResponse", electricResponse);
                                bundle.putSerializable("waterCompany", waterCompany);
                                bundle.putInt("fee", fee);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                bundle.putString("provinceId", provinceId);
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("MYTV") ) {
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("mytvnetIntent", myTvNetIntent);
                                resultFragment = new ResultFragment();
                            } else if(paymentType.equalsIgnoreCase("DALLENOR")){
                                bundle.putSerializable("dallenor", dallenorData);
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                                bundle.putSerializable("qrContent", qrContent);
                                bundle.putBoolean("isLoadData", loadHtml);
                                resultFragment = new ResultFragment();
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                bundle.putSerializable("historyDetail", historyDetail);
                                bundle.putSerializable("dataSeachTrain", trainSearchData);
                                resultFragment = new ResultFragment();
                            } else {
                                return;
                            }

                            resultFragment.setArguments(bundle);

                            // The fragment must still be attached when the task finishes, because
                            // the manager comes from the hosting activity.
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The result screen replaces this one inside R.id.fragment. Back
                            // returns here because the transaction is on the back stack.
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, resultFragment,null).commit();
                        } else {
                            messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyRedirectListener(this)));
                            messageDialog.show();
                        }
                    } else {
                        // A success code with no data payload is still shown to the user as a
                        // failed transaction.
                        messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new MissingDataListener(this)));
                        messageDialog.show();
                    }
                } else {
                    // The message is looked up by error code. Codes without an entry fall back to
                    // the generic busy message.
                    messageDialog.setMessage(ApiConstants.walletMessages.get(transactionResponse.getErrorCode())!=null? ApiConstants.walletMessages.get(transactionResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new TransactionFailedListener(this)));
                    messageDialog.show();
                }
            } else {
                // This branch covers both a null response and a response without an error code.
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SystemBusyListener(this)));
                messageDialog.show();
            }
        }
    }
}
