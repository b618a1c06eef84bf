/*
 * Runs the payment step for a looked-up customer bill. It shows the amount, fee, discount and gift
 * cards, lets the user switch the source of funds, and pays through background AsyncTasks.
 * onCreateView creates the transaction with CreateTransactionTask unless one was passed in, and
 * that answer sets the fee and discount and redraws the screen through updatePaymentView. The
 * continue button branches on paymentSelected: WALLET runs WalletCheckTask then DebitWalletTask,
 * ATM and VISA open a bank screen or PaymentWebFragment, and CONNECTED leads through InitCardTask
 * to onActivityResult, which polls the status. Every task reads and writes the fragment's shared
 * public fields, so each step depends on what earlier steps stored.
 */
package app.payment.debit.flow;

import app.dialog.NotificationDialog;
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
import app.ui.dialog.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController.ErrorType;
import app.controller.BaseController.ResponseListener;
import app.controller.WalletBankController;
import app.database.TransactionDbHelper;
import app.payment.bank.CheckTransactionTask;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;
import wallet.api.DebitApi;
import wallet.api.TransactionService;
import wallet.api.WalletApi;
import wallet.api.WalletService;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionBean;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONObject;
import org.codehaus.jackson.map.ObjectMapper;

public class PaymentDetailFragment extends Fragment implements ResponseListener {

    public static final String TAG = PaymentDetailFragment.class.getName();
    public View rootView;
    public LinearLayout atmLayout;
    public String bankCode = "";
    public String transactionId = "";
    public String bankConnectType = "";
    /**
     * Holds WALLET, CONNECTED, ATM or VISA, always compared ignoring case. It picks which of the
     * four payment layouts updatePaymentView shows and which branch the continue button takes. A
     * value matching none of them leaves the layouts as inflated.
     */
    public String paymentSelected = "";
    /**
     * Holds KPLUS, VTVCAB or PRUDENTIAL. The code maps these to service codes 4, 5 and 6 for log
     * and reference strings, and onCreateView maps them to the provider ids KPLUS, VTVCAB and PFE.
     */
    public String paymentType = "";
    /**
     * Bill amount from the "sumAmount" argument, read with getInt, before discount, fee or gift
     * cards are taken off; bundles and TopupSuccess get it cast back to int.
     */
    public long sumAmount = 0;
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Fee label written into the transaction log line; updatePaymentView sets it either to the
     * free label or to the server's fee percent text.
     */
    public String feeText = "";
    public TextView bankNameAtmView, bankNameVisaView, sumAmountView, activeBalanceView, serviceNameView;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public LoadingDialog loadingDialog = null;

    /**
     * The pattern groups digits by thousands with the locale's grouping sign and drops decimals,
     * so 193000 prints as 193,000 where the comma is the separator; each amount text appends the
     * currency sign after it.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public String activeBalance = "";
    /**
     * Default channel; onCreateView overwrites it from the "channelId" argument (0 when the key is
     * absent), and the first CreateTransactionRequest sends it.
     */
    public int channelId = 1;
    /**
     * Starts as the "discountAmount" argument and is replaced by the server's discount when
     * CreateTransactionTask succeeds with a non-empty value; each displayed and debited total
     * subtracts it.
     */
    public int discountAmount = 0;
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public TextView bankCodeView;
    public TextView bankAccountView;
    public String serviceProviderId = "";
    public String supplierValue = "", supplierName = "";
    public Button continueButton;
    public LinearLayout walletLayout;
    public ImageView connectBankLogo, atmBankLogo, visaBankLogo;
    public WalletCheckTask walletCheckTask = null;
    public LinearLayout cardConnectLayout;
    public LinearLayout visaLayout;
    public PaymentDetailSheet paymentSheet;
    public ConfirmDialog serviceDialog;
    public MessageDialog serviceDialogBox;
    public CreateTransactionResponse createTransactionResponse;
    public CreateTransactionTask createTransactionTask;
    public String accessToken = "";
    public DebitWalletTask debitWalletTask;
    public CreateTransactionRequest createTransactionRequest;
    public WalletUserTask walletUserTask = null;
    /**
     * Stays "0" unless the session is logged in; it is sent in transaction, voucher and
     * TransactionBean requests.
     */
    public String userId = "0";
    public InitResponse initResponse = null;
    /**
     * Set by ConfirmDebitTask from its DebitRequest; the hold id and the success record built in
     * WalletUserTask read it afterwards, so before any confirm it is empty.
     */
    public String referenceTransactionId = "";
    public LinearLayout giftCodeLayout;
    public TextView selectGiftView;
    public TextView unselectGiftView;
    public TextView giftAmountView;
    /**
     * Running total of the values of selectedGiftCards. The selection handlers add or subtract one
     * card's value at a time, and it returns to 0 when the list empties or the user clears the
     * choice.
     */
    public int giftCardSum = 0;
    public List<GiftCard> giftCards;
    public List<GiftCard> selectedGiftCards;
    /**
     * Semicolon-joined ids of selectedGiftCards, rebuilt by WalletCheckTask just before the wallet
     * debit; the first create-transaction request sends it while it is still empty.
     */
    public String giftCardIds = "";
    public int partnerId = 0;
    public View giftCodeDivider;
    public GiftCardSheet giftCardSheet;
    public WalletBankController giftCardSelector;
    /**
     * Endpoint last requested through giftCardSelector; onError branches on it, because the error
     * callback itself does not say which request failed.
     */
    public Endpoint currentStatus;
    /**
     * Takes "1", "2" or "3", chosen in the DEBIT_GIFT_CARD branch of onSuccess and read again when
     * the CONFIRM_DEBIT answer or error arrives.
     */
    public String statusCode = "";
    public TopupSuccess topupSuccess;
    public SessionManager sessionHelper;
    public DebitUsingGiftCardResponse debitGiftCardResponse;
    public CheckTransactionTask statusCheckTask;
    public CountDownTimer statusTimer;
    /**
     * Fee in whole currency units, first from the "fee" argument and then from the server;
     * updatePaymentView treats 0 together with no server fee as free.
     */
    public int feeAmount = 0;
    public String accountId = "";
    public LinearLayout warningNoteLayout;
    public TextView warningNoteView;
    /**
     * Pipe-separated device string built once in onCreate and sent with transaction and debit
     * requests.
     */
    public String deviceInfo = "";
    public String referenceInfo = "";
    public InitCardTask initCardTask;
    public String userEmail = "";
    /**
     * Local log line for the linked-card path, built in onActivityResult with the literal STATUS
     * as the slot for the final state code.
     */
    public String transactionLog = "";
    public String merchantOrderId;
    public String transactionRef;
    public SessionManager userSession = SessionManager.getInstance(getActivity());
    /**
     * Sum of the fixed values of the vouchers that apply here; updatePaymentView takes it off
     * sumAmount when checking whether the balance is too low.
     */
    public long giftCardTotal = 0;
    /**
     * Makes updatePaymentView apply ApiConstants.selectedGiftCard at most once per fragment
     * instance, because the method runs again after each transaction answer and each cash-in
     * return.
     */
    public boolean giftCardApplied = false;
    public TextView agreementView;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all inputs
     * arrive later through setArguments and are read in onCreateView.
     */
    public PaymentDetailFragment() {
        new Transaction();
    }

    /**
     * Stores one finished transaction line in the local database and returns what insertTransaction
     * returns.
     */
    public long logTransaction(String content) {
        // A new TransactionDbHelper is made on each call; the returned value is only logged here,
        // and the callers in the status poll do not read it.
        long rows = new TransactionDbHelper(getActivity()).insertTransaction(content);
        Log.e("devlog", "===========: " + rows);
        return rows;
    }

    /**
     * Request code 1 is shared by two screens started from this fragment: the cash-in screen
     * opened by the warning link and the bank OTP screen opened by InitCardTask. Results other
     * than RESULT_OK with code 1 are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A result carrying processingPayment true comes back from topping up. The balance is
            // reread from the session and updatePaymentView reruns, so the warning row and the
            // continue button follow the new balance.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                activeBalance = SessionManager.getInstance(getActivity()).getBalance();
                activeBalanceView.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                updatePaymentView();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");
                // This bundle is only used by the non-CONNECTED branch below, which opens the web
                // payment page with the redirect URL returned in the result.
                Bundle bodl = new Bundle();
                bodl.putString("action", "PAYMENT");
                bodl.putString("serviceType", serviceType);
                bodl.putString("paymentType", paymentType);
                bodl.putString("paymentSelected", paymentSelected);
                bodl.putString("supplierValue", supplierValue);
                bodl.putString("supplierName", supplierName);
                bodl.putString("urlRedirect", urlRedirect);
                bodl.putString("merchantOrderId", merchantOrderId);
                bodl.putString("provinceId", provinceId);
                bodl.putInt("sumAmount", (int) sumAmount);
                bodl.putInt("discountAmount", discountAmount);
                bodl.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                if (walletBankCustom.getCode() != null) {
                    bodl.putString("bankCode", walletBankCustom.getCode());
                }
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {

                    loadingDialog.showLoading();

                    // The OTP screen returns the order id it confirmed, and polling asks about
                    // that id rather than the one from the arguments.
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    String serviceCode = "";
                    // Same mapping as in the continue button and onCreateView: KPLUS gives "4",
                    // VTVCAB "5", PRUDENTIAL "6", and anything else an empty code.
                    if (paymentType.equalsIgnoreCase("KPLUS")) {
                        serviceCode = "4";
                    } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        serviceCode = "5";
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        serviceCode = "6";
                    }

                    // The line is '#'-separated: service code, what
                    // PaymentHelper.appendPaymentCode adds, paymentType, STATUS, bank code, fee
                    // text, discount and amount. For KPLUS with discount 0 and amount 150000 it
                    // reads 4#…KPLUS#STATUS#<bank>#<fee text>#0#150000#.
                    StringBuilder logContent = new StringBuilder().append(serviceCode).append("#");
                    PaymentHelper.appendPaymentCode(inquirePartnerResponse, logContent, "#");
                    // "STATUS" is replaced by the final transaction state before the log is stored
                    transactionLog = logContent.append(paymentType).append("#STATUS#").append(walletBankCustom.getCode()).append("#").append(feeText)
                            .append("#").append(discountAmount).append("#").append(sumAmount).append("#").toString();

                    // Polls the transaction status for at most 30 seconds, every 5 seconds.
                    // CountDownTimer fires its first onTick at start(), so that gives about six
                    // checks before onFinish. Each check runs in the background, and a tick that
                    // comes while the last check is still out is skipped.
                    statusTimer = new CountDownTimer(30000L, 5000L) {
                        // Kept on the timer object so that onFinish can read the last answer any
                        // tick received.
                        public CheckTransactionStatusResponseV2 topupResponse;
                        public boolean isDone = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // A success cancels the timer, but a tick that was already queued can
                            // still arrive, so isDone stops it from polling again. One check is out at
                            // a time: a tick that comes while the last check is still out is skipped.
                            if (isDone || (statusCheckTask != null && statusCheckTask.getStatus() != AsyncTask.Status.FINISHED)) return;
                            CheckTransactionStatusRequestV2 checkTransactionStatusRequestV2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                            // The check runs in the background and its result is handled when it comes,
                            // so the screen is not held while the status server answers.
                            statusCheckTask = new CheckTransactionTask(checkTransactionStatusRequestV2) {
                                @Override
                                public void onPostExecute(String result) {
                                    // Gson gives null for a null body, which falls to the final
                                    // else below and counts as a failed check.
                                    topupResponse = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("DEVLOGG", "====result: " + (topupResponse == null || topupResponse.getErrorCode() == null ? "" : topupResponse.getErrorCode()));

                                    // Only error code "00" lets the status field decide; any other
                                    // answer stops polling at once and shows the failure dialog.
                                    if (topupResponse != null && topupResponse.getErrorCode() != null && topupResponse.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("DEVLOGG", "====paymentType: " + paymentType);

                                        // Status "2" takes the success path: the log gets state 0
                                        // and PaymentSuccessActivity opens with the amounts and
                                        // customer code.
                                        if (topupResponse.getStatus() != null && topupResponse.getStatus().equals("2")) {
                                            loadingDialog.dismiss();
                                            Log.e("DEVLOGG", "====TransactionStatus==== " + topupResponse.toString());
                                            isDone = true;
                                            try {
                                                statusTimer.cancel();
                                            } catch (Exception e) {
                                            }
                                            // String.replace swaps every STATUS in the line.
                                            // Afterwards the line holds none, so a later replace
                                            // on the same line changes nothing, and the first
                                            // state written is the one stored.
                                            transactionLog = transactionLog.replace("STATUS", "0");
                                            logTransaction(transactionLog);
                                            // The cast binds to sumAmount before the subtraction.
                                            // Amount 150000 with discount 10000 gives a paid
                                            // amount of 140000, and the bill amount 150000 is
                                            // passed separately.
                                            TopupSuccess success = new TopupSuccess((int) sumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, transactionId, AppUtils.formatDate(AppUtils.now()), accessToken, supplierName, (int) sumAmount, 1);
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", success);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", walletBankCustom.getCode());
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                            intent.putExtra("sumAmountGiftCard", giftCardSum);
                                            intent.putExtra("sumAmount", sumAmount);
                                            // NEW_TASK with CLEAR_TASK leaves the success screen
                                            // as the only activity in its task, so back cannot
                                            // return to this payment.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (topupResponse.getStatus() != null && topupResponse.getStatus().equals("98")) {
                                            // Status "98" stops polling and logs -2 but opens no
                                            // dialog here. Because the timer is cancelled,
                                            // onFinish does not run either.
                                            loadingDialog.dismiss();
                                            statusTimer.cancel();
                                            transactionLog = transactionLog.replace("STATUS", "-2");
                                            logTransaction(transactionLog);
                                        } else if (topupResponse.getStatus() != null && !topupResponse.getStatus().equals("0") && !topupResponse.getStatus().equals("1")) {
                                            // Any status besides 0 and 1 (2 and 98 are handled
                                            // above) counts as failure, is logged as 2, and the
                                            // dialog button finishes the activity. Statuses 0 and
                                            // 1 match no branch, so the next tick polls again.
                                            loadingDialog.dismiss();
                                            statusTimer.cancel();
                                            transactionLog = transactionLog.replace("STATUS", "2");
                                            logTransaction(transactionLog);
                                            serviceDialogBox.setMessage("Giao dịch không thành công");
                                            serviceDialogBox.primaryButton.setOnClickListener(new DialogButtonListener(serviceDialogBox, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            serviceDialogBox.show();
                                        }
                                    } else {
                                        //khong xac dinh dc giao dich
                                        statusTimer.cancel();
                                        // The database write is wrapped, so a failure there still
                                        // lets the loading dialog close and the failure message
                                        // show.
                                        try {
                                            transactionLog = transactionLog.replace("STATUS", "2");
                                            logTransaction(transactionLog);
                                        } catch (Exception e) {
                                        }
                                        loadingDialog.dismiss();

                                        // isDone is set only by the success branch. Checking it
                                        // here keeps a late failure answer from putting a dialog
                                        // over the success screen.
                                        if (isDone) return;
                                        serviceDialogBox.setMessage("Giao dịch không thành công");
                                        serviceDialogBox.primaryButton.setOnClickListener(new DialogButtonListener(serviceDialogBox, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                        serviceDialogBox.show();
                                    }
                                }
                            };
                            statusCheckTask.execute();
                        }

                        @Override
                        public void onFinish() {
                            // The loading dialog is closed whatever the outcome, since no tick
                            // closed it.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            BaseDialog resultDialog;
                            // onFinish runs only if no tick cancelled the timer. A status still at
                            // "1" after 30 seconds counts as pending, logged as -2, and uses the
                            // dialog with a contact button. Every other status, or no answer yet,
                            // counts as failure.
                            if (topupResponse != null && topupResponse.getStatus() != null && topupResponse.getStatus().equals("1")) {
                                transactionLog = transactionLog.replace("STATUS", "-2");
                                resultDialog = serviceDialog;
                                resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                            } else {
                                transactionLog = transactionLog.replace("STATUS", "2");
                                resultDialog = serviceDialogBox;
                                // The shared single-button dialog is relabelled before use because
                                // the same instance serves other messages with other button
                                // setups.
                                if (serviceDialogBox.primaryButton != null) {
                                    serviceDialogBox.primaryButton.setText("Bỏ qua");
                                    serviceDialogBox.primaryButton.setVisibility(View.VISIBLE);
                                }
                                resultDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                resultDialog.setMessage("Giao dịch không thành công");
                                serviceDialogBox.primaryButton.setOnClickListener(new DialogButtonListener(serviceDialogBox, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                            }
                            resultDialog.show();
                            try {
                                // The log write comes after the dialog is shown; a database
                                // failure here is only logged at debug level.
                                logTransaction(transactionLog);
                            } catch (Exception e) {
                                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                            }
                        }

                    }.start();
                } else {
                    // Non-CONNECTED results open the web payment page. addToBackStack lets back
                    // return to this fragment, whose cached rootView keeps its state.
                    Fragment fragment = new PaymentWebFragment();
                    fragment.setArguments(bodl);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragment, null);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Redraws the screen for the chosen source of funds and the current fee, discount and gift
     * cards. It runs after each transaction answer, after a cash-in return and when a transaction
     * was passed in, so every total is recomputed from fields rather than read from views.
     * giftCardApplied keeps the shared selected card from being counted twice.
     */
    public final void updatePaymentView() {
        // Non-wallet methods do not use gift cards, so the row is hidden before any branch runs;
        // the wallet branch sets its own visibility.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            feeText = "Miễn phí";

            //hiển thị quà tặng voucher
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // Vouchers and the balance check apply only to logged-in users.
                // ApiConstants.myVouchers is a static cache, and null means it has not been
                // filled, so VoucherListTask fetches it and filters it in the background.
                if (ApiConstants.myVouchers == null) {
                    if (NetworkUtils.isOnline(getActivity())) {
                        new VoucherListTask().execute();
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                        serviceDialogBox.setMessage(getString(R.string.str_network));
                        serviceDialogBox.show();
                    }
                } else {

                    // The list is rebuilt from the cache on each call, so giftCards and
                    // giftCardTotal follow the current serviceType and serviceProviderId.
                    giftCards = new ArrayList<>();
                    giftCardTotal = 0;
                    // Only ACTIVE vouchers that DeviceUtils.isVoucherApplicable accepts for this
                    // serviceType and provider become gift cards, with the percent and max value
                    // as in VoucherListTask.
                    for (MyVoucherDetail c : ApiConstants.myVouchers) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(c.getId(), c.getAccountId(), c.getAccountType(), c.getVoucherCode(), c.getVoucherConfigId(), c.getServiceCode(), c.getCreateDate(), c.getExpiredDate(), c.getStatus(), c.getVoucherValue(), c.getVoucherShareId(), c.getVoucherConfigDetailId(), c.getVoucherValueFixed(), c.getVoucherValuePercent(), c.getVoucherValueMax(), c.getDescription(), c.getImage(), c.getTitle());
                        if (DeviceUtils.isVoucherApplicable(myVoucherDetail.getServiceCode(), serviceType, serviceProviderId) && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(c.getId(), "", c.getTitle(), 1, c.getCreateDate(), c.getExpiredDate(), c.getVoucherValueFixed(), c.getTitle(), c.getDescription(), c.getVoucherValuePercent(), c.getVoucherValueMax());
                            giftCards.add(giftCard);
                            try {
                                // giftCard.getValue holds what was passed as the voucher's fixed
                                // value, so giftCardTotal adds only fixed values. The exception
                                // guard keeps one bad card from stopping the loop.
                                giftCardTotal = giftCardTotal + giftCard.getValue();
                            } catch (Exception e) {
                            }
                        }
                    }

                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                }

                // For example, amount 200000 with giftCardTotal 50000 asks Utility.isBalanceBelow
                // about 150000. When it reports true, the top-up warning shows and the continue
                // button gets the disabled look and stops taking clicks.
                if (Utility.isBalanceBelow(getActivity(), sumAmount - giftCardTotal)) {
                    warningNoteLayout.setVisibility(View.VISIBLE);

                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
            giftCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // The linked card number is shown through DeviceUtils.maskCardNumber rather than in
            // full.
            bankCodeView.setText(walletBankCustom.getCode());
            bankAccountView.setText(DeviceUtils.maskCardNumber(walletBankCustom.getCardNumber()));

            // The logo URL is the thumbnail base, then what PaymentHelper.appendBankCode adds,
            // then ".png". Glide shows the no-bank icon while it loads, and the casts only restore
            // the RequestBuilder type after each option.
            String url = PaymentHelper.appendBankCode(walletBankCustom, new StringBuilder().append("https://zentra.example/img_app/thumbnail_bank/"), ".png");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(connectBankLogo);

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            feeText = "Miễn phí";
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA show the bank code passed in the "bank" argument, and the logo file
            // name is that code plus ".png".
            bankNameAtmView.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            feeText = "Miễn phí";

            String url = "https://zentra.example/img_app/thumbnail_bank/" + bankCode + ".png";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(atmBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisaView.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            feeText = "Miễn phí";

            String url = "https://zentra.example/img_app/thumbnail_bank/" + bankCode + ".png";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(visaBankLogo);
        }

        // The fee counts as free only when no fee came in the arguments and the server gave no fee
        // or "0". Otherwise the label becomes the server's fee percent and feeAmount its fee. A
        // fee that does not parse keeps the earlier feeAmount.
        if (feeAmount == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeText = "Miễn phí";
            feeAmount = 0;
        } else {
            feeText = createTransactionResponse.getFeePercent();
            try {
                feeAmount = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception e) {
            }
        }
        // The server's final amount wins when present. Otherwise the total is amount minus
        // discount plus fee, so 200000 - 10000 + 3000 shows 193,000.
        sumAmountView.setText((createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) ? moneyFormat.format((long) Integer.parseInt(createTransactionResponse.getFinalAmount())) + "đ" : moneyFormat.format(sumAmount - discountAmount + feeAmount) + "đ");

        //check voucher
        if (paymentSelected.equalsIgnoreCase("WALLET") && !giftCardApplied) {
            // ApiConstants.selectedGiftCard is static state that the unselect handler clears. A
            // non-null card is applied here through the same toggle the gift card sheet uses.
            GiftCard giftCard = ApiConstants.selectedGiftCard;
            if (giftCard != null) {
                giftCardApplied = true;

                long giftCardValue;
                // A percent card takes that fraction of amount minus discount, capped at valueMax.
                // A valuePercent of 0.05 on 200000 gives 10000, and with valueMax 8000 the card
                // counts 8000. A card with no percent counts its fixed value.
                if (giftCard.getValuePercent() > 0) {
                    float townCauGioValue = ((float) (sumAmount - discountAmount)) * giftCard.getValuePercent();
                    if (townCauGioValue > (float) giftCard.getValueMax()) {
                        giftCardValue = giftCard.getValueMax();
                    } else {
                        giftCardValue = (long) townCauGioValue;
                    }
                } else {
                    giftCardValue = giftCard.getValue();
                }

                // List.contains relies on GiftCard.equals. A card already in the list whose
                // selected flag is off is removed and its value subtracted; any other card is
                // added and its value summed.
                if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                    //Bỏ chọn quà tặng
                    selectedGiftCards.remove(giftCard);

                    giftCardSum = (int) (giftCardSum - giftCardValue);
                } else {
                    //Chọn quà tặng
                    selectedGiftCards.add(giftCard);

                    giftCardSum = (int) (giftCardSum + giftCardValue);
                }

                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    // The shown total never drops below 0: amount 50000 with discount 0 and gift
                    // cards worth 60000 shows 0.
                    sumAmountView.setText(moneyFormat.format((sumAmount - discountAmount - giftCardSum) < 0 ? 0 : sumAmount - discountAmount - giftCardSum) + "đ");
                    giftAmountView.setText(moneyFormat.format(giftCardSum) + "đ");
                    giftAmountView.setVisibility(View.VISIBLE);
                    unselectGiftView.setVisibility(View.VISIBLE);
                    selectGiftView.setVisibility(View.GONE);
                } else {
                    // With nothing selected, the sum is forced to 0, clearing any remainder left
                    // by subtractions, and the select link comes back.
                    giftCardSum = 0;
                    sumAmountView.setText(moneyFormat.format((sumAmount - discountAmount - giftCardSum) < 0 ? 0 : sumAmount - discountAmount - giftCardSum) + "đ");
                    giftAmountView.setText(moneyFormat.format(giftCardSum) + "đ");
                    giftAmountView.setVisibility(View.GONE);
                    unselectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reads who is paying from the session and builds deviceInfo. onCreateView reads the rest from
     * the arguments after this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionHelper = SessionManager.getInstance(getActivity());

        // userId comes only from a logged-in session and otherwise stays "0"; the token, balance
        // and partner id are read either way.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = sessionHelper.getUserId();
        }

        accessToken = sessionHelper.getAccessToken();
        activeBalance = sessionHelper.getBalance();
        partnerId = sessionHelper.getPartnerId();
        // userSession is the instance taken when the fragment object was built. When it is logged
        // in, its values replace those just read, and it also supplies the email for card init and
        // the account id for debit requests.
        if (userSession.isLoggedIn()) {
            userId = userSession.getUserId();
            partnerId = userSession.getPartnerId();
            accessToken = userSession.getAccessToken();
            activeBalance = userSession.getBalance();

            userEmail = userSession.getEmail();
            accountId = userSession.getAccountId();
        }

        String macAddress = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();

        // Seven '|'-separated fields: the device UUID twice, Build.SERIAL, the Android release,
        // the Wi-Fi MAC, the literal 1 and the UUID again.
        deviceInfo = (new StringBuilder())
                .append(Utility.getUuid(getActivity()))
                .append("|")
                .append(Utility.getUuid(getActivity()))
                .append("|")
                .append(Build.SERIAL)
                .append("|")
                .append(Build.VERSION.RELEASE)
                .append("|")
                .append(macAddress)
                .append("|1|")
                .append(Utility.getUuid(getActivity()))
                .toString();
    }

    /**
     * accountId is reread each time the fragment resumes, so a debit built later carries the
     * session's current account; a failure is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            userSession = SessionManager.getInstance(getActivity());
            accountId = userSession.getAccountId();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Cancelling the timer and the running status check before super keeps later ticks or answers
     * from touching the dialogs of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (statusCheckTask != null) {
            statusCheckTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * rootView is kept across calls, so the whole setup runs once, including the first
     * create-transaction call. When back returns from PaymentWebFragment or InputOtpFragment, the
     * same view and field values come back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.kplus_fragment_payment_detail, container, false);

            Utility.hideKeyboard(getActivity(), rootView);

            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            new Calligrapher(getActivity()).setFont(rootView, "OpenSans-Regular.ttf");

            // Any failure while reading arguments, such as having no arguments at all, is logged
            // and leaves the field defaults. getInt and getString give 0 and null for absent keys.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                sumAmount = getArguments().getInt("sumAmount");
                getArguments().getString("bankName");
                getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId");
                getArguments().getBoolean("isWallet", false);
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                merchantOrderId = getArguments().getString("merchantOrderId");

                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");

                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception ex) {
                PaymentLogger.log(TAG, Log.DEBUG, "====ex" + ex.getMessage());
            }

            feeAmount = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            // A passed-in response means the transaction already exists, so the create call
            // further down is skipped and only the view is drawn.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }

            ImageView backImg = (ImageView) rootView.findViewById(R.id.ivBack);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            warningNoteLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningNoteView = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // The fixed offset 30 splits the literal: the first 30 characters are plain, and the
            // rest, the top-up call to action, is bold, underlined and tappable. Changing the text
            // means changing every 30 in these spans.
            SpannableString spanStringDeadline = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");
            spanStringDeadline.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStringDeadline.setSpan(PaymentHelper.applyUnderlineSpan(spanStringDeadline, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 30, spanStringDeadline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStringDeadline.setSpan(new StyleSpan(Typeface.BOLD), 30, spanStringDeadline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    // The activity is started from the fragment so the result reaches this
                    // fragment's onActivityResult with request code 1.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            spanStringDeadline.setSpan(clickableSpan, 30, spanStringDeadline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNoteView.setText(spanStringDeadline);
            // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
            warningNoteView.setMovementMethod(LinkMovementMethod.getInstance());

            TextView changeMethodWallet = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);
            // All four change-method links open the same payment method sheet.
            changeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            TextView changeMethodCardConnect = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
            changeMethodCardConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            TextView changeMethodAtm = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
            changeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            TextView changeMethodVisa = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
            changeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }

            });

            sumAmountView = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // The first draw shows the bare amount; updatePaymentView replaces it once the fee and
            // discount are known.
            sumAmountView.setText(moneyFormat.format(sumAmount) + "đ");

            try {
                TextView moneyView = (TextView) rootView.findViewById(R.id.tvMoney);
                moneyView.setText(moneyFormat.format(sumAmount + feeAmount) + "đ");
            } catch (Exception e) {

            }

            activeBalanceView = (TextView) rootView.findViewById(R.id.active_balance);
            String options = null;

            if (inquirePartnerResponse != null) {
                options = inquirePartnerResponse.getOptions();
            }

            TextView tvPackageName = (TextView) rootView.findViewById(R.id.tvPackageName);
            TextView tvPackagePrice = (TextView) rootView.findViewById(R.id.tvPackagePrice);

            TextView tvAccountId = (TextView) rootView.findViewById(R.id.tvAccountId);
            tvAccountId.setText(inquirePartnerResponse.getPaymentCode());

            serviceNameView = (TextView) rootView.findViewById(R.id.tvServiceName);
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.serviceTypeLayout);
            // The provider id chosen here feeds voucher filtering and transaction requests, and
            // ConfirmDebitTask maps it back to codes 5, 6 and 4. VTVCAB and PRUDENTIAL also hide
            // the service type row.
            if (paymentType.equalsIgnoreCase("KPLUS")) {
                serviceNameView.setText("Gia hạn cước truyền hình K+");
                serviceProviderId = "KPLUS";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                serviceNameView.setText("Gia hạn cước VTVCab");
                serviceProviderId = "VTVCAB";
                linearLayout.setVisibility(View.GONE);
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                serviceProviderId = "PFE";
                serviceNameView.setText("Bảo hiểm Shinhan Finance");
                linearLayout.setVisibility(View.GONE);
            }

            // Options are ';'-separated key:value pairs. Only the value of the first pair is
            // shown, and only when there are at least three pairs, so P:Basic;A:1;B:2 shows Basic.
            if (options != null) {
                String[] dataDetail = options.split(";");
                if (dataDetail.length >= 3) {
                    String[] packageName = dataDetail[0].split(":");
                    if (packageName.length >= 2) {
                        tvPackageName.setText(packageName[1]);
                    }

                    dataDetail[1].split(":");
                    dataDetail[2].split(":");
                }
            }

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    // A balance that does not parse leaves the view as inflated.
                    activeBalanceView.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                } catch (Exception e) {
                }
            }

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //thong tin giao dich
                    String description = "Thanh toan dich vu " + provinceId + " qua Zentra khach hang " + inquirePartnerResponse.getPaymentCode();
                    // WALLET path: when logged in, it first checks the balance and stops with a
                    // top-up dialog if the balance is short. Otherwise WalletCheckTask confirms
                    // the token before DebitWalletTask runs.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                            // The balance is read fresh from the session rather than from the
                            // activeBalance field, so a top-up done elsewhere counts.
                            long activeBalance = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                            //Kiem tra so du de xac dinh thong bao
                            long payAmount = sumAmount - discountAmount - giftCardSum;
                            // For example, amount 200000, discount 10000 and gift cards 20000
                            // leave 170000 to pay. A balance below that opens the dialog and
                            // returns before any debit.
                            if (activeBalance < payAmount) {
                                // The fee is added only to choose the dialog text. Below 30000 the
                                // dialog has one message with a close button; otherwise it has
                                // another message whose button opens a different source of funds.
                                // 170000 plus a 3000 fee gives 173000, the second case, and both
                                // versions offer top-up on the other button.
                                long topupAmount = payAmount + feeAmount;
                                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                                dialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));

                                //Thong bao ko du tien va dang ky tab so du
                                if (topupAmount < 30000L) {
                                    dialog.setMessage(getResources().getString(R.string.insufficient_balance1));
                                    if (dialog.confirmButton != null) {
                                        dialog.confirmButton.setText("Đóng");
                                    }
                                    if (dialog.cancelButton != null) {
                                        dialog.cancelButton.setText("Nạp tiền");
                                        dialog.cancelButton.setVisibility(View.VISIBLE);
                                    }
                                    dialog.confirmButton.setOnClickListener(new DialogConfirmListener(dialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                        }
                                    }));
                                    dialog.cancelButton.setOnClickListener(new DialogCancelListener(dialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    }));
                                } else {
                                    dialog.setMessage(getResources().getString(R.string.insufficient_balance));
                                    if (dialog.confirmButton != null) {
                                        dialog.confirmButton.setText("Chọn nguồn tiền khác");
                                    }
                                    if (dialog.cancelButton != null) {
                                        dialog.cancelButton.setText("Nạp tiền");
                                        dialog.cancelButton.setVisibility(View.VISIBLE);
                                    }
                                    //Confirm
                                    dialog.confirmButton.setOnClickListener(new DialogConfirmListener(dialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // A sheet built earlier is shown again as it is; only
                                            // on first use does showPaymentDetailSheet build it
                                            // with arguments.
                                            if (paymentSheet == null) {
                                                showPaymentDetailSheet(PaymentDetailFragment.this);
                                            } else {
                                                paymentSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                            }
                                        }
                                    }));
                                    //Topup
                                    dialog.cancelButton.setOnClickListener(new DialogCancelListener(dialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    }));
                                }
                                dialog.show();
                                return;
                            }
                        }

                        // When the user is not logged in, the balance check is skipped and
                        // WalletCheckTask is left to find the expired token.
                        loadingDialog.showLoading();
                        // The callback only needs to be non-null, because WalletCheckTask checks
                        // it before showing the session-expired dialog.
                        walletCheckTask = new WalletCheckTask(accessToken, new PaymentCallback() {
                        });
                        walletCheckTask.execute();

                    } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {
                        // bankConnectType "1" hands every payment detail to
                        // BankConnectedActivityAdd. Any other value opens the web page with the
                        // redirect URL from initResponse, which is null when no initResponse came
                        // in.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", merchantOrderId);
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("bank", bankCode);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", paymentSelected);
                            intent.putExtra("fee", feeAmount);
                            intent.putExtra("discountAmount", discountAmount);

                            try {
                                // Tabs are an optional extra; without an initResponse this throws
                                // and the intent goes out without them.
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            } catch (Exception ex) {

                            }
                            startActivity(intent);
                        } else {
                            Bundle bodl = new Bundle();
                            bodl.putString("action", "PAYMENT");
                            bodl.putString("serviceType", serviceType);
                            bodl.putString("paymentType", paymentType);
                            bodl.putString("paymentSelected", paymentSelected);
                            bodl.putString("supplierValue", supplierValue);
                            bodl.putString("supplierName", supplierName);
                            bodl.putString("urlRedirect", initResponse == null ? null : initResponse.getRedirectUrl());
                            bodl.putString("merchantOrderId", merchantOrderId);
                            bodl.putString("provinceId", provinceId);
                            bodl.putInt("sumAmount", (int) sumAmount);
                            bodl.putInt("discountAmount", discountAmount);
                            bodl.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bodl.putString("bankCode", bankCode);
                            bodl.putInt("fee", feeAmount);

                            Fragment fragment = new PaymentWebFragment();
                            fragment.setArguments(bodl);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment, null);
                            transaction.commit();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // CONNECTED path: creates a fresh transaction with needToGo true, which
                        // leads to card init or a web page once the server answers.
                        if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                            bankCode = walletBankCustom.getCode();
                        } else {
                            bankCode = "";
                        }

                        String serviceCode = "";
                        if (paymentType.equalsIgnoreCase("KPLUS")) {
                            serviceCode = "4";
                        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                            serviceCode = "5";
                        } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            serviceCode = "6";
                        }

                        //thong tin inquire partner
                        if (inquirePartnerResponse != null) {
                            try {
                                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                    // PRUDENTIAL gets a hand-built JSON string with only the bill
                                    // amount and payment code filled in, and other types use
                                    // inquirePartnerResponse.toString. Any failure keeps the plain
                                    // description built above.
                                    description = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                                } else {
                                    description = inquirePartnerResponse.toString();
                                }
                            } catch (Exception e) {
                            }
                        }

                        StringBuilder referenceBuilder = new StringBuilder().append(serviceCode).append("#");
                        PaymentHelper.appendPaymentCode(inquirePartnerResponse, referenceBuilder, "#");
                        // Stored in referenceInfo as the service code, the payment code part and
                        // supplierValue, each followed by '#'. The request below sends empty
                        // strings in those slots and channel "2".
                        referenceInfo = referenceBuilder.append(supplierValue).append("#").toString();

                        CreateTransactionRequest request = new CreateTransactionRequest(
                                "" + partnerId,
                                "VND",
                                description,
                                "" + sumAmount,
                                userId,
                                walletBankCustom.getCode(),
                                serviceType,
                                serviceProviderId,
                                "2",
                                "",
                                "",
                                "",
                                "");
                        // needToGo true makes the task continue into the payment instead of only
                        // redrawing the screen.
                        createTransactionTask = new CreateTransactionTask(request, true);
                        createTransactionTask.execute();
                    }
                }
            });

            bankNameAtmView = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaView = (TextView) rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);
            rootView.findViewById(R.id.viewSheetSelection);

            TextView activeBalanceView1 = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout1 = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout cardConnectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout bankConnectDetailLayout1 = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout connectNowLayout = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout1 = (LinearLayout) rootView.findViewById(R.id.lnVisa1);

            bankCodeView = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountView = (TextView) rootView.findViewById(R.id.tvBankAccount);
            connectBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            atmBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            visaBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);

            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftCodeDivider = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftView = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftView = (TextView) rootView.findViewById(R.id.tvSelectGift);
            giftAmountView = (TextView) rootView.findViewById(R.id.tvAmountGift);

            // The controller reports back to this fragment, so requests it sends are answered
            // through onSuccess and onError.
            giftCardSelector = new WalletBankController(getActivity());
            giftCardSelector.listener = this;

            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            loadingDialog = new LoadingDialog(getActivity());

            // One shared single-button dialog. Callers set its message, and usually a new button
            // listener, before showing it, so the listener set last decides what the button does;
            // this default runs an empty action.
            serviceDialogBox = new MessageDialog(getActivity());
            serviceDialogBox.setTitle(getString(R.string.phone_ban_dialog_title));
            serviceDialogBox.primaryButton.setOnClickListener(new DialogButtonListener(serviceDialogBox, new ActionCallback() {
                @Override
                public void onAction() {
                }
            }));
            serviceDialogBox.setButtonText(getString(R.string.dialog_ok_button));

            // Both buttons of this session-expired dialog open the home screen with the
            // sessionTimeOut extra.
            TwoButtonMessageDialog sessionTimeOut = new TwoButtonMessageDialog(getContext());
            sessionTimeOut.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionTimeOut.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            if (sessionTimeOut.confirmButton != null) {
                sessionTimeOut.confirmButton.setText("Bỏ qua");
            }
            sessionTimeOut.setConfirmText(getString(R.string.bus_exceed_choose_accept));
            sessionTimeOut.confirmButton.setOnClickListener(new DialogConfirmListener(sessionTimeOut, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));
            sessionTimeOut.cancelButton.setOnClickListener(new DialogCancelListener(sessionTimeOut, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));

            // Non-cancelable pending dialog. One button clears the task and goes home, the other
            // opens the dialer with the support number, and both close the loading dialog first.
            serviceDialog = new ConfirmDialog(getActivity());
            serviceDialog.setDialogCancelable(false);
            serviceDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (serviceDialog.secondaryButton != null) {
                serviceDialog.secondaryButton.setText("Bỏ qua");
            }
            if (serviceDialog.positiveButton != null) {
                serviceDialog.positiveButton.setText("Liên hệ");
                serviceDialog.positiveButton.setVisibility(View.VISIBLE);
            }
            serviceDialog.secondaryButton.setOnClickListener(new CancelButtonListener(serviceDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }));

            serviceDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(serviceDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:19001234"));
                    startActivity(intent);
                }
            }));

            //thong tin inquire partner
            String partnerResponse;
            // Description for the request: PRUDENTIAL gets a small JSON string with the bill
            // amount and payment code, other types use toString, and a null response or a failure
            // gives an empty string.
            if (inquirePartnerResponse != null) {
                try {
                    if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        partnerResponse = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                    } else {
                        partnerResponse = inquirePartnerResponse.toString();
                    }
                } catch (Exception e) {
                    partnerResponse = "";
                }
            } else {
                partnerResponse = "";
            }

            if (createTransactionResponse == null) {
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }

                String serviceCode = "";
                if (paymentType.equalsIgnoreCase("KPLUS")) {
                    serviceCode = "4";
                } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                    serviceCode = "5";
                } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    serviceCode = "6";
                }

                StringBuilder referenceBuilder = new StringBuilder().append(serviceCode).append("#");
                PaymentHelper.appendPaymentCode(inquirePartnerResponse, referenceBuilder, "#");
                referenceInfo = referenceBuilder.append(supplierValue).append("#").toString();

                // The first request sends channelId, referenceInfo, accountId and deviceInfo, with
                // giftCardIds still empty. needToGo is false, so the answer only sets the fee and
                // discount and redraws.
                createTransactionRequest = new CreateTransactionRequest(
                        "" + partnerId,
                        "VND",
                        partnerResponse,
                        "" + sumAmount,
                        userId,
                        bankCode,
                        serviceType,
                        serviceProviderId,
                        "" + channelId,
                        referenceInfo,
                        accountId,
                        giftCardIds,
                        deviceInfo);
                createTransactionTask = new CreateTransactionTask(createTransactionRequest, false);
                createTransactionTask.execute();
            } else {
                // A transaction passed in means the fee and discount from the arguments are drawn
                // at once.
                updatePaymentView();
            }

            selectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the same value and toggle rules as updatePaymentView to the card
                    // picked in the sheet.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            PaymentLogger.log(TAG, Log.DEBUG, "=====" + giftCard.getId() + "=====" + giftCard.getValue());

                            long giftCardValue;
                            if (giftCard.getValuePercent() > 0) {
                                float townCauGioValue = ((float) (sumAmount - discountAmount)) * giftCard.getValuePercent();
                                if (townCauGioValue > (float) giftCard.getValueMax()) {
                                    giftCardValue = giftCard.getValueMax();
                                } else {
                                    giftCardValue = (long) townCauGioValue;
                                }
                            } else {
                                giftCardValue = giftCard.getValue();
                            }

                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                //Bỏ chọn quà tặng
                                selectedGiftCards.remove(giftCard);

                                giftCardSum = (int) (giftCardSum - giftCardValue);
                            } else {
                                //Chọn quà tặng
                                selectedGiftCards.add(giftCard);

                                giftCardSum = (int) (giftCardSum + giftCardValue);
                            }

                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                sumAmountView.setText(moneyFormat.format((sumAmount - discountAmount - giftCardSum) < 0 ? 0 : sumAmount - discountAmount - giftCardSum) + "đ");
                                giftAmountView.setText(moneyFormat.format(giftCardSum) + "đ");
                                giftAmountView.setVisibility(View.VISIBLE);
                                unselectGiftView.setVisibility(View.VISIBLE);
                                selectGiftView.setVisibility(View.GONE);
                            } else {
                                giftCardSum = 0;
                                sumAmountView.setText(moneyFormat.format((sumAmount - discountAmount - giftCardSum) < 0 ? 0 : sumAmount - discountAmount - giftCardSum) + "đ");
                                giftAmountView.setText(moneyFormat.format(giftCardSum) + "đ");
                                giftAmountView.setVisibility(View.GONE);
                                unselectGiftView.setVisibility(View.GONE);
                                selectGiftView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The sheet can only be shown while the fragment is attached; a tap after
                    // detaching does nothing.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            unselectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing covers the cards' flags, the static ApiConstants.selectedGiftCard
                    // and the local list, so nothing brings the old choice back into the total.
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }

                    ApiConstants.selectedGiftCard = null;

                    selectedGiftCards = new ArrayList<>();
                    giftCardSum = 0;
                    sumAmountView.setText(moneyFormat.format((sumAmount - discountAmount - giftCardSum) < 0 ? 0 : sumAmount - discountAmount - giftCardSum) + "đ");
                    giftAmountView.setText(moneyFormat.format(giftCardSum) + "đ");
                    giftAmountView.setVisibility(View.GONE);
                    unselectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            });

            agreementView = (TextView) rootView.findViewById(R.id.agreementTextview);

            // The SDK check picks PaymentHelper.formatHtml with a trailing 0 on N and later, and
            // formatHtmlLegacy before that. Both build text with two links that need
            // LinkMovementMethod to be tappable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                agreementView.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_payment), new Object[]{"<font color=#057aff><a href='zentra://zentra.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='zentra://zentra.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)}, new StringBuilder(), "</a></font> của Zentra", 0));
            } else {
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                agreementView.setText(PaymentHelper.formatHtmlLegacy(getResources().getString(R.string.agreement_payment), new Object[]{"<font color=#057aff><a href='zentra://zentra.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='zentra://zentra.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)}, new StringBuilder(), "</a></font> của Zentra"));
            }
        }
        return rootView;
    }

    /**
     * One sheet per fragment: it is built on first use and then reused with fresh arguments
     * (amount, balance when set, linked bank). The listener is assigned right after show, before
     * the transaction that show commits has run, so the sheet has it by the time the user picks.
     */
    public static void showPaymentDetailSheet(PaymentDetailFragment fragment) {
        if (fragment.paymentSheet == null) {
            fragment.paymentSheet = new PaymentDetailSheet();
        }

        Bundle b = new Bundle();
        b.putLong("sumAmount", fragment.sumAmount);
        // An empty balance string is left out of the arguments rather than parsed.
        if (fragment.activeBalance != null && !fragment.activeBalance.equals("")) {
            b.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
        }
        b.putSerializable("walletBankCustom", fragment.walletBankCustom);

        fragment.paymentSheet.setArguments(b);

        fragment.paymentSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        fragment.paymentSheet.listener = new PaymentMethodSelector(fragment);
    }

    /**
     * Builds a fresh CreateTransactionRequest from the fragment's current fields and runs it with
     * needToGo false, so the answer only refreshes the fee, discount and view. The bank code is
     * sent only for CONNECTED with a non-empty linked code, and is empty otherwise.
     */
    public static void createTransaction(PaymentDetailFragment fragment) {
        String selected = fragment.paymentSelected;
        String bankCode;
        if (selected != null && selected.equalsIgnoreCase("CONNECTED") && fragment.walletBankCustom != null
                && !TextUtils.isEmpty(fragment.walletBankCustom.getCode())) {
            bankCode = fragment.walletBankCustom.getCode();
        } else {
            bankCode = "";
        }

        //thong tin inquire partner
        String partnerResponse;
        if (fragment.inquirePartnerResponse != null) {
            try {
                if (fragment.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    partnerResponse = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + fragment.inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + fragment.inquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                } else {
                    partnerResponse = fragment.inquirePartnerResponse.toString();
                }
            } catch (Exception e) {
                partnerResponse = "";
            }
        } else {
            partnerResponse = "";
        }

        fragment.createTransactionRequest = new CreateTransactionRequest(
                "" + fragment.partnerId,
                "VND",
                partnerResponse,
                "" + fragment.sumAmount,
                fragment.userId,
                bankCode,
                fragment.serviceType,
                fragment.serviceProviderId,
                "" + fragment.channelId,
                fragment.referenceInfo,
                fragment.accountId,
                fragment.giftCardIds,
                fragment.deviceInfo);
        fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
        fragment.createTransactionTask.execute();
    }

    /**
     * Callback for requests sent through giftCardSelector, split by endpoint: the gift card list,
     * the gift card debit and the debit confirmation.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse rp) {
        // The host activity must be a BaseActivity; its progress dialog is hidden before any
        // branch runs.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showProgressDialog(false);
        if (apiPath.equals(Endpoint.GET_GIFT_CARDS)) {
            Gson gson = new Gson();
            JSONObject data = rp.data;
            if (data != null) {
                ListGiftCard models = gson.fromJson(data.toString(), ListGiftCard.class);

                // Replaces the static gift card list, and keeps only cards with status 1 in the
                // local list.
                ApiConstants.giftCards = new ArrayList<>();
                ApiConstants.giftCards = models.getListGiftCard();

                PaymentLogger.log(TAG, Log.DEBUG, "===" + models.toString());

                if (ApiConstants.giftCards.size() > 0) {

                    giftCards = new ArrayList<>();
                    for (GiftCard c : ApiConstants.giftCards) {
                        GiftCard giftCard = new GiftCard(c.getId(), c.getPhoneNumber(), c.getName(), c.getStatus(), c.getCreateDate(), c.getLastUpdate(), c.getValue(), c.getTitle(), c.getDescription());
                        if (giftCard.getStatus() == 1) {
                            giftCards.add(giftCard);
                        }
                    }

                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    }
                    // A non-empty server list returns here, so the row below is hidden only when
                    // the data is null or the list is empty.
                    return;
                }
            }
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        } else if (apiPath.equals(Endpoint.DEBIT_GIFT_CARD)) {
            // Handles the gift card debit answer: it parses the answer, records the transaction
            // and settles the bill, then confirms the debit with a status code chosen from those
            // outcomes.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Gson gson = new Gson();
            JSONObject data = rp.data;
            if (data != null) {
                debitGiftCardResponse = gson.fromJson(data.toString(), DebitUsingGiftCardResponse.class);

                PaymentLogger.log(TAG, Log.DEBUG, "===vao==" + debitGiftCardResponse.toString());

                if (debitGiftCardResponse != null && debitGiftCardResponse.getOtpId() != null && !debitGiftCardResponse.getOtpId().equalsIgnoreCase("")) {
                    debitGiftCardResponse.getOtpId();
                    throw new NullPointerException();
                }

                // The description and service code follow paymentType; an unknown type gets a
                // generic description and an empty code.
                String serviceCode;
                String description;
                if (paymentType.equalsIgnoreCase("KPLUS")) {
                    description = "Thanh toán dịch vụ K+ với mã KH " + inquirePartnerResponse.getPaymentCode();
                    serviceCode = "4";
                } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                    description = "Thanh toán dịch vụ VTVCAB với mã KH " + inquirePartnerResponse.getPaymentCode();
                    serviceCode = "5";
                } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    description = "Thanh toán dịch vụ PRUDENTIAL với mã KH " + inquirePartnerResponse.getPaymentCode();
                    serviceCode = "6";
                } else {
                    description = "Thanh toán";
                    serviceCode = "";
                }

                //Thong tin xac nhan giao dich
                StringBuilder holdBuilder = new StringBuilder().append(serviceCode).append("#");
                PaymentHelper.appendPaymentCode(inquirePartnerResponse, holdBuilder, "#");
                // The hold id is the service code, the payment code part, supplierValue,
                // referenceTransactionId and an empty last part, all '#'-separated. Before any
                // confirm has run, the reference part is empty.
                String holdId = holdBuilder.append(supplierValue).append("#").append(referenceTransactionId).append("#").append("").toString();

                // Each DebitRequest gets a new random UUID.
                DebitRequest debitRequest = new DebitRequest("" + partnerId, "debitWithDiscount", "1.1.0",
                        "",
                        "" + inquirePartnerResponse.getBillAmount(),
                        holdId,
                        description,
                        UUID.randomUUID().toString(),
                        debitGiftCardResponse.getTransactionId(),
                        "",
                        "",
                        "",
                        inquirePartnerResponse.getPaymentCode(),
                        serviceType);

                int debtPaid;
                int debtTimeout;
                if (inquirePartnerResponse.getBillAmount() != null) {
                    // Records the transaction and then settles the bill, each waited on with
                    // AsyncTask.get, which blocks the calling thread until the background work
                    // ends. An interrupted or failed wait counts as no answer.
                    TransactionBean bean = new TransactionBean("2", debitRequest.getReferenceTransactionId(), userId + "", "VND", "Thanh toan hoa don khac",
                            inquirePartnerResponse.getBillAmount(), "0", "1", serviceType, provinceId, provinceId, "", inquirePartnerResponse.getBillAmount(), inquirePartnerResponse.getPaymentCode(), "", "");

                    TransactionTask traTask = new TransactionTask(bean);
                    com.briveren.brivinia.soft.vnptpaysdkfull.model.Result topupResponse;
                    try {
                        topupResponse = traTask.execute().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        topupResponse = null;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        topupResponse = null;
                    }
                    // Only a recorded transaction with code "00" goes on to settlement; otherwise
                    // both flags end at 0.
                    if (topupResponse != null && topupResponse.getErrorCode().equalsIgnoreCase("00")) {
                        Log.e("DEVLOGG", "====gach no==== ");
                        TopupTask topupTask = new TopupTask(provinceId, inquirePartnerResponse.getPaymentCode(),
                                serviceType, "", inquirePartnerResponse.getBillAmount(), topupResponse.getTransactionId(), "", "VNPT_WALLET");

                        TopupResponse topupTaskResponse;
                        try {
                            topupTaskResponse = topupTask.execute().get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            topupTaskResponse = null;
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            topupTaskResponse = null;
                        }

                        // Outcomes: "00" sets paid to 1, "98" sets timeout to 1, any other code
                        // sets neither, and no response sets timeout to 1. A null bill amount sets
                        // neither.
                        if (topupTaskResponse != null) {
                            if (topupTaskResponse.getResponseCode().equalsIgnoreCase("00")) {
                                Log.e("DEVLOG", "====GACH NO THANH CONG " + topupTaskResponse.getTransRequestId());
                                debtPaid = 1;
                                debtTimeout = 0;
                            } else {
                                if (!topupTaskResponse.getResponseCode().equalsIgnoreCase("98")) {
                                    Log.e("DEVLOG", "====GACH NO THAT BAI ");
                                    debtTimeout = 0;
                                } else {
                                    Log.e("DEVLOG", "====GACH NO TIME OUT ");
                                    debtTimeout = 1;
                                }
                                debtPaid = 0;
                            }
                        } else {
                            debtTimeout = 1;
                            debtPaid = 0;
                        }
                    } else {
                        debtTimeout = 0;
                        debtPaid = 0;
                    }
                } else {
                    Log.e("DEVLOG", "====GACH NO THAT BAI ");
                    debtTimeout = 0;
                    debtPaid = 0;
                }

                // With gift cards, the flags become statusCode "1" (paid), "2" (timeout) or "3",
                // and confirmation goes through the controller. Without gift cards,
                // ConfirmDebitTask gets the same code directly.
                if (giftCardSum > 0) {
                    if (debtPaid > 0) {
                        loadingDialog.dismiss();
                        statusCode = "1";
                    } else {
                        loadingDialog.dismiss();
                        if (debtTimeout > 0) {
                            statusCode = "2";
                        } else {
                            statusCode = "3";
                        }
                    }

                    if (NetworkUtils.isOnline(getActivity())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);

                        // Set before the request so that onError knows which call failed.
                        currentStatus = Endpoint.CONFIRM_DEBIT;

                        String providerCode = "";
                        // Provider ids map back to the service codes, and an unknown id leaves the
                        // code empty.
                        switch (debitRequest.getServiceProviderId()) {
                            case "VTVCAB":
                                providerCode = "5";
                                break;
                            case "PFE":
                                providerCode = "6";
                                break;
                            case "KPLUS":
                                providerCode = "4";
                                break;
                        }

                        String logContent = providerCode + "#" + debitRequest.getHoldId() + "#" + supplierValue + "#" + referenceTransactionId + "#" + "";

                        // The answer arrives in onSuccess under CONFIRM_DEBIT, or in onError.
                        giftCardSelector.updateTransactionStatus("CONFIRM", "2.0.0", "" + partnerId, debitRequest.getReferenceTransactionId(), statusCode, logContent, currentStatus);
                    } else {
                        // When offline, only a network dialog is shown and nothing is sent.
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(getString(R.string.str_network));
                        messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new NetworkAlertCallback()));
                        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                        messageDialog.show();
                    }

                } else if (debtPaid > 0) {
                    loadingDialog.dismiss();
                    new ConfirmDebitTask(debitRequest, "1").execute();
                } else {
                    loadingDialog.dismiss();
                    if (debtTimeout > 0) {
                        new ConfirmDebitTask(debitRequest, "2").execute();
                    } else {
                        new ConfirmDebitTask(debitRequest, "3").execute();
                    }
                }
            }
        } else if (apiPath.equals(Endpoint.CONFIRM_DEBIT)) {
            // statusCode "1" shows the success note for a second, then WalletUserTask with show
            // true refreshes the balance and opens the success screen. Other codes show the
            // pending message and refresh the balance only when it is dismissed.
            if (statusCode.equalsIgnoreCase("1")) {
                final NotificationDialog dialog = new NotificationDialog(getActivity());
                dialog.setMessage("Giao dịch thành công!");
                // CountDownTimer ticks at start and about 500 ms later, and both ticks show the
                // note; onFinish at 1000 ms closes it.
                new CountDownTimer(1000L, 500L) {
                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        walletUserTask = new WalletUserTask(accessToken, true);
                        walletUserTask.execute();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        dialog.show();
                    }
                }.start();
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.primaryButton != null) {
                    messageDialog.primaryButton.setText("Bỏ qua");
                    messageDialog.primaryButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        walletUserTask = new WalletUserTask(accessToken, false);
                        walletUserTask.execute();
                    }
                }));
                messageDialog.show();
            }
        }
    }

    @Override
    public void onError(int requestCode, ErrorType errorType, ApiResponse rp) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response only hides the progress; otherwise the branch follows currentStatus.
        if (rp != null) {
            if (currentStatus.equals(Endpoint.DEBIT_GIFT_CARD)) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.primaryButton != null) {
                    messageDialog.primaryButton.setText("Bỏ qua");
                    messageDialog.primaryButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(ApiConstants.mainMessages.get(rp.errorCode) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(rp.errorCode));
                messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                messageDialog.show();
            } else if (currentStatus.equals(Endpoint.CONFIRM_DEBIT)) {
                //if status call la 1 -> dialog thong bao thanh cong
                if (statusCode.equalsIgnoreCase("1")) {
                    // When the confirm call itself fails, statusCode "1" gets the pending message
                    // and other codes the failure message; both refresh the balance on dismiss
                    // without opening the success screen.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                    messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            walletUserTask = new WalletUserTask(accessToken, false);
                            walletUserTask.execute();
                        }
                    }));
                    messageDialog.show();
                } else {
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                    messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            walletUserTask = new WalletUserTask(accessToken, false);
                            walletUserTask.execute();
                        }
                    }));
                    messageDialog.show();
                }
            } else {
                // Errors from any other request hide the gift card row.
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Debits the wallet for the created transaction in the background. The answer leads to one of:
     * the OTP screen, immediate success through WalletLoadTask, a mapped error message, the
     * session-expired dialog, or a pending or busy message.
     */
    public class DebitWalletTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentDetailFragment outer = PaymentDetailFragment.this;
        public CoreAppDebitRequest req;

        public DebitWalletTask(CoreAppDebitRequest req) {
            this.req = req;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... param) {
            return new WalletService().coreAppDebitDiscount(this.req);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            // Default text, used unless a branch below replaces it.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            BaseDialog resultDialog;
            if (response != null && response.getErrorCode() != null) {
                // A refreshed token is saved before the error code is checked, so later calls use
                // it whatever the outcome.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    userSession.setAccessToken(response.getTokenRefresh());
                }

                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    createTransactionResponse = response;
                    PaymentLogger.log(TAG, Log.DEBUG, "data = " + response.toString());

                    // Amount charged: 200000 - 10000 - 20000 plus a 3000 fee gives 173000, and a
                    // negative result becomes 0.
                    long sumAmountPayment = sumAmount - discountAmount - giftCardSum;
                    int fee = feeAmount;
                    DebitObject debitObject;
                    Bundle b;
                    TopupSuccess success;
                    try {
                        int payAmount = (int) (sumAmountPayment + fee);
                        if (payAmount < 0) {
                            payAmount = 0;
                        }
                        // The debit details arrive as a JSON string in getData; if it parses to
                        // null, the busy message is shown.
                        debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (debitObject == null) {
                            serviceDialogBox.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                            serviceDialogBox.show();
                            return;
                        }
                        // No OTP id means the debit is complete: WalletLoadTask refreshes the
                        // wallet, and WalletPaymentCallback continues with the paid amount and the
                        // debit object.
                        if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                            PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");
                            new WalletLoadTask(accessToken, true, getActivity(), new WalletPaymentCallback(this, payAmount, debitObject)).execute();
                            return;
                        }
                        PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                        // Otherwise an OTP is needed: InputOtpFragment replaces this fragment on
                        // the back stack, carrying the OTP id, the prepared TopupSuccess and the
                        // payment data.
                        b = new Bundle();
                        success = new TopupSuccess(payAmount, "Ví Zentra", "Miễn phí", discountAmount, transactionId, AppUtils.formatDate(AppUtils.now()), accessToken, supplierName, (int) sumAmount, 1);
                    } catch (Exception ex) {
                        // Any failure before the screen changes is only logged; the loading dialog
                        // has already been closed.
                        PaymentLogger.log(TAG, Log.DEBUG, "exception = " + ex.getMessage());
                        return;
                    }
                    try {
                        success.setVoucherValue(giftCardSum);
                    } catch (Exception e) {

                    }
                    try {
                        b.putString("otpId", debitObject.getOtpId());
                        b.putSerializable("topupSuccess", success);
                        b.putSerializable("createTransactionResponse", createTransactionResponse);
                        b.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        b.putString("supplierValue", supplierValue);
                        b.putString("provinceId", provinceId);
                        b.putString("paymentType", paymentType);
                        b.putString("serviceType", serviceType);
                        b.putInt("sumAmountGiftCard", giftCardSum);
                        b.putInt("sumAmount", (int) sumAmount);
                        b.putString("customerId", inquirePartnerResponse.getPaymentCode());
                        b.putInt("fee", feeAmount);
                        b.putString("feePercent", createTransactionResponse.getFeePercent());

                        Fragment f = new InputOtpFragment();
                        f.setArguments(b);
                        FragmentManager reg = getActivity().getSupportFragmentManager();
                        FragmentTransaction fgt = reg.beginTransaction();
                        fgt.addToBackStack(null);
                        fgt.replace(R.id.fragment, f, null);
                        fgt.commit();
                        Log.e(getTag(), "====chuyen sang man hinh otp");
                    } catch (Exception e) {
                        PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                    return;
                }
                // A non-empty code other than 111, 112 or 900 shows its message from
                // ApiConstants.mainMessages, or the busy text; those three codes open
                // Utility.showSessionExpiredDialog instead.
                if (!response.getErrorCode().equalsIgnoreCase("")) {
                    if (!response.getErrorCode().equalsIgnoreCase("112") && !response.getErrorCode().equalsIgnoreCase("111") && !response.getErrorCode().equalsIgnoreCase("900")) {
                        serviceDialogBox.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : message);
                        serviceDialogBox.primaryButton.setOnClickListener(new DialogButtonListener(serviceDialogBox, new ErrorDismissListener(this)));
                        serviceDialogBox.show();
                        return;
                    }
                    Utility.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    return;
                }
                // An empty code ends with the pending dialog that has the contact button. A null
                // response or null code ends with the busy text in the single-button dialog.
                resultDialog = serviceDialog;
                message = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.";
            } else {
                resultDialog = serviceDialogBox;
            }
            resultDialog.setMessage(message);
            resultDialog.show();
        }
    }

    /**
     * Starts the linked-card payment with the card details. Code "00" leads to the bank OTP
     * activity when the redirect URL contains atm_otp, and otherwise to the web page. "03" repeats
     * the call with firstTime off. Other codes, unparsable answers and empty answers show a
     * message.
     */
    public class InitCardTask extends AsyncTask<String, Void, String> {
        public final PaymentDetailFragment outer = PaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 req;

        public InitCardTask(InitLocalWithCardRequestV2 req) {
            this.req = req;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        protected String doInBackground(String... param) {
            return TransactionService.initLocalWithCard(req);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            loadingDialog.dismiss();
            // Cleared on finish, so the field only refers to a task that is still running.
            initCardTask = null;
            // "".equalsIgnoreCase(null) is false, so a null response gives false even though &
            // evaluates both sides.
            boolean hasResponse = response != null & !"".equalsIgnoreCase(response);
            MessageDialog messageDialog;
            ActionCallback callback;
            if (hasResponse) {
                InitLocalWithCardResponseV2 initResponse;
                try {
                    initResponse = new Gson().fromJson(response, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    initResponse = null;
                }

                if (initResponse != null) {
                    if (initResponse.getErrorCode() != null && initResponse.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bodl = new Bundle();
                        bodl.putString("action", "PAYMENT");
                        bodl.putString("serviceType", serviceType);
                        bodl.putString("paymentType", paymentType);
                        bodl.putString("urlRedirect", initResponse.getRedirectUrl());
                        // The first attempt keeps the fragment's order id, and retries use the id
                        // the server sent back.
                        bodl.putString("merchantOrderId", req.getFirstTime() ? merchantOrderId : initResponse.getMerchantOrderId());
                        bodl.putString("provinceId", provinceId);
                        bodl.putInt("sumAmount", (int) sumAmount);
                        bodl.putInt("discountAmount", discountAmount);
                        bodl.putString("paymentSelected", paymentSelected);
                        bodl.putString("bankCode", walletBankCustom.getCode());

                        String url = initResponse.getRedirectUrl();
                        // For atm_otp, the transaction id is read from the URL (a failure keeps
                        // the previous transactionRef), and the bank OTP activity is started for
                        // request code 1, whose result onActivityResult then polls.
                        if (url.indexOf("atm_otp") >= 0) {
                            try {
                                transactionRef = Utility.getTransactionIdFromUrl(url);
                            } catch (Exception ex) {
                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", req.getFirstTime() ? req.getMerchantOrderId() : initResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionRef);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", walletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", paymentSelected);

                            startActivityForResult(intent, 1);
                            return;
                        }
                        Fragment fragment = new PaymentWebFragment();
                        fragment.setArguments(bodl);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commit();
                        return;
                    }
                    if (initResponse.getErrorCode() != null && initResponse.getErrorCode().equalsIgnoreCase("03")) {
                        // The same request object is reused with firstTime false, and every "03"
                        // answer starts one more task.
                        req.setFirstTime(false);
                        initCardTask = new InitCardTask(req);
                        initCardTask.execute();
                        return;
                    }
                    messageDialog = new MessageDialog(getContext());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(ApiConstants.mainMessages.get(initResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(initResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new InitCardFailListener()));
                    messageDialog.show();
                    return;
                }
                // A body that does not parse into the expected object gets the busy text with
                // InitCardErrorListener; an empty body gets it with InitCardBusyListener.
                messageDialog = new MessageDialog(getContext());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                callback = new InitCardErrorListener(this);
            } else {
                messageDialog = new MessageDialog(getContext());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                callback = new InitCardBusyListener(this);
            }
            messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, callback));
            messageDialog.show();
        }

        @Override
        protected void onCancelled() {
            initCardTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the server transaction in the background behind the loading dialog. On "00" it
     * stores the response with its fee and discount. needToGo false only redraws, while needToGo
     * true on CONNECTED continues to card init or the web page. Errors show a mapped or busy
     * message.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentDetailFragment outer = PaymentDetailFragment.this;
        public CreateTransactionRequest req;
        public boolean isNeedToGo;

        public CreateTransactionTask(CreateTransactionRequest req, boolean needToGo) {
            this.req = req;
            this.isNeedToGo = needToGo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... param) {
            return TransactionService.createTransaction(this.req);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.log(TAG, Log.DEBUG, "data = " + response.toString());
                    createTransactionResponse = response;

                    // An empty fee or discount keeps the value taken from the arguments.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        feeAmount = Integer.parseInt(response.getFee());
                    }

                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    // When continuing, the screen is about to be replaced, so no redraw is done.
                    if (!isNeedToGo) {
                        updatePaymentView();
                    }

                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && isNeedToGo) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        try {
                            // The data string is parsed with Jackson into InitResponse, and the
                            // order id is taken from this response, so InitCardTask and the web
                            // page refer to the new transaction.
                            InitResponse initResult = objectMapper.readValue(response.getData(), InitResponse.class);
                            merchantOrderId = "" + response.getMerchantOrderId();
                            //Bat dau khoi tao the
                            if (initResult.getPaymentType().equalsIgnoreCase("1")) {
                                String cardExpire;
                                // The stored issue date in yyyy-MM-dd becomes MM/yy for the card
                                // request; an empty or unparsable date sends an empty string.
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat issueDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = issueDateFormat.parse(walletBankCustom.getIssueDate());
                                        cardExpire = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        PaymentLogger.log(TAG, Log.DEBUG, " - exception = " + e.getMessage());
                                        cardExpire = "";
                                    }
                                } else {
                                    cardExpire = "";
                                }

                                // Local id made from the current time with dashes, spaces and
                                // colons removed; it shadows the field of the same name.
                                String transactionId = AppUtils.formatDateTime(AppUtils.now()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                                // The cardholder name and card number are sent accent-free,
                                // trimmed and upper-cased. firstTime starts true, so the first
                                // answer decides which order id later steps use.
                                InitLocalWithCardRequestV2 request = new InitLocalWithCardRequestV2(true, merchantOrderId, "2", AppUtils.removeAccent(walletBankCustom.getAccountName()).trim().toUpperCase(), AppUtils.removeAccent(walletBankCustom.getCardNumber()).trim().toUpperCase(), AppUtils.removeAccent(walletBankCustom.getCardNumber()).trim().toUpperCase(), userEmail, cardExpire, transactionId, "");
                                initCardTask = new InitCardTask(request);
                                initCardTask.execute();

                            } else {
                                // Any other payment type goes straight to the web page with the
                                // redirect URL from the parsed data.
                                loadingDialog.dismiss();
                                Bundle bodl = new Bundle();
                                bodl.putString("action", "PAYMENT");
                                bodl.putString("serviceType", serviceType);
                                bodl.putString("paymentType", paymentType);
                                bodl.putString("paymentSelected", paymentSelected);
                                bodl.putString("urlRedirect", initResult.getRedirectUrl());
                                bodl.putString("merchantOrderId", merchantOrderId);
                                bodl.putString("provinceId", provinceId);
                                bodl.putInt("sumAmount", (int) sumAmount);
                                bodl.putInt("discountAmount", discountAmount);
                                bodl.putString("bankCode", bankCode);

                                Fragment fragment = new PaymentWebFragment();
                                fragment.setArguments(bodl);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commit();
                            }
                        } catch (Exception ex) {
                            // Parse and start failures are only logged, and the user stays on this
                            // screen.
                            Log.e("-----LOI: ", ex.getMessage());
                        }
                    }

                } else {
                    serviceDialogBox.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    serviceDialogBox.primaryButton.setOnClickListener(new DialogButtonListener(serviceDialogBox, new TransactionErrorListener(this)));
                    serviceDialogBox.show();
                }
            } else {
                serviceDialogBox.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                serviceDialogBox.primaryButton.setOnClickListener(new DialogButtonListener(serviceDialogBox, new TransactionBusyListener(this)));
                serviceDialogBox.show();
            }
        }
    }

    /**
     * Records a transaction on the wallet server with a signed form post. It keeps its own loading
     * dialog, separate from the fragment's.
     */
    public class TransactionTask extends AsyncTask<String, Void, com.briveren.brivinia.soft.vnptpaysdkfull.model.Result> {
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final TransactionBean bean;

        public TransactionTask(TransactionBean bean) {
            this.bean = bean;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        protected com.briveren.brivinia.soft.vnptpaysdkfull.model.Result doInBackground(String... param) {
            TransactionBean request = bean;
            com.briveren.brivinia.soft.vnptpaysdkfull.model.Result result = new com.briveren.brivinia.soft.vnptpaysdkfull.model.Result();
            String json = "";
            String billMonth = request.getBillMonth() != null ? request.getBillMonth() : "";
            // A wallet id that is null, the text "null" or empty is sent as "0".
            String walletId = (request.getWalletId() != null && !request.getWalletId().equalsIgnoreCase("null") && !request.getWalletId().equalsIgnoreCase("")) ? request.getWalletId() : "0";

            // The request date in yyyyMMddHHmmss goes into both the signed string and the form.
            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            // The secure code is computed over this exact sequence, so any change to field order
            // or to the empty slots written as "||" and "|||" changes the code. Bill month and
            // customer id go in unencoded.
            StringBuilder sb = new StringBuilder();
            sb.append(DeviceUtils.urlEncode("" + request.getType(), "UTF-8"));
            sb.append("|");
            sb.append(DeviceUtils.urlEncode("" + request.getTransactionId(), "UTF-8"));
            sb.append("|");
            sb.append(DeviceUtils.urlEncode("" + walletId, "UTF-8"));
            sb.append("||");
            sb.append(DeviceUtils.urlEncode("" + request.getCurrencyCode(), "UTF-8"));
            sb.append("|");
            sb.append(DeviceUtils.urlEncode("" + request.getAmount(), "UTF-8"));
            sb.append("|");
            sb.append(DeviceUtils.urlEncode("" + request.getFee(), "UTF-8"));
            sb.append("|");
            sb.append(DeviceUtils.urlEncode("" + request.getTransactionStatus(), "UTF-8"));
            sb.append("|||");
            sb.append(DeviceUtils.urlEncode(request.getServiceId() == null ? "" : "" + request.getServiceId(), "UTF-8"));
            sb.append("|");
            sb.append(DeviceUtils.urlEncode(request.getProvinceId() == null ? "" : "" + request.getProvinceId(), "UTF-8"));
            sb.append("||");
            sb.append(billMonth);
            sb.append("|");
            sb.append(DeviceUtils.urlEncode("" + request.getBillAmount(), "UTF-8"));
            sb.append("|");
            sb.append(request.getCustomerId());

            String secureCode = PaymentHelper.buildSecureCode(PaymentHelper.appendRequestDate(sb, "|", requestDate, "|"), sb);

            // The same fields are built again for the log only, with the request date appended;
            // this string is not sent.
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(DeviceUtils.urlEncode("" + request.getType(), "UTF-8"));
            logBuilder.append("|");
            logBuilder.append(DeviceUtils.urlEncode("" + request.getTransactionId(), "UTF-8"));
            logBuilder.append("|");
            logBuilder.append(DeviceUtils.urlEncode("" + walletId, "UTF-8"));
            logBuilder.append("||");
            logBuilder.append(DeviceUtils.urlEncode("" + request.getCurrencyCode(), "UTF-8"));
            logBuilder.append("|");
            logBuilder.append(DeviceUtils.urlEncode("" + request.getAmount(), "UTF-8"));
            logBuilder.append("|");
            logBuilder.append(DeviceUtils.urlEncode("" + request.getFee(), "UTF-8"));
            logBuilder.append("|");
            logBuilder.append(DeviceUtils.urlEncode("" + request.getTransactionStatus(), "UTF-8"));
            logBuilder.append("|||");
            logBuilder.append(DeviceUtils.urlEncode("" + request.getServiceId(), "UTF-8"));
            logBuilder.append("|");
            logBuilder.append(DeviceUtils.urlEncode(request.getProvinceId() == null ? "" : "" + request.getProvinceId(), "UTF-8"));
            logBuilder.append("||");
            logBuilder.append(billMonth);
            logBuilder.append("|");
            logBuilder.append(DeviceUtils.urlEncode("" + request.getBillAmount(), "UTF-8"));
            logBuilder.append("|");
            logBuilder.append(request.getCustomerId());
            PaymentHelper.appendRequestDate(logBuilder, "|", requestDate, "|");
            Log.e("------CodeTrans", logBuilder.toString());

            // Any failure while building or posting leaves json empty. Gson returns null for empty
            // input, so the task returns null and onPostExecute shows the busy message.
            try {
                StringBuffer sbUrl = new StringBuffer();
                // The path comes from ApiConstants.insertTransactionPath. Each value is
                // URL-encoded, and bill month and customer name are added only when non-empty.
                String mainUrl = "https://api.zentra.example/rest/wallet/v2.0.0/" + ApiConstants.insertTransactionPath;
                sbUrl.append("type=" + DeviceUtils.urlEncode("" + request.getType(), "UTF-8"));
                sbUrl.append("&transactionId=" + DeviceUtils.urlEncode("" + request.getTransactionId(), "UTF-8"));
                sbUrl.append("&walletId=" + DeviceUtils.urlEncode("" + walletId, "UTF-8"));
                sbUrl.append("&currencyCode=" + DeviceUtils.urlEncode("" + request.getCurrencyCode(), "UTF-8"));
                sbUrl.append("&description=" + DeviceUtils.urlEncode("" + request.getDescription(), "UTF-8"));
                sbUrl.append("&amount=" + DeviceUtils.urlEncode("" + request.getAmount(), "UTF-8"));
                sbUrl.append("&fee=" + DeviceUtils.urlEncode("" + request.getFee(), "UTF-8"));
                sbUrl.append("&transactionStatus=" + DeviceUtils.urlEncode("" + request.getTransactionStatus(), "UTF-8"));
                sbUrl.append("&serviceId=" + DeviceUtils.urlEncode("" + request.getServiceId(), "UTF-8"));
                sbUrl.append("&serviceName=" + DeviceUtils.urlEncode(request.getServiceName() == null ? "" : "" + request.getServiceName(), "UTF-8"));
                sbUrl.append("&provinceId=" + DeviceUtils.urlEncode(request.getProvinceId() == null ? "" : "" + request.getProvinceId(), "UTF-8"));
                if (request.getBillMonth() != null && !request.getBillMonth().equalsIgnoreCase("")) {
                    sbUrl.append("&billMonth=" + DeviceUtils.urlEncode("" + request.getBillMonth(), "UTF-8"));
                }
                sbUrl.append("&billAmount=" + DeviceUtils.urlEncode("" + request.getBillAmount(), "UTF-8"));
                sbUrl.append("&customerId=" + DeviceUtils.urlEncode("" + request.getCustomerId(), "UTF-8"));
                if (request.getCustomerName() != null && !request.getCustomerName().equalsIgnoreCase("")) {
                    sbUrl.append("&customerName=" + DeviceUtils.urlEncode("" + request.getCustomerName(), "UTF-8"));
                }
                sbUrl.append("&requestDate=" + DeviceUtils.urlEncode("" + requestDate, "UTF-8"));
                sbUrl.append("&secureCode=" + DeviceUtils.urlEncode("" + secureCode, "UTF-8"));

                Log.e("------URLinsertTrans", sbUrl.toString());
                json = DeviceUtils.post(mainUrl, sbUrl.toString());
                Log.e("------JSON", json);
            } catch (Exception ex) {

            }

            Gson objectMapper = new Gson();
            try {
                result = objectMapper.fromJson(json, com.briveren.brivinia.soft.vnptpaysdkfull.model.Result.class);
            } catch (Exception e) {
                System.out.println("-----e2: " + e.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(com.briveren.brivinia.soft.vnptpaysdkfull.model.Result response) {
            // Code "00" only closes the loading dialog; other codes show their mapped message, and
            // a null result shows the busy text.
            if (response != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new TopupRetryListener()));
                    messageDialog.show();
                }
            } else {
                loadingDialog.dismiss();
                MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.primaryButton != null) {
                    messageDialog.primaryButton.setText("Bỏ qua");
                    messageDialog.primaryButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new TopupEmptyListener()));
                messageDialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Settles the partner bill in the background through TvServiceCommon.reliefDebtPartner and
     * parses the answer into TopupResponse. The caller in onSuccess reads the result through get.
     */
    public class TopupTask extends AsyncTask<String, Void, TopupResponse> {
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String provinceId;
        public final String serviceType;
        public final String paymentCode;
        public final String billAmount;
        public final String extraOne;
        public final String transactionId;
        public final String extraTwo;
        public final String walletSource;

        public TopupTask(String province, String paymentCode, String serviceType, String extraOne, String billAmount, String transactionId, String extraTwo, String walletSource) {
            // Province, service type and payment code are trimmed here, so none of the three may
            // be null.
            this.provinceId = province.trim();
            this.serviceType = serviceType.trim();
            this.paymentCode = paymentCode.trim();
            this.billAmount = billAmount;
            this.extraOne = extraOne;
            this.transactionId = transactionId;
            this.extraTwo = extraTwo;
            this.walletSource = walletSource;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        protected TopupResponse doInBackground(String... param) {
            String result = TvServiceCommon.reliefDebtPartner(
                    provinceId,
                    paymentCode,
                    serviceType,
                    extraOne,
                    billAmount,
                    transactionId,
                    extraTwo,
                    walletSource);

            Log.e("------OUT", result);

            TopupResponse list = null;
            new ObjectMapper();
            try {
                // A parse failure returns null, which the caller in onSuccess counts as a timeout.
                list = new Gson().fromJson(result, TopupResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }

            return list;
        }

        @Override
        protected void onPostExecute(TopupResponse response) {
            if (response != null) {
                response.getResponseCode().equalsIgnoreCase("00");
            }
            loadingDialog.dismiss();
        }

        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the final confirmation of a held debit with a confirm type of "1", "2" or "3", then
     * shows the outcome.
     */
    public class ConfirmDebitTask extends AsyncTask<String, Void, DebitResult> {
        public final PaymentDetailFragment outer = PaymentDetailFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final DebitRequest request;
        public final String confirmType;

        public ConfirmDebitTask(DebitRequest request, String confirmType) {
            this.request = request;
            this.confirmType = confirmType;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        protected DebitResult doInBackground(String... param) {
            Log.e("---ConfirmFly", "status: " + confirmType);
            // This fragment field is written on the background thread and read later by
            // WalletUserTask for the success record.
            referenceTransactionId = request.getReferenceTransactionId();

            String providerCode = "";
            switch (request.getServiceProviderId()) {
                case "VTVCAB":
                    providerCode = "5";
                    break;
                case "PFE":
                    providerCode = "6";
                    break;
                case "KPLUS":
                    providerCode = "4";
                    break;
            }
            // Log content: provider code, hold id, supplierValue, reference id and an empty last
            // part, all '#'-separated.
            String logContent = providerCode + "#" + request.getHoldId() + "#" + supplierValue + "#" + referenceTransactionId + "#" + "";

            DebitApi confirmService = new DebitApi();
            new DebitResult();
            // The confirm type and log content go to DebitApi.confirmDebit together with the
            // request.
            DebitResult response = confirmService.confirmDebit(request, confirmType, logContent);
            Log.e("---ConfirmFly", "result: " + "".toLowerCase());
            return response;
        }

        @Override
        protected void onPostExecute(DebitResult result) {
            loadingDialog.dismiss();
            MessageDialog messageDialog;
            ActionCallback callback;
            if (result != null) {
                // "00" with type "1" shows the success note; "00" with other types shows the
                // pending message. A non-"00" answer with type "1" also shows pending, other
                // failures show the failure message, and no result shows the failure message with
                // PartnerNoDebtListener.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (confirmType.equalsIgnoreCase("1")) {
                        NotificationDialog dialog = new NotificationDialog(getActivity());
                        dialog.setMessage("Giao dịch thành công!");
                        // PollingTimer gets this task, the note dialog and the same 1000/500
                        // timing that onSuccess uses.
                        new PollingTimer(this, 1000L, 500L, dialog).start();
                        return;
                    }
                    messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                    callback = new RefreshTaskCallback(this);
                } else if (confirmType.equalsIgnoreCase("1")) {
                    messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                    callback = new ReloadTaskCallback(this);
                } else {
                    messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                    callback = new ResendTaskCallback(this);
                }
            } else {
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.");
                callback = new PartnerNoDebtListener(this);
            }
            messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, callback));
            messageDialog.show();
        }

        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reloads the user's wallets, stores the summed balance in the session and, when show is true,
     * opens the success screen with a TopupSuccess built from the fragment's amounts.
     */
    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        public boolean show = false;
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String accessToken;

        public WalletUserTask(String accessToken, boolean show) {
            this.accessToken = accessToken;
            this.show = show;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            return new WalletApi().getUserInfo(this.accessToken);
        }

        @Override
        protected void onCancelled() {
            walletUserTask = null;
        }

        @Override
        protected void onPostExecute(WalletUserResponse result) {
            walletUserTask = null;
            loadingDialog.dismiss();
            // Built before the answer is checked, using the reference id ConfirmDebitTask stored
            // and the gift card sum as the voucher value.
            topupSuccess = new TopupSuccess((int) sumAmount - discountAmount, "Ví Zentra", "Miễn phí", discountAmount, referenceTransactionId, AppUtils.formatDateTime(AppUtils.now()), PaymentDetailFragment.this.accessToken, supplierName, (int) sumAmount, 1);
            topupSuccess.setVoucherValue(giftCardSum);

            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    long tong = 0;
                    // The available balances of all wallet accounts are added, so 100000 and 50000
                    // store "150000". An account that throws is skipped, and a failure on the
                    // whole list keeps the old balance.
                    for (WalletAccount accountVnptWalletList : result.getData().getWalletAccount()) {
                        try {
                            tong += accountVnptWalletList.getAvailableBalance();
                        } catch (Exception e) {
                        }
                    }

                    SessionManager.getInstance(getActivity()).setBalance("" + tong);
                } catch (Exception e) {

                }

                // With show false, the task only refreshes the balance and the user stays on this
                // screen.
                if (show) {
                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("sumAmountGiftCard", giftCardSum);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Checks the access token just before the wallet debit, then starts DebitWalletTask. Error
     * "111" marks the session logged out and returns null, which leads to the session-expired
     * dialog.
     */
    public class WalletCheckTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String accessToken;
        public PaymentCallback callback;

        public WalletCheckTask(String accessToken, PaymentCallback callback) {
            this.accessToken = accessToken;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserResponse walletLimitCheckRequest = new WalletApi().getUserInfo(this.accessToken);
            //kiem tra token het han
            if (walletLimitCheckRequest.getErrorCode().equals("111")) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                walletLimitCheckRequest = null;
            }

            return walletLimitCheckRequest;
        }

        @Override
        protected void onPostExecute(WalletUserResponse result) {
            // Cleared first, so the field only refers to a check that is still running.
            walletCheckTask = null;

            if (result == null) {
                if (callback != null) {
                    TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("Bỏ qua");
                    }
                    dialog.setConfirmText(getString(R.string.bus_exceed_choose_accept));
                    dialog.confirmButton.setOnClickListener(new DialogConfirmListener(dialog, new SessionTimeoutConfirmCallback(PaymentDetailFragment.this)));
                    dialog.cancelButton.setOnClickListener(new DialogCancelListener(dialog, new SessionTimeoutCallback(PaymentDetailFragment.this)));
                    dialog.show();
                }
            } else {
                try {
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        inquirePartnerResponse.getPaymentCode();
                    }
                } catch (Exception ex) {

                }
                // For the three bill types, and only when online, the debit request carries the
                // merchant order id from createTransactionResponse, which CreateTransactionTask
                // must already have set, plus accountId, the gift card ids and deviceInfo.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        try {
                            if (inquirePartnerResponse.getBillAmount() != null) {
                                Long.parseLong(inquirePartnerResponse.getBillAmount());
                            }
                        } catch (Exception e) {
                        }
                        try {
                            if (NetworkUtils.isOnline(getActivity())) {
                                // With no gift card selected, no ids are sent.
                                giftCardIds = "";
                                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    //danh sach gift card truyen vao
                                    // Selected gift card ids are joined with ';'. For example, ids
                                    // 12 and 34 give "12;34".
                                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                                        GiftCard giftCard = selectedGiftCards.get(i);
                                        if (i == 0) {
                                            giftCardIds += String.valueOf(giftCard.getId());
                                        } else {
                                            giftCardIds += ";" + giftCard.getId();
                                        }
                                    }
                                }

                                CoreAppDebitRequest debitDiscountRequest = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), accountId, giftCardIds, deviceInfo, "");

                                debitWalletTask = new DebitWalletTask(debitDiscountRequest);
                                debitWalletTask.execute();
                            } else {
                                MessageDialog messageDialog = new MessageDialog(getActivity());
                                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                messageDialog.setMessage(getString(R.string.str_network));
                                messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new WalletNetworkCallback()));
                                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                                messageDialog.show();
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("900")) {
                    // Other codes show their mapped message or the busy text; 111, 112 and 900
                    // open the session-expired dialog instead.
                    loadingDialog.dismiss();

                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(result.getErrorCode()));
                    messageDialog.primaryButton.setOnClickListener(new DialogButtonListener(messageDialog, new WalletErrorCallback()));
                    messageDialog.show();
                } else {
                    loadingDialog.dismiss();
                    Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                }
            }
        }
    }

    /**
     * WalletCheckTask only checks its callback for null before showing the session-expired dialog.
     */
    public interface PaymentCallback {
    }

    /**
     * Fetches the user's vouchers, caches them in ApiConstants.myVouchers and turns the ACTIVE
     * ones that apply to this service and provider into gift cards, the same way updatePaymentView
     * does when the cache is already filled.
     */
    public class VoucherListTask extends AsyncTask<String, Void, ListVoucherResponse> {

        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... param) {
            String voucherResponse = AppUtils.fetchVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse list;
            try {
                list = new Gson().fromJson(voucherResponse, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                list = null;
            }

            return list;
        }

        @Override
        protected void onPostExecute(ListVoucherResponse voucherResponse) {
            loadingDialog.dismiss();
            int visibility;
            if (voucherResponse != null && voucherResponse.getData() != null && voucherResponse.getData().getMyVoucherDetail() != null && voucherResponse.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                // The cache points at the new list before it is filled, and that same object
                // receives the vouchers on the next line.
                ApiConstants.myVouchers = vouchers;
                vouchers.addAll(voucherResponse.getData().getMyVoucherDetail());

                giftCardTotal = 0;
                if (ApiConstants.myVouchers.size() > 0) {

                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail c : ApiConstants.myVouchers) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(c.getId(), c.getAccountId(), c.getAccountType(), c.getVoucherCode(), c.getVoucherConfigId(), c.getServiceCode(), c.getCreateDate(), c.getExpiredDate(), c.getStatus(), c.getVoucherValue(), c.getVoucherShareId(), c.getVoucherConfigDetailId(), c.getVoucherValueFixed(), c.getVoucherValuePercent(), c.getVoucherValueMax(), c.getDescription(), c.getImage(), c.getTitle());
                        if (DeviceUtils.isVoucherApplicable(myVoucherDetail.getServiceCode(), serviceType, serviceProviderId) && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(c.getId(), "", c.getTitle(), 1, c.getCreateDate(), c.getExpiredDate(), c.getVoucherValueFixed(), c.getTitle(), c.getDescription(), c.getVoucherValuePercent(), c.getVoucherValueMax());
                            giftCards.add(giftCard);

                            try {
                                giftCardTotal = giftCardTotal + giftCard.getValue();
                            } catch (Exception e) {

                            }
                        }
                    }

                    // When none apply, the method returns without changing the row's visibility.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
            } else {
                // An empty or failed answer hides the row and leaves ApiConstants.myVouchers as it
                // was, so while it stays null the next updatePaymentView fetches again.
                visibility = View.GONE;
            }
            giftCodeLayout.setVisibility(visibility);
            giftCodeDivider.setVisibility(visibility);
        }
    }
}
