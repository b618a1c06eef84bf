package app.payment.checkout2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.topup.success.TopupWebViewFragment;
import app.util.PaymentHelper;
import app.dialog.ConfirmDialog;
import app.payment.checkout2.FinishActivityAction2;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import g.u.a.a.a.h.qrpayment.QrContent;
import galmevik.payment.ui.PaymentWebViewFragment;
import wallet.api.TransactionService;

/**
 * Payment step that starts a bank-card transaction and routes to either a result fragment or the
 * bank OTP activity. The route depends on paymentType and on the redirect URL the server returns.
 * The public fields are filled in by the caller before the task runs.
 */
public class PaymentFragment extends Fragment implements BaseController.ResponseListener {


    public static final String TAG = PaymentFragment.class.getName();
    public InquirePartnerResponse inquirePartnerResponse;
    public String billingInquireResponse;
    public Student student;
    public LinearLayout container;
    public TextView labelView;
    public TextView valueView;
    public InquirePartnerElectricResponse electricResponse;
    public WaterCompany waterCompany;
    public String description;
    public Activity activity;
    public View appendPromotionCode;
    public CheckQrCodeRequest checkQrCodeRequest;
    public MessageDialog alertDialog;
    public QrContent qrContent;
    public DallenorData dallenorData;
    public String transactionId2;
    public CreateTransactionRequest createTransactionRequest;
    public InitLocalWithCardTask bankPaymentTask;
    public ConfirmDialog confirmDialog;
    public TextView titleView;
    public TextView subtitleView;
    public TextView amountView;
    public ImageView iconView;
    public ImageView logoView;
    /**
     * The amount and balance fields are kept as strings and default to "0".
     */
    public String paymentAmount = "0";
    public int selectedPosition = 0;
    public String serviceCode = "";
    public InquireResponse inquireResponse = null;
    public long sumAmount = 0L;
    public int quantity = 1;
    public int discountAmount = 0;
    public long feeAmount = 0L;
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";

    public String accountBalance = "0";
    public String supplierValue = "";
    public String supplierName = "";
    public String merchantOrderId = "";
    public LoadingDialog loadingDialog = null;

    public WalletBankCustom bankCustom = new WalletBankCustom();
    /**
     * Before the fragment is attached, getActivity() returns null. onResume fetches the session
     * again once an activity is present.
     */
    public SessionManager cacheManager = SessionManager.getInstance(getActivity());
    public String accessToken = "";
    public String historyDetail = "";
    public String trainSearchData ="";

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The token is read again on every resume, so a token stored while this screen was in
            // the background is picked up. If the read fails, it is logged and the previous
            // cacheManager and accessToken are kept.
            cacheManager = SessionManager.getInstance(getActivity());
            accessToken = cacheManager.getToken();
        } catch (Exception e) {
            PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("OnResume"),"===LOI");
        }

        // Screen tracking happens only when the host is a BaseActivity. Other hosts are skipped.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity)getActivity()).trackScreenName(PaymentFragment.class.getSimpleName());
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType type, ApiResponse response) {
            // Nothing is touched once the fragment has been detached from its activity.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showProgressDialog(false);
                // The amount container and promotion-code view are hidden only when the server
                // sent a response. With a null response, the views stay as they were.
                if (response != null) {
                    container.setVisibility(View.GONE);
                    appendPromotionCode.setVisibility(View.GONE);
                }
            }
    }

    /**
     * Calls TransactionService.initLocalWithCard off the main thread and handles the returned JSON
     * on the main thread. The server's error code decides whether to navigate, retry or show a
     * message.
     */
    public class InitLocalWithCardTask extends AsyncTask<String, Void, String> {

        public InitLocalWithCardRequestV2 request;

        @Override
        public String doInBackground(String... params) {
            return TransactionService.initLocalWithCard(request);
        }

        public InitLocalWithCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onCancelled() {
            // The field is cleared on both cancel and completion, so bankPaymentTask only refers
            // to a task that is still running.
            bankPaymentTask = null;
            // loadingDialog must be set before the task runs, because it is shown here and in
            // onPreExecute without a null check.
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            loadingDialog.show();
        }

        @Override
        public void onPostExecute(String jsonInit) {
            super.onPostExecute(jsonInit);

            // The dialog is dismissed before any branch runs, so every outcome, including the
            // retry, starts with it closed. The retry task shows it again in its own onPreExecute.
            loadingDialog.dismiss();

            bankPaymentTask = null;
            InitLocalWithCardResponseV2 data = null;
            // "".equalsIgnoreCase(null) returns false, so a null body and an empty body both take
            // the "busy" branch at the end.
            if (jsonInit != null & !"".equalsIgnoreCase(jsonInit)) {

                try {
                    g.k.c.k_2 jsonParser = new g.k.c.k_2();
                    Object obj = jsonParser.f(jsonInit, InitLocalWithCardResponseV2.class);
                    data = (InitLocalWithCardResponseV2) g.k.a.c.a_2.g0(InitLocalWithCardResponseV2.class).cast(obj);
                } catch (Exception e) {
                    // Parse errors are only logged. data stays null, which routes to the busy
                    // dialog below.
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (data != null) {

                    // "00" is the only code that leads to navigation. Codes are compared
                    // case-insensitively, and a null code falls through to the message dialog.
                    if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("00")) {

                        Fragment fragment = null;
                        // These keys are shared by every non-OTP result fragment. The branches
                        // below only add the extras specific to each payment type.
                        Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");

                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        PaymentHelper.putRedirectBundle(bundle, "supplierName", supplierName, data, "urlRedirect");
                        // On the first attempt the merchant order id comes from this fragment's
                        // field. After a "03" retry, the server-returned id in the response is
                        // used instead.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : data.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        // sumAmount is a long but is passed as an int. Amounts above
                        // Integer.MAX_VALUE wrap, so 3,000,000,000 arrives as -1,294,967,296.
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", bankCustom.getCode());

                        // paymentType is compared case-insensitively. Each type chooses its own
                        // result fragment and extras.
                        if(paymentType.equalsIgnoreCase("TOPUP")){
                            String url = data.getRedirectUrl();
                            // A redirect URL containing "atm_otp" sends the flow to the bank OTP
                            // activity instead of a result fragment. The URL must not be null
                            // here, because indexOf is called on it directly.
                            if(url.indexOf("atm_otp")<0){
                                fragment = new TopupWebViewFragment();
                            } else {
                                try {
                                    // If the id can't be pulled from the URL, the exception is
                                    // swallowed. transactionId2 then keeps whatever value it held
                                    // before, which is null on the first attempt.
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch (Exception e) {
                                }
                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                // The OTP screen takes its first-attempt order id from the
                                // request, not from the fragment's merchantOrderId field as the
                                // result bundle does. After a retry, both use the id from the
                                // response.
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                // The early return skips the fragment transaction below. The
                                // outcome comes back through onActivityResult with request code 1.
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("BUYCARD")){
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                // The buy-card flow uses its own TopupWebViewFragment, which is a
                                // different class from the top-up one imported above.
                                fragment = new app.buycard.otp.finish.TopupWebViewFragment();
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("GALMEVIK")){
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                // For school payments, the web view result also needs the partner
                                // response, the student, the history detail and the raw billing
                                // inquiry.
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("student", student);
                                bundle.putString("historyDetail", historyDetail);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                fragment = new PaymentWebViewFragment();
                            } else {

                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("VIMO")){
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                bundle.putString("historyDetail", historyDetail);
                                // The train result receives the saved search data under the key
                                // "dataSeachTrain".
                                fragment = PaymentHelper.createTrainResultFragment(bundle, "dataSeachTrain", trainSearchData);
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }

                        } else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                            String url = data.getRedirectUrl();
                            // The electric response is placed in the bundle before the OTP check.
                            // It is only used by the fragment path, because the OTP intent is
                            // built separately.
                            bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                            String url = data.getRedirectUrl();
                            bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("WATER")){
                            String url = data.getRedirectUrl();
                            // The water result receives electricResponse under the key
                            // "inquirePartnerWaterResponse", alongside the selected waterCompany.
                            bundle.putSerializable("inquirePartnerWaterResponse", electricResponse);
                            bundle.putSerializable("waterCompany", waterCompany);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}
                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else if(paymentType.equalsIgnoreCase("BILLVNPT")){
                            String url = data.getRedirectUrl();
                            if(url.indexOf("atm_otp")<0){
                                // These puts repeat keys already set above with the same values.
                                // Only inquireResponse and inquirePartnerResponse are new for this
                                // type.
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("supplierValue", supplierValue);
                                PaymentHelper.putRedirectBundle(bundle, "supplierName", supplierName, data, "urlRedirect");
                                bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : data.getMerchantOrderId());
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCustom.getCode());
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }
                        }else if(paymentType.equalsIgnoreCase("DALLENOR")){
                            String url = data.getRedirectUrl();
                            bundle.putSerializable("dallenor", dallenorData);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(i, 1);
                                return;
                            }

                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            String url = data.getRedirectUrl();
                            bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            if(url.indexOf("atm_otp")<0){
                                fragment = new ResultFragment();
                            } else {
                                try{
                                    transactionId2 = Utility.getTransactionIdFromUrl(url);
                                } catch(Exception e){}

                                Intent i = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                i.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : data.getMerchantOrderId());
                                i.putExtra("transactionId", transactionId2);
                                i.putExtra("sumAmount", (int) sumAmount);
                                i.putExtra("discountAmount", discountAmount);
                                i.putExtra("walletBankCustom", bankCustom);
                                i.putExtra("paymentType", paymentType);
                                i.putExtra("paymentSelected", paymentSelected);
                                // Only this payment type passes qrContent to the OTP activity.
                                i.putExtra("qrContent", qrContent);
                                startActivityForResult(i, 1);
                                return;
                            }
                        } else {
                            // Unknown payment type: nothing to show
                            return;
                        }

                        // Every branch that reaches this point has assigned fragment. The unknown
                        // type returns above because fragment would still be null here.
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // The transaction is added to the back stack, so pressing back from the
                        // result returns to this payment screen.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();

                    } else if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("03")) {

                        // Error code "03" means the init call is sent again with the same request
                        // and firstTime set to false. A new task is created because an AsyncTask
                        // runs only once. This repeats for as long as the server keeps answering
                        // "03".
                        request.setFirstTime(false);
                        bankPaymentTask = new InitLocalWithCardTask(request);
                        bankPaymentTask.execute();

                    } else {
                        MessageDialog messageDialog = new MessageDialog(getContext());
                        // The button is null-checked when it is labelled, but it is used
                        // unconditionally when the listener is attached below.
                        if (messageDialog.button != null){
                            // "Bỏ qua" is the button label shown on business-error dialogs.
                            messageDialog.button.setText("Bỏ qua");
                            messageDialog.button.setVisibility(View.VISIBLE);
                        }

                        messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));

                        // The message is looked up by the server error code in walletMessages.
                        // Codes that have no entry fall back to the generic busy text.
                        if (ApiConstants.walletMessages.get(data.getErrorCode()) != null)
                            messageDialog.setMessage(ApiConstants.walletMessages.get(data.getErrorCode()));
                        else
                            messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                        // The action is empty, so on a business error the host activity stays open
                        // and the user can choose another method. This differs from the
                        // parse-failure branches, which finish the activity.
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new FinishActivityAction2() {
                            @Override
                            public void action() {

                            }
                        }));
                        messageDialog.show();
                    }

                } else {
                    // A response that arrived but could not be parsed into
                    // InitLocalWithCardResponseV2 ends the flow: pressing OK finishes the host
                    // activity.
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new FinishActivityAction2() {
                        @Override
                        public void action() {
                            getActivity().finish();
                        }
                    }));
                    messageDialog.show();
                }
            } else {
                // A null or empty response also ends the flow: pressing OK finishes the host
                // activity.
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new FinishActivityAction2() {
                    @Override
                    public void action() {
                        getActivity().finish();
                    }
                }));
                messageDialog.show();
            }
        }
    }

}
