/*
 * Drives the confirmation step of a mobile top-up: it reads the order from its arguments, creates
 * a server transaction when none was handed in, and shows amount, fee, discount, vouchers and the
 * panel of the chosen payment method. The continue button branches on paymentSelected. Wallet
 * payments go through WalletUserTask and DebitPaymentTask to an OTP screen or a success screen;
 * linked cards go through CreateTransactionTask, InitLocalCardTask and an OTP activity whose
 * result starts status polling; ATM, VISA and token payments end in a bank activity or a web view.
 * The inner AsyncTasks share the fragment's fields, progressDialog and alertDialog.
 */
package app.topup.success;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.database.TransactionDbHelper;
import app.payment.bank.CheckTransactionTask;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.GiftCardSheet.GiftCardSelectListener;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import wallet.api.TransactionService;
import wallet.api.WalletApi;
import wallet.api.WalletService;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * As a BaseController.ResponseListener the fragment takes replies to the gift card list request in
 * onSuccess and onError. Its other server calls run through its own AsyncTask subclasses, whose
 * callbacks write straight into the public fields below, so a field's value depends on which task
 * finished last.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {
  public static final String TAG = PaymentDetailFragment.class.getName();

  public TextView amountText;
  public TextView discountText;
  public TextView supplierText;
  public TextView cardAmountText;

  /**
   * Groups digits in threes with the default locale's separator and shows no decimals, e.g. 48000
   * prints as 48,000 where the separator is a comma; each amount on screen is this output followed
   * by the currency sign.
   */
  public DecimalFormat moneyFormat = new DecimalFormat("###,###");

  /**
   * Stays "0" unless onCreate finds a logged-in session and replaces it with the session user id;
   * it goes out as the customer field of each CreateTransactionRequest and as the owner in the
   * voucher list request.
   */
  public String customerCode = "0";
  /**
   * Wallet id from the session, cast to int in onCreate and sent as the first, string-formatted
   * field of each create request.
   */
  public int userId = 0;
  /**
   * Filled from the session phone in onCreate and handed to WalletUserTask, which looks the wallet
   * user up by it.
   */
  public String sessionKey = "";
  /**
   * Balance text from the session; it is parsed with Long.parseLong for the balance label and for
   * the method sheet, which gets it only when it is non-empty.
   */
  public String activeBalance = "";
  /**
   * Top-up face value, read from the int argument "sumAmount" and cast back to int whenever it
   * goes into a bundle or intent.
   */
  public long sumAmount = 0;
  /**
   * Defaults to 1, but onCreateView overwrites it with the "channelId" argument, and Bundle.getInt
   * yields 0 when that key is absent; the linked-card and token requests from the continue button
   * send their own fixed channel values instead.
   */
  public int channelId = 1;
  /**
   * discountAmount and fee start from the arguments and are replaced by the server's figures
   * whenever a create or token-create reply carries non-empty fee or discount text;
   * refreshPaymentViews can also reset fee from createResponse.
   */
  public int discountAmount = 0;
  public int fee = 0;
  /**
   * Payment method key from the arguments; the code compares it case-insensitively with WALLET,
   * CONNECTED, ATM, VISA and VISATOKEN, and any other value makes the continue button do nothing.
   */
  public String paymentSelected = "";
  /**
   * Only "TOPUP" is acted on by the wallet debit, the card-init result and the status checks;
   * other values skip or fail those steps.
   */
  public String paymentType = "";
  public String receivePhone = "";
  public String serviceType = "";
  public String provinceId = "";
  /**
   * Either the free-fee literal chosen in refreshPaymentViews or the create reply's fee percent
   * text; it is shown when fee is 0 and is written into the stored transaction record.
   */
  public String feeDisplay = "0";
  public InitResponse initResponse = null;
  /**
   * supplierValue is the provider key from the arguments or from a create reply's provider code,
   * and supplierName follows it through getProviderName; supplierShortCode is derived once in
   * onCreateView with mapProviderToLongCode. merchantOrderId starts from the arguments and is
   * replaced by create and token replies and by the OTP activity's result.
   */
  public String supplierShortCode = "", supplierValue = "", supplierName = "", merchantOrderId = "", bankCode = "";
  /**
   * Last successful create, token-create or debit reply; when one arrives through the arguments
   * the initial create request in onCreateView is skipped.
   */
  public CreateTransactionResponse createResponse;
  public CreateTransactionRequest createRequest;
  /**
   * Read from the arguments and replaced by the OTP activity's result; it appears on the success
   * summary and in the stored transaction record.
   */
  public String transactionId = "";
  /**
   * Argument value; "1" sends ATM and VISA payments to BankConnectedActivityAdd, any other value
   * sends them down the web view path.
   */
  public String bankConnectType = "";

  public WalletUserTask walletTask = null;
  public DebitPaymentTask debitTask;
  public InitLocalCardTask initLocalTask;
  public CreateTransactionTask createTask;
  public PaymentRedirectTask redirectTask;

  /**
   * One loading dialog shared by every task and the polling timer; it is created in onCreateView,
   * so no task may start before the view exists. Chained flows leave it showing between steps,
   * e.g. the wallet path shows it before WalletUserTask and DebitPaymentTask dismisses it.
   */
  public LoadingDialog progressDialog = null;
  public Activity activity;

  //Message dialog
  public MessageDialog alertDialog;
  /**
   * Two-button dialog for a pending outcome: it cannot be cancelled, its cancel button restarts
   * ActivityHome in a cleared task and its confirm button opens the dialer. The polling timer and
   * the debit task set its message before showing it.
   */
  public ConfirmDialog messageDialog;

  //Sheet fragment
  public PaymentDetailSheet paymentDetailSheet;
  /**
   * Rebuilt on each tap of the select-gift text over the current giftCards list.
   */
  public GiftCardSheet giftCardSheet;

  /**
   * Linked bank card details; replaced only when the arguments carry one, and read for code, card
   * number, account name and issue date by the linked-card flow.
   */
  public WalletBankCustom walletBank = new WalletBankCustom();

  /**
   * Voucher choices offered in GiftCardSheet; onSuccess, refreshPaymentViews and VoucherListTask
   * each rebuild it from scratch, so selection flags set on old entries do not carry over.
   */
  public List<GiftCard> giftCards;
  /**
   * Cards the user picked; giftCardAmount holds the sum of their computed values and
   * WalletUserTask joins their ids into giftCardIds.
   */
  public List<GiftCard> selectedGiftCards;
  public View rootView;
  public TextView activeBalanceText, selectGiftText, unselectGiftText, amountGiftText, feeText, agreementText;
  public ImageView bankLogoConnect, atmBankLogo, visaBankLogo;
  public Button continueButton;
  //GIFT CARD
  public String giftCardIds = "";
  /**
   * Running gift discount total; each toggle adds or subtracts one card's computed value, the
   * unselect text resets it to 0, and the debit success summaries carry it as the voucher value.
   */
  public int giftCardAmount = 0;
  public View giftCodeView;
  /**
   * One panel per payment method; for a known method refreshPaymentViews shows exactly one of
   * walletLayout, cardConnectLayout, atmLayout, visaLayout and visaTokenLayout and hides the other
   * four.
   */
  public LinearLayout walletLayout, cardConnectLayout, atmLayout, visaLayout, visaTokenLayout, giftCodeLayout;
  public TextView bankAccountText, bankCodeText, atmBankNameText, visaBankNameText, visaTokenBankName, visaTokenAccount;

  public ImageView visaTokenLogo;

  //SESSION
  public SessionManager userSession = SessionManager.getInstance(getActivity());

  public String clientId = "";
  /**
   * Pipe-joined device description built in onCreate and sent with create and debit requests.
   */
  public String deviceInfo = "";
  /**
   * Assigned in this class only by the initial create in onCreateView, as "3#" + receivePhone +
   * "#" + supplierValue, e.g. phone P and supplier S give "3#P#S"; submitPayment reuses it, while
   * the continue button's CONNECTED and VISATOKEN requests send an empty reference.
   */
  public String requestRef = "";
  /**
   * Filled from the session id number in onCreate and sent in the linked-card init request.
   */
  public String userName = "";
  /**
   * Record written by saveTransaction after a linked-card OTP flow. It holds a literal STATUS
   * placeholder that the polling code replaces with an outcome code; replace removes the
   * placeholder, so only the first code written sticks and later replace calls leave the text
   * unchanged.
   */
  public String transactionStatus = "";
  /**
   * Polling timer started from onActivityResult; onDestroy cancels it.
   */
  public CountDownTimer statusTimer;
  /**
   * Transaction id parsed from a redirect URL containing "atm_otp" and passed to the bank OTP
   * activity.
   */
  public String bankOtpTransactionId;
  /**
   * The one status check in flight; ticks skip while it is still running and onDestroy cancels it.
   */
  public CheckTransactionTask statusCheckTask;

  /**
   * Shows the payment method sheet, reusing one instance per fragment, with the face value, the
   * balance and the linked card as arguments. The listener is set after show(), wrapping this
   * fragment so the chosen method comes back to it.
   */
  public static void showPaymentDetailSheet(final PaymentDetailFragment fragment) {
    if (fragment.paymentDetailSheet == null) {
      fragment.paymentDetailSheet = new PaymentDetailSheet();
    }
    Bundle args = new Bundle();
    args.putLong("sumAmount", fragment.sumAmount);
    // The balance is passed only when non-empty; text that is not a number makes Long.parseLong
    // throw out of this method.
    if (fragment.activeBalance != null && !fragment.activeBalance.equals("")) {
      args.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
    }
    args.putSerializable("walletBankCustom", fragment.walletBank);
    fragment.paymentDetailSheet.setArguments(args);
    fragment.paymentDetailSheet.show(fragment.getActivity().getSupportFragmentManager(),
        "mPaymentDetailBottomSheet");
    fragment.paymentDetailSheet.listener =
        new PaymentMethodSelectedListener(fragment);
  }

  /**
   * Builds a CreateTransactionRequest for the current method and runs it with connectedPayment
   * false, so a successful reply only refreshes the panels. The bank field differs: VISATOKEN
   * sends the stored token's payment method, CONNECTED sends walletBank's code when it has one,
   * and every other method sends an empty string.
   */
  public static void submitPayment(final PaymentDetailFragment fragment) {
    // Free-text description joining service type, supplier code and phone with commas; the same
    // text is rebuilt in onCreateView and in the continue button.
    String content =
        "Topup di dong tra truoc " + fragment.serviceType + "," + fragment.supplierShortCode + ","
            + fragment.receivePhone + ",Android ZetaWallet";
    String selectedBank = "";
    if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED")) {
      if (fragment.walletBank != null && !TextUtils.isEmpty(fragment.walletBank.getCode())) {
        selectedBank = fragment.walletBank.getCode();
      }
    }
    if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase(
        "VISATOKEN")) {
      // Inside this try, a missing stored token response or any other exception ends the call
      // without sending a request.
      try {
        fragment.createRequest =
            new CreateTransactionRequest("" + fragment.userId, "VND", content,
                "" + fragment.sumAmount, fragment.customerCode,
                ApiConstants.paymentTokenResponse.getPaymentMethod(), fragment.serviceType,
                fragment.supplierShortCode, "" + fragment.channelId,
                fragment.requestRef, fragment.clientId, fragment.giftCardIds,
                fragment.deviceInfo);
        fragment.createTask = fragment.new CreateTransactionTask(fragment.createRequest, false);
        fragment.createTask.execute();
      } catch (Exception e) {
      }
    } else {
      fragment.createRequest =
          new CreateTransactionRequest(fragment.userId + "", "VND", content,
              fragment.sumAmount + "", fragment.customerCode, selectedBank,
              fragment.serviceType, fragment.supplierShortCode, fragment.channelId + "",
              fragment.requestRef, fragment.clientId, fragment.giftCardIds,
              fragment.deviceInfo);
      fragment.createTask = fragment.new CreateTransactionTask(fragment.createRequest, (false));
      fragment.createTask.execute();
    }
  }

  /**
   * Acts only on the getListGiftCard reply; for every path it first hides the activity's progress
   * dialog. Cards are copied and kept only with status 1, and the gift section is hidden when the
   * reply has no data or an empty list.
   */
  @Override
  public void onSuccess(int requestCode, ApiPath pathCode, ApiResponse response) {
    // Skipped once the fragment is detached, since getActivity() is then null and the cast to
    // BaseActivity could not be made.
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).showProgressDialog(false);
      if (pathCode.equals(Endpoint.getListGiftCard)) {
        if (response.data != null) {
          ListGiftCard listGiftCard = new Gson().fromJson(response.data.toString(),
              ListGiftCard.class);
          ApiConstants.giftCards = new ArrayList<GiftCard>();
          // The parsed list replaces the shared ApiConstants.giftCards; the fragment keeps its own
          // filtered copies in giftCards.
          ApiConstants.giftCards = listGiftCard.getListGiftCard();
          PaymentLogger.log(TAG, Log.DEBUG, "===" + listGiftCard.toString());
          if (ApiConstants.giftCards.size() > 0) {
            giftCards = new ArrayList<GiftCard>();

            for (GiftCard giftCard : ApiConstants.giftCards) {
              // Each card is copied into a new GiftCard, so selection flags later set on giftCards
              // do not touch the shared list.
              GiftCard temp = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(),
                  giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(),
                  giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(),
                  giftCard.getDescription());

              if (temp.getStatus() == 1) {
                giftCards.add(temp);
              }
            }

            // Without an active gift card the current visibility is left as it is
            if (giftCards != null && giftCards.size() > 0) {
              giftCodeView.setVisibility(View.VISIBLE);
              giftCodeLayout.setVisibility(View.VISIBLE);
            }
          } else {
            giftCodeView.setVisibility(View.GONE);
            giftCodeLayout.setVisibility(View.GONE);
          }
        } else {
          giftCodeView.setVisibility(View.GONE);
          giftCodeLayout.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * On an error that carries a response the gift section is hidden; with a null response its
   * visibility is left as it was.
   */
  @Override
  public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).showProgressDialog(false);
      if (response != null) {
        giftCodeView.setVisibility(View.GONE);
        giftCodeLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Only request code 1 is handled, which InitLocalCardTask uses to start
   * TopupConfirmBankOtpPaymentActivity; other codes and non-OK results do nothing. A linked-card
   * payment starts status polling, any other method goes on to the web view with the returned URL.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1:
          String url = data.getStringExtra("urlRedirect");
          transactionId = data.getStringExtra("transactionId");
          // This bundle is used only by the non-CONNECTED branch below, which opens the web view.
          Bundle bundle = new Bundle();
          bundle.putString("action", "PAYMENT");
          bundle.putString("serviceType", serviceType);
          bundle.putString("paymentType", paymentType);
          bundle.putString("paymentSelected", paymentSelected);
          bundle.putString("receivePhone", receivePhone);
          bundle.putString("supplierValue", supplierValue);
          bundle.putString("supplierName", supplierName);
          bundle.putString("urlRedirect", url);
          bundle.putString("merchantOrderId", merchantOrderId);
          bundle.putString("provinceId", provinceId);
          bundle.putInt("sumAmount", (int) sumAmount);
          bundle.putInt("discountAmount", discountAmount);
          bundle.putString("bankCode", walletBank != null ? walletBank.getCode() : bankCode);
          if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // The loading dialog stays up through the polling window and is dismissed by the
            // branch that ends polling or by onFinish.
            progressDialog.show();
            // The order id from the OTP activity replaces the fragment's own, and each status
            // check below queries with it.
            merchantOrderId = data.getStringExtra("merchantOrderId");
            // Fields are separated by "#": a leading "3", the STATUS placeholder, a description
            // with the phone, then phone, supplierValue, bank code, feeDisplay, discount, face
            // value and transaction id; e.g. after a successful check the second field reads "0"
            // instead of STATUS.
            transactionStatus =
                "3" + "#STATUS#" + "N\u1ea1p ti\u1ec1n \u0111i\u1ec7n tho\u1ea1i qua ZETA WALLET cho s\u1ed1 "
                    + receivePhone + "#" + receivePhone + "#" + supplierValue + "#"
                    + walletBank.getCode() + "#" + feeDisplay + "#" + discountAmount + "#"
                    + sumAmount + "#" + transactionId;
            // Runs 30 seconds with a tick about every 5 seconds, the first tick right after
            // start(), so about six checks can be started; cancel() from a reply stops further
            // ticks and also skips onFinish.
            statusTimer = new CountDownTimer(30000L, 5000L) {
              // Last parsed status reply, written by each check's onPostExecute and read by
              // onFinish; it stays null while no check has answered.
              public CheckTransactionStatusResponseV2 statusResponse;
              public boolean isStopCheck = false;

              @Override public void onFinish() {
                if (progressDialog != null) {
                  progressDialog.dismiss();
                }

                // This runs only when no tick cancelled the timer, and the last polled status
                // decides the outcome. Any status other than "1", or no reply yet, is recorded as
                // failure "2" and its dialog button finishes the activity. Status "1" means the
                // order is still pending after 30 seconds, so it is recorded as "-2" and
                // messageDialog gets the pending text. A check still out then is handled when it
                // comes.
                if (statusResponse == null || statusResponse.getStatus() == null
                    || !statusResponse.getStatus().equals("1")) {
                  transactionStatus = transactionStatus.replace(
                      "STATUS",
                      "2");

                  alertDialog.setMessage("Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng");

                  if (alertDialog.button != null) {
                    alertDialog.button.setText("B\u1ecf qua");
                    alertDialog.button.setVisibility(View.VISIBLE);
                  }

                  alertDialog.setTitle(
                      getString(com.telviren.idg.sdk.R.string.app_name));

                  alertDialog.button.setOnClickListener(
                      new MessageDialog.DialogButtonListener(alertDialog,
                          new ActionCallback() {
                            @Override
                            public void onAction() {
                              getActivity().finish();
                            }
                          }));
                  alertDialog.show();
                } else {
                  transactionStatus = transactionStatus.replace(
                      "STATUS",
                      "-2");
                  messageDialog.setMessage(
                      "Giao d\u1ecbch \u0111ang \u0111\u01b0\u1ee3c ch\u1edd x\u1eed l\u00fd, vui l\u00f2ng li\u00ean h\u1ec7 v\u1edbi s\u1ed1 t\u1ed5ng \u0111\u00e0i ch\u0103m s\u00f3c kh\u00e1ch h\u00e0ng 18000000 (nh\u00e1nh 6) \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin.");

                  messageDialog.show();
                }

                // A failure to write the record is only logged, so the dialog already shown
                // remains the outcome the user sees.
                try {
                  saveTransaction(transactionStatus);
                } catch (Exception exception) {
                  PaymentLogger.log(TAG, Log.DEBUG, "exception = " + exception.getMessage());
                }
              }

              /**
               * Callback fired at regular time interval.
               *
               * @param millisUntilFinished The amount of time until finished.
               */
              @Override public void onTick(long millisUntilFinished) {

                // This flag is set only by the success branch. It keeps any tick still delivered
                // after cancel() from querying again or starting a second success screen. One
                // check at a time: a tick that comes while the last check is still out is skipped.
                if (isStopCheck || (statusCheckTask != null
                    && statusCheckTask.getStatus() != AsyncTask.Status.FINISHED)) {
                  return;
                }

                // Each tick queries by the order id read from the OTP activity's result.
                CheckTransactionStatusRequestV2 request =
                    new CheckTransactionStatusRequestV2(merchantOrderId);

                // The check runs in the background and its result is handled when it comes, so
                // the screen is not held while the status server answers.
                statusCheckTask = new CheckTransactionTask(request) {
                  @Override public void onPostExecute(String result) {
                    // Gson returns null for a null result, which sends this reply to the failure
                    // branch below.
                    statusResponse =
                        new Gson().fromJson(result,
                            CheckTransactionStatusResponseV2.class);
                    Log.e("DEVLOG",
                        "====result: " + (statusResponse == null
                            || statusResponse.getErrorCode() == null ? ""
                            : statusResponse.getErrorCode()));

                    // "00" means the status query itself succeeded, and the transaction outcome is in
                    // getStatus(). Any other error code, or no reply, stops polling and is recorded as
                    // failure "2".
                    if (statusResponse != null && statusResponse.getErrorCode() != null
                        && statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                      Log.e("DEVLOG", "====paymentType: " + paymentType);
                      if (paymentType.equalsIgnoreCase("TOPUP")) {
                        // Status "2" is the case handled as success here: the flag and cancel()
                        // end polling, the record gets "0", and PaymentSuccessActivity starts in
                        // place of the current task.
                        if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                          progressDialog.dismiss();
                          Log.e("DEVLOG",
                              "====TransactionStatus==== " + (statusResponse.getStatus() == null ? ""
                                  : statusResponse.getStatus()));
                          isStopCheck = true;
                          try {
                            statusTimer.cancel();
                          } catch (Exception e) {

                          }
                          transactionStatus = transactionStatus.replace(
                              "STATUS",
                              "0");
                          saveTransaction(transactionStatus);

                          // The paid figure is the face value minus the discount, e.g. 50000 -
                          // 2000 gives 48000; the method label and the fee text are fixed for this
                          // linked-card path.
                          TopupSuccess success =
                              new TopupSuccess((int) sumAmount - discountAmount,
                                  "T\u00e0i kho\u1ea3n/Th\u1ebb li\u00ean k\u1ebft", "Mi\u1ec5n ph\u00ed",
                                  discountAmount, transactionId,
                                  AppUtils.formatDateTime(AppUtils.currentTimestamp()), receivePhone,
                                  DeviceUtils.getProviderName(supplierValue), (int) sumAmount,
                                  1);
                          Intent intent =
                              new Intent(getActivity(), PaymentSuccessActivity.class);
                          intent.putExtra("topupSuccess", success);
                          intent.putExtra("paymentType", "TOPUP");
                          intent.putExtra("bankCode", walletBank.getCode());
                          // NEW_TASK with CLEAR_TASK removes the current activity stack, so Back
                          // from the success screen does not return to this payment.
                          intent.setFlags(
                              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                          startActivity(intent);
                        } else if (statusResponse.getStatus() != null && statusResponse.getStatus()
                            .equals("98")) {
                          progressDialog.dismiss();
                          statusTimer.cancel();
                          transactionStatus = transactionStatus.replace(
                              "STATUS",
                              "-2");
                          saveTransaction(transactionStatus);

                          return;
                        } else if (statusResponse.getStatus() == null || statusResponse.getStatus()
                            .equals("0") || statusResponse.getStatus().equals("1")) {
                          // Still pending: keep polling
                        } else {
                          progressDialog.dismiss();
                          statusTimer.cancel();
                          transactionStatus = transactionStatus.replace(
                              "STATUS",
                              "2");

                          saveTransaction(transactionStatus);

                          alertDialog.setMessage("Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng");

                          alertDialog.button.setOnClickListener(
                              new MessageDialog.DialogButtonListener(alertDialog,
                                  new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                      getActivity().finish();
                                    }
                                  }));

                          alertDialog.show();
                        }
                      } else {
                        statusTimer.cancel();
                        progressDialog.dismiss();

                        try {
                          transactionStatus = transactionStatus.replace(
                              "STATUS",
                              "2");

                          saveTransaction(transactionStatus);
                        } catch (Exception exception) {
                        }
                        alertDialog.setMessage("Lo\u1ea1i thanh to\u00e1n kh\u00f4ng c\u00f3!");

                        alertDialog.button.setOnClickListener(
                            new MessageDialog.DialogButtonListener(alertDialog,
                                new EmptyActionEleven()));

                        alertDialog.show();
                      }
                    } else {
                      statusTimer.cancel();
                      try {
                        transactionStatus = transactionStatus.replace(
                            "STATUS",
                            "2");

                        saveTransaction(transactionStatus);
                      } catch (Exception exception) {
                      }
                      progressDialog.dismiss();
                      // Once the success branch has run, a late failed reply shows no failure
                      // dialog over the success screen.
                      if (isStopCheck) {
                        return;
                      }

                      alertDialog.setMessage("Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng");

                      alertDialog.button.setOnClickListener(
                          new MessageDialog.DialogButtonListener(alertDialog,
                              new ActionCallback() {
                                @Override
                                public void onAction() {
                                  getActivity().finish();
                                }
                              }));

                      alertDialog.show();
                    }
                  }
                };
                // CheckTransactionTask takes String varargs; an empty array is passed because the
                // request already travels in its constructor.
                statusCheckTask.execute(new String[0]);
              }
            }.start();
          } else {
            // For ATM, VISA and token methods the OTP activity's redirect URL goes to
            // TopupWebViewFragment, which replaces this fragment in R.id.fragment and joins the
            // back stack.
            Fragment paydetailFragment = new TopupWebViewFragment();
            // Lấy bundle và gửi đi:

            paydetailFragment.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.fragment, paydetailFragment);
            fragmentTransaction.commit();
          }
          break;
      }
    }
  }

  /**
   * Stops the polling timer and interrupts any status check, so no tick or reply reaches this
   * fragment after it is destroyed; AsyncTask routes a task cancelled before it finishes to
   * onCancelled instead of onPostExecute.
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
   * Inflates and wires the screen only once; the view is kept in rootView and returned as is when
   * the fragment comes back from the back stack, so fields and listeners set here persist. It also
   * starts the first transaction create unless a create response arrived or the method is
   * VISATOKEN.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView =
          LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_payment_detail, container, false);
      Utility.setupUi(getActivity(), rootView);
      //initialize
      giftCards = new ArrayList<GiftCard>();
      selectedGiftCards = new ArrayList<GiftCard>();
      // Any exception here, e.g. a missing arguments bundle, skips the remaining reads and is only
      // logged, leaving the defaults. Bundle.getInt returns 0 for an absent key or one stored as
      // another type, so sumAmount, fee and discountAmount must be put as ints.
      try {
        bankConnectType = getArguments().getString("bankConnectType");
        paymentType = getArguments().getString("paymentType");
        paymentSelected = getArguments().getString("paymentSelected");
        serviceType = getArguments().getString("serviceType");
        receivePhone = getArguments().getString("receivePhone");
        supplierValue = getArguments().getString("supplierValue");
        merchantOrderId = getArguments().getString("merchantOrderId");
        // The bank code arrives under the key "bank".
        bankCode = getArguments().getString("bank");
        transactionId = getArguments().getString("transactionId");
        channelId = getArguments().getInt("channelId");

        if (getArguments().getSerializable("walletBankCustom") != null) {
          walletBank =
              ((WalletBankCustom) getArguments().getSerializable(
                  "walletBankCustom"));
        }

        // Supplies the redirect URL and tabs for ATM and VISA payments started from the continue
        // button.
        initResponse = (InitResponse) getArguments().getParcelable("initResponse");
        sumAmount = getArguments().getInt("sumAmount");
        fee = getArguments().getInt("fee");
        discountAmount = getArguments().getInt("discountAmount");

        if (getArguments().getSerializable("createTransactionResponse") != null) {
          createResponse =
              ((CreateTransactionResponse) getArguments().getSerializable(
                  "createTransactionResponse"));
        }
        // Both are derived from supplierValue once here; a later create reply updates
        // supplierValue and supplierName but not supplierShortCode.
        supplierShortCode = DeviceUtils.mapProviderToLongCode(supplierValue);
        supplierName = DeviceUtils.getProviderName(supplierValue);
      } catch (Exception e) {
        Log.e("====ex", e.getMessage());
      }
      ImageView backImage = (ImageView) rootView.findViewById(R.id.ivBack);
      backImage.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          getActivity().onBackPressed();
        }
      });

      // The four change-method texts here and the token one below all reopen the method sheet with
      // the current amount, balance and linked card.
      TextView walletChangeText = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);
      // set click
      walletChangeText.setOnClickListener(new OnClickListener() {
        public void onClick(View view) {

          showPaymentDetailSheet(PaymentDetailFragment.this);
        }
      });

      TextView cardConnectChangeText = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
      // set click
      cardConnectChangeText.setOnClickListener(new OnClickListener() {
        public void onClick(View view) {

          showPaymentDetailSheet(PaymentDetailFragment.this);
        }
      });

      TextView atmChangeText = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
      // set click
      atmChangeText.setOnClickListener(new OnClickListener() {
        public void onClick(View view) {

          showPaymentDetailSheet(PaymentDetailFragment.this);
        }
      });

      TextView cardChangeText = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
      // set click
      cardChangeText.setOnClickListener(new OnClickListener() {
        public void onClick(View view) {

          showPaymentDetailSheet(PaymentDetailFragment.this);
        }
      });

      amountText = (TextView) rootView.findViewById(R.id.tvSumAmount);

      // Until the create reply arrives the total shows the plain face value; refreshPaymentViews
      // later rewrites it with discount and fee.
      amountText.setText(moneyFormat.format(sumAmount) + "đ");

      ((TextView) rootView.findViewById(R.id.tvMoney)).setText(
          moneyFormat.format(sumAmount) + "đ");
      activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
      discountText = (TextView) rootView.findViewById(R.id.tvDiscountAmount);
      ((TextView) rootView.findViewById(R.id.tvCustomerId)).setText(receivePhone);
      supplierText = (TextView) rootView.findViewById(R.id.tvSupplier);
      supplierText.setText(supplierName);
      cardAmountText = (TextView) rootView.findViewById(R.id.tvCardAmount);
      // Only a logged-in session shows the balance; text that is not a number leaves the label as
      // laid out.
      if (userSession.isLoggedIn()) {
        try {
          activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
        } catch (Exception exception) {

        }
      }

      continueButton = (Button) rootView.findViewById(R.id.continue_button);
      continueButton.setClickable(false);

      visaTokenLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
      visaTokenLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
      visaTokenBankName = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
      visaTokenAccount = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);
      TextView visaTokenChangeText = (TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken);
      visaTokenChangeText.setOnClickListener(new OnClickListener() {
        public void onClick(View view) {
          showPaymentDetailSheet(PaymentDetailFragment.this);
        }
      });

      atmBankNameText = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
      visaBankNameText = (TextView) rootView.findViewById(R.id.tvBankNameVisa);
      walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
      cardConnectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
      atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
      visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);
      View paymentSelection = rootView.findViewById(R.id.viewSheetSelection);
      TextView activeBalanceText1 = (TextView) rootView.findViewById(R.id.active_balance1);
      LinearLayout walletLayout1 = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
      LinearLayout cardConnectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
      LinearLayout connectedLayout1 =
          (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
      LinearLayout connectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
      LinearLayout atmLayout1 = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
      LinearLayout visaLayout1 = (LinearLayout) rootView.findViewById(R.id.lnVisa1);

      TextView bankNameText1 = (TextView) rootView.findViewById(R.id.tvBankName1);
      TextView bankAccountText1 = (TextView) rootView.findViewById(R.id.tvBankAccount1);
      ImageView bankLogo1 = (ImageView) rootView.findViewById(R.id.ivBankLogo1);
      bankCodeText = (TextView) rootView.findViewById(R.id.tvBankCode);
      bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
      bankLogoConnect = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
      atmBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
      visaBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);

      giftCodeView = rootView.findViewById(R.id.viewGiftCode);
      giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
      unselectGiftText = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
      selectGiftText = (TextView) rootView.findViewById(R.id.tvSelectGift);
      amountGiftText = (TextView) rootView.findViewById(R.id.tvAmountGift);

      feeText = (TextView) rootView.findViewById(R.id.tvFee);

      // Progress dialog
      progressDialog = new LoadingDialog(getActivity());

      // alertDialog is shared by the tasks and the polling timer; each error path sets its own
      // message and button listener before show(), and EmptyActionTwelve is only the starting
      // listener.
      alertDialog = new MessageDialog(getActivity());
      alertDialog.setTitle(getString(R.string.phone_ban_dialog_title));
      alertDialog.button.setOnClickListener(
          new MessageDialog.DialogButtonListener(alertDialog, new EmptyActionTwelve()));
      alertDialog.setButtonText(getString(R.string.dialog_ok_button));

      // Both buttons of this session dialog open ActivityHome with sessionTimeOut set to true.
      TwoButtonMessageDialog sessionExpiredDialog = new TwoButtonMessageDialog(getContext());
      sessionExpiredDialog.setTitle(getString(R.string.phone_ban_dialog_title));
      sessionExpiredDialog.setMessage("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
      if (sessionExpiredDialog.cancelButton != null) {
        sessionExpiredDialog.cancelButton.setText("B\u1ecf qua");
      }
      sessionExpiredDialog.setConfirmText(getString(R.string.bus_exceed_choose_accept));
      ActionCallback cancelAction = new ActionCallback() {
        @Override
        public void onAction() {
          Intent intent = new Intent(getContext(), ActivityHome.class);
          intent.putExtra("sessionTimeOut", true);
          startActivity(intent);
        }
      };
      sessionExpiredDialog.cancelButton.setOnClickListener(
          new TwoButtonMessageDialog.DialogCancelListener(sessionExpiredDialog, cancelAction));

      ActionCallback confirmAction = new ActionCallback() {
        @Override
        public void onAction() {
          Intent intent = new Intent(getContext(), ActivityHome.class);
          intent.putExtra("sessionTimeOut", true);
          startActivity(intent);
        }
      };
      sessionExpiredDialog.confirmButton.setOnClickListener(
          new TwoButtonMessageDialog.DialogConfirmListener(sessionExpiredDialog, confirmAction));

      // setCancelable(false) keeps the pending dialog up until one of its two buttons is chosen.
      messageDialog = new ConfirmDialog(getActivity());
      messageDialog.setCancelable(false);
      messageDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
      if (messageDialog.cancelButton != null) {
        messageDialog.cancelButton.setText("B\u1ecf qua");
      }

      if (messageDialog.confirmButton != null) {
        messageDialog.confirmButton.setText("Li\u00ean h\u1ec7");
        messageDialog.confirmButton.setVisibility(View.VISIBLE);
      }

      // Dismisses the loading dialog, then restarts ActivityHome as the only activity of a new
      // task.
      ActionCallback goHomeAction = new ActionCallback() {
        @Override
        public void onAction() {
          progressDialog.dismiss();
          Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
          homeIntent.setFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(homeIntent);
        }
      };
      messageDialog.cancelButton.setOnClickListener(
          new ConfirmDialog.CancelButtonListener(messageDialog, goHomeAction));

      // Opens the dialer with the number in the tel: URI; ACTION_DIAL only fills in the number and
      // places no call.
      ActionCallback callHotlineAction = new ActionCallback() {
        @Override
        public void onAction() {
          progressDialog.dismiss();
          Intent callIntent = new Intent(Intent.ACTION_DIAL);
          callIntent.setData(Uri.parse("tel:" + "18000000"));
          startActivity(callIntent);
        }
      };
      messageDialog.confirmButton.setOnClickListener(
          new ConfirmDialog.ConfirmDialogPositiveListener(messageDialog, callHotlineAction));

      // The initial create runs only when no create response came in and the method is not
      // VISATOKEN; the bank field is walletBank's code or an empty string.
      if (createResponse == null && !paymentSelected.equalsIgnoreCase("VISATOKEN")) {
        if (walletBank != null && walletBank.getCode() != null) {
          bankCode = walletBank.getCode();
        } else {
          bankCode = "";
        }
        // Example: phone P and supplier S give the reference "3#P#S".
        requestRef = "3#" + receivePhone + "#" + supplierValue;
        String content =
            "Topup di dong tra truoc " + serviceType + "," + supplierShortCode + "," + receivePhone
                + ",Android ZetaWallet";
        // With connectedPayment false the reply updates fee, discount and supplier and then calls
        // refreshPaymentViews, so the method panels appear only after it returns.
        createRequest =
            new CreateTransactionRequest(userId + "", "VND", content, sumAmount + "", customerCode,
                bankCode, serviceType, supplierShortCode, channelId + "",
                requestRef, clientId, giftCardIds, deviceInfo);
        createTask = new CreateTransactionTask(createRequest, (false));
        createTask.execute();
      } else {
        // With a create response from the arguments, or for VISATOKEN, the panels are drawn at
        // once from the data already held.
        refreshPaymentViews();
      }

      // Clears every card's flag, the shared preselected card and the selection, then redraws the
      // payable as face value minus discount, floored at 0, e.g. 50000 and 2000 show 48,000; fee
      // is not added in this figure.
      unselectGiftText.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          if (giftCards != null) {
            for (int i = 0; i < giftCards.size(); i++) {
              giftCards.get(i).setSelected(false);
            }
          }
          ApiConstants.selectedGiftCard = null;
          selectedGiftCards = new ArrayList<GiftCard>();
          giftCardAmount = 0;
          amountText.setText(moneyFormat.format(
              sumAmount - discountAmount - giftCardAmount < 0 ? 0
                  : sumAmount - discountAmount - giftCardAmount) + "đ");

          amountGiftText.setText(moneyFormat.format(giftCardAmount) + "đ");
          amountGiftText.setVisibility(View.GONE);
          unselectGiftText.setVisibility(View.GONE);
          selectGiftText.setVisibility(View.VISIBLE);
        }
      });

      selectGiftText.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {

          // The callback runs once per toggled card and updates the selection, the gift total and
          // the payable shown.
          giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSelectListener() {
            @Override public void onGiftCardSelected(GiftCard giftCard) {
              PaymentLogger.log(TAG, Log.DEBUG,
                  "=====" + giftCard.getId() + "=====" + giftCard.getValue());

              // A card with a positive percent is worth (sumAmount - discountAmount) times the
              // percent, cut to a whole number and capped at getValueMax(), e.g. 50000, 0, 0.1 and
              // cap 3000 give 3000; otherwise its fixed getValue() is used.
              long temp = 0;
              if (giftCard.getValuePercent() > 0) {
                float calculate = ((float) sumAmount - discountAmount);
                temp = (long) (calculate * giftCard.getValuePercent());
                if (temp > giftCard.getValueMax()) {
                  temp = giftCard.getValueMax();
                }
              } else {
                temp = giftCard.getValue();
              }

              // A card already in the list whose isSelected is now false is removed and its value
              // taken back; in every other case it is appended and its value added.
              if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                selectedGiftCards.remove(giftCard);
                giftCardAmount -= temp;
              } else {
                selectedGiftCards.add(giftCard);
                giftCardAmount += temp;
              }

              // With any selection the payable is face value minus discount minus gifts, floored
              // at 0, e.g. 48000 less a 3000 gift shows 45,000, and the gift total and unselect
              // text appear; an empty selection resets the total to 0 and brings back the select
              // text.
              if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                amountText.setText(moneyFormat.format(
                    sumAmount - discountAmount - giftCardAmount >= 0
                        ? sumAmount - discountAmount - giftCardAmount : 0) + "đ");

                amountGiftText.setText(moneyFormat.format(giftCardAmount) + "đ");
                amountGiftText.setVisibility(View.VISIBLE);
                unselectGiftText.setVisibility(View.VISIBLE);
                selectGiftText.setVisibility(View.GONE);
              } else {
                giftCardAmount = 0;
                amountText.setText(moneyFormat.format(
                    sumAmount - discountAmount - giftCardAmount >= 0
                        ? sumAmount - discountAmount - giftCardAmount : 0) + "đ");

                amountGiftText.setText(moneyFormat.format(giftCardAmount) + "đ");
                amountGiftText.setVisibility(View.GONE);
                unselectGiftText.setVisibility(View.GONE);
                selectGiftText.setVisibility(View.VISIBLE);
              }
            }
          });
          // The sheet is shown only while the fragment is attached, since it needs the activity's
          // fragment manager.
          if (isAdded()) {
            giftCardSheet.show(getActivity().getSupportFragmentManager(),
                "mGiftCardBottomSheetFragment");
          }
        }
      });

      // Two linked labels are formatted into the agreement string resource; LinkMovementMethod
      // makes the anchors clickable, and taps go to their custom-scheme URIs.
      agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);

      // Html.fromHtml with a flags argument exists from API 24; older devices use the one-argument
      // form with the same markup.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(Html.fromHtml(String.format(
            getResources().getString(R.string.agreement_payment),
            "<font color=#057aff>" + "<a href='zetawallet://zetawallet.example/bill/help/dieukhoan'>"
                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
            "<font color=#057aff>"
                + "<a href='zetawallet://zetawallet.example/bill/help/chinhsachquyenriengtu'>" + getResources()
                .getString(R.string.policy_fenbeno)) + "</a></font>"
            + " của ZETA WALLET", Html.FROM_HTML_MODE_LEGACY));
      } else {
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(Html.fromHtml(String.format(
            getResources().getString(R.string.agreement_payment),
            "<font color=#057aff>" + "<a href='zetawallet://zetawallet.example/bill/help/dieukhoan'>"
                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
            "<font color=#057aff>"
                + "<a href='zetawallet://zetawallet.example/bill/help/chinhsachquyenriengtu'>" + getResources()
                .getString(R.string.policy_fenbeno)) + "</a></font>"
            + " của ZETA WALLET"));
      }

      // Branches on paymentSelected: WALLET checks the balance and starts the wallet lookup, ATM
      // and VISA hand off to a bank activity or the web view, CONNECTED creates a transaction that
      // leads to card init, and VISATOKEN starts a token payment.
      continueButton.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
          final String content =
              "Topup di dong tra truoc " + serviceType + "," + supplierShortCode + ","
                  + receivePhone + ",Android ZetaWallet";

          if (paymentSelected.equalsIgnoreCase("WALLET")) {
            // The balance is read again from the session on each tap instead of being taken from
            // activeBalance.
            long accountBalance = Long.parseLong(userSession.getAvailableBalance2());
            // Payable is face value minus discount minus gifts plus fee, e.g. 50000 - 0 - 5000 + 0
            // = 45000 against a 40000 balance opens the low-balance dialog. Without a login the
            // check is skipped and the wallet lookup goes ahead.
            if (userSession.isLoggedIn() && accountBalance < (sumAmount - discountAmount
                - giftCardAmount + fee)) {
              TwoButtonMessageDialog lowBalanceDialog = new TwoButtonMessageDialog(getContext());
              lowBalanceDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
              lowBalanceDialog.setMessage(sumAmount - discountAmount - giftCardAmount + fee < 30000 ? getResources()
                  .getString(R.string.insufficient_balance1)
                  : getResources().getString(R.string.insufficient_balance));

              if (lowBalanceDialog.cancelButton != null) {
                if (sumAmount - discountAmount - giftCardAmount + fee < 30000) {
                  lowBalanceDialog.cancelButton.setText("\u0110\u00f3ng");
                } else {
                  lowBalanceDialog.cancelButton.setText("Ch\u1ecdn ngu\u1ed3n ti\u1ec1n kh\u00e1c");
                }
              }

              if (lowBalanceDialog.confirmButton != null) {
                lowBalanceDialog.confirmButton.setText("N\u1ea1p ti\u1ec1n");
                lowBalanceDialog.confirmButton.setVisibility(View.VISIBLE);
              }

              // Under 30000 payable, e.g. 20000, the cancel button only closes the dialog and the
              // code falls through to the shared cash-in setup; at 30000 or more cancel reopens
              // the method sheet, reusing an existing sheet, and the method returns after showing
              // the dialog.
              if (sumAmount - discountAmount - giftCardAmount + fee < 30000) {
                ActionCallback action = new ActionCallback() {
                  @Override
                  public void onAction() {

                  }
                };
                lowBalanceDialog.cancelButton.setOnClickListener(
                    new TwoButtonMessageDialog.DialogCancelListener(lowBalanceDialog, action));
              } else {
                ActionCallback action = new ActionCallback() {
                  @Override
                  public void onAction() {
                    if (paymentDetailSheet == null) {
                      showPaymentDetailSheet(PaymentDetailFragment.this);
                    } else {
                      paymentDetailSheet.show(getActivity().getSupportFragmentManager(),
                          "mPaymentDetailBottomSheet");
                    }
                  }
                };
                lowBalanceDialog.cancelButton.setOnClickListener(
                    new TwoButtonMessageDialog.DialogCancelListener(lowBalanceDialog, action));

                ActionCallback cashInAction = new ActionCallback() {
                  @Override
                  public void onAction() {
                    Intent intent = new Intent(getContext(), CashInActivity.class);
                    startActivity(intent);
                  }
                };
                lowBalanceDialog.confirmButton.setOnClickListener(
                    new TwoButtonMessageDialog.DialogConfirmListener(lowBalanceDialog, cashInAction));
                lowBalanceDialog.show();
                return;
              }

              ActionCallback cashInAction = new ActionCallback() {
                @Override
                public void onAction() {
                  Intent intent = new Intent(getContext(), CashInActivity.class);
                  startActivity(intent);
                }
              };
              lowBalanceDialog.confirmButton.setOnClickListener(
                  new TwoButtonMessageDialog.DialogConfirmListener(lowBalanceDialog, cashInAction));
              lowBalanceDialog.show();
            } else {
              // The loading dialog stays up across WalletUserTask and the debit it starts;
              // DebitPaymentTask or an error branch dismisses it.
              progressDialog.show();
              walletTask = new WalletUserTask(sessionKey);
              walletTask.execute();
            }
          } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected
              .equalsIgnoreCase("VISA")) {
            // bankConnectType "1" hands the order to BankConnectedActivityAdd; any other value
            // builds the web view bundle from initResponse's redirect URL but opens the web view
            // only for service type "33", doing nothing for other service types.
            if (bankConnectType.equalsIgnoreCase("1")) {
              Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
              intent.putExtra("action", "PAYMENT");
              intent.putExtra("paymentType", paymentType);
              intent.putExtra("receivePhone", receivePhone);
              intent.putExtra("sumAmount", sumAmount);
              intent.putExtra("supplierValue", supplierValue);
              intent.putExtra("supplierName", supplierName);
              intent.putExtra("merchantOrderId", merchantOrderId);
              intent.putExtra("transactionId", transactionId);
              intent.putExtra("bank", bankCode);
              intent.putExtra("provinceId", provinceId);
              intent.putExtra("serviceType", serviceType);
              intent.putExtra("inquireResponse", (Serializable) null);
              try {
                // When initResponse or its tabs are missing, the extra is left out and the
                // activity still starts.
                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
              } catch (Exception exception) {

              }
              if (paymentType.equalsIgnoreCase("TOPUP")) {
                intent.putExtra("createTransactionResponse",
                    createResponse);
                intent.putExtra("paymentSelected", paymentSelected);
                intent.putExtra("fee", fee);
                intent.putExtra("discountAmount", discountAmount);
              }
              startActivity(intent);
            } else {
              Bundle bundle = new Bundle();
              bundle.putString("action", "PAYMENT");
              bundle.putString("serviceType", serviceType);
              bundle.putString("paymentType", paymentType);
              bundle.putString("paymentSelected", paymentSelected);
              bundle.putString("receivePhone", receivePhone);
              bundle.putString("supplierValue", supplierValue);
              bundle.putString("supplierName", supplierName);
              bundle.putString("urlRedirect", initResponse.getRedirectUrl());
              bundle.putString("merchantOrderId", merchantOrderId);
              bundle.putString("provinceId", provinceId);
              bundle.putInt("sumAmount", (int) sumAmount);
              bundle.putInt("discountAmount", discountAmount);
              bundle.putString("bankCode", bankCode);
              bundle.putString("paymentSelected", paymentSelected);
              if (serviceType.equalsIgnoreCase("33")) {
                // Tạo fragment:
                Fragment fragment = new TopupWebViewFragment();
                // Lấy bundle và gửi đi:

                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment);
                fragmentTransaction.commit();
              }
            }
          } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Linked-card payment: a fresh request with channel "2" and an empty reference, token,
            // gift ids and device info; connectedPayment true makes the reply start card init
            // instead of redrawing the panels.
            CreateTransactionRequest request =
                new CreateTransactionRequest(userId + "", "VND", content,
                    sumAmount + "", customerCode, walletBank.getCode(),
                    serviceType, DeviceUtils.mapProviderToLongCode(supplierValue), 2 + "", "", "", "",
                    "");
            createTask = new CreateTransactionTask(request, true);
            createTask.execute();
          } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {

            // Token payment: channel "3", the stored token's payment method as bank and the
            // session token; PaymentRedirectTask opens the page the server returns.
            CreateTransactionRequest request =
                new CreateTransactionRequest(userId + "", "VND", content,
                    sumAmount + "", customerCode,
                    ApiConstants.paymentTokenResponse.getPaymentMethod(), serviceType,
                    DeviceUtils.mapProviderToLongCode(supplierValue), "3", "", clientId, "", "");
            redirectTask = new PaymentRedirectTask(request);
            redirectTask.execute();
          }
        }
      });
    }

    return rootView;
  }

  /**
   * Keeps the host activity for WalletUserTask, which wraps it in a WeakReference to build a
   * RequestDispatcher.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    this.activity = activity;
  }

  /**
   * Sends a CreateTransactionRequest off the main thread and applies the reply on it. On "00" it
   * stores the reply, takes its provider, fee and discount, and then either redraws the panels or,
   * for a linked-card payment, starts card init or the web view; any other reply shows alertDialog
   * with a back action.
   */
  public class CreateTransactionTask extends AsyncTask {
      public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
    public CreateTransactionRequest request;
    public boolean connectedPayment = false;

    /**
     * Only the CONNECTED continue button passes true for connectedPayment.
     */
    public CreateTransactionTask(CreateTransactionRequest request, boolean connectedPayment) {
      this.request = request;
      this.connectedPayment = connectedPayment;
    }

    @Override public void onPreExecute() {
      super.onPreExecute();
      progressDialog.show();
    }

    @Override public Object doInBackground(Object[] params) {
      return TransactionService.createTransaction(request);
    }

    @Override public void onPostExecute(Object result) {
      CreateTransactionResponse data = (CreateTransactionResponse) result;
      progressDialog.dismiss();
      if (data != null && data.getErrorCode() != null) {
        if (data.getErrorCode().equalsIgnoreCase("00")) {
          PaymentLogger.log(TAG, Log.DEBUG, "data = " + data.getData());
          createResponse = data;
          try {
            // Provider code, fee and discount from the server override the argument values; a
            // failure while mapping the provider leaves the previous supplier on screen.
            if (createResponse.getServiceProviderCode() != null) {
              supplierValue =
                  DeviceUtils.mapProviderToShortCode(createResponse.getServiceProviderCode());
              supplierName = DeviceUtils.getProviderName(supplierValue);
              supplierText.setText(supplierName);
            }
          } catch (Exception exception) {

          }

          if (!TextUtils.isEmpty(data.getFee())) {
            fee = Integer.parseInt(data.getFee());
          }

          if (!TextUtils.isEmpty(data.getDiscountAmount())) {
            discountAmount = Integer.parseInt(data.getDiscountAmount());
          }

          // A linked-card create skips the redraw, because its reply continues straight into card
          // init or the web view.
          if (!connectedPayment) {
            refreshPaymentViews();
          }
          if (paymentSelected.equalsIgnoreCase("CONNECTED")
              && connectedPayment) {
            // The reply's data is JSON for an InitResponse, read with Jackson; any exception on
            // this path is logged and leaves the screen as it is, with the loading dialog already
            // dismissed.
            ObjectMapper jsonMapper = new ObjectMapper();
            try {
              InitResponse response =
                  jsonMapper.readValue(data.getData(), InitResponse.class);
              // The new order id replaces the fragment's and is used by the card-init request and
              // the bundles that follow.
              merchantOrderId = data.getMerchantOrderId() + "";

              // Payment type "1" continues in the app with card init; any other type opens the
              // returned redirect URL in the web view, and only for service type "33".
              if (response.getPaymentType()
                  .equalsIgnoreCase("1")) {

                // The card's issue date, stored as yyyy-MM-dd, is sent as MM/yy; a missing or
                // unparsable date sends an empty string.
                String customerMonthYear = "";
                if (walletBank.getIssueDate() != null && !walletBank.getIssueDate().equalsIgnoreCase("")) {
                  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                  try {
                    Date date = sdf.parse(walletBank.getIssueDate());
                    customerMonthYear = new SimpleDateFormat("MM/yy").format(date);
                  } catch (Exception exception) {
                    PaymentLogger.log(TAG, Log.DEBUG,
                        " - exception = " + exception.getMessage());
                  }
                }

                // Dashes, spaces and colons are stripped from the formatted current time, leaving
                // a compact timestamp for the request.
                String localTime = AppUtils.formatFullDateTime(AppUtils.currentTimestamp()).replaceAll("-", "")
                    .replaceAll(" ", "")
                    .replaceAll(":", "")
                    .trim();

                // The request starts with firstTime true, and InitLocalCardTask flips it to false
                // when it retries. Account name and card number are normalized, trimmed and
                // upper-cased, and the card number fills two fields.
                InitLocalWithCardRequestV2 request =
                    new InitLocalWithCardRequestV2(true, merchantOrderId, "2",
                        AppUtils.normalizeText(walletBank.getAccountName())
                            .trim()
                            .toUpperCase(), AppUtils.normalizeText(walletBank.getCardNumber())
                        .trim()
                        .toUpperCase(), AppUtils.normalizeText(walletBank.getCardNumber())
                        .trim()
                        .toUpperCase(), userName, customerMonthYear,
                        localTime, "");
                initLocalTask = new InitLocalCardTask(request);
                initLocalTask.execute();
              } else {//Web view page -> go to TopupWebViewFragment
                progressDialog.dismiss();
                // Lấy bundle:
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", response.getRedirectUrl());
                bundle.putString("merchantOrderId", merchantOrderId);
                bundle.putString("provinceId", provinceId);
                bundle.putInt("sumAmount", (int) sumAmount);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putString("bankCode", bankCode);
                if (serviceType.equalsIgnoreCase("33")) {
                  // Tạo fragment:
                  Fragment fragment = new TopupWebViewFragment();
                  // Lấy bundle và gửi đi:

                  fragment.setArguments(bundle);
                  FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                  FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                  fragmentTransaction.addToBackStack(null);
                  fragmentTransaction.replace(R.id.fragment, fragment);
                  fragmentTransaction.commit();
                }
              }
            } catch (Exception ex) {
              Log.e("-----LOI: ", ex.getMessage());
            }
          }
        } else {
          // The message comes from ApiConstants.walletMessages keyed by the error code, with the
          // busy text when the map has no entry; CreateTransactionErrorBackAction receives this
          // task.
          alertDialog.setMessage(
              ApiConstants.walletMessages.get(data.getErrorCode()) != null ? ApiConstants.walletMessages.get(
                  data.getErrorCode()) : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

          alertDialog.button.setOnClickListener(
              new MessageDialog.DialogButtonListener(alertDialog, new CreateTransactionErrorBackAction(this)));
          alertDialog.show();
        }
      } else {
        // No reply, or one without an error code, shows the busy text with
        // CreateTransactionNoResponseBackAction.
        alertDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

        alertDialog.button.setOnClickListener(
            new MessageDialog.DialogButtonListener(alertDialog, new CreateTransactionNoResponseBackAction(this)));
        alertDialog.show();
      }
    }
  }

  /**
   * Redraws what depends on the chosen method and the create reply: supplier, the single visible
   * method panel, the bank logo, fee, discount, totals and the gift section. It can run more than
   * once, e.g. after each create reply, so the one-time gift preselection is guarded by
   * giftApplied.
   */
  public final void refreshPaymentViews() {

    if (createResponse != null && createResponse.getServiceProviderCode() != null) {
      supplierValue =
          DeviceUtils.mapProviderToShortCode(createResponse.getServiceProviderCode());
      supplierName = DeviceUtils.getProviderName(supplierValue);
      supplierText.setText(supplierName);
    }

    // Vouchers apply only to wallet payments, so every other method hides the gift section.
    if (!paymentSelected.equalsIgnoreCase("WALLET")) {
      giftCodeView.setVisibility(View.GONE);
      giftCodeLayout.setVisibility(View.GONE);
    }

    if (paymentSelected.equalsIgnoreCase("WALLET")) {
      walletLayout.setVisibility(View.VISIBLE);
      cardConnectLayout.setVisibility(View.GONE);
      atmLayout.setVisibility(View.GONE);
      visaLayout.setVisibility(View.GONE);
      visaTokenLayout.setVisibility(View.GONE);
      if (userSession.isLoggedIn()) {
        // Vouchers are fetched once and cached in ApiConstants.myVouchers; with no network the
        // gift section is hidden and the network message shown.
        if (ApiConstants.myVouchers == null) {
          if (NetworkUtils.isConnected(getActivity())) {
            VoucherListTask voucherTask = new VoucherListTask();
            voucherTask.execute();
          } else {
            giftCodeView.setVisibility(View.GONE);
            giftCodeLayout.setVisibility(View.GONE);
            alertDialog.setMessage(getString(R.string.str_network));
            alertDialog.show();
          }
        } else {
          // Cached vouchers are filtered by DeviceUtils.isAllowed for this service and supplier
          // and by ACTIVE status, then turned into GiftCards with status 1, fixed value, percent
          // and cap.
          giftCards = new ArrayList<GiftCard>();
          for (MyVoucherDetail giftCard : ApiConstants.myVouchers) {
            MyVoucherDetail temp = new MyVoucherDetail(giftCard.getId(),
                giftCard.getAccountId(),
                giftCard.getAccountType(), giftCard.getVoucherCode(),
                giftCard.getVoucherConfigId(),
                giftCard.getServiceCode(), giftCard.getCreateDate(),
                giftCard.getExpiredDate(),
                giftCard.getStatus(), giftCard.getVoucherValue(),
                giftCard.getVoucherShareId(),
                giftCard.getVoucherConfigDetailId(),
                giftCard.getVoucherValueFixed(),
                giftCard.getVoucherValuePercent(),
                giftCard.getVoucherValueMax(), giftCard.getDescription(),
                giftCard.getImage(), giftCard.getTitle());

            if (DeviceUtils.isAllowed(temp.getServiceCode(), serviceType, supplierShortCode)
                && temp.getStatus().equalsIgnoreCase("ACTIVE")) {
              GiftCard tmp = new GiftCard(giftCard.getId(), "", giftCard.getTitle(), 1,
                  giftCard.getCreateDate(), giftCard.getExpiredDate(),
                  giftCard.getVoucherValueFixed(), giftCard.getTitle(), giftCard.getDescription(),
                  giftCard.getVoucherValuePercent(), giftCard.getVoucherValueMax());

              giftCards.add(tmp);
            }
          }

          if (giftCards != null && giftCards.size() > 0) {
            giftCodeView.setVisibility(View.VISIBLE);
            giftCodeLayout.setVisibility(View.VISIBLE);
          } else {
            giftCodeView.setVisibility(View.GONE);
            giftCodeLayout.setVisibility(View.GONE);
          }
        }
      }
    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
      // The linked card shows its bank code and masked number, and Glide loads the logo named
      // after the bank code with icon_nobank as the placeholder while it loads.
      bankCodeText.setText(walletBank.getCode());
      bankAccountText.setText(DeviceUtils.maskCardNumber(walletBank.getCardNumber()));
      String logoUrl = "https://zetawallet.example/img_app/thumbnail_bank/"
          + walletBank.getCode() + ".png";

      RequestBuilder loadImage =
          Glide.with(getActivity()).load(logoUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
      loadImage.into(bankLogoConnect);
      walletLayout.setVisibility(View.GONE);
      cardConnectLayout.setVisibility(View.VISIBLE);
      atmLayout.setVisibility(View.GONE);
      visaLayout.setVisibility(View.GONE);
      visaTokenLayout.setVisibility(View.GONE);
    } else if (paymentSelected.equalsIgnoreCase("ATM")) {
      // ATM and VISA panels label the bank by bankCode and load the logo named after that code.
      atmBankNameText.setText(bankCode);
      walletLayout.setVisibility(View.GONE);
      cardConnectLayout.setVisibility(View.GONE);
      atmLayout.setVisibility(View.VISIBLE);
      visaLayout.setVisibility(View.GONE);
      visaTokenLayout.setVisibility(View.GONE);
      String logoUrl =
          "https://zetawallet.example/img_app/thumbnail_bank/" + bankCode + ".png";

      RequestBuilder loadImage =
          Glide.with(getActivity()).load(logoUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
      loadImage.into(atmBankLogo);
    } else if (paymentSelected.equalsIgnoreCase("VISA")) {
      visaBankNameText.setText(bankCode);
      walletLayout.setVisibility(View.GONE);
      cardConnectLayout.setVisibility(View.GONE);
      atmLayout.setVisibility(View.GONE);
      visaTokenLayout.setVisibility(View.GONE);
      visaLayout.setVisibility(View.VISIBLE);
      String logoUrl =
          "https://zetawallet.example/img_app/thumbnail_bank/" + bankCode + ".png";

      RequestBuilder loadImage =
          Glide.with(getActivity()).load(logoUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
      loadImage.into(visaBankLogo);
    } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
      // The token panel reads its label, account and logo from the shared
      // ApiConstants.paymentTokenResponse, so that object must be set before this method runs for
      // VISATOKEN.
      visaTokenBankName.setText(
          "Th\u1ebb " + ApiConstants.paymentTokenResponse.getPaymentMethod());
      visaTokenAccount.setText(ApiConstants.paymentTokenResponse.getAccountId());
      walletLayout.setVisibility(View.GONE);
      cardConnectLayout.setVisibility(View.GONE);
      atmLayout.setVisibility(View.GONE);
      visaLayout.setVisibility(View.GONE);
      visaTokenLayout.setVisibility(View.VISIBLE);

      String logoUrl = "https://zetawallet.example/img_app/thumbnail_bank/"
          + ApiConstants.paymentTokenResponse.getPaymentMethod() + ".png";
      RequestBuilder loadImage =
          Glide.with(getActivity()).load(logoUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
      loadImage.into(visaTokenLogo);
    }

    // Fee stays free only when no fee was set and the create reply has no fee or "0"; otherwise
    // the display text becomes the reply's fee percent and fee is reparsed from the reply, keeping
    // its old value if the text is not a number. E.g. fee 0 with reply fee "1500" gives fee 1500.
    if (fee == 0 && (createResponse == null || createResponse.getFee() == null ||
        createResponse.getFee()
            .equalsIgnoreCase("0"))) {
      feeDisplay = "Mi\u1ec5n ph\u00ed";
      fee = 0;
    } else {
      feeDisplay = createResponse.getFeePercent();
      try {
        fee = Integer.parseInt(createResponse.getFee());
      } catch (Exception exception) {

      }
    }

    discountText.setText(moneyFormat.format(discountAmount) + "đ");

    if (feeDisplay.equalsIgnoreCase("Mi\u1ec5n ph\u00ed")) {
      feeText.setTextColor(getResources().getColor(R.color.green));
    } else {
      feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
    }

    // Card amount is face value plus fee, e.g. 50000 + 1000 shows 51,000; a sum that is not
    // positive shows "0đ".
    cardAmountText.setText(sumAmount + fee > 0 ? moneyFormat.format(sumAmount + fee) + "đ" : "0đ");

    // A positive fee prints as an amount; a zero fee prints feeDisplay, which is the free-fee text
    // or the fee percent.
    feeText.setText(
        fee > 0 ? moneyFormat.format(fee) + "đ"
            : feeDisplay);

    // The payable here is face value minus discount plus fee, e.g. 50000 - 2000 + 1000 shows
    // 49,000; a gift value is applied below only for a preselected card.
    amountText.setText(moneyFormat.format((sumAmount - discountAmount) + fee) + "đ");

    // A card preselected elsewhere in ApiConstants.selectedGiftCard is applied once for wallet
    // payments, with the same value rule and toggle as the gift sheet callback.
    if (paymentSelected.equalsIgnoreCase("WALLET") && !giftApplied &&
        ApiConstants.selectedGiftCard != null) {
      GiftCard giftCard = ApiConstants.selectedGiftCard;
      giftApplied = true;
      long temp = 0;
      if (giftCard.getValuePercent() > 0) {
        float calculate = ((float) sumAmount - discountAmount);
        temp = (long) (calculate * giftCard.getValuePercent());
        if (temp > giftCard.getValueMax()) {
          temp = giftCard.getValueMax();
        }
      } else {
        temp = giftCard.getValue();
      }

      if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
        selectedGiftCards.remove(giftCard);
        giftCardAmount -= temp;
      } else {
        selectedGiftCards.add(giftCard);
        giftCardAmount += temp;
      }

      if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
        amountText.setText(moneyFormat.format(
            sumAmount - discountAmount - giftCardAmount >= 0
                ? sumAmount - discountAmount - giftCardAmount : 0) + "đ");

        amountGiftText.setText(moneyFormat.format(giftCardAmount) + "đ");
        amountGiftText.setVisibility(View.VISIBLE);
        unselectGiftText.setVisibility(View.VISIBLE);
        selectGiftText.setVisibility(View.GONE);
      } else {
        giftCardAmount = 0;
        amountText.setText(moneyFormat.format(
            sumAmount - discountAmount - giftCardAmount >= 0
                ? sumAmount - discountAmount - giftCardAmount : 0) + "đ");

        amountGiftText.setText(moneyFormat.format(giftCardAmount) + "đ");
        amountGiftText.setVisibility(View.GONE);
        unselectGiftText.setVisibility(View.GONE);
        selectGiftText.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Set the first time refreshPaymentViews applies ApiConstants.selectedGiftCard, so later redraws
   * do not add that card again.
   */
  public boolean giftApplied = false;

  /**
   * Copies user id, wallet id, phone, balance, id number and token from a logged-in session;
   * without a login the defaults stay. It then builds deviceInfo for the create and debit
   * requests.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (userSession.isLoggedIn()) {
      customerCode = userSession.getUserId();
      userId = (int) userSession.getWalletId();
      sessionKey = userSession.getPhone();
      activeBalance = userSession.getAvailableBalance2();
      userName = userSession.getIdNumber();
      clientId = userSession.getToken();
    }

    // deviceInfo joins seven parts with "|": the app UUID three times, Build.SERIAL, the Android
    // release, the Wi-Fi MAC address and a literal "1", e.g. U|U|SERIAL|RELEASE|MAC|1|U for UUID
    // U.
    WifiManager manager = (WifiManager) getActivity().getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
    String macAddress = manager.getConnectionInfo().getMacAddress();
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

  /**
   * Fetches the session again and takes its current token each time the fragment resumes, e.g.
   * after returning from another screen; a failure is only logged.
   */
  @Override public void onResume() {
    super.onResume();
    try {
      userSession = SessionManager.getInstance(getActivity());
      clientId = userSession.getToken();
    } catch (Exception exception) {
      Log.e("===LOI", "OnResume" + exception.getMessage());
    }
  }

  /**
   * Async Task to call for User wallet info
   */
  public class WalletUserTask extends AsyncTask {
    /**
     * The phone number from the session, sent as the lookup key.
     */
    public final String sessionToken;

    public WalletUserTask(String sessionToken) {
      this.sessionToken = sessionToken;
    }

    /**
     * Left empty because the continue button already shows the loading dialog before executing
     * this task.
     */
    @Override public void onPreExecute() {
    }

    @Override public Object doInBackground(Object[] params) {
      return new WalletApi().getWalletUser(sessionToken);
    }

    /**
     * Checks that the wallet user exists and has at least one wallet account before debiting. A
     * refresh token in the reply is saved first, whatever the error code. Codes "112", "111" and
     * "900" go to Utility.handleSessionError; other non-"00" codes show the mainMessages text or
     * the busy text.
     */
    @Override public void onPostExecute(Object result) {
      WalletUserResponse data = (WalletUserResponse) result;
      // Clearing the reference marks that no wallet lookup is in flight.
      walletTask = null;

      if (data != null) {
        if (!TextUtils.isEmpty(data.getTokenRefresh())) {
          userSession.saveLinkToken(data.getTokenRefresh());
        }

        if (data.getErrorCode()
            .equalsIgnoreCase("00")) {

          if (data.getData()
              .getWalletAccount() != null
              && data.getData()
              .getWalletAccount()
              .size() > 0) {

            // Only TOPUP goes on to the debit, which takes over the loading dialog.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
              try {

                // Gift ids are cleared, then filled only when a gift value is applied, joined with
                // ";", e.g. ids 12 and 34 give "12;34".
                giftCardIds = "";
                if (giftCardAmount > 0) {
                  WeakReference<Activity> activityRef = new WeakReference<>(activity);
                  RequestDispatcher dispatcher = null;
                  if (activityRef.get() != null) {
                    dispatcher = new RequestDispatcher(activityRef.get());
                  }

                  if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                      GiftCard tmp = selectedGiftCards.get(i);
                      giftCardIds +=
                          (i == 0) ? String.valueOf(tmp.getId()) : (";" + tmp.getId());
                    }
                  }
                }
                // The debit names the order by createResponse's merchant id, so it needs an
                // earlier successful create; an exception here, e.g. with no createResponse, is
                // only logged.
                CoreAppDebitRequest debitRequest =
                    new CoreAppDebitRequest(createResponse.getMerchantOrderId() + "", clientId,
                        giftCardIds, deviceInfo, "");
                debitTask = new DebitPaymentTask(debitRequest);
                debitTask.execute();
              } catch (Exception exception) {
                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + exception.getMessage());
              }
            }
          } else {
            progressDialog.dismiss();
            alertDialog.setMessage(
                "Kh\u00f4ng t\u00ecm th\u1ea5y th\u00f4ng tin ng\u01b0\u1eddi d\u00f9ng. Vui l\u00f2ng th\u1eed l\u1ea1i.");

            alertDialog.show();
          }
        } else if (data.getErrorCode()
            .equalsIgnoreCase("112")
            || data.getErrorCode()
            .equalsIgnoreCase("111")
            || data.getErrorCode()
            .equalsIgnoreCase("900")) {
          progressDialog.dismiss();
          Utility.handleSessionError(getActivity(), data.getErrorCode());
        } else {
          progressDialog.dismiss();
          alertDialog.setMessage(
              ApiConstants.mainMessages.get(data.getErrorCode()) != null ? ApiConstants.mainMessages.get(
                  data.getErrorCode()) : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

          alertDialog.show();
        }
      } else {
        progressDialog.dismiss();
        alertDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

        alertDialog.show();
      }
    }

    @Override public void onCancelled() {
      walletTask = null;
      progressDialog.dismiss();
    }
  }

  /**
   * Sends the linked-card init request and routes on the reply's error code: "00" opens the bank
   * OTP activity when the redirect URL contains "atm_otp" or the web view otherwise, "03" repeats
   * the same request with firstTime false, and any other code, an unreadable reply or no reply
   * shows its own MessageDialog.
   */
  public class InitLocalCardTask extends AsyncTask {
      public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
    public InitLocalWithCardRequestV2 request;

    public InitLocalCardTask(InitLocalWithCardRequestV2 request) {
      this.request = request;
    }

    @Override public void onPreExecute() {
      super.onPreExecute();
      progressDialog.show();
    }

    @Override public Object doInBackground(Object[] params) {
      return TransactionService.initLocalWithCard(request);
    }

    @Override public void onPostExecute(Object response) {
      super.onPostExecute((String) response);
      progressDialog.dismiss();
      initLocalTask = null;
      InitLocalWithCardResponseV2 inquireResult = null;
      MessageDialog errorDialog;
      // Null or empty text counts as no reply; "".equalsIgnoreCase(null) is false, so evaluating
      // both sides with & does not throw.
      boolean isSuccess =
          (((String) response != null) & !"".equalsIgnoreCase((String) response));
      if (isSuccess) {
        try {
          Gson jsonMapper = new Gson();
          inquireResult = jsonMapper.fromJson((String) response, InitLocalWithCardResponseV2.class);
        } catch (Exception ex) {
          Log.e("-----LOI: ", ex.getMessage());
        }
        if (inquireResult != null) {
          if (inquireResult.getErrorCode() != null && inquireResult.getErrorCode()
              .equalsIgnoreCase("00")) {
            // Lấy bundle:
            Bundle bundle = new Bundle();
            bundle.putString("action", "PAYMENT");
            bundle.putString("serviceType", serviceType);
            bundle.putString("paymentType", paymentType);
            bundle.putString("receivePhone", receivePhone);
            bundle.putString("supplierValue", supplierValue);
            bundle.putString("supplierName", supplierName);
            bundle.putString("urlRedirect", inquireResult.getRedirectUrl());
            // On the first call the fragment's order id is kept; after a retry the id comes from
            // the reply.
            bundle.putString("merchantOrderId",
                request.getFirstTime() ? merchantOrderId : inquireResult.getMerchantOrderId());
            bundle.putString("provinceId", provinceId);
            bundle.putInt("sumAmount", (int) sumAmount);
            bundle.putInt("discountAmount", discountAmount);
            bundle.putString("paymentSelected", paymentSelected);
            bundle.putString("bankCode", walletBank.getCode());

            if (paymentType.equalsIgnoreCase("TOPUP")) {
              String redirectUrl = inquireResult.getRedirectUrl();
              // A redirect URL containing "atm_otp" stays in the app for bank OTP entry; any other
              // URL opens in the web view.
              if (redirectUrl.indexOf("atm_otp") >= 0) {
                try {
                  // A URL the parser cannot read leaves bankOtpTransactionId as it was, and the
                  // activity still starts.
                  bankOtpTransactionId = Utility.parseTransactionId(redirectUrl);
                } catch (Exception exception) {

                }
                Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                intent.putExtra("merchantOrderId", request.getFirstTime() ? request
                    .getMerchantOrderId() : inquireResult.getMerchantOrderId());
                intent.putExtra("transactionId", bankOtpTransactionId);
                intent.putExtra("sumAmount", (int) sumAmount);
                intent.putExtra("discountAmount", discountAmount);
                intent.putExtra("walletBankCustom",
                    walletBank);
                intent.putExtra("paymentType", paymentType);
                intent.putExtra("paymentSelected", paymentSelected);
                // Request code 1 brings the OTP result back to onActivityResult, which starts
                // status polling for a linked card.
                startActivityForResult(intent, 1);
              } else {//Web view page
                // Tạo fragment:
                Fragment fragment = new TopupWebViewFragment();
                // Lấy bundle và gửi đi:

                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment);
                fragmentTransaction.commit();
              }
            }
          } else if ((inquireResult.getErrorCode() != null) && inquireResult.getErrorCode()
              .equalsIgnoreCase("03")) {
            // Retry: the same request object goes out again with firstTime false, so the next
            // success takes the order id from the reply instead of the fragment.
            request.setFirstTime(false);
            initLocalTask = new InitLocalCardTask(request);
            initLocalTask.execute();
          } else {
            // A new dialog is built for each error, so its button action does not replace the one
            // on the shared alertDialog.
            errorDialog = new MessageDialog(getContext());
            if (errorDialog.button != null) {
              errorDialog.button.setText("B\u1ecf qua");
              errorDialog.button.setVisibility(View.VISIBLE);
            }
            errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
            errorDialog.setMessage(
                ApiConstants.walletMessages.get(inquireResult.getErrorCode()) != null ? ApiConstants.walletMessages.get(
                    inquireResult.getErrorCode()) : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
            errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(
                errorDialog, new EmptyActionThirteen()));
            errorDialog.show();
          }
        } else {
          // A reply Gson could not turn into a response shows the busy text, and
          // InitLocalCardUnreadableFinishAction runs on the button.
          errorDialog = new MessageDialog(getContext());
          errorDialog.setButtonText(getString(R.string.dialog_ok_button));
          errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
          errorDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
          errorDialog.button.setOnClickListener(
              new MessageDialog.DialogButtonListener(errorDialog,
                  new InitLocalCardUnreadableFinishAction(this)));
          errorDialog.show();
        }
      } else {
        // A null or empty reply shows the busy text, and InitLocalCardNoResponseFinishAction runs
        // on the button.
        errorDialog = new MessageDialog(getContext());
        errorDialog.setButtonText(getString(R.string.dialog_ok_button));
        errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
        errorDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
        errorDialog.button.setOnClickListener(
            new MessageDialog.DialogButtonListener(errorDialog,
                new InitLocalCardNoResponseFinishAction(this)));
        errorDialog.show();
      }
    }

    /**
     * Clears the task reference and closes the loading dialog when the init is cancelled.
     */
    @Override public void onCancelled() {
      initLocalTask = null;
      progressDialog.dismiss();
    }
  }

  /**
   * Runs the wallet debit for the created order with the selected gift ids and opens either the
   * OTP step or the success screen.
   */
  public class DebitPaymentTask extends AsyncTask {
      public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
    public CoreAppDebitRequest request;

    public DebitPaymentTask(CoreAppDebitRequest request) {
      this.request = request;
    }

    @Override public void onPreExecute() {
      super.onPreExecute();
    }

    @Override public Object doInBackground(Object[] params) {
      return new WalletService().coreAppDebitDiscount(request);
    }

    /**
     * On "00" the reply becomes createResponse and its data is read as a DebitObject. An empty
     * error code shows the pending messageDialog, session codes go to Utility.handleSessionError,
     * and other codes show the mainMessages text with DebitPaymentErrorBackAction.
     */
    @Override public void onPostExecute(Object result) {
      CreateTransactionResponse data = (CreateTransactionResponse) result;
      progressDialog.dismiss();
      if (data != null && data.getErrorCode() != null) {

        // The refresh token is saved before the error code is checked, so a failed debit still
        // updates it.
        if (!TextUtils.isEmpty(data.getTokenRefresh())) {
          userSession.saveLinkToken(data.getTokenRefresh());
        }

        if (data.getErrorCode().equalsIgnoreCase("00")) {
          createResponse = data;
          PaymentLogger.log(TAG, Log.DEBUG, "data = " + data.getData());
          // Amount paid from the wallet, e.g. 50000 - 2000 - 5000 + 0 = 43000; gifts larger than
          // the rest, such as 60000, give a negative result that is floored to 0.
          long amount = (sumAmount - discountAmount - giftCardAmount) + fee;

          if (amount < 0) {
            amount = 0;
          }

          try {
            DebitObject debitObject =
                new Gson().fromJson(data.getData(),
                    DebitObject.class);
            if (debitObject == null) {
              alertDialog.setMessage(
                  "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

              alertDialog.show();
            } else {
              // A non-empty OTP id means the debit still needs OTP confirmation, so
              // OtpInputFragment gets the order and the gift amount. Without an OTP id,
              // PaymentSuccessActivity starts with the debit's own transaction id.
              if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                Bundle bundle = new Bundle();
                try {
                  // This summary carries the fragment's transactionId; the branch without an OTP
                  // uses the debit's own transaction id instead.
                  TopupSuccess success =
                      new TopupSuccess((int) amount, "V\u00ed Zeta Wallet", "Mi\u1ec5n ph\u00ed",
                          discountAmount, transactionId,
                          AppUtils.formatDateTime(AppUtils.currentTimestamp()), receivePhone,
                          supplierName, (int) sumAmount, 1);
                  success.setVoucherValue(giftCardAmount);
                  bundle.putString("otpId", debitObject.getOtpId());
                  bundle.putSerializable("topupSuccess", success);
                  bundle.putString("supplierValue", supplierValue);
                  bundle.putInt("sumAmountGiftCard", giftCardAmount);
                  bundle.putSerializable("createTransactionResponse",
                      createResponse);

                  Fragment paydetailFragment = new app.mydata.OtpInputFragment();
                  // Lấy bundle và gửi đi:

                  paydetailFragment.setArguments(bundle);
                  FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                  FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                  fragmentTransaction.addToBackStack(null);
                  fragmentTransaction.replace(R.id.fragment, paydetailFragment);
                  fragmentTransaction.commit();
                } catch (Exception ex) {
                  PaymentLogger.log(TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
              } else {
                PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");
                TopupSuccess success =
                    new TopupSuccess((int) amount, "V\u00ed Zeta Wallet", "Mi\u1ec5n ph\u00ed",
                        discountAmount, debitObject.getTransactionId(),
                        AppUtils.formatDateTime(AppUtils.currentTimestamp()), receivePhone,
                        supplierName, (int) sumAmount, 1);
                success.setVoucherValue(giftCardAmount);
                Intent intent =
                    new Intent(getActivity(), PaymentSuccessActivity.class);
                intent.putExtra("topupSuccess", success);
                intent.putExtra("paymentType", "TOPUP");
                intent.putExtra("sumAmountGiftCard", giftCardAmount);
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
              }
            }
          } catch (Exception exception) {
            PaymentLogger.log(TAG, Log.DEBUG, "exception = " + exception.getMessage());
          }
        } else if (!data.getErrorCode().equalsIgnoreCase("")) {
          if (data.getErrorCode().equalsIgnoreCase("112")
              || data.getErrorCode().equalsIgnoreCase("111")
              || data.getErrorCode().equalsIgnoreCase("900")) {

            Utility.handleSessionError(getActivity(), data.getErrorCode());
          } else {
            alertDialog.setMessage(
                ApiConstants.mainMessages.get(data.getErrorCode()) != null ? ApiConstants.mainMessages.get(
                    data.getErrorCode()) : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog,
                new DebitPaymentErrorBackAction(this)));
            alertDialog.show();
          }
        } else {
          messageDialog.setMessage(
              "Giao d\u1ecbch \u0111ang \u0111\u01b0\u1ee3c ch\u1edd x\u1eed l\u00fd, vui l\u00f2ng li\u00ean h\u1ec7 v\u1edbi s\u1ed1 t\u1ed5ng \u0111\u00e0i ch\u0103m s\u00f3c kh\u00e1ch h\u00e0ng 18000000 (nh\u00e1nh 6) \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin.");

          messageDialog.show();
        }
      } else {
        alertDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
        alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog,
            new DebitPaymentNoResponseBackAction(this)));
        alertDialog.show();
      }
    }
  }

  /**
   * Creates a token payment on the server and opens the page it returns in the web view. On "00"
   * the reply's data is read as DataPaymentToken; a missing data field, a parse failure or an
   * empty result shows the failure text with a back action specific to each case.
   */
  public class PaymentRedirectTask
      extends
      AsyncTask {
      public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
    public CreateTransactionRequest request;

    public PaymentRedirectTask(CreateTransactionRequest request) {
      this.request = request;
    }

    @Override public void onPreExecute() {
      super.onPreExecute();
      progressDialog.show();
    }

    @Override public Object doInBackground(Object[] params) {
      return TransactionService.createTransactionWithToken(request, true);
    }

    @Override public void onPostExecute(Object result) {
      CreateTransactionResponse data = (CreateTransactionResponse) result;
      progressDialog.dismiss();
      if (data != null && data.getErrorCode() != null) {
        if (data.getErrorCode().equalsIgnoreCase("00")) {
          PaymentLogger.log(TAG, Log.DEBUG, "data = " + data.getData());

          // The reply's fee, discount and order id replace the fragment's before the page opens.
          createResponse = data;
          if (!TextUtils.isEmpty(data.getFee())) {
            fee = Integer.parseInt(data.getFee());
          }
          if (!TextUtils.isEmpty(data.getDiscountAmount())) {
            discountAmount = Integer.parseInt(data.getDiscountAmount());
          }

          merchantOrderId = data.getMerchantOrderId() + "";
          String redirectUrl = "";
          boolean isError = false;
          if (data.getData() != null) {
            try {
              Gson mapper = new Gson();
              DataPaymentToken dataPaymentToken = mapper
                  .fromJson(data.getData(), DataPaymentToken.class);
              if (dataPaymentToken != null) {
                // An HTML body is preferred over a redirect URL; either one goes to the web view
                // under the "urlRedirect" key.
                if (dataPaymentToken.getRESPONSE_HTML() != null && !""
                    .equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                  redirectUrl = dataPaymentToken.getRESPONSE_HTML();
                } else if (dataPaymentToken.getREDIRECT_URL() != null && !""
                    .equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                  redirectUrl = dataPaymentToken.getREDIRECT_URL();
                } else {
                  isError = true;
                }
              }
            } catch (Exception e) {
              // A parse failure clears redirectUrl, which leads to the failure dialog below rather
              // than to the silent return.
              redirectUrl = "";
            }

            // A token without any page to open ends here silently
            if (isError) {
              return;
            }

            if (redirectUrl != null && !"".equalsIgnoreCase(redirectUrl)) {
              Bundle bundle = new Bundle();
              bundle.putString("action", "PAYMENT");
              bundle.putString("serviceType", serviceType);
              bundle.putString("paymentType", paymentType);
              bundle.putString("paymentSelected", paymentSelected);
              bundle.putString("receivePhone", receivePhone);
              bundle.putString("supplierValue", supplierValue);
              bundle.putString("supplierName", supplierName);
              bundle.putString("urlRedirect", redirectUrl);
              bundle.putString("merchantOrderId", merchantOrderId);
              bundle.putString("provinceId", provinceId);
              bundle.putInt("sumAmount", (int) sumAmount);
              bundle.putInt("discountAmount", discountAmount);
              // The bank code for the web view is the stored token's payment method, not bankCode.
              bundle.putString("bankCode", ApiConstants.paymentTokenResponse.getPaymentMethod());

              // Tạo fragment:
              Fragment fragment = new TopupWebViewFragment();
              // Lấy bundle và gửi đi:

              fragment.setArguments(bundle);
              FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
              fragmentTransaction.addToBackStack(null);
              fragmentTransaction.replace(R.id.fragment, fragment);
              fragmentTransaction.commit();
            } else {
              alertDialog.setMessage(
                  "Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng. Vui l\u00f2ng th\u1eed l\u1ea1i.");
              alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog,
                  new PaymentRedirectNoUrlBackAction(this)));
              alertDialog.show();
            }
          } else {
            alertDialog.setMessage(
                "Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng. Vui l\u00f2ng th\u1eed l\u1ea1i.");

            alertDialog.button.setOnClickListener(
                new MessageDialog.DialogButtonListener(alertDialog, new PaymentRedirectNoDataBackAction(this)));
            alertDialog.show();
          }
        } else {
          alertDialog.setMessage(
              ApiConstants.walletMessages.get(data.getErrorCode()) != null ? ApiConstants.walletMessages.get(
                  data.getErrorCode()) : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");

          alertDialog.button.setOnClickListener(
              new MessageDialog.DialogButtonListener(alertDialog, new PaymentRedirectErrorBackAction(this)));
          alertDialog.show();
        }
      } else {
        alertDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
        alertDialog.button.setOnClickListener(
            new MessageDialog.DialogButtonListener(alertDialog, new PaymentRedirectNoResponseBackAction(this)));

        alertDialog.show();
      }
    }
  }

  /**
   * Opens a new TransactionDbHelper for each call, inserts the status record and returns the value
   * insertTransaction reports, after logging it.
   */
  public long saveTransaction(String status) {
    TransactionDbHelper db = new TransactionDbHelper(getActivity());
    long result = db.insertTransaction(status);
    Log.e("devlog", "===========: " + result);

    return result;
  }

  /**
   * Fetches the customer's vouchers, caches a non-empty list in ApiConstants.myVouchers and fills
   * giftCards with the ones allowed for this service, supplier and ACTIVE status.
   */
  public class VoucherListTask extends AsyncTask {
    @Override public void onPreExecute() {
      progressDialog.show();
    }

    @Override public Object doInBackground(Object[] params) {
      // The request asks for the customer's vouchers with "00" as its second field and the rest
      // empty; a reply Gson cannot parse is logged and returned as null.
      String s = AppUtils.getVoucherList(
          new GetVoucherRequest(customerCode, "00", "",
              "", "", "", ""));

      ListVoucherResponse myVouchersResponse = null;
      try {
        Gson jsonMapper = new Gson();
        myVouchersResponse =
            jsonMapper.fromJson(s,
                ListVoucherResponse.class);
      } catch (Exception ex) {
        Log.e("-----LOI: ", ex.getMessage());
      }

      return myVouchersResponse;
    }

    @Override public void onPostExecute(Object result) {
      ListVoucherResponse data = (ListVoucherResponse) result;
      progressDialog.dismiss();
      if (data != null && data.getData() != null && data.getData().getMyVoucherDetail() != null
          && data.getData().getMyVoucherDetail().size() > 0) {
        // Only a non-empty list is cached, so an empty reply leaves ApiConstants.myVouchers null
        // and the next refreshPaymentViews fetches again.
        ApiConstants.myVouchers = new ArrayList<MyVoucherDetail>();
        ApiConstants.myVouchers.addAll(data.getData().getMyVoucherDetail());
        if (ApiConstants.myVouchers.size() > 0) {

          giftCards = new ArrayList<GiftCard>();
          for (MyVoucherDetail giftCard : ApiConstants.myVouchers) {
            MyVoucherDetail temp = new MyVoucherDetail(giftCard.getId(),
                giftCard.getAccountId(),
                giftCard.getAccountType(), giftCard.getVoucherCode(),
                giftCard.getVoucherConfigId(),
                giftCard.getServiceCode(), giftCard.getCreateDate(),
                giftCard.getExpiredDate(),
                giftCard.getStatus(), giftCard.getVoucherValue(),
                giftCard.getVoucherShareId(),
                giftCard.getVoucherConfigDetailId(),
                giftCard.getVoucherValueFixed(),
                giftCard.getVoucherValuePercent(),
                giftCard.getVoucherValueMax(), giftCard.getDescription(),
                giftCard.getImage(), giftCard.getTitle());

            if (DeviceUtils.isAllowed(temp.getServiceCode(), serviceType, supplierShortCode)
                && temp.getStatus().equalsIgnoreCase("ACTIVE")) {
              // The percent and the cap are passed as in refreshPaymentViews.
              GiftCard tmp = new GiftCard(giftCard.getId(), "", giftCard.getTitle(), 1,
                  giftCard.getCreateDate(), giftCard.getExpiredDate(),
                  giftCard.getVoucherValueFixed(), giftCard.getTitle(), giftCard.getDescription(),
                  giftCard.getVoucherValuePercent(), giftCard.getVoucherValueMax());
              giftCards.add(tmp);
            }
          }

          // Without a matching voucher the current visibility is left as it is
          if (giftCards != null && giftCards.size() > 0) {
            giftCodeView.setVisibility(View.VISIBLE);
            giftCodeLayout.setVisibility(View.VISIBLE);
          }
        } else {
          giftCodeView.setVisibility(View.GONE);
          giftCodeLayout.setVisibility(View.GONE);
        }
      } else {
        giftCodeView.setVisibility(View.GONE);
        giftCodeLayout.setVisibility(View.GONE);
      }
    }
  }
}
