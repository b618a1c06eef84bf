/*
 * Shows the checkout screen for a data package and runs its payment steps. onCreate reads session
 * credentials and builds a device string. onCreateView reads the arguments, binds views and
 * dialogs, then either sends CreateTransactionTask or, when a create response was passed in, calls
 * refreshPaymentView, which picks the method layout and computes fee, discount and voucher totals.
 * For the wallet, the continue button checks the balance, then WalletUserTask leads to DebitTask,
 * which ends in WalletLoadTask or an OTP screen. Tasks share the public fields, the static
 * ApiConstants caches and the progress dialog, so onCreateView must run before any task.
 */
package app.mydata;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import wallet.api.TransactionService;
import wallet.api.WalletService;
import wallet.api.WalletApi;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.topup.success.TopupWebViewFragment;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

/**
 * Every field is public and is read or written by the inner AsyncTasks, the static helpers and the
 * dialog callbacks, so a value set in one step, such as fee or transactionResponse, is what the
 * next step sends. onSuccess and onError handle BaseController responses and act only on the
 * gift-card list endpoint.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = PaymentDetailFragment.class.getName();
    /**
     * Inflated once; onCreateView returns this cached view on later calls and skips all setup, so
     * argument reading and the create request happen only on the first inflation.
     */
    public View rootView;
    public Button continueButton;
    public LinearLayout warningNoteLayout;
    public TextView warningNoteText;
    public LinearLayout walletLayout;
    public LinearLayout cardConnectLayout;
    public LinearLayout atmLayout;
    /**
     * Bound to the lnVisa layout and made visible only when the VISA method is selected.
     */
    public LinearLayout createTransaction;

    /**
     * Shows the amount to pay; refreshPaymentView, the voucher picker callback and the unselect
     * link each rewrite it, and not all of them add the fee.
     */
    public TextView sumAmountText;
    public TextView unSelectGiftView;
    public TextView selectGiftView;
    public TextView amountGiftView;
    public TextView cardAmountText;
    public TextView feeText;
    public TextView discountAmountText;
    /**
     * Wallet balance label, filled in onCreateView and rewritten after a top-up result.
     */
    public TextView activeBalanceText;
    public TextView supplierText;
    public TextView bankNameAtmText;
    public TextView bankNameVisaText;
    public TextView bankCodeText;
    public TextView bankAccountText;
    public ImageView visaLogo;
    public ImageView atmLogo;
    public ImageView connectLogo;
    /**
     * Groups thousands with the default locale's separator and shows no fraction digits, e.g.
     * 51100 becomes "51,100" in an English locale; every amount label appends "đ" to its output.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Stays "0" unless a logged-in session supplies the user id in onCreate; it is sent as the
     * merchant id of the create request and of the voucher query.
     */
    public String merchantId = "0";
    public String cardCode = "";
    public String accessToken = "";
    public String balance = "";
    /**
     * Wallet id from the session, narrowed from long to int in onCreate; sent as decimal text in
     * the create request.
     */
    public int agentId = 0;
    public String phoneUser = "";
    /**
     * Package price, read from the "sumAmount" int argument; the base of every total on this
     * screen.
     */
    public long sumAmount = 0;
    /**
     * onCreateView overwrites this default with the "channelId" argument, and Bundle.getInt yields
     * 0 when that key is absent, so 1 survives only if reading arguments fails before that point.
     */
    public int channelId = 1;
    /**
     * Discount from the "discountAmount" argument, -1 when the key is absent, until a successful
     * create response carries a non-empty discount; it is subtracted in every total.
     */
    public int discountAmount = 0;
    /**
     * Chosen payment method, compared case-insensitively with "WALLET", "CONNECTED", "ATM" or
     * "VISA"; refreshPaymentView shows the matching layout, and the continue button acts only for
     * "WALLET".
     */
    public String paymentSelected = "";
    public String paymentType = "";
    /**
     * Phone number the package is bought for; shown as the customer id and written into both
     * create descriptions.
     */
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Fee label: either the free label "Miễn phí" or the response's fee-percent text; it is shown
     * when fee is not positive, and the free label turns the fee text green.
     */
    public String feeText2 = "0";
    /**
     * Long provider code derived from supplierValue; sent as the service area and used in voucher
     * eligibility checks.
     */
    public String serviceArea = "";
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Order id from the arguments, replaced by the create response's id in the connect flow and
     * forwarded to the following screens.
     */
    public String merchantOrderId = "";
    /**
     * Fee amount, from the "fee" argument (-1 when absent) and overwritten from create responses;
     * added to the card amount, the debit amount and some totals.
     */
    public int fee = 0;
    /**
     * Name and data value of the ApiConstants.myCardValues entry whose value equals sumAmount;
     * they stay "" and 0 when none matches and feed the create description and the success record.
     */
    public String cardName = "";
    public int cardData = 0;

    /**
     * From the arguments; replaced by the id read from an "atm_otp" redirect URL in
     * InitLocalCardTask.
     */
    public String transactionId = "";
    public String bankCode = "";
    /**
     * Set to "16#<phone>#<card name>" when onCreateView builds a new create request.
     */
    public String transactionDescription = "";
    /**
     * Device string built in onCreate and sent with both the create and the debit requests.
     */
    public String deviceInfo = "";
    /**
     * Set once the preselected ApiConstants.selectedGiftCard has been added, so later
     * refreshPaymentView calls after create responses or a top-up do not add it again.
     */
    public boolean voucherApplied = false;
    /**
     * Initialized while the fragment is not yet attached, when getActivity() returns null;
     * onCreate and onResume assign it again from the attached activity.
     */
    public SessionManager userSession = SessionManager.getInstance(getActivity());
    public PaymentDetailSheet paymentDetailSheet;
    public GiftCardSheet giftCardSheet;
    /**
     * Replaced by the "walletBankCustom" argument in onCreateView, which yields null when that key
     * is absent.
     */
    public WalletBankCustom walletBankCustom = new WalletBankCustom();

    /**
     * Last request built for the create endpoint; onCreateView and the static submitTransaction
     * both store theirs here.
     */
    public CreateTransactionRequest transactionRequest;
    /**
     * Create response taken from the arguments or from CreateTransactionTask, later replaced by
     * the debit response; its merchant order id keys the debit request, and it is forwarded to the
     * next screens.
     */
    public CreateTransactionResponse transactionResponse;

    /**
     * Shared OK-only dialog; tasks swap its button listener before each show.
     */
    public MessageDialog alertDialog;
    public ConfirmDialog errorDialog;
    /**
     * Handles to running tasks; initLocalTask and walletUserTask are reset to null when their task
     * ends or is cancelled.
     */
    public InitLocalCardTask initLocalTask;
    public WalletUserTask walletUserTask = null;
    public DebitTask debitTask;

    /**
     * Selected voucher ids joined with ';', rebuilt by WalletUserTask just before the debit
     * request.
     */
    public String voucherIds = "";
    /**
     * Eligible vouchers offered in the gift-card sheet; rebuilt by refreshPaymentView from the
     * cache, by VoucherListTask and by onSuccess.
     */
    public List<GiftCard> giftCards;
    /**
     * Cards the user has chosen; voucherAmount holds the sum of their values as computed when each
     * one was added.
     */
    public List<GiftCard> selectedGiftCards;

    /**
     * Rebuilds the create request from the fragment's current fields and sends it with
     * isConnectFlow false, so the response only refreshes the summary. Unlike onCreateView, it
     * describes the order as the phone plus a fixed suffix and sends a bank code only for a
     * connected bank.
     */
    public static void submitTransaction(PaymentDetailFragment paymentDetailFragment) {
        String desc = (paymentDetailFragment.receivePhone + "#Android ExampleWallet");

        String bank = "";
        // The bank code is sent only for the CONNECTED method with a non-empty code; every other
        // case sends "" as the bank.
        if (paymentDetailFragment.paymentSelected != null && paymentDetailFragment.paymentSelected.equalsIgnoreCase("CONNECTED") && paymentDetailFragment.walletBankCustom != null && !TextUtils.isEmpty(paymentDetailFragment.walletBankCustom.getCode())) {
            bank = paymentDetailFragment.walletBankCustom.getCode();
        }
        // Voucher ids left from an earlier debit are not sent; the debit fills them from the
        // selection.
        paymentDetailFragment.voucherIds = "";

        // Arguments follow the same order as the request in onCreateView; numeric fields travel as
        // decimal strings, e.g. sumAmount 50000 as "50000".
        paymentDetailFragment.transactionRequest = new CreateTransactionRequest(paymentDetailFragment.agentId + "",
                "VND", desc, paymentDetailFragment.sumAmount + "", paymentDetailFragment.merchantId,
                bank, paymentDetailFragment.serviceType, paymentDetailFragment.serviceArea, paymentDetailFragment.channelId + "",
                paymentDetailFragment.transactionDescription,
                paymentDetailFragment.accessToken, paymentDetailFragment.voucherIds, paymentDetailFragment.deviceInfo);

        // CreateTransactionTask is an inner class, so the static method must create it through the
        // fragment instance.
        CreateTransactionTask ispTaskRequest = paymentDetailFragment.new CreateTransactionTask(paymentDetailFragment.transactionRequest, false);
        ispTaskRequest.execute();
    }

    /**
     * Reuses one sheet instance but gives it fresh arguments on every call, so it opens with the
     * current total, balance and bank.
     */
    public static void showPaymentDetailSheet(PaymentDetailFragment paymentDetailFragment) {
        if (paymentDetailFragment.paymentDetailSheet == null) {
            paymentDetailFragment.paymentDetailSheet = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", paymentDetailFragment.sumAmount);
        // activeBalance is left out when the balance is empty; otherwise the balance text must be
        // a plain integer for Long.parseLong.
        if (paymentDetailFragment.balance != null && !paymentDetailFragment.balance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(paymentDetailFragment.balance));
        }
        // May be null when no bank argument was passed; Bundle accepts a null Serializable.
        bundle.putSerializable("walletBankCustom", paymentDetailFragment.walletBankCustom);
        paymentDetailFragment.paymentDetailSheet.setArguments(bundle);
        paymentDetailFragment.paymentDetailSheet.show(paymentDetailFragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // Method changes chosen in the sheet come back to this fragment through
        // WalletSelectionHandler.
        paymentDetailFragment.paymentDetailSheet.listener = new WalletSelectionHandler(paymentDetailFragment);
    }

    /**
     * Sends the create request off the main thread and applies the response on it. With
     * isConnectFlow false it stores fee and discount and refreshes the summary; with true and the
     * CONNECTED method it decodes the response data and either starts InitLocalCardTask or, for
     * service type "45", opens the next fragment. Each construction in this class passes false.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final PaymentDetailFragment paymentFragment = PaymentDetailFragment.this;
        public CreateTransactionRequest request;
        public boolean isConnectFlow;

        public CreateTransactionTask(CreateTransactionRequest request, boolean isConnectFlow) {
            this.request = request;
            this.isConnectFlow = isConnectFlow;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // progressDialog is created in onCreateView, so this task must not start before the
            // view is set up.
            progressDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            // A null result falls through to the busy-message branch of onPostExecute.
            return TransactionService.createTransaction(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            progressDialog.hide();
            // Fallback text shown whenever no mapped message exists for an error code.
            String SERVER_ERROR = "Hệ thống đang bận, vui lòng thử lại!";
            // Error code "00" is success; any other non-null code shows the walletMessages text
            // for that code.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Stored so refreshPaymentView, the debit request and the forwarded bundles
                    // all use this response.
                    transactionResponse = response;
                    PaymentLogger.debug(TAG, Log.DEBUG, "data = " + response.getData());

                    // Fee and discount must be integer strings such as "1100"; an empty value
                    // keeps the amount already held, which may be the argument value or -1.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    // The connect flow skips the refresh and goes straight on to card setup.
                    if (!isConnectFlow) {
                        refreshPaymentView();
                    }

                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && isConnectFlow) {
                        // Jackson decodes the data string into InitResponse; an IOException from
                        // it is only logged, so the screen stays as it was with the progress
                        // dialog hidden.
                        ObjectMapper jsonMapper = new ObjectMapper();
                        String ep = "";

                        try {
                            InitResponse responseData = jsonMapper.readValue(response.getData(), InitResponse.class);
                            // String concatenation turns a null order id into the text "null".
                            merchantOrderId = "" + response.getMerchantOrderId();
                            // A parsed paymentType of "1" leads to a local card init request; any
                            // other value takes the redirect branch.
                            if (responseData.getPaymentType().equalsIgnoreCase("1")) {
                                // Only a non-empty issue date is converted; otherwise ep stays ""
                                // and is sent empty.
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("") && walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    try {
                                        // Reformats a yyyy-MM-dd issue date into MM/yy, the month
                                        // and two-digit year.
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                        Date date = formatter.parse(walletBankCustom.getIssueDate());

                                        SimpleDateFormat newFormat = new SimpleDateFormat("MM/yy");
                                        String finalString = newFormat.format(date);
                                        ep = finalString;
                                    } catch (Exception e) {
                                        PaymentLogger.log(TAG, Log.DEBUG, " - exception = " + e.getMessage());
                                        ep = "";
                                    }
                                }

                                // Takes the formatted current time and strips '-', ' ' and ':', so
                                // a value shaped yyyy-MM-dd HH:mm:ss would become yyyyMMddHHmmss.
                                String issueDate = AppUtils.parseDateTime(AppUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // true marks the first attempt; InitLocalCardTask reads
                                // getFirstTime to pick which order id to forward. Account name and
                                // card number are stripped of Vietnamese diacritics, trimmed and
                                // upper-cased, and the card number fills two positions.
                                InitLocalWithCardRequestV2 rq = new InitLocalWithCardRequestV2(true, merchantOrderId, "2",
                                        AppUtils.removeVietnameseDiacritics(walletBankCustom.getAccountName()).trim().toUpperCase(),
                                        AppUtils.removeVietnameseDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        AppUtils.removeVietnameseDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        cardCode, ep, issueDate, "");
                                // Kept in initLocalTask so the task can clear it when it ends or
                                // is cancelled.
                                initLocalTask = new InitLocalCardTask(rq);
                                initLocalTask.execute();

                            } else {
                                progressDialog.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("urlRedirect", responseData.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", serviceArea);
                                bundle.putString("transactionId", transactionId);
                                // sumAmount is narrowed to int for the bundle; a long outside the
                                // int range would wrap.
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("supplierName", supplierName);
                                bundle.putSerializable("createTransactionResponse", transactionResponse);

                                // Only service type "45" navigates; for any other type this branch
                                // builds the bundle and stops there.
                                BaseFragment fragment;
                                if (serviceType.equalsIgnoreCase("45")) {
                                    fragment = new BaseFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.fragment, fragment, null);
                                    // commitAllowingStateLoss lets the replace go through even
                                    // after the activity saved its state, at the cost of losing
                                    // the change if that state is restored.
                                    transaction.commitAllowingStateLoss();
                                }
                            }
                        } catch (IOException e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    // A code with no walletMessages entry shows SERVER_ERROR instead.
                    alertDialog.setMessage(ApiConstants.walletMessages.get(response.getErrorCode()) != null ? ApiConstants.walletMessages.get(response.getErrorCode()) : SERVER_ERROR);
                    alertDialog.positiveButton.setOnClickListener(new DialogButtonListener(alertDialog, new DebitDialogBackListener(this)));
                    alertDialog.show();
                }
            } else {
                // Reached when the call returned null or the response has no error code.
                alertDialog.setMessage(SERVER_ERROR);
                alertDialog.positiveButton.setOnClickListener(new DialogButtonListener(alertDialog, new DebitBackListener(this)));
                alertDialog.show();
            }
        }
    }

    /**
     * Brings the screen in line with the current fields: supplier name, visible method layout,
     * voucher row and balance warning for the wallet, fee label and totals, then the one-time
     * preselected gift card. It reads views bound in onCreateView; its callers are onCreateView
     * after binding, CreateTransactionTask and a top-up result.
     */
    public final void refreshPaymentView() {
        if (transactionResponse != null) {
            if (transactionResponse.getServiceProviderCode() != null) {
                // The response's provider code is mapped to a short code and then to a display
                // name, overriding the name derived from the supplier argument.
                supplierName = DeviceUtils.getProviderName(DeviceUtils.mapProviderToShortCode(transactionResponse.getServiceProviderCode()));
            }
        }
        // Non-wallet methods never show the voucher row; the wallet branch below decides it from
        // the voucher list.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }
        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            // Wallet: only the wallet layout is shown.
            walletLayout.setVisibility(View.VISIBLE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            createTransaction.setVisibility(View.GONE);
            // Vouchers and the balance check apply only to a logged-in user.
            if (userSession.isLoggedIn()) {
                // ApiConstants.myVouchers is a static cache: null means not loaded, so
                // VoucherListTask fetches it; otherwise the eligible cards are rebuilt from it
                // without a network call.
                if (ApiConstants.myVouchers == null) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        VoucherListTask voucherListTask = new VoucherListTask();
                        voucherListTask.execute(new String[0]);
                    } else {
                        // Offline with no cache: the voucher row is hidden and a network message
                        // shown.
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                        alertDialog.setMessage(getString(R.string.str_network));
                        alertDialog.show();
                    }

                } else {
                    // voucherTotal restarts at 0 and sums the fixed values of every eligible
                    // active voucher; it only feeds the balance check below.
                    giftCards = new ArrayList<>();
                    voucherTotal = 0;
                    for (MyVoucherDetail voucherDetail : ApiConstants.myVouchers) {
                        // The copy serves only the service and status checks; the card itself is
                        // built from the cached entry.
                        MyVoucherDetail detail = new MyVoucherDetail(voucherDetail.getId(), voucherDetail.getAccountId(),
                                voucherDetail.getAccountType(), voucherDetail.getVoucherCode(), voucherDetail.getVoucherConfigId(),
                                voucherDetail.getServiceCode(), voucherDetail.getCreateDate(), voucherDetail.getExpiredDate(),
                                voucherDetail.getStatus(), voucherDetail.getVoucherValue(), voucherDetail.getVoucherShareId(),
                                voucherDetail.getVoucherConfigDetailId(), voucherDetail.getVoucherValueFixed(), voucherDetail.getVoucherValuePercent(),
                                voucherDetail.getVoucherValueMax(), voucherDetail.getDescription(), voucherDetail.getImage(), voucherDetail.getTitle());

                        // A voucher is kept only when DeviceUtils.isAllowed accepts its service
                        // code for this service type and area, and its status is "ACTIVE" in any
                        // letter case.
                        if (DeviceUtils.isAllowed(detail.getServiceCode(), serviceType, serviceArea)) {
                            if (detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                                // Percent and max values are passed through here, so percentage
                                // vouchers can be valued when selected. The construction in
                                // VoucherListTask passes them too.
                                GiftCard giftCard = new GiftCard(voucherDetail.getId(), "",
                                        voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(),
                                        voucherDetail.getExpiredDate(), voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle(),
                                        voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent(), voucherDetail.getVoucherValueMax());
                                giftCards.add(giftCard);
                                // A card whose value cannot be read adds nothing to voucherTotal
                                // and is still offered.
                                try {
                                    voucherTotal += giftCard.getValue();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // The row shows only when at least one eligible card exists.
                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                }
                // The check assumes every eligible voucher is used: a 50,000 package with vouchers
                // of 10,000 and 5,000 is tested against 35,000; discount and fee are not part of
                // this figure.
                boolean balanceBelow = Utility.isBalanceBelow(getActivity(), sumAmount - voucherTotal);
                // Too little balance shows the top-up note and greys out the button; the click
                // handler checks the balance again on its own at tap time.
                if (balanceBelow) {
                    warningNoteLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Connected bank: shows its code and masked card number and loads the logo from the
            // bank thumbnail path, with icon_nobank shown while it loads.
            bankCodeText.setText(walletBankCustom.getCode());
            bankAccountText.setText(DeviceUtils.maskCardNumber(walletBankCustom.getCardNumber()));

            String logoPath = PaymentHelper.getBankCodeWithSuffix(walletBankCustom, new StringBuilder().append("https://wallet.example/img_app/thumbnail_bank/"), ".png");

            Glide.with(getActivity())
                    .load(logoPath)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(connectLogo);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            createTransaction.setVisibility(View.GONE);
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // ATM card: the bank code is shown as the bank name and passed with ".png" to build
            // the logo address.
            bankNameAtmText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            createTransaction.setVisibility(View.GONE);
            String url = PaymentHelper.appendTwo(new StringBuilder().append("https://wallet.example/img_app/thumbnail_bank/"), bankCode, ".png");
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(atmLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            // VISA uses the layout bound to createTransaction and loads its logo the same way as
            // ATM.
            bankNameVisaText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            createTransaction.setVisibility(View.VISIBLE);
            String url = PaymentHelper.appendTwo(new StringBuilder().append("https://wallet.example/img_app/thumbnail_bank/"), bankCode, ".png");
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(visaLogo);
        }
        // Free only when fee is 0 and the response has no fee or a fee of "0", e.g. fee 0 with
        // response fee "0" gives the green "Miễn phí" label. Otherwise the label becomes the
        // response's fee percent and fee is parsed from the response again.
        if (fee == 0 && (transactionResponse == null || transactionResponse.getFee() == null || transactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeText2 = "Miễn phí";
            fee = 0;
        } else {
            feeText2 = transactionResponse.getFeePercent();
            try {
                // A fee that does not parse as an int leaves fee as it was.
                fee = Integer.parseInt(transactionResponse.getFee());
            } catch (Exception e) {
            }
        }
        discountAmountText.setText(PaymentHelper.formatNumberToString(formatter, discountAmount, new StringBuilder(), "đ"));
        // Green marks the free label; any other label uses the primary text color.
        if (feeText2.equalsIgnoreCase("Miễn phí")) {
            feeText.setTextColor(getResources().getColor(R.color.green));
        } else {
            feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        // Package price plus fee, e.g. 50,000 + 1,100 gives "51,100đ"; a sum of 0 or less shows
        // "0đ".
        cardAmountText.setText(sumAmount + fee > 0 ? formatter.format(sumAmount + fee) + "đ" : "0đ");
        // A positive fee is shown as an amount; otherwise the label, free text or percent, is
        // shown.
        feeText.setText(fee > 0 ? PaymentHelper.formatNumberToString(formatter, fee, new StringBuilder(), "đ") : feeText2);
        // Total before vouchers: price minus discount plus fee, e.g. 50,000 − 5,000 + 0 gives
        // "45,000đ"; this figure is not floored at zero.
        sumAmountText.setText(formatter.format(sumAmount - discountAmount + fee) + "đ");

        // apply the gift card chosen before this screen was opened, only once
        if (paymentSelected.equalsIgnoreCase("WALLET") && !voucherApplied) {
            // selectedGiftCard is a static value set before this screen opened; the unselect link
            // clears it.
            if (ApiConstants.selectedGiftCard != null) {
                voucherApplied = true;

                GiftCard giftCard = ApiConstants.selectedGiftCard;

                // A percent voucher multiplies (price − discount) by getValuePercent as a fraction
                // and is capped by getValueMax: 50,000 with no discount and 0.1 gives 5,000, or
                // 3,000 if the cap is 3,000. The float is truncated to a whole number. Other cards
                // use their fixed value.
                long valueInt = 0;
                if (giftCard.getValuePercent() > 0) {
                    float valueFloat = (sumAmount - discountAmount) * giftCard.getValuePercent();
                    boolean b = valueFloat > giftCard.getValueMax();
                    if (b) {
                        valueInt = giftCard.getValueMax();
                    } else {
                        valueInt = (long) valueFloat;
                    }
                } else {
                    valueInt = giftCard.getValue();
                }
                // A card already in the list whose isSelected flag is false is removed and its
                // value subtracted; any other case appends the card and adds its value.
                if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                    selectedGiftCards.remove(giftCard);
                    voucherAmount -= valueInt;
                } else {
                    selectedGiftCards.add(giftCard);
                    voucherAmount += valueInt;
                }

                // With cards chosen, the total becomes price − discount − vouchers floored at 0,
                // so 45,000 − 50,000 shows "0đ", and the unselect link replaces the select link.
                // This total leaves out the fee.
                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    sumAmountText.setText(PaymentHelper.formatNumberToString(formatter, (sumAmount - discountAmount - voucherAmount) < 0 ? 0 : sumAmount - discountAmount - voucherAmount, new StringBuilder(), "đ"));
                    amountGiftView.setText(PaymentHelper.formatNumberToString(formatter, voucherAmount, new StringBuilder(), "đ"));
                    amountGiftView.setVisibility(View.VISIBLE);
                    unSelectGiftView.setVisibility(View.VISIBLE);
                    selectGiftView.setVisibility(View.GONE);
                } else {
                    // No card remains, so the voucher sum is reset and the select link returns.
                    voucherAmount = 0;
                    sumAmountText.setText(PaymentHelper.formatNumberToString(formatter, (sumAmount - discountAmount - voucherAmount) < 0 ? 0 : sumAmount - discountAmount - voucherAmount, new StringBuilder(), "đ"));
                    amountGiftView.setText(PaymentHelper.formatNumberToString(formatter, voucherAmount, new StringBuilder(), "đ"));
                    amountGiftView.setVisibility(View.GONE);
                    unSelectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Voucher row and its divider, bound in onCreateView and shown or hidden by every voucher
     * loader.
     */
    public View giftCodeDivider;
    public LinearLayout giftCodeLayout;

    /**
     * Null until onCreateView creates it; every task shows or hides it.
     */
    public LoadingDialog progressDialog = null;

    /**
     * Sum of the fixed values of all eligible vouchers, used only for the balance check in
     * refreshPaymentView.
     */
    public long voucherTotal = 0;

    /**
     * Sum of the values of the chosen cards. Long values are added with compound assignment, which
     * narrows the result to int implicitly.
     */
    public int voucherAmount = 0;

    public TextView agreementTextview;

    public PaymentDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Loads credentials when logged in and builds the device string; it needs an attached activity
     * for the session and the Wi-Fi service.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reassigned now that the fragment is attached to an activity.
        userSession = SessionManager.getInstance(getActivity());

        if (userSession.isLoggedIn()) {
            // The session user id serves as merchantId; the wallet id is narrowed to int for
            // agentId.
            merchantId = userSession.getUserId();
            agentId = (int) userSession.getWalletId();
            phoneUser = userSession.getPhone();
            // The balance is kept as text and parsed wherever it is displayed or passed to the
            // payment sheet.
            balance = userSession.getAvailableBalance2();

            // cardCode, the session id number, is later sent in the card init request.
            this.cardCode = userSession.getIdNumber();
            accessToken = userSession.getToken();
        }

        // The application context supplies WifiManager, whose connection info gives the MAC part
        // of deviceInfo.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String macAddress = manager.getConnectionInfo().getMacAddress();

        // Seven '|'-separated parts: the app UUID twice, Build.SERIAL, the OS release, the MAC
        // address, the literal "1" and the UUID again, e.g. "u|u|s|r|m|1|u".
        StringBuilder builder = new StringBuilder();
        builder.append(Utility.getUuid(getActivity()));
        builder.append("|");
        builder.append(Utility.getUuid(getActivity()));
        builder.append("|");
        builder.append(Build.SERIAL);
        builder.append("|");
        builder.append(Build.VERSION.RELEASE);
        builder.append("|");
        builder.append(macAddress);
        builder.append("|");
        builder.append("1");
        builder.append("|");
        builder.append(Utility.getUuid(getActivity()));
        deviceInfo = builder.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the cached rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.mydata_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), rootView);

            // Both lists exist before any task or click can add to them.
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            // All argument reads share one try: the first exception, such as from null arguments,
            // skips the remaining reads, leaves those fields at their defaults and is only logged.
            try {
                String bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                receivePhone = getArguments().getString("receivePhone");
                supplierValue = getArguments().getString("supplierValue");
                merchantOrderId = getArguments().getString("merchantOrderId");
                // The "bank" argument becomes bankCode, but a new create request below replaces it
                // with the connected bank's code or "".
                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                // Bundle.getInt returns 0 when "channelId" is absent.
                channelId = getArguments().getInt("channelId");
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                InitResponse initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // -1 marks a missing fee or discount; both are replaced when a create response
                // supplies them.
                fee = getArguments().getInt("fee", -1);
                discountAmount = getArguments().getInt("discountAmount", -1);
                // A passed create response means the transaction already exists, so no new one is
                // created below.
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }
                // Supplier name and service area both derive from the supplierValue argument.
                supplierName = DeviceUtils.getProviderName(supplierValue);
                // The price arrives as an int and widens to long here.
                sumAmount = getArguments().getInt("sumAmount");
                serviceArea = DeviceUtils.mapProviderToLongCode(supplierValue);
            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }
            // Back arrow delegates to the activity's back handling.
            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            warningNoteLayout = rootView.findViewById(R.id.lnWarningNote);
            warningNoteText = rootView.findViewById(R.id.tvWarningNote);
            // The first 30 chars, the sentence and its trailing space with each accented letter
            // counted as one char, stay plain; the top-up phrase from offset 30 to the end is
            // underlined, bold and clickable. Editing the text means updating 30.
            String message = "Số dư ví không đủ thanh toán. Nạp tiền ngay";
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(PaymentHelper.applyUnderlineSpan(spannableString, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the phrase opens cash-in with processingPayment true and request code 1;
            // onActivityResult reads that extra to reload the balance and refresh the summary.
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent chargeFromOtherAccount = new Intent(getActivity(), CashInActivity.class);
                            chargeFromOtherAccount.putExtra("processingPayment", true);
                            startActivityForResult(chargeFromOtherAccount, 1);
                        }

                        // Overriding without calling super means ClickableSpan's own link color
                        // and underline are not applied; the primary text color is used.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(PaymentDetailFragment.this.getContext(), R.color.colorTextPrimary));
                        }
                    }, 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNoteText.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            warningNoteText.setMovementMethod(LinkMovementMethod.getInstance());

            // Each method layout has its own change link, and all four open the same
            // payment-method sheet.
            TextView tvChangeMethodWallet = rootView.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            TextView tvChangeMethodConnect = rootView.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            TextView tvChangeMethodAtm = rootView.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            TextView tvChangeMethodVisa = rootView.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            sumAmountText = rootView.findViewById(R.id.tvSumAmount);
            TextView tvMoney = rootView.findViewById(R.id.tvMoney);
            // Shows the base price before fee and discount.
            try {
                tvMoney.setText(formatter.format(sumAmount) + "đ");
            } catch (Exception e) {
            }
            activeBalanceText = rootView.findViewById(R.id.active_balance);
            discountAmountText = rootView.findViewById(R.id.tvDiscountAmount);
            TextView tvCustomerId = rootView.findViewById(R.id.tvCustomerId);
            // The receiving phone is shown as the customer id.
            tvCustomerId.setText(receivePhone);

            supplierText = rootView.findViewById(R.id.tvSupplier);

            // Finds the card whose value equals the price; the first match wins, and its name and
            // data value feed the description.
            if (ApiConstants.myCardValues != null && ApiConstants.myCardValues.size() > 0) {
                for (CardValue cardValue : ApiConstants.myCardValues) {
                    if (cardValue.getValue() == sumAmount) {
                        cardName = cardValue.getName();
                        cardData = cardValue.getMyData();
                        break;
                    }
                }
            }
            // Empty when no card value matched.
            supplierText.setText(cardName);

            cardAmountText = rootView.findViewById(R.id.tvCardAmount);

            // A balance that does not parse leaves the layout's default text.
            if (userSession.isLoggedIn()) {
                try {
                    activeBalanceText.setText(formatter.format(Long.parseLong(balance)) + "đ");
                } catch (Exception e) {
                }
            }

            continueButton = rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);

            bankNameAtmText = rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaText = rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = rootView.findViewById(R.id.lnCardConnect);
            atmLayout = rootView.findViewById(R.id.lnAtm);
            createTransaction = rootView.findViewById(R.id.lnVisa);

            View viewSheetSelection = rootView.findViewById(R.id.viewSheetSelection);
            TextView activeBalanceText = rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout1 = rootView.findViewById(R.id.lnWallet1);
            LinearLayout cardConnectLayout1 = rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout lnBankConnectDetail1 = rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout lnConnectNow1 = rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = rootView.findViewById(R.id.lnAtm1);
            LinearLayout createTransaction1 = rootView.findViewById(R.id.lnVisa1);
            TextView tvBankName1 = rootView.findViewById(R.id.tvBankName1);
            TextView tvBankAccount1 = rootView.findViewById(R.id.tvBankAccount1);
            ImageView ivBankLogo1 = rootView.findViewById(R.id.ivBankLogo1);
            bankCodeText = rootView.findViewById(R.id.tvBankCode);
            bankAccountText = rootView.findViewById(R.id.tvBankAccount);
            connectLogo = rootView.findViewById(R.id.ivBankLogoConnect);
            atmLogo = rootView.findViewById(R.id.ivBankLogoAtm);
            visaLogo = rootView.findViewById(R.id.ivBankLogoVisa);

            giftCodeDivider = rootView.findViewById(R.id.viewGiftCode);
            giftCodeLayout = rootView.findViewById(R.id.lnGiftCode);
            unSelectGiftView = rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftView = rootView.findViewById(R.id.tvSelectGift);
            amountGiftView = rootView.findViewById(R.id.tvAmountGift);

            // Clears every selection: the isSelected flags, the static preselected card, the
            // chosen list and voucherAmount. The total shown becomes price − discount floored at
            // 0, without the fee.
            unSelectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }

                    // With the static card cleared, a newly opened screen does not preselect it.
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    voucherAmount = 0;
                    sumAmountText.setText(PaymentHelper.formatNumberToString(formatter, (sumAmount - discountAmount - voucherAmount) < 0 ? 0 : sumAmount - discountAmount - voucherAmount, new StringBuilder(), "đ"));
                    amountGiftView.setText(PaymentHelper.formatNumberToString(formatter, voucherAmount, new StringBuilder(), "đ"));
                    amountGiftView.setVisibility(View.GONE);
                    unSelectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            });

            // Opens the gift-card sheet with the current giftCards list; each pick returns through
            // onGiftCardSelected.
            selectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            PaymentLogger.log(TAG, Log.DEBUG, "=====" + giftCard.getId() + "=====" + giftCard.getValue());

                            // Same valuation as the preselected card: a percent of (price −
                            // discount) capped at the max, otherwise the fixed value.
                            long valueInt = 0;
                            if (giftCard.getValuePercent() > 0) {
                                float valueFloat = (sumAmount - discountAmount) * giftCard.getValuePercent();
                                boolean b = valueFloat > giftCard.getValueMax();
                                if (b) {
                                    valueInt = giftCard.getValueMax();
                                } else {
                                    valueInt = (long) valueFloat;
                                }
                            } else {
                                valueInt = giftCard.getValue();
                            }

                            // The same add-or-remove rule as for the preselected card, driven by
                            // the card's isSelected flag as the sheet leaves it.
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                voucherAmount -= valueInt;
                            } else {
                                selectedGiftCards.add(giftCard);
                                voucherAmount += valueInt;
                            }
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                sumAmountText.setText(PaymentHelper.formatNumberToString(formatter, (sumAmount - discountAmount - voucherAmount) < 0 ? 0 : sumAmount - discountAmount - voucherAmount, new StringBuilder(), "đ"));
                                amountGiftView.setText(PaymentHelper.formatNumberToString(formatter, voucherAmount, new StringBuilder(), "đ"));
                                amountGiftView.setVisibility(View.VISIBLE);
                                unSelectGiftView.setVisibility(View.VISIBLE);
                                selectGiftView.setVisibility(View.GONE);
                            } else {
                                voucherAmount = 0;
                                sumAmountText.setText(PaymentHelper.formatNumberToString(formatter, (sumAmount - discountAmount - voucherAmount) < 0 ? 0 : sumAmount - discountAmount - voucherAmount, new StringBuilder(), "đ"));
                                amountGiftView.setText(PaymentHelper.formatNumberToString(formatter, voucherAmount, new StringBuilder(), "đ"));
                                amountGiftView.setVisibility(View.GONE);
                                unSelectGiftView.setVisibility(View.GONE);
                                selectGiftView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The sheet is shown only while the fragment is attached, since getActivity()
                    // is null otherwise.
                    if (PaymentDetailFragment.this.isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            feeText = rootView.findViewById(R.id.tvFee);

            // Created before any task can start, since each task shows or hides it.
            progressDialog = new LoadingDialog(getActivity());

            // One shared alert dialog; tasks replace its button listener before showing it, so the
            // last setter decides what OK does.
            alertDialog = new MessageDialog(getActivity());
            alertDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            // Default OK action is the no-op DialogCloseListener.
            alertDialog.positiveButton.setOnClickListener(new DialogButtonListener(alertDialog, new DialogCloseListener()));
            alertDialog.setPositiveText(getString(R.string.dialog_ok_button));

            new TwoButtonMessageDialog(getContext()).setTitle(getResources().getString(R.string.phone_ban_dialog_title));

            // Non-cancelable dialog for a debit whose outcome is pending: "Bỏ qua" returns to home
            // and "Liên hệ" opens the dialer.
            errorDialog = new ConfirmDialog(getActivity());
            errorDialog.setCancelable(false);
            errorDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (errorDialog.positiveButton != null) {
                errorDialog.positiveButton.setText("Bỏ qua");
            }
            if (errorDialog.cancelButton != null) {
                errorDialog.cancelButton.setText("Liên hệ");
                errorDialog.cancelButton.setVisibility(View.VISIBLE);
            }
            errorDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(errorDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    progressDialog.hide();
                    Intent startIntent = new Intent(getActivity(), ActivityHome.class);
                    // NEW_TASK with CLEAR_TASK starts the home activity as the only one in a fresh
                    // task, discarding this payment flow.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(startIntent);
                }
            }));
            errorDialog.cancelButton.setOnClickListener(new CancelButtonListener(errorDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    // ACTION_DIAL only fills in the number; the user still places the call.
                    Intent intent = PaymentHelper.newIntent(progressDialog, Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            }));

            // Without a passed response, a create request is built from the arguments and sent;
            // the summary refreshes when it returns.
            if (transactionResponse == null) {
                // Description format "Mua data 44,<area>,<phone>,<card data>,Android ...": area A,
                // phone P and data 3 give "Mua data 44,A,P,3,Android ...".
                String des = "Mua data 44," + serviceArea + "," + receivePhone + ",";
                des += cardData + "," + "Android ExampleWallet";
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }

                // Separate description field in the form "16#<phone>#<card name>".
                transactionDescription = "16#" + receivePhone + "#" + cardName;

                transactionRequest = new CreateTransactionRequest(agentId + "",
                        "VND", des, sumAmount + "", merchantId,
                        bankCode, serviceType, serviceArea, channelId + "",
                        transactionDescription,
                        accessToken, voucherIds, deviceInfo);
                // isConnectFlow false, so the response only updates fee, discount and the summary.
                new CreateTransactionTask(transactionRequest, false).execute();
            } else {
                refreshPaymentView();
            }

            agreementTextview = rootView.findViewById(R.id.agreementTextview);
            // On API 24 and later the helper that takes HTML flags is used; both branches link the
            // terms and privacy pages through the app's own URL scheme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                agreementTextview.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_payment),
                        new Object[] {"<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                                "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)},
                        new StringBuilder(), "</a></font> của ExampleWallet", 0));
            } else {
                agreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                agreementTextview.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_payment),
                        new Object[] {"<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                                "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)},
                        new StringBuilder(), "</a></font> của ExampleWallet"));
            }

            // handle sự kiện click continue

            continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the wallet method is handled; a tap with any other method does nothing.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        // Uses the balance stored in the session now, not the balance field.
                        long availableBalance = Long.parseLong(userSession.getAvailableBalance2());
                        if (userSession.isLoggedIn()) {
                            // Amount to debit: price − discount − vouchers + fee, e.g. 50,000 − 0
                            // − 5,000 + 1,100 = 46,100.
                            long paymentAmount = sumAmount - discountAmount - voucherAmount + fee;
                            if (availableBalance < paymentAmount) {
                                // A fresh two-button dialog is built on each tap that finds the
                                // balance short.
                                TwoButtonMessageDialog balanceDialog = new TwoButtonMessageDialog(getContext());
                                balanceDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                // Below 30,000 the dialog offers close or top-up; from 30,000 up
                                // it offers another payment source or top-up. An amount of 20,000
                                // gets the first form.
                                if (paymentAmount < 30000) {
                                    balanceDialog.setMessage(getResources().getString(R.string.insufficient_balance1));
                                    if (balanceDialog.confirmButton != null) {
                                        balanceDialog.confirmButton.setText("Đóng");
                                    }
                                    if (balanceDialog.cancelButton != null) {
                                        balanceDialog.cancelButton.setText("Nạp tiền");
                                        balanceDialog.cancelButton.setVisibility(View.VISIBLE);
                                    }
                                    balanceDialog.confirmButton.setOnClickListener(new DialogConfirmListener(balanceDialog, new CashInDialogListener()));
                                    balanceDialog.cancelButton.setOnClickListener(new DialogCancelListener(balanceDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent startIntent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(startIntent);
                                        }
                                    }));
                                } else {
                                    balanceDialog.setMessage(getResources().getString(R.string.insufficient_balance));
                                    if (balanceDialog.confirmButton != null) {
                                        balanceDialog.confirmButton.setText("Chọn nguồn tiền khác");
                                    }
                                    if (balanceDialog.cancelButton != null) {
                                        balanceDialog.cancelButton.setText("Nạp tiền");
                                        balanceDialog.cancelButton.setVisibility(View.VISIBLE);
                                    }
                                    balanceDialog.confirmButton.setOnClickListener(new DialogConfirmListener(balanceDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // A sheet never created is built with arguments first;
                                            // an existing one is shown again with the arguments it
                                            // already holds.
                                            if (paymentDetailSheet == null) {
                                                showPaymentDetailSheet(PaymentDetailFragment.this);
                                            } else {
                                                paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                            }
                                        }
                                    }));
                                    balanceDialog.cancelButton.setOnClickListener(new DialogCancelListener(balanceDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent startIntent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(startIntent);
                                        }
                                    }));
                                }
                                balanceDialog.show();
                                return;
                            }
                        }
                        // Enough balance, or no login: the progress dialog stays up through
                        // WalletUserTask and DebitTask, and the debit result hides it.
                        progressDialog.show();
                        walletUserTask = new WalletUserTask(phoneUser);
                        walletUserTask.execute();
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Fetches the user's wallet info before debiting. On "00" with at least one wallet account and
     * paymentType "MYDATA" it builds voucherIds and starts DebitTask; session codes show the
     * expiry dialog and other failures a message.
     */
    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String phone;

        public WalletUserTask(String phone) {
            this.phone = phone;
        }

        /**
         * Cancellation clears the handle and hides the progress the click handler showed.
         */
        @Override
        public void onCancelled() {
            walletUserTask = null;
            progressDialog.hide();
        }

        /**
         * Empty because the click handler shows the progress dialog before starting this task.
         */
        @Override
        public void onPreExecute() {
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            return new WalletApi().getUserInfo(phone);
        }

        @Override
        public void onPostExecute(WalletUserResponse userResponse) {
            // The handle is cleared as soon as any result arrives.
            walletUserTask = null;
            if (userResponse != null) {
                // A refresh token is saved whenever present, even alongside an error code.
                if (!TextUtils.isEmpty(userResponse.getTokenRefresh())) {
                    userSession.saveLinkToken(userResponse.getTokenRefresh());
                }

                if (userResponse.getErrorCode().equalsIgnoreCase("00")) {
                    if (userResponse.getData().getWalletAccount() != null && userResponse.getData().getWalletAccount().size() > 0) {
                        if (paymentType.equalsIgnoreCase("MYDATA")) {
                            try {
                                voucherIds = "";
                                // Ids are sent only while voucherAmount is positive; a zero sum
                                // sends "" even if cards are listed.
                                if (voucherAmount > 0) {
                                    if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                        // Chosen card ids joined by ';'. For example, ids 5 and 7
                                        // give "5;7". The list is rebuilt only when voucherAmount
                                        // > 0; otherwise an empty voucherIds string is sent.
                                        for (int j = 0; j < selectedGiftCards.size(); j++) {
                                            GiftCard giftCard = selectedGiftCards.get(j);
                                            if (j == 0) {
                                                voucherIds += String.valueOf(giftCard.getId());
                                            } else {
                                                voucherIds += ";" + giftCard.getId();
                                            }
                                        }
                                    }
                                }

                                // The debit is keyed by the create response's merchant order id,
                                // with the current token, voucher ids and device string.
                                CoreAppDebitRequest debitRequest = new CoreAppDebitRequest("" + transactionResponse.getMerchantOrderId(), accessToken, voucherIds, deviceInfo, "");
                                debitTask = new DebitTask(debitRequest);
                                debitTask.execute();
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // A success without any wallet account shows a user-not-found message.
                        progressDialog.hide();
                        alertDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        alertDialog.show();
                    }
                } else if (userResponse.getErrorCode().equalsIgnoreCase("112") || userResponse.getErrorCode().equalsIgnoreCase("111") || userResponse.getErrorCode().equalsIgnoreCase("900")) {
                    progressDialog.hide();
                    Utility.showSessionExpiredDialog(getActivity(), userResponse.getErrorCode());
                } else {
                    progressDialog.hide();
                    String SERVER_ERROR = "Hệ thống đang bận, vui lòng thử lại!";
                    // Messages come from mainMessages here, not walletMessages as in the create
                    // step.
                    alertDialog.setMessage(ApiConstants.mainMessages.get(userResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(userResponse.getErrorCode()) : SERVER_ERROR);
                    alertDialog.show();
                }
            } else {
                progressDialog.hide();
                alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                alertDialog.show();
            }
        }
    }

    /**
     * Loads the user's vouchers, caches them in ApiConstants.myVouchers and rebuilds the eligible
     * giftCards list. It is started only from refreshPaymentView when the cache is null.
     */
    public class VoucherListTask extends AsyncTask<String, Void, ListVoucherResponse> {

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... params) {
            // Queries by merchantId with "00" and every other filter empty.
            GetVoucherRequest tFormRequestHeader = new GetVoucherRequest(merchantId, "00", "", "",
                    "", "", "");
            // fetchVoucher returns JSON text; a Gson parse failure is logged and null returned.
            String serviceId = AppUtils.fetchVoucher(tFormRequestHeader);
            ListVoucherResponse response = null;
            try {
                response = new Gson().fromJson(serviceId, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(ListVoucherResponse voucherResponse) {
            progressDialog.hide();

            // An empty or missing list leaves the cache as it was, so a null cache triggers
            // another fetch on the next wallet refresh.
            if (voucherResponse != null && voucherResponse.getData() != null && voucherResponse.getData().getMyVoucherDetail() != null
                    && PaymentHelper.getVoucherCount(voucherResponse) > 0) {
                // A fresh list replaces the cache before PaymentHelper copies the response's
                // vouchers into it.
                ApiConstants.myVouchers = new ArrayList<>();
                PaymentHelper.addAllVouchers(voucherResponse, ApiConstants.myVouchers);

                // Recomputed here, but it reaches the balance check only when refreshPaymentView
                // runs again.
                voucherTotal = 0;

                if (ApiConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail voucherDetail : ApiConstants.myVouchers) {
                        MyVoucherDetail detail = new MyVoucherDetail(voucherDetail.getId(), voucherDetail.getAccountId(),
                                voucherDetail.getAccountType(), voucherDetail.getVoucherCode(), voucherDetail.getVoucherConfigId(),
                                voucherDetail.getServiceCode(), voucherDetail.getCreateDate(), voucherDetail.getExpiredDate(),
                                voucherDetail.getStatus(), voucherDetail.getVoucherValue(), voucherDetail.getVoucherShareId(),
                                voucherDetail.getVoucherConfigDetailId(), voucherDetail.getVoucherValueFixed(), voucherDetail.getVoucherValuePercent(),
                                voucherDetail.getVoucherValueMax(), voucherDetail.getDescription(), voucherDetail.getImage(), voucherDetail.getTitle());

                        // Same eligibility rule as in refreshPaymentView: allowed service and
                        // "ACTIVE" status.
                        if (DeviceUtils.isAllowed(detail.getServiceCode(), serviceType, serviceArea)
                                && detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Percent and max values are passed here, so percentage vouchers
                            // built by this task can be valued when selected.
                            GiftCard giftCard = new GiftCard(voucherDetail.getId(), "",
                                    voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(),
                                    voucherDetail.getExpiredDate(), voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle(),
                                    voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent(), voucherDetail.getVoucherValueMax());
                            giftCards.add(giftCard);
                            try {
                                // A card whose value cannot be read adds nothing to the total but
                                // stays in the list.
                                voucherTotal += giftCard.getValue();
                            } catch (Exception e) {
                            }
                        }
                    }

                    // No eligible voucher: return without changing the row's visibility.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    giftCodeLayout.setVisibility(View.VISIBLE);
                    giftCodeDivider.setVisibility(View.VISIBLE);
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeDivider.setVisibility(View.GONE);
                }
            } else {
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the card init request for a connected bank. On "00" with paymentType "VNTRIP" it opens
     * the OTP activity when the redirect URL contains "atm_otp" and the next fragment otherwise;
     * "03" resends the request as a follow-up; other codes and failures show a message.
     */
    public class InitLocalCardTask extends AsyncTask<String, Void, String> {
        public final PaymentDetailFragment paymentFragment = PaymentDetailFragment.this;

        public InitLocalWithCardRequestV2 request;

        public InitLocalCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            return TransactionService.initLocalWithCard(request);
        }

        @Override
        public void onCancelled() {
            initLocalTask = null;
            progressDialog.hide();
        }

        @Override
        public void onPostExecute(final String data) {
            super.onPostExecute(data);

            // Progress and the task handle are cleared before the result is examined, so a
            // follow-up request below starts from a clear state.
            progressDialog.hide();

            initLocalTask = null;

            // The non-short-circuit & causes no harm here: "".equalsIgnoreCase(null) returns false
            // instead of throwing.
            if (data != null & !"".equalsIgnoreCase(data)) {
                InitLocalWithCardResponseV2 response = null;
                try {
                    // A body that Gson cannot parse leaves response null and leads to the busy
                    // message.
                    Object parsed = new Gson().fromJson(data, InitLocalWithCardResponseV2.class);
                    response = (InitLocalWithCardResponseV2) parsed;
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (response != null) {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        String urlRedirect = response.getRedirectUrl();
                        PaymentHelper.putRedirectBundle(bundle, "paymentType", paymentType, response, "urlRedirect");

                        // The first attempt forwards the create step's order id; a follow-up
                        // forwards the id in this response.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : response.getMerchantOrderId());

                        bundle.putString("provinceId", serviceArea);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        // Reads the connected bank's code, so walletBankCustom must not be null on
                        // this path.
                        bundle.putString("bankCode", walletBankCustom.getCode());
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putSerializable("createTransactionResponse", transactionResponse);

                        // Only "VNTRIP" moves on; for any other paymentType the bundle is built
                        // and nothing follows.
                        if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            // An "atm_otp" redirect is handled natively: the transaction id is
                            // read from the URL, keeping the old value if that fails, and the OTP
                            // activity starts with request code 1.
                            int index = urlRedirect.indexOf("atm_otp");
                            if (index >= 0) {
                                try {
                                    transactionId = Utility.getTransactionIdFromUrl(urlRedirect);
                                } catch (Exception e) {}
                                Intent intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                intent.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : response.getMerchantOrderId());
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sumAmount);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", paymentSelected);
                                // Request code 1 is shared with cash-in; onActivityResult tells
                                // them apart by the processingPayment extra.
                                startActivityForResult(intent, 1);
                            } else {
                                Fragment fragment = new BaseFragment();
                                fragment.setArguments(bundle);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commitAllowingStateLoss();
                            }

                        }
                    } else if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("03")) {
                        // retry the same request as a follow-up call
                        request.setFirstTime(false);

                        // No limit applies: each "03" reply starts one more request with the same
                        // data.
                        initLocalTask = new InitLocalCardTask(request);
                        initLocalTask.execute();
                    } else {
                        MessageDialog messageDialog = new MessageDialog(getContext());
                        if (messageDialog.positiveButton != null) {
                            messageDialog.positiveButton.setText("Bỏ qua");
                            messageDialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        // The title uses app_name from the SDK's own resource class.
                        messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        messageDialog.setMessage(ApiConstants.walletMessages.get(response.getErrorCode()) != null ? ApiConstants.walletMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new EmptyClickListener()));
                        messageDialog.show();
                    }
                } else {
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActivityFinishListener(this)));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new FinishRequestListener(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Debits the wallet for the created transaction. On "00" it decodes the data into DebitObject:
     * with no OTP id it starts WalletLoadTask with a TopupSuccessCallback, with one it opens
     * OtpInputFragment. Session codes show the expiry dialog, other non-empty codes a message, an
     * empty code the pending dialog.
     */
    public class DebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentDetailFragment paymentFragment = PaymentDetailFragment.this;

        public CoreAppDebitRequest request;

        public DebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // No progress is shown here; it is already up from the continue tap.
            super.onPreExecute();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscount(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            // Progress is hidden first, covering every outcome below.
            progressDialog.hide();
            String ERROR_SERVER = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    userSession.saveLinkToken(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {//Thanh toan thanh cong
                    // The debit response replaces the create response, and this one is forwarded
                    // to the OTP screen.
                    transactionResponse = response;
                    PaymentHelper.logData(response, new StringBuilder("data = "), TAG, Log.DEBUG);

                    // Net paid amount: price − discount − vouchers, then plus fee, floored at 0
                    // and narrowed to int; e.g. 50,000 − 0 − 5,000 + 1,100 = 46,100.
                    long sumAmountGiftCard = sumAmount - discountAmount - voucherAmount;

                    try {
                        int sumAmountPayment = (int) (sumAmountGiftCard + fee);
                        if (sumAmountPayment < 0) {
                            sumAmountPayment = 0;
                        }

                        DebitObject object = new Gson().fromJson(response.getData(), DebitObject.class);
                        // Gson yields null for empty data, which shows the busy message.
                        if (object == null) {
                            alertDialog.setMessage(ERROR_SERVER);
                            alertDialog.show();
                        } else {
                            TopupSuccess topupSuccess;
                            // No OTP id means the debit is complete; an OTP id means the user must
                            // confirm with a code first.
                            if (object.getOtpId() == null || object.getOtpId().equalsIgnoreCase("")) {
                                PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");
                                // WalletLoadTask receives the user's phone and a
                                // TopupSuccessCallback carrying the paid amount and the debit
                                // object.
                                WalletLoadTask walletLoadTask = new WalletLoadTask(PaymentDetailFragment.this.phoneUser, true, getActivity(), new TopupSuccessCallback(this, sumAmountPayment, object));
                                walletLoadTask.execute();
                            } else {
                                PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                                Bundle bundle = new Bundle();
                                // Success record for the OTP screen: paid amount, a fixed source
                                // and fee label, discount, transaction id, current time, phone and
                                // card details.
                                topupSuccess = new TopupSuccess(sumAmountPayment, "Ví ExampleWallet", "Miễn phí", discountAmount,
                                        object.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()), receivePhone, cardName, cardData, 1);

                                try {
                                    // voucherAmount is recorded as the voucher value; a failure
                                    // here is ignored.
                                    topupSuccess.setVoucherValue(voucherAmount);
                                } catch (Exception e) {
                                }

                                try {
                                    bundle.putString("otpId", object.getOtpId());
                                    bundle.putSerializable("topupSuccess", topupSuccess);
                                    bundle.putString("supplierValue", supplierValue);
                                    // The key "sumAmountGiftCard" carries voucherAmount, not the
                                    // local variable of that name.
                                    bundle.putInt("sumAmountGiftCard", voucherAmount);
                                    bundle.putSerializable("createTransactionResponse", transactionResponse);
                                    // OtpInputFragment replaces this screen and is added to the
                                    // back stack.
                                    Fragment fragment = new OtpInputFragment();
                                    fragment.setArguments(bundle);

                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.fragment, fragment, null);
                                    transaction.commitAllowingStateLoss();

                                } catch (Exception e) {
                                    PaymentHelper.logException(e, new StringBuilder("exception = "), TAG, Log.DEBUG);
                                }
                            }
                        }
                    } catch (Exception e) {
                        PaymentHelper.logException(e, new StringBuilder("exception = "), TAG, Log.DEBUG);
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                } else if (!response.getErrorCode().equalsIgnoreCase("")) {
                    alertDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : ERROR_SERVER);
                    alertDialog.positiveButton.setOnClickListener(new DialogButtonListener(alertDialog, new ActivityBackListener(this)));
                    alertDialog.show();
                } else {
                    // An empty error code is treated as a pending result; the non-cancelable
                    // errorDialog gives the hotline.
                    errorDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    errorDialog.show();
                }
            } else {
                // A null response or missing code shows the busy message.
                alertDialog.setMessage(ERROR_SERVER);
                alertDialog.positiveButton.setOnClickListener(new DialogButtonListener(alertDialog, new FragmentBackListener(this)));
                alertDialog.show();
            }
        }
    }

    /**
     * Reloads the token from the session on each resume, so requests built afterwards use the
     * current token.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            userSession = SessionManager.getInstance(getActivity());
            accessToken = userSession.getToken();
        } catch (Exception e) {
            PaymentHelper.logExceptionMessageOnly(e, new StringBuilder("OnResume"), "===LOI");
        }
    }

    /**
     * Acts only on request code 1 with RESULT_OK, which both the cash-in screen and the OTP
     * activity use.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // processingPayment true means a top-up: the balance is reloaded and the summary
            // refreshed.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                balance = SessionManager.getInstance(getActivity()).getAvailableBalance2();
                // The reloaded balance must be a plain integer for parseLong.
                activeBalanceText.setText(formatter.format(Long.parseLong(balance)) + "đ");
                refreshPaymentView();
            } else {
                // On this path data must be non-null to read the redirect URL, which then opens in
                // TopupWebViewFragment.
                String urlRedirect = data.getStringExtra("urlRedirect");
                Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);

                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", urlRedirect);
                // No merchant order id is forwarded on this path.
                bundle.putString("merchantOrderId", null);
                bundle.putString("provinceId", provinceId);
                bundle.putInt("sumAmount", (int) sumAmount);
                bundle.putInt("discountAmount", discountAmount);
                // Falls back to bankCode when no connected bank is set.
                bundle.putString("bankCode", walletBankCustom == null ? bankCode : walletBankCustom.getCode());

                TopupWebViewFragment fragment = new TopupWebViewFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, fragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * BaseController callback; acts only for the gift-card list endpoint and requires the host
     * activity to be a BaseActivity because of the cast.
     */
    @Override
    public void onSuccess(int taskId, ApiPath apiPath, ApiResponse response) {
        if (getActivity() != null) {
            BaseActivity subActivity = (BaseActivity) getActivity();
            subActivity.showProgressDialog(false);
            ListGiftCard giftCardResponse;
            if (apiPath.equals(Endpoint.getListGiftCard)) {
                Gson parser = new Gson();
                if (response.data != null) {
                    giftCardResponse = parser.fromJson(response.data.toString(), ListGiftCard.class);
                    // The parsed list replaces ApiConstants.giftCards; only cards with status 1
                    // join giftCards, copied without percent or max values.
                    ApiConstants.giftCards = new ArrayList<GiftCard>();
                    ApiConstants.giftCards = giftCardResponse.getListGiftCard();
                    PaymentLogger.log(TAG, Log.DEBUG, "===" + giftCardResponse.toString());

                    if (ApiConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard giftCard : ApiConstants.giftCards) {
                            GiftCard giftCard1 = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(),
                                    giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(),
                                    giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                            if (giftCard1.getStatus() == 1) {
                                giftCards.add(giftCard1);
                            }
                        }

                        // When no card has status 1, the row's visibility is left unchanged.
                        if (giftCards != null && giftCards.size() > 0) {
                            giftCodeLayout.setVisibility(View.VISIBLE);
                            giftCodeDivider.setVisibility(View.VISIBLE);
                        }
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeDivider.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Hides the activity's progress; the voucher row is hidden only when a response object came
     * back.
     */
    @Override
    public void onError(int taskId, BaseController.ErrorType errorType, ApiResponse response) {
        if (getActivity() != null) {
            BaseActivity subActivity = (BaseActivity) getActivity();
            subActivity.showProgressDialog(false);
            if (response != null) {
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }
    }

}
