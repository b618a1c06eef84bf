package app.payment.flow;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.common.PaymentController;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import dialog.ConfirmDialog;
import dialog.MessageDialog;
import dialog.action.ActionCallback;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state of one payment flow for many service types. When the card-init task finishes, it
 * routes to a service-specific web page or OTP screen based on the customer code.
 */
public class PaymentFlowFragment extends Fragment {
    public static final String TAG = PaymentFlowFragment.class.getSimpleName();
    public HashMap<String, String> params = new HashMap<>();
    public  String paymentType ="";
    public InboundObject inboundObject;

    public String customerName = "";
    public String finalStr = "";
    public List<Input> inputs = null;
    public String cardType = "";
    public String historyDetail, serviceType = "", provinceId = "";
    public MessageDialog messageDialog;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public PaymentController paymentController;
    public LinearLayout container;
    public Button actionButton;
    public long amount = 0L;
    public long fee = 0L;
    /**
     * The task currently running for this screen. It is cleared when the task finishes and
     * replaced when a "03" response triggers a retry.
     */
    public CardLoadTask fetchTask;
    public CountDownTimer countDownTimer;
    public CreateTransactionResponse createTransactionResponse;
    public VnTripGetUrlRedirectResponse vnTripRedirectResponse;
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeResponse;

    public String busBookingCode = "";

    public SearchFlyRequest searchFlyRequest;
    public CreateOrderRequest createOrderRequest = null;
    public CreateOrderFilmRequest createOrderFilmRequest = null;
    public String dataSeachTrain = "", paymentSelected = "";



    public BillDetail billDetail;

    public String discountText = "0";

    /**
     * Wraps one card-init call. It keeps the request so that a "03" response can rerun the call
     * with the same data and first-time cleared.
     */
    public class CardLoadTask extends AsyncTask<String, String, String> {
        public InitLocalWithCardRequestV2 request;

        public CardLoadTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        public void onPostExecute(final String result) {
            // Runs on the main thread after the background work, so the fragment must still be
            // attached. getString(), getContext() and getActivity() are used below.
            super.onPostExecute(result);
            // The callback is notified and the stored task cleared before any branch runs. This
            // holds on every outcome, including the "03" retry, which then installs its own new
            // task.
            getNetworkCallback(PaymentFlowFragment.this).onFinish();
            // The task is cleared before dispatching, so the stored task is non-null only while a
            // run or a retry is pending.
            setFetchTask(PaymentFlowFragment.this, null);
            // true while the generic "system busy" dialog still has to be shown
            boolean connected = true;

            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // The result must be non-null and non-empty. The single "&" evaluates both sides, but
            // equalsIgnoreCase(null) returns false, so a null result still fails the test without
            // throwing.
            if (result != null & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 res = null;
                try {
                    Gson gson = new Gson();
                    res = gson.fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    // A parse failure leaves the response null, which keeps the flag set, so the
                    // generic busy dialog is shown.
                    Log.e("-----LOI: ", e.getMessage());
                }


                if (res != null) {
                    // Any response that parses clears the flag, whatever its error code. The
                    // generic dialog, which finishes the host activity, therefore appears only for
                    // a null or empty result, or when Gson throws. Error codes other than "00" and
                    // "03" get their own dialog below instead.
                    connected = false;
                    // Only "00", compared without case, counts as success. A null error code skips
                    // both "00" and "03" and falls through to the message lookup.
                    if (res.getErrorCode() != null && res.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        // Bundle and intent keys are matched by string on the receiving side. The
                        // value under each key is whatever the getter on the same line returns,
                        // regardless of how the key or getter is named. Change a key and its
                        // getter together.
                        bundle.putString("serviceType", getCustomerAddress(PaymentFlowFragment.this));
                        bundle.putString("paymentType", getCustomerCode(PaymentFlowFragment.this));
                        bundle.putString("receivePhone", getServiceName(PaymentFlowFragment.this));
                        bundle.putString("supplierValue", getAccountNumber(PaymentFlowFragment.this));
                        bundle.putString("supplierName", getAmount(PaymentFlowFragment.this));
                        bundle.putString("urlRedirect", res.getRedirectUrl());
                        // Merchant order id rule: on the first call it comes from getPaymentCode.
                        // After a "03" retry has cleared first-time, it comes from the response.
                        // The OTP branches below repeat this rule, except MYTV and BILLVNPT.
                        String merchantOrderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", getReference(PaymentFlowFragment.this));
                        // The long is narrowed to int, so it must stay within int range. For
                        // example, 3,000,000,000 would arrive as -1,294,967,296. The same cast is
                        // repeated for every "sumAmount" extra.
                        bundle.putInt("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                        bundle.putInt("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                        bundle.putString("paymentSelected", getQrContent(PaymentFlowFragment.this));
                        bundle.putString("bankCode", getBankCode(PaymentFlowFragment.this));
                        bundle.putSerializable("urlRedirectResponse", getVnTripRedirectResponse(PaymentFlowFragment.this));
                        bundle.putSerializable("createTransactionResponse", getTransactionResponse(PaymentFlowFragment.this));
                        Fragment fragment;
                        Intent intent;
                        String orderId;
                        WalletBankCustom walletBankCustom;
                        if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("BUYCARD")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            // The redirect URL decides the route. Without the "atm_otp" marker the
                            // bank page opens in an in-app web fragment, using the "urlRedirect"
                            // already put in the bundle. With the marker, a native OTP activity is
                            // started and the web fragment is skipped. Here the URL is
                            // dereferenced without a null check.
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                fragment = new app.payment.buycard.TopupWebViewFragment();
                            } else {
                                try {
                                    // If the transaction id cannot be read from the URL, the
                                    // exception is swallowed. The provider code then keeps
                                    // whatever value it held before, and that value is what goes
                                    // out as "transactionId" below.
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                // The OTP screen receives the card holder, number and expiry from
                                // the request that produced this response. After a "03" retry it
                                // is therefore the same card. The bank code is read from the
                                // fragment, not from the request.
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());


                                // Card purchase and the next service both use this confirm
                                // activity. Bus and BILLVNPT use the bill-payment one, and every
                                // other service uses the top-up one.
                                intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));


                                // Every OTP path starts its activity with request code 1 and
                                // returns at once, so no fragment transaction runs afterwards.
                                // Results from all services therefore arrive under the same
                                // request code.
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("VNTRIP")) {
                            // The next service uses the same OTP marker test as card purchase,
                            // without a null check on the URL.
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                fragment = new app.payment.detail.TransferWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("TOPUP")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                fragment = new app.payment.topup.TopupWebViewFragment();

                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());


                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("KPLUS")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("VTVCAB")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("PRUDENTIAL")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            // From here on, a null redirect URL is treated as having no OTP
                            // marker. The web fragment then opens with a null "urlRedirect".
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.debit.TransferWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));


                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("BUS")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                // The bus web page also gets the booking result and the order
                                // request, in addition to the partner inquiry.
                                bundle.putSerializable("bookingBusSuccess", getBookingBusSuccess(PaymentFlowFragment.this));
                                bundle.putSerializable("createOrderRequest", getCreateOrderRequest(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.bus.PaymentWebViewFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("FLYNOW")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                bundle.putSerializable("createOrderRequest", getCreateOrderRequest(PaymentFlowFragment.this));
                                // The flight web page needs both trip legs and the original
                                // search. These are passed alongside the order request.
                                bundle.putSerializable("outboundObject", getOutboundObject(PaymentFlowFragment.this));
                                bundle.putSerializable("inboundObject", getInboundObject(PaymentFlowFragment.this));

                                bundle.putString("departTime", getOrigin(PaymentFlowFragment.this));
                                bundle.putString("returnTime", getDestination(PaymentFlowFragment.this));

                                bundle.putSerializable("searchFlyRequest", getSearchFlyRequest(PaymentFlowFragment.this));
                                // In the flight web path these two keys are written again,
                                // overriding the values put earlier. The bundle keeps only the
                                // last value for a key, so the flight screen always receives the
                                // fixed "FLYNOW" province id and getPaymentCode as the order id,
                                // even after a retry.
                                bundle.putString("provinceId", "FLYNOW");
                                bundle.putString("merchantOrderId", getPaymentCode(PaymentFlowFragment.this));

                                fragment = new app.payment.flight.PaymentWebViewFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("WATER")) {
                            String url = res.getRedirectUrl();
                            int index = url != null ? url.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                // The bill detail is added only when present, so the receiver sees
                                // a missing key rather than a null value. The water company
                                // follows the same rule.
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerWaterResponse", getElectricPartnerResponse(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                if (getWaterCompany(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("waterCompany", getWaterCompany(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.checkout.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(url));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerWaterResponse", getElectricPartnerResponse(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                if (getWaterCompany(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("waterCompany", getWaterCompany(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("ELECTRIC")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("ELECTRIC_V2")) {
                            String electric = res.getRedirectUrl();
                            int index = electric != null ? electric.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.checkout.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(electric));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("FECREDIT")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.finance.service.TopupWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("FILM123")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                // The film web page receives only the film order request, and its
                                // OTP path passes no partner inquiry.
                                bundle.putSerializable("createOrderFilmRequest", getCreateOrderFilmRequest(PaymentFlowFragment.this));
                                fragment = new app.payment.film.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("BILLVNPT")) {
                            String paymentUrl = res.getRedirectUrl();
                            int index = paymentUrl != null ? paymentUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                // BILLVNPT sends both inquiry objects on both paths, so the web
                                // page and the OTP activity receive the same data.
                                bundle.putSerializable("inquireResponse", getInquireResponse(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.history.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(paymentUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                // BILLVNPT always sends getPaymentCode as the merchant order id,
                                // even after a "03" retry has cleared first-time. The response's
                                // order id is never used on this path.
                                intent.putExtra("merchantOrderId", getPaymentCode(PaymentFlowFragment.this));
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquireResponse", getInquireResponse(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("MYTV")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                // MYTV passes its own intent object and the fee. This null-checked
                                // condition is the only place the fee is sent.
                                bundle.putSerializable("mytvnetIntent", getMyTvNetIntent(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                // The fee is narrowed from long to int in the same way as the
                                // amount, so it must also fit in int range.
                                bundle.putInt("fee", (int) getElapsedMillis(PaymentFlowFragment.this));

                                fragment = new app.payment.debit.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                // MYTV differs from the other services. On the first call it uses
                                // the merchant order id carried by the request itself, not
                                // getPaymentCode.
                                orderId = request.getFirstTime() ? request.getMerchantOrderId() : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("GALMEVIK")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("VIMO")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                // Both codes send the same four objects on both paths. The OTP
                                // intent duplicates the bundle keys one for one.
                                bundle.putSerializable("student", getStudent(PaymentFlowFragment.this));
                                bundle.putSerializable("historyDetail", getPhoneNumber(PaymentFlowFragment.this));
                                bundle.putSerializable("billingInquireResponse", getSessionId(PaymentFlowFragment.this));

                                fragment = new app.payment.checkout.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("student", getStudent(PaymentFlowFragment.this));
                                intent.putExtra("historyDetail", getPhoneNumber(PaymentFlowFragment.this));
                                intent.putExtra("billingInquireResponse", getSessionId(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("MYTVSELTCARE")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                // The self-care and DALLENOR paths send the electric partner object
                                // and the form helper under the "qrContent" key. DALLENOR adds its
                                // own data as well.
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putSerializable("qrContent", getFormHelper(PaymentFlowFragment.this));

                                fragment = new app.payment.checkout.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                intent.putExtra("qrContent", getFormHelper(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("DALLENOR")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putSerializable("qrContent", getFormHelper(PaymentFlowFragment.this));
                                bundle.putSerializable("dallenor", getDallenorData(PaymentFlowFragment.this));

                                fragment = new app.payment.checkout.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                intent.putExtra("qrContent", getFormHelper(PaymentFlowFragment.this));
                                intent.putExtra("dallenor", getDallenorData(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("QRCODE_TYPE1")) {
                            String checkUrl = res.getRedirectUrl();
                            int index = checkUrl != null ? checkUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                // The QR path sends the QR check result, the customer id and the
                                // form helper to the web fragment. The OTP intent sends the same
                                // values as extras.
                                bundle.putSerializable("checkQrCodeResponse", getCheckQrCodeResponse(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                bundle.putSerializable("qrContent", getFormHelper(PaymentFlowFragment.this));
                                fragment = new app.payment.qr.detail.TopupWebViewFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                intent.putExtra("checkQrCodeResponse", getCheckQrCodeResponse(PaymentFlowFragment.this));
                                intent.putExtra("customerId", getStatusMessage(PaymentFlowFragment.this));
                                intent.putExtra("qrContent", getFormHelper(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else {
                            // An unrecognised customer code ends here with no navigation and no
                            // dialog. Because a parsed response has already cleared the flag, the
                            // generic dialog is not shown either, and the screen stays as it is.
                            return;
                        }

                        // Arguments must be attached before the fragment is handed to the
                        // transaction below. Keys added to the bundle after this point would not
                        // reach it.
                        fragment.setArguments(bundle);
                        c.o.b.i0 manager = getActivity().getSupportFragmentManager().e();
                        manager.d(null);
                        manager.k(com.brivinia.soft.vn.smartdealer.R.id.fragment, fragment);
                        manager.f();
                    } else if (res.getErrorCode() != null && res.getErrorCode().equalsIgnoreCase("03")) {

                        // Error code "03" retries with the same request object. First-time is
                        // cleared before the new run so that, when a later "00" arrives, the
                        // merchant order id is taken from the response instead of getPaymentCode.
                        // A new CardLoadTask is built because an AsyncTask instance can be
                        // executed only once. This code has no retry limit: every "03" starts
                        // another run.
                        request.setFirstTime(false);
                        setFetchTask(PaymentFlowFragment.this, new CardLoadTask(request));
                        getFetchTask(PaymentFlowFragment.this).execute();
                    } else {
                        // A known error code shows its mapped message. An unknown one falls back
                        // to the generic busy text. Either way this dialog leaves the user on the
                        // current screen, because its callback does nothing.
                        String msg = ApiConstants.walletMessages.get(res.getErrorCode()) != null ? ApiConstants.walletMessages.get(res.getErrorCode()) : message;


                        final MessageDialog dialog = new MessageDialog(getContext());
                        dialog.setButtonText("Bỏ qua");
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(msg);
                        dialog.setCallback(
                                new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                    }
                                });
                        dialog.show();
                    }
                }
            }

            if (connected) {
                final MessageDialog dialog = new MessageDialog(getContext());
                dialog.setButtonText(getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(message);
                dialog.setCallback(
                        new ActionCallback() {
                            @Override
                            public void onAction() {
                                // Unlike the error-code dialog, dismissing the generic one closes
                                // the host activity. Without an attached activity, getActivity()
                                // returns null here.
                                getActivity().finish();
                            }
                        });
                dialog.show();
            }
        }
    }
}
