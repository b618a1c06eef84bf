/*
 * Shows a confirmation screen for a money transfer and submits it, in one of two flows chosen by
 * the "type" argument. Types 1 and 2 carry a bank-transfer check request and its response and
 * submit through AppUtils.transferIbft; every other type carries a contact and submits a
 * Transaction on a background task. onCreate picks a starting balance, onCreateView reads the
 * arguments once, builds the detail rows and wires the button, source card and warnings, and
 * onResume runs updateTransferLimits to gate the button. Source changes go through
 * verifyBalanceAndSelectSource, which may resend the bank check and redraw the rows and total.
 * Both submit paths open FillOtpFragment for an OTP reply while retryCount is below 3, show an
 * identification prompt for code 235, and otherwise open ActivityPaymentResult.
 */
package app.transfer.ibft;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.common.ui.Utility;
import app.identification.IdentificationFragment;
import app.meltabex.callbacks.CheckActiveIbftCallback;
import app.meltabex.callbacks.TransferIbftListener;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import wallet.api.PrePaidCardClient;
import wallet.api.WalletService;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3CheckMinMaxWarningView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

/**
 * Fields are public and shared by the anonymous listeners and both inner tasks, which reach them
 * through TransferConfirmFragment.this. The tasks only touch them in onPreExecute, onPostExecute
 * and onCancelled, so all reads and writes happen on the main thread.
 */
public class TransferConfirmFragment extends Fragment {
   public UIV3PaymentConfirmButton confirmButton;
   /**
    * Total shown on the confirm button and checked against balance and limits. For types 1 and 2
    * it is the transfer amount plus the fee, cast to int. For the other types it is the
    * "sumAmount" argument as passed.
    */
   public int amount;
   public CardInfoTask cardTask;
   /**
    * Bank-path check request and response, read from the arguments for types 1 and 2 and left null
    * otherwise. The source-change callbacks mutate both in place, and both are forwarded to the
    * OTP and result screens.
    */
   public CheckActiveFundTransferIbftRequest ibftRequest;
   public CheckActiveFundTransferIbftResponse ibftResponse;
   /**
    * Stays null until the first bank-path confirm tap. That same instance is then handed to
    * FillOtpFragment and to the success result screen.
    */
   public TransferIbftRequest transferRequest;
   public String senderName;
   public boolean saveRecent;
   public LinearLayout fieldsContainer;
   public Typeface typeface;
   public LoadingDialog loadingDialog;
   public OneButtonDialog dialog;
   public UIV3GuideWarningWith2Button bottomGuide;
   public View rootView;
   public int type;
   public UIV3Contacts contact;
   public TransferIBFTBank ibftBank;
   public UIV3MoneySourceCard sourceCard;
   public UIV3CheckMinMaxWarningView minMaxWarning;
   /**
    * Counts OTP screens opened from either submit path. Once it reaches 3, a further OTP reply
    * shows a limit dialog instead. This class only ever increments it, so the count spans every
    * confirm tap on this instance.
    */
   public int retryCount = 0;
   /**
    * Groups digits in threes with no decimals, using the default locale's symbols. For example,
    * 1503300 formats as 1,503,300 under an English locale.
    */
   public DecimalFormat decimalFormat = new DecimalFormat("###,###");
   /**
    * Balance kept as a string and parsed when checked, so an empty or non-numeric value makes
    * those parses throw. onCreate sets it first, and updateTransferLimits replaces it with the
    * balance of the selected source.
    */
   public String balance = "";
   public String receivePhone = "";
   public String content = "";
   public String walletAccount = "";
   /**
    * These defaults hold only until onCreateView reads the arguments. Bundle.getInt yields 0 for a
    * missing key, so an absent value replaces the default 1 with 0.
    */
   public int sendWalletAccountType = 1;
   public int receiveWalletAccountType = 1;
   /**
    * Per-transaction limits used by updateTransferLimits, where a value of zero or below switches
    * that side of the check off. So maxTransfer starts with no upper bound, and minTransfer starts
    * at 50000 until a fee entry matches.
    */
   public long minTransfer = 50000L;
   public long maxTransfer = -1L;
   /**
    * Receiver's wallet level, copied from the contact. When it is empty, updateTransferLimits
    * skips the receiver-side limits.
    */
   public String walletLevel = "";

   public TransferConfirmFragment() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is inflated and populated only once per instance. When the fragment comes back
      // from the back stack, the cached view is returned as is, so the arguments are not re-read
      // and no rows are added twice.
      if (this.rootView == null) {
         this.loadingDialog = new LoadingDialog(this.getContext());
         // Kept as a final local because the confirm listener reads session.getPhone() at tap
         // time.
         final SessionManager session = SessionManager.getInstance(this.getContext());
         this.rootView = inflater.inflate(R.layout.fragment_transfer_ibft_detail, container, false);
         Bundle arguments = this.getArguments();
         this.typeface = Typeface.createFromAsset(this.getContext().getAssets(), "Roboto-Regular.ttf");
         // senderName first takes the raw username, so it keeps that value if the diacritic
         // removal below throws.
         String username = this.senderName = session.getUsername();

         try {
            this.senderName = AppUtils.removeVietnameseDiacritics(username);
         } catch (Exception ignored) {
         }

         // A missing "type" reads as 0 and takes the contact path, as does any value other than 1
         // or 2.
         this.type = arguments.getInt("type");
         if (this.type != 1 && this.type != 2) {
            // The contact path needs a non-null contact, since its phone number and wallet level
            // are read right away. A null phone becomes an empty receivePhone.
            this.contact = (UIV3Contacts) arguments.getSerializable("contact");
            this.amount = this.getArguments().getInt("sumAmount");
            this.content = this.getArguments().getString("content");
            this.walletAccount = this.getArguments().getString("walletAccount");
            String phoneNumber;
            if (this.contact.getContactPhoneNumber() == null) {
               phoneNumber = "";
            } else {
               phoneNumber = this.contact.getContactPhoneNumber();
            }

            this.receivePhone = phoneNumber;
            this.walletLevel = this.contact.getWalletLevel();
         } else {
            // The bank path needs request, response and the response's data, because the total and
            // the rows below dereference them without null checks. The bank argument may be null
            // here: the bank row then falls back to the response's bank name.
            this.ibftRequest = (CheckActiveFundTransferIbftRequest) arguments.getSerializable("request");
            this.ibftResponse = (CheckActiveFundTransferIbftResponse) arguments.getSerializable("response");
            this.saveRecent = arguments.getBoolean("isSaveRecent");
            this.ibftBank = (TransferIBFTBank) arguments.getParcelable("bank");
         }

         this.sendWalletAccountType = arguments.getInt("sendWalletAccountType");
         this.receiveWalletAccountType = arguments.getInt("receiveWalletAccountType");
         UIV3CheckMinMaxWarningView warningView = (UIV3CheckMinMaxWarningView) this.rootView.findViewById(R.id.checkWarningView);
         this.minMaxWarning = warningView;
         // The warning's action opens the same source picker as the source card and the bottom
         // guide's second button.
         View.OnClickListener changeSourceListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               TransferConfirmFragment.this.verifyBalanceAndSelectSource();
            }
         };
         warningView.titleText.setText("Số tiền chuyển vượt quá hạn mức giao dịch của nguồn tiền hiện tại.");
         warningView.actionText.setText("Thay đổi nguồn tiền");
         warningView.actionLayout.setOnClickListener(changeSourceListener);
         UIV3NavigationBar navigationBar = (UIV3NavigationBar) this.rootView.findViewById(R.id.navigation);
         // Back goes to the activity's back handling, so it pops this fragment or closes the
         // activity just like the system back key.
         navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               TransferConfirmFragment.this.getActivity().onBackPressed();
            }
         });
         // Only the bank path changes amount here, setting it to the transfer amount plus the
         // server fee. For example, 500000 plus a fee of 3300 gives 503300. The long sum is cast
         // to int, so a total above Integer.MAX_VALUE would wrap.
         if (this.type != 1 && this.type != 2) {
            navigationBar.setTittle("Xác Nhận Chuyển Tiền");
         } else {
            CheckActiveFundTransferIbftData data = this.ibftResponse.data;
            this.amount = (int) (this.ibftRequest.getTransferAmount() + data.feeAmount);
         }

         navigationBar.setTittle("Xác Nhận Chuyển Tiền");
         this.confirmButton = (UIV3PaymentConfirmButton) this.rootView.findViewById(R.id.button_continue);
         // The button label starts with the amount computed above. Bank-path source changes later
         // update it through setMoney.
         this.confirmButton.configureButton("Chuyển Tiền", PaymentHelper.formatNumberToString(this.decimalFormat, this.amount, new StringBuilder(), " đ"), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The contact path builds a fresh Transaction on every tap, with the source type
               // selected at that moment, and runs it on a new TransferSubmitTask.
               if (TransferConfirmFragment.this.type != 1 && TransferConfirmFragment.this.type != 2) {
                  Transaction transaction = new Transaction();
                  String description;
                  if (TransferConfirmFragment.this.content != null && !TransferConfirmFragment.this.content.equals("")) {
                     description = TransferConfirmFragment.this.content;
                  } else {
                     description = "Chuyển tiền từ ví sang ví";
                  }

                  // The id is the send time in milliseconds, so each tap submits under a new id.
                  transaction.setTransactionId("" + System.currentTimeMillis());
                  transaction.setAccount(TransferConfirmFragment.this.receivePhone);
                  transaction.setDescription(description);
                  transaction.setAmount(TransferConfirmFragment.this.amount);
                  transaction.setFeePaid("1");
                  transaction.setType("0");
                  transaction.setSendWalletId(SessionManager.getInstance(TransferConfirmFragment.this.getActivity()).getWalletId());
                  // getUserId must hold a numeric string. Long.parseLong throws
                  // NumberFormatException otherwise, and nothing here catches it.
                  transaction.setSendWalletUserId(Long.parseLong(SessionManager.getInstance(TransferConfirmFragment.this.getActivity()).getUserId()));
                  // Receiver ids stay zero and the OTP fields stay empty on this submission. Only
                  // the receiver's phone goes in, as the account.
                  transaction.setReceiveWalletId(0L);
                  transaction.setReceiveWalletUserId(0L);
                  transaction.setOtpTransferId("");
                  transaction.setOtpValue("");
                  transaction.setSendPhoneNumber(session.getPhone());
                  transaction.setSendWalletAccountType(TransferConfirmFragment.this.sendWalletAccountType);
                  transaction.setReceiveWalletAccountType(TransferConfirmFragment.this.receiveWalletAccountType);
                  TransferConfirmFragment.this.new TransferSubmitTask(transaction).execute(new String[0]);
               } else {
                  // Built only on the first tap. Later taps, such as retries after an OTP round
                  // trip, resend the same object, so every field copied here keeps its value from
                  // that first tap, except the source type, which follows the current selection.
                  if (TransferConfirmFragment.this.transferRequest == null) {
                     TransferConfirmFragment.this.transferRequest = new TransferIbftRequest();
                     TransferConfirmFragment.this.transferRequest.setReceiveAcc(TransferConfirmFragment.this.ibftRequest.receiveAcc);
                     TransferConfirmFragment.this.transferRequest.setReceiveBankCode(TransferConfirmFragment.this.ibftResponse.data.getReceiveBankCode());
                     TransferConfirmFragment.this.transferRequest.setReceiveType(TransferConfirmFragment.this.ibftRequest.getReceiveType());
                     TransferConfirmFragment.this.transferRequest.setSendWalletId(TransferConfirmFragment.this.ibftRequest.getSendWalletId());
                     TransferConfirmFragment.this.transferRequest.setSendWalletUserId(TransferConfirmFragment.this.ibftRequest.getSendWalletUserId());
                     TransferConfirmFragment.this.transferRequest.setSendPhoneNumber(TransferConfirmFragment.this.ibftRequest.getSendPhoneNumber());
                     TransferConfirmFragment.this.transferRequest.setSendName(TransferConfirmFragment.this.senderName);
                     TransferConfirmFragment.this.transferRequest.setReceiveName(TransferConfirmFragment.this.ibftResponse.data.receiveFullName);
                     TransferConfirmFragment.this.transferRequest.setTransferContent(TransferConfirmFragment.this.ibftRequest.getTransferContent());
                     TransferConfirmFragment.this.transferRequest.setTransferAmount(TransferConfirmFragment.this.ibftRequest.getTransferAmount());
                     TransferConfirmFragment.this.transferRequest.setBankId(TransferConfirmFragment.this.ibftRequest.getBankId());
                     // A null bank name in the check response leaves the request's bank name
                     // unset.
                     String receiveBankName = TransferConfirmFragment.this.ibftResponse.data.receiveBankName;
                     if (receiveBankName != null) {
                        TransferConfirmFragment.this.transferRequest.setReceiveBankName(receiveBankName);
                     }

                     TransferConfirmFragment.this.transferRequest.setOtpId("");
                     TransferConfirmFragment.this.transferRequest.setOtpValue("");
                  }
                  TransferConfirmFragment.this.transferRequest.setSendWalletAccountType(TransferConfirmFragment.this.sendWalletAccountType);

                  // In onFailure, every branch that does not return early builds an
                  // ActivityPaymentResult intent, and the one startActivity call at the end
                  // launches it.
                  AppUtils.transferIbft(TransferConfirmFragment.this.transferRequest, TransferConfirmFragment.this.getActivity(), new TransferIbftListener() {
                     @Override
                     public void onFailure(TransferIbftResponse response) {
                        Intent intent;
                        if (response != null) {
                           // A null errorCode matches none of the code tests below. Codes 51, 93
                           // and 98 share the customer-support reason.
                           if (response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("51") || response.getErrorCode().equalsIgnoreCase("93") || response.getErrorCode().equalsIgnoreCase("98"))) {
                              // response.data may be null on failure. The try block keeps a
                              // missing balance from blocking the result screen, and each branch
                              // below repeats this guard.
                              try {
                                 Utility.saveTransactionAmount(response.data.getAvailableBalance());
                              } catch (Exception ignored) {
                              }

                              intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
                              // With FLAG_ACTIVITY_CLEAR_TOP, if an ActivityPaymentResult is
                              // already in the task, the activities above it are closed rather
                              // than a second copy being stacked.
                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              intent.putExtra("paymentResult", false);
                              intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                              intent.putExtra("paymentType", "WALLET");
                              intent.putExtra("type", TransferConfirmFragment.this.type);
                              intent.putExtra("bank", TransferConfirmFragment.this.ibftBank);
                              intent.putExtra("reason", TransferConfirmFragment.this.getString(R.string.text_alert_cskh_error));
                           } else if ("112".equalsIgnoreCase(response.getErrorCode()) || "111".equalsIgnoreCase(response.getErrorCode()) || "900".equalsIgnoreCase(response.getErrorCode())) {
                              try {
                                 Utility.saveTransactionAmount(response.data.getAvailableBalance());
                              } catch (Exception ignored) {
                              }

                              SessionManager.getInstance(TransferConfirmFragment.this.getContext()).setLoggedIn(false);
                              Utility.showSessionExpiredDialog(TransferConfirmFragment.this.getActivity(), response.getErrorCode());
                              return;
                           } else if ("235".equalsIgnoreCase(response.getErrorCode())) {
                              try {
                                 Utility.saveTransactionAmount(response.data.getAvailableBalance());
                              } catch (Exception ignored) {
                              }

                              SpannableString identifyText = new SpannableString("Vui lòng Định danh Online");
                              // The offsets belong to this exact string. The first 9 characters
                              // keep the normal text color, and the rest is the colored, clickable
                              // part. Editing the text means counting the offsets again.
                              identifyText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.colorTextPrimary)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              identifyText.setSpan(PaymentHelper.applyUnderlineSpan(identifyText, new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.color_pvi_main)), 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 10, identifyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              // The tap handler dismisses whatever the dialog field holds at tap
                              // time, which is why the field is set to identifyDialog before
                              // show() below. It then starts a CardInfoTask with the session's
                              // wallet id, user id and phone, and keeps it in cardTask.
                              identifyText.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View view) {
                                    TransferConfirmFragment.this.dialog.dismiss();
                                    TransferConfirmFragment.this.cardTask = TransferConfirmFragment.this.new CardInfoTask(SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletId(), SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getUserId(), SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getPhone());
                                    TransferConfirmFragment.this.cardTask.execute(new String[0]);
                                 }
                              }, 9, identifyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              SpannableString linkBankText = new SpannableString(" hoặc Liên kết ngân hàng");
                              // Same pattern as the first phrase. The first six characters keep
                              // the normal color, the clickable range starts at 6, and the colored
                              // range starts at 7.
                              linkBankText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.colorTextPrimary)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              linkBankText.setSpan(PaymentHelper.applyUnderlineSpan(linkBankText, new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.color_pvi_main)), 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, linkBankText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              linkBankText.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View view) {
                                    TransferConfirmFragment.this.dialog.dismiss();
                                    Intent bankIntent = new Intent(TransferConfirmFragment.this.getContext(), ListBankWalletActivity.class);
                                    TransferConfirmFragment.this.startActivity(bankIntent);
                                 }
                              }, 6, linkBankText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              SpannableString useWalletText = new SpannableString(" để có thể sử dụng ví.");
                              // The closing phrase is plain text in the normal color across its
                              // whole length.
                              useWalletText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.colorTextPrimary)), 0, useWalletText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              OneButtonDialog identifyDialog = new OneButtonDialog(TransferConfirmFragment.this.getContext());
                              identifyDialog.setTitle("Thông Báo");
                              identifyDialog.setMessage(TextUtils.concat(identifyText, linkBankText, useWalletText));
                              identifyDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                              identifyDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                              // The skip button's own listener is empty, so tapping it starts no
                              // navigation.
                              View.OnClickListener skipListener = new View.OnClickListener() {
                                 @Override
                                 public void onClick(View view) {
                                 }
                              };
                              identifyDialog.positiveButton.setOnClickListener(new PositiveClickListener(identifyDialog, skipListener));
                              TransferConfirmFragment.this.dialog = identifyDialog;
                              TransferConfirmFragment.this.dialog.show();
                              return;
                           } else if ("267".equalsIgnoreCase(response.getErrorCode())) {
                              try {
                                 Utility.saveTransactionAmount(response.data.getAvailableBalance());
                              } catch (Exception ignored) {
                              }

                              // Code 267 shows the server's own description, and falls back to a
                              // fixed busy message when that is null or empty. Unlike the other
                              // failure intents, this one also passes sendWalletAccountType.
                              String reason = response.getErrorDescription();
                              if (TextUtils.isEmpty(reason)) {
                                 reason = "Hệ thống đang bận, vui lòng thử lại!";
                              }

                              intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              intent.putExtra("paymentResult", false);
                              intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                              intent.putExtra("paymentType", "WALLET");
                              intent.putExtra("type", TransferConfirmFragment.this.type);
                              intent.putExtra("sendWalletAccountType", TransferConfirmFragment.this.sendWalletAccountType);
                              intent.putExtra("bank", TransferConfirmFragment.this.ibftBank);
                              intent.putExtra("reason", reason);
                           } else {
                              try {
                                 Utility.saveTransactionAmount(response.data.getAvailableBalance());
                              } catch (Exception ignored) {
                              }

                              intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              intent.putExtra("paymentResult", false);
                              intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                              intent.putExtra("paymentType", "WALLET");
                              intent.putExtra("type", TransferConfirmFragment.this.type);
                              intent.putExtra("bank", TransferConfirmFragment.this.ibftBank);
                              String reason;
                              // Any other code is looked up in ApiConstants.mainMessages, and a
                              // missing entry gives the generic system-error text.
                              if (ApiConstants.mainMessages.get(response.getErrorCode()) == null) {
                                 reason = TransferConfirmFragment.this.getString(R.string.text_alert_system_error);
                              } else {
                                 reason = ApiConstants.mainMessages.get(response.getErrorCode());
                              }

                              intent.putExtra("reason", reason);
                           }
                        } else {
                           // A null response is handled like an unknown failure, with the generic
                           // system-error reason.
                           intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
                           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                           intent.putExtra("paymentResult", false);
                           intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                           intent.putExtra("paymentType", "WALLET");
                           intent.putExtra("type", TransferConfirmFragment.this.type);
                           intent.putExtra("bank", TransferConfirmFragment.this.ibftBank);
                           intent.putExtra("reason", TransferConfirmFragment.this.getString(R.string.text_alert_system_error));
                        }

                        TransferConfirmFragment.this.startActivity(intent);
                     }

                     @Override
                     public void onSuccess(TransferIbftResponse response) {
                        TransferIbftResponseData responseData = response.data;
                        // An OTP id that is null, empty or the literal text "null" counts as no
                        // OTP, and the reply is handled as a completed transfer.
                        if (responseData.getOtpId() != null && !"".equalsIgnoreCase(responseData.getOtpId()) && !responseData.getOtpId().equals("null")) {
                           // Below three attempts, the OTP screen replaces this fragment, which
                           // stays on the back stack. The check request and response, the built
                           // transferRequest and this reply all travel with it.
                           if (TransferConfirmFragment.this.retryCount < 3) {
                              ++TransferConfirmFragment.this.retryCount;
                              Bundle otpArguments = new Bundle();
                              otpArguments.putSerializable("request", TransferConfirmFragment.this.ibftRequest);
                              otpArguments.putSerializable("response", TransferConfirmFragment.this.ibftResponse);
                              otpArguments.putSerializable("requestTransfer", TransferConfirmFragment.this.transferRequest);
                              otpArguments.putSerializable("responseTransfer", response);
                              otpArguments.putString("paymentType", "WALLET");
                              otpArguments.putBoolean("isWallet", true);
                              otpArguments.putBoolean("isSaveRecent", TransferConfirmFragment.this.saveRecent);
                              otpArguments.putInt("type", TransferConfirmFragment.this.type);
                              otpArguments.putInt("sendWalletAccountType", TransferConfirmFragment.this.sendWalletAccountType);
                              otpArguments.putParcelable("bank", TransferConfirmFragment.this.ibftBank);
                              Fragment otpFragment = new FillOtpFragment();
                              otpFragment.setArguments(otpArguments);
                              FragmentManager fragmentManager = TransferConfirmFragment.this.getActivity().getSupportFragmentManager();
                              FragmentTransaction transaction = fragmentManager.beginTransaction();
                              transaction.addToBackStack(null);
                              transaction.replace(R.id.fragment, otpFragment, null);
                              transaction.commit();
                           } else {
                              // At the limit, the dialog's button finishes the whole activity
                              // instead of returning to this screen.
                              OneButtonDialog otpLimitDialog = new OneButtonDialog(TransferConfirmFragment.this.getContext());
                              otpLimitDialog.setTitle("Thông Báo");
                              TextView messageText = otpLimitDialog.messageText;
                              if (messageText != null) {
                                 messageText.setText("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
                              }

                              otpLimitDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                              otpLimitDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                              View.OnClickListener finishListener = new View.OnClickListener() {
                                 @Override
                                 public void onClick(View view) {
                                    TransferConfirmFragment.this.getActivity().finish();
                                 }
                              };
                              otpLimitDialog.positiveButton.setOnClickListener(new PositiveClickListener(otpLimitDialog, finishListener));
                              otpLimitDialog.show();
                           }
                        } else {
                           try {
                              Utility.saveTransactionAmount(responseData.getAvailableBalance());
                           } catch (Exception ignored) {
                           }

                           // The balance from the reply is saved if present. The result screen
                           // then gets both request/response pairs, the current time formatted,
                           // and the session's balance.
                           Intent intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
                           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                           intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                           intent.putExtra("paymentType", "WALLET");
                           intent.putExtra("sendWalletAccountType", TransferConfirmFragment.this.sendWalletAccountType);
                           intent.putExtra("request", TransferConfirmFragment.this.ibftRequest);
                           intent.putExtra("response", TransferConfirmFragment.this.ibftResponse);
                           intent.putExtra("requestTransfer", TransferConfirmFragment.this.transferRequest);
                           intent.putExtra("responseTransfer", response);
                           intent.putExtra("isSaveRecent", TransferConfirmFragment.this.saveRecent);
                           intent.putExtra("paymentResult", true);
                           intent.putExtra("bank", TransferConfirmFragment.this.ibftBank);
                           intent.putExtra("time", AppUtils.formatDateTime(AppUtils.currentTimestamp()));
                           intent.putExtra("remainBalance", SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getAvailableBalance2());
                           TransferConfirmFragment.this.startActivity(intent);
                        }
                     }
                  });
               }
            }
         });
         this.confirmButton.setMoneyTitle("Tổng số tiền");
         this.bottomGuide = (UIV3GuideWarningWith2Button) this.rootView.findViewById(R.id.bottom_guide);
         // The first action opens cash-in. The second action changes the source; it starts hidden
         // and is shown below only when a source change is allowed.
         this.bottomGuide.setContent("Số dư ví của bạn không đủ để thực hiện giao dịch này. Bạn có muốn nạp tiền không?", "Nạp Tiền", "Đổi nguồn tiền", new UIV3GuideWarningWith2Button.TwoButtonListener() {
            @Override
            public void onPrimaryClick() {
               Intent intent = new Intent(TransferConfirmFragment.this.getContext(), ActivityCashIn.class);
               intent.putExtra("processingPayment", true);
               // A negative request code starts the activity without asking for a result, so no
               // onActivityResult arrives. onResume rechecks the balance on return instead.
               TransferConfirmFragment.this.startActivityForResult(intent, -1);
            }

            @Override
            public void onSecondaryClick() {
               TransferConfirmFragment.this.verifyBalanceAndSelectSource();
            }
         });
         // Stays hidden unless the source-change checks further down show the second button again.
         this.bottomGuide.hideSecondButton();

         try {
            // First balance check, against the balance chosen in onCreate. An empty or non-numeric
            // balance leaves the button and guide as inflated. onResume then reruns the check with
            // the selected source's balance.
            if (Long.parseLong(this.balance) < (long) this.amount) {
               this.confirmButton.setEnable(false);
               this.bottomGuide.setVisibility(View.VISIBLE);
            } else {
               this.confirmButton.setEnable(true);
               this.bottomGuide.setVisibility(View.GONE);
            }
         } catch (Exception ignored) {
         }

         this.sourceCard = (UIV3MoneySourceCard) this.rootView.findViewById(R.id.money_source_card);
         // The source card is bound only for account types 1 and 5; any other value, including 0
         // from a missing argument, leaves it as inflated. The session balance read here must be
         // numeric, or parseLong throws.
         if (this.sendWalletAccountType == 1) {
            String sourceBalance = this.decimalFormat.format(Long.parseLong(session.getAvailableBalancePrepaid())) + " đ";
            this.sourceCard.bindSourceCardPlain("Ví VNPT Pay", "", sourceBalance, null, R.drawable.ic_wallet_source_transfer);
            this.sourceCard.hideExtras();
         } else if (this.sendWalletAccountType == 5) {
            String sourceBalance = this.decimalFormat.format(Long.parseLong(session.getAvailableBalanceMM())) + " đ";
            this.sourceCard.bindSourceCardPlain("Tiền Di Động", "", sourceBalance, null, R.drawable.ic_wallet_prepaid);
            this.sourceCard.hideExtras();
         }

         this.sourceCard.setChangeOnClick(new ActivityPaymentConfirm.PaymentConfirmListener() {
            @Override
            public void onConfirm() {
               TransferConfirmFragment.this.verifyBalanceAndSelectSource();
            }
         });
         // Source change is hidden when isHasMM() is true and getStatusMM() is 9, or when
         // isHasMM() is false and ApiConstants.mmCheckResponse is null. An account status other
         // than 1 hides it regardless.
         boolean hideChange;
         if (session.isHasMM()) {
            hideChange = session.getStatusMM() == 9;
         } else {
            hideChange = ApiConstants.mmCheckResponse == null;
         }

         if (hideChange) {
            this.sourceCard.hideChange();
            this.bottomGuide.hideSecondButton();
         } else {
            this.sourceCard.showChange();
            this.bottomGuide.textButtonTwo.setVisibility(View.VISIBLE);
            this.bottomGuide.divider.setVisibility(View.VISIBLE);
         }

         if (session.getStatus() != 1) {
            this.sourceCard.hideChange();
            this.bottomGuide.hideSecondButton();
         }

         // The warning's action shows only under the same three conditions that
         // verifyBalanceAndSelectSource tests before its balance comparison.
         if (session.isHasMM() && session.getStatusMM() == 1 && session.getStatus() == 1) {
            this.minMaxWarning.actionLayout.setVisibility(View.VISIBLE);
         } else {
            this.minMaxWarning.actionLayout.setVisibility(View.GONE);
         }

         this.fieldsContainer = (LinearLayout) this.rootView.findViewById(R.id.lnInput);
         // Type 1 masks the receive account to its last four characters: "9704000011112222"
         // becomes "**** 2222", and an account shorter than four characters makes substring throw.
         // Type 2 shows the account in full. The bank row prefers the bank argument's code over
         // the response's bank name.
         if (this.type == 1) {
            if (this.ibftBank != null && this.ibftBank.bank != null && !TextUtils.isEmpty(this.ibftBank.bank.code)) {
               this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Ngân hàng nhận", this.ibftBank.bank.code, R.color.colorTextPrimary, this.typeface));
            } else {
               this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Ngân hàng nhận", this.ibftResponse.data.receiveBankName, R.color.colorTextPrimary, this.typeface));
            }

            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Tên người nhận", this.ibftResponse.data.receiveFullName, R.color.colorTextPrimary, this.typeface));
            String receiveAcc = this.ibftRequest.receiveAcc;
            String maskedCard = "**** " + receiveAcc.substring(receiveAcc.length() - 4);
            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Số thẻ", maskedCard, R.color.colorTextPrimary, this.typeface));
         } else if (this.type == 2) {
            if (this.ibftBank != null && this.ibftBank.bank != null && !TextUtils.isEmpty(this.ibftBank.bank.code)) {
               this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Ngân hàng nhận", this.ibftBank.bank.code, R.color.colorTextPrimary, this.typeface));
            } else {
               this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Ngân hàng nhận", this.ibftResponse.data.receiveBankName, R.color.colorTextPrimary, this.typeface));
            }

            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Tên người nhận", this.ibftResponse.data.receiveFullName, R.color.colorTextPrimary, this.typeface));
            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Số tài khoản", this.ibftRequest.receiveAcc, R.color.colorTextPrimary, this.typeface));
         } else {
            if (!TextUtils.isEmpty(this.contact.getContactsName())) {
               this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Tên người nhận", this.contact.getContactsName(), R.color.colorTextPrimary, this.typeface));
            }

            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Số điện thoại", Utility.formatPhoneNumber(this.contact.getContactPhoneNumber()), R.color.colorTextPrimary, this.typeface));
         }

         // The fee starts as the free label in green. The bank path replaces it with the formatted
         // fee in the primary color only when feeAmount is above zero, so a zero fee still shows
         // as free.
         String fee = "Miễn phí";
         int feeColor = R.color.green;
         String transferContent;
         if (this.type != 1 && this.type != 2) {
            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Số tiền chuyển", PaymentHelper.formatNumberToString(this.decimalFormat, this.amount, new StringBuilder(), " đ"), R.color.colorBlue, this.typeface));
            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Phí giao dịch", "Miễn phí", R.color.green, this.typeface));
            transferContent = this.content;
         } else {
            // This row shows the transfer amount without the fee, while the button shows the
            // total.
            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Số tiền chuyển", this.decimalFormat.format(this.ibftRequest.getTransferAmount()) + " đ", R.color.colorBlue, this.typeface));
            if (this.ibftResponse.data.feeAmount > 0L) {
               fee = PaymentHelper.formatNumberToString(this.decimalFormat, this.ibftResponse.data.feeAmount, new StringBuilder(), "đ");
               feeColor = R.color.colorTextPrimary;
            }

            this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Phí giao dịch", fee, feeColor, this.typeface));
            transferContent = this.ibftRequest.transferContent;
         }

         // The content row comes last in every path. In the contact path the content may be null.
         this.fieldsContainer.addView(DeviceUtils.createSplitRow(this.getContext(), "Nội dung", transferContent, R.color.colorTextPrimary, this.typeface));
      }

      return this.rootView;
   }

   /**
    * Shows a cash-in prompt and returns when account status and getStatusMM() are both 1 and the
    * amount exceeds the prepaid balance; otherwise opens the source picker. For example, an amount
    * of 600000 against a prepaid balance of 500000 shows the prompt. Integer.parseInt runs only
    * when the first three conditions hold, and then needs a numeric balance that fits in an int.
    */
   public void verifyBalanceAndSelectSource() {
      if (SessionManager.getInstance(this.getContext()).getStatus() == 1 && SessionManager.getInstance(this.getContext()).isHasMM() && SessionManager.getInstance(this.getContext()).getStatusMM() == 1 && this.amount > Integer.parseInt(SessionManager.getInstance(this.getContext()).getAvailableBalancePrepaid())) {
         AppUtils.showTransferContactDialog(this.getContext(), "", "Số dư không đủ", true, true, "Nạp tiền", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(TransferConfirmFragment.this.getContext(), ActivityCashIn.class);
               intent.putExtra("CASHIN_TYPE", "WALLET");
               TransferConfirmFragment.this.startActivity(intent);
            }
         }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
         });
         return;
      }

      // Each picker callback sets sendWalletAccountType to 5 or 1, rebinds the source card and
      // re-evaluates limits. In the bank path it also resends the check request with the new type,
      // so the fee and total can change.
      AppUtils.showWalletSourceSheet(this.getContext(), "TRANSFER", new TransferActionCallback() {
         @Override
         public void onTransferToAccount() {
            TransferConfirmFragment.this.sourceCard.bindSourceCardPlain("Tiền Di Động", "", TransferConfirmFragment.this.decimalFormat.format(Long.parseLong(SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getAvailableBalanceMM())) + " đ", null, R.drawable.ic_wallet_prepaid);
            // For type 5, limits are re-evaluated before the check request goes out, so that check
            // still uses the total with the previous fee.
            TransferConfirmFragment.this.sendWalletAccountType = 5;
            TransferConfirmFragment.this.updateTransferLimits();
            if (TransferConfirmFragment.this.type == 1 || TransferConfirmFragment.this.type == 2) {
               TransferConfirmFragment.this.ibftRequest.sendWalletAccountType = 5;
               // The check request carries the new source type. Its reply leads either to an error
               // dialog or to a full redraw of the rows.
               AppUtils.sendCheckActiveFundTransferIbft(TransferConfirmFragment.this.ibftRequest, TransferConfirmFragment.this.getContext(), new CheckActiveIbftCallback() {
                  @Override
                  public void onFailure(CheckActiveFundTransferIbftResponse response) {
                     String message;
                     try {
                        // The short-circuit order matters here. For code 267 the map is skipped
                        // and the description is used. Otherwise message takes the mapped text,
                        // falling back to the description when that text is empty. Any exception,
                        // such as from a null response, gives the busy text.
                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267") || TextUtils.isEmpty(message = ApiConstants.mainMessages.get(response.errorCode))) {
                           message = response.getErrorDescription();
                        }

                        if (TextUtils.isEmpty(message)) {
                           message = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                     } catch (Exception e) {
                        message = "Hệ thống đang bận, vui lòng thử lại!";
                     }

                     OneButtonDialog errorDialog = new OneButtonDialog(TransferConfirmFragment.this.getContext());
                     errorDialog.setTitle("Thông Báo");
                     errorDialog.setMessage(message);
                     errorDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                     errorDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                     View.OnClickListener skipListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                     };
                     errorDialog.positiveButton.setOnClickListener(new PositiveClickListener(errorDialog, skipListener));
                     errorDialog.show();
                  }

                  @Override
                  public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                     new Bundle();
                     // These lines read ibftBank.bank with no null check, so this callback needs
                     // the bank argument and its bank set. They copy the bank argument's name and
                     // codes over the response data before the rows are rebuilt from it.
                     TransferConfirmFragment.this.ibftRequest.bankCodeRecent = TransferConfirmFragment.this.ibftBank.bank.code;
                     TransferConfirmFragment.this.ibftResponse.data.receiveFullName = TransferConfirmFragment.this.ibftBank.receiveFullName;
                     TransferConfirmFragment.this.ibftResponse.data.receiveBankName = TransferConfirmFragment.this.ibftBank.receiveBankName;
                     TransferConfirmFragment.this.ibftResponse.data.receiveBankCode = TransferConfirmFragment.this.ibftBank.receiveBankCode;
                     // All rows are removed, then rebuilt in the same order as in onCreateView, so
                     // a source change never leaves duplicate rows.
                     TransferConfirmFragment.this.fieldsContainer.removeAllViews();
                     if (TransferConfirmFragment.this.type == 1) {
                        String bankCode;
                        if (TransferConfirmFragment.this.ibftBank != null && TransferConfirmFragment.this.ibftBank.bank != null && !TextUtils.isEmpty(TransferConfirmFragment.this.ibftBank.bank.code)) {
                           bankCode = TransferConfirmFragment.this.ibftBank.bank.code;
                        } else {
                           bankCode = TransferConfirmFragment.this.ibftResponse.data.receiveBankName;
                        }

                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Ngân hàng nhận", bankCode, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Tên người nhận", TransferConfirmFragment.this.ibftResponse.data.receiveFullName, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        String receiveAcc = TransferConfirmFragment.this.ibftRequest.receiveAcc;
                        String maskedCard = "**** " + receiveAcc.substring(receiveAcc.length() - 4);
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số thẻ", maskedCard, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                     } else if (TransferConfirmFragment.this.type == 2) {
                        String bankCode;
                        if (TransferConfirmFragment.this.ibftBank != null && TransferConfirmFragment.this.ibftBank.bank != null && !TextUtils.isEmpty(TransferConfirmFragment.this.ibftBank.bank.code)) {
                           bankCode = TransferConfirmFragment.this.ibftBank.bank.code;
                        } else {
                           bankCode = TransferConfirmFragment.this.ibftResponse.data.receiveBankName;
                        }

                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Ngân hàng nhận", bankCode, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Tên người nhận", TransferConfirmFragment.this.ibftResponse.data.receiveFullName, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số tài khoản", TransferConfirmFragment.this.ibftRequest.receiveAcc, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                     }

                     String fee = "Miễn phí";
                     int feeColor = R.color.green;
                     String transferContent;
                     if (TransferConfirmFragment.this.type != 1 && TransferConfirmFragment.this.type != 2) {
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số tiền chuyển", PaymentHelper.formatNumberToString(TransferConfirmFragment.this.decimalFormat, TransferConfirmFragment.this.amount, new StringBuilder(), " đ"), R.color.colorBlue, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Phí giao dịch", "Miễn phí", R.color.green, TransferConfirmFragment.this.typeface));
                        transferContent = TransferConfirmFragment.this.content;
                     } else {
                        // Only the fee comes from the new reply; the total and the button label
                        // follow from it. For example, a fee falling from 3300 to 0 turns a total
                        // of 503300 into 500000 and brings back the free label.
                        TransferConfirmFragment.this.ibftResponse.data.feeAmount = response.data.feeAmount;
                        TransferConfirmFragment.this.amount = (int) (TransferConfirmFragment.this.ibftRequest.getTransferAmount() + TransferConfirmFragment.this.ibftResponse.data.feeAmount);
                        TransferConfirmFragment.this.confirmButton.setMoney(PaymentHelper.formatNumberToString(TransferConfirmFragment.this.decimalFormat, TransferConfirmFragment.this.amount, new StringBuilder(), " đ"));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số tiền chuyển", TransferConfirmFragment.this.decimalFormat.format(TransferConfirmFragment.this.ibftRequest.getTransferAmount()) + " đ", R.color.colorBlue, TransferConfirmFragment.this.typeface));
                        if (TransferConfirmFragment.this.ibftResponse.data.feeAmount > 0L) {
                           fee = PaymentHelper.formatNumberToString(TransferConfirmFragment.this.decimalFormat, TransferConfirmFragment.this.ibftResponse.data.feeAmount, new StringBuilder(), "đ");
                           feeColor = R.color.colorTextPrimary;
                        }

                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Phí giao dịch", fee, feeColor, TransferConfirmFragment.this.typeface));
                        transferContent = TransferConfirmFragment.this.ibftRequest.transferContent;
                     }

                     TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Nội dung", transferContent, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                  }
               });
            }
         }

         @Override
         public void onTransferToWallet() {
            // The wallet card shows the session's prepaid balance, which must be numeric here.
            TransferConfirmFragment.this.sourceCard.bindSourceCardPlain("Ví VNPT Pay", "", TransferConfirmFragment.this.decimalFormat.format(Long.parseLong(SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getAvailableBalancePrepaid())) + " đ", null, R.drawable.ic_wallet_source_transfer);
            TransferConfirmFragment.this.sendWalletAccountType = 1;
            if (TransferConfirmFragment.this.type != 1 && TransferConfirmFragment.this.type != 2) {
               TransferConfirmFragment.this.updateTransferLimits();
            } else {
               // For type 1 in the bank path, limits are re-evaluated only at the end of
               // onSuccess, after the total is recomputed. A failed check leaves them as they
               // were.
               TransferConfirmFragment.this.ibftRequest.sendWalletAccountType = 1;
               AppUtils.sendCheckActiveFundTransferIbft(TransferConfirmFragment.this.ibftRequest, TransferConfirmFragment.this.getContext(), new CheckActiveIbftCallback() {
                  @Override
                  public void onFailure(CheckActiveFundTransferIbftResponse response) {
                     String message;
                     try {
                        // Same message choice as in the type 5 callback: the description for 267
                        // or an unmapped code, then the busy text as a last resort.
                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267") || TextUtils.isEmpty(message = ApiConstants.mainMessages.get(response.errorCode))) {
                           message = response.getErrorDescription();
                        }

                        if (TextUtils.isEmpty(message)) {
                           message = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                     } catch (Exception e) {
                        message = "Hệ thống đang bận, vui lòng thử lại!";
                     }

                     OneButtonDialog errorDialog = new OneButtonDialog(TransferConfirmFragment.this.getContext());
                     errorDialog.setTitle("Thông Báo");
                     errorDialog.setMessage(message);
                     errorDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                     errorDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                     View.OnClickListener skipListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                     };
                     errorDialog.positiveButton.setOnClickListener(new PositiveClickListener(errorDialog, skipListener));
                     errorDialog.show();
                  }

                  @Override
                  public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                     new Bundle();
                     TransferConfirmFragment.this.ibftRequest.bankCodeRecent = TransferConfirmFragment.this.ibftBank.bank.code;
                     TransferConfirmFragment.this.ibftResponse.data.receiveFullName = TransferConfirmFragment.this.ibftBank.receiveFullName;
                     TransferConfirmFragment.this.ibftResponse.data.receiveBankName = TransferConfirmFragment.this.ibftBank.receiveBankName;
                     TransferConfirmFragment.this.ibftResponse.data.receiveBankCode = TransferConfirmFragment.this.ibftBank.receiveBankCode;
                     TransferConfirmFragment.this.fieldsContainer.removeAllViews();
                     if (TransferConfirmFragment.this.type == 1) {
                        String bankCode;
                        if (TransferConfirmFragment.this.ibftBank != null && TransferConfirmFragment.this.ibftBank.bank != null && !TextUtils.isEmpty(TransferConfirmFragment.this.ibftBank.bank.code)) {
                           bankCode = TransferConfirmFragment.this.ibftBank.bank.code;
                        } else {
                           bankCode = TransferConfirmFragment.this.ibftResponse.data.receiveBankName;
                        }

                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Ngân hàng nhận", bankCode, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Tên người nhận", TransferConfirmFragment.this.ibftResponse.data.receiveFullName, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        String receiveAcc = TransferConfirmFragment.this.ibftRequest.receiveAcc;
                        String maskedCard = "**** " + receiveAcc.substring(receiveAcc.length() - 4);
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số thẻ", maskedCard, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                     } else if (TransferConfirmFragment.this.type == 2) {
                        String bankCode;
                        if (TransferConfirmFragment.this.ibftBank != null && TransferConfirmFragment.this.ibftBank.bank != null && !TextUtils.isEmpty(TransferConfirmFragment.this.ibftBank.bank.code)) {
                           bankCode = TransferConfirmFragment.this.ibftBank.bank.code;
                        } else {
                           bankCode = TransferConfirmFragment.this.ibftResponse.data.receiveBankName;
                        }

                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Ngân hàng nhận", bankCode, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Tên người nhận", TransferConfirmFragment.this.ibftResponse.data.receiveFullName, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số tài khoản", TransferConfirmFragment.this.ibftRequest.receiveAcc, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                     }

                     String fee = "Miễn phí";
                     int feeColor = R.color.green;
                     String transferContent;
                     if (TransferConfirmFragment.this.type != 1 && TransferConfirmFragment.this.type != 2) {
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số tiền chuyển", PaymentHelper.formatNumberToString(TransferConfirmFragment.this.decimalFormat, TransferConfirmFragment.this.amount, new StringBuilder(), " đ"), R.color.colorBlue, TransferConfirmFragment.this.typeface));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Phí giao dịch", "Miễn phí", R.color.green, TransferConfirmFragment.this.typeface));
                        transferContent = TransferConfirmFragment.this.content;
                     } else {
                        TransferConfirmFragment.this.ibftResponse.data.feeAmount = response.data.feeAmount;
                        TransferConfirmFragment.this.amount = (int) (TransferConfirmFragment.this.ibftRequest.getTransferAmount() + TransferConfirmFragment.this.ibftResponse.data.feeAmount);
                        TransferConfirmFragment.this.confirmButton.setMoney(PaymentHelper.formatNumberToString(TransferConfirmFragment.this.decimalFormat, TransferConfirmFragment.this.amount, new StringBuilder(), " đ"));
                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Số tiền chuyển", TransferConfirmFragment.this.decimalFormat.format(TransferConfirmFragment.this.ibftRequest.getTransferAmount()) + " đ", R.color.colorBlue, TransferConfirmFragment.this.typeface));
                        if (TransferConfirmFragment.this.ibftResponse.data.feeAmount > 0L) {
                           fee = PaymentHelper.formatNumberToString(TransferConfirmFragment.this.decimalFormat, TransferConfirmFragment.this.ibftResponse.data.feeAmount, new StringBuilder(), "đ");
                           feeColor = R.color.colorTextPrimary;
                        }

                        TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Phí giao dịch", fee, feeColor, TransferConfirmFragment.this.typeface));
                        transferContent = TransferConfirmFragment.this.ibftRequest.transferContent;
                     }

                     TransferConfirmFragment.this.fieldsContainer.addView(DeviceUtils.createSplitRow(TransferConfirmFragment.this.getContext(), "Nội dung", transferContent, R.color.colorTextPrimary, TransferConfirmFragment.this.typeface));
                     // Runs after amount is updated, so the limit check sees the new total.
                     TransferConfirmFragment.this.updateTransferLimits();
                  }
               });
            }
         }
      });
   }

   /**
    * Re-derives balance, minTransfer and maxTransfer for the selected source, then sets the
    * button, warning and bottom guide. The balance check comes first and returns on failure, so a
    * short balance hides any limit message.
    */
   public final void updateTransferLimits() {
      int sendType = this.sendWalletAccountType;
      // Account types other than 1 and 5 keep the previous balance.
      if (sendType == 1) {
         this.balance = SessionManager.getInstance(this.getContext()).getAvailableBalancePrepaid();
      } else if (sendType == 5) {
         this.balance = SessionManager.getInstance(this.getContext()).getAvailableBalanceMM();
      }

      // Contact path: the first fee entry matching the session's wallet level and the source type
      // sets both limits. With no match, the limits keep their earlier values. getWalletLevel2
      // must be non-null here, since equalsIgnoreCase is called on it.
      if (this.type != 1 && this.type != 2) {
         for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
            if (!SessionManager.getInstance(this.getContext()).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel()) || fee.getWalletAccountType() != this.sendWalletAccountType) {
               continue;
            }

            // If a getter throws, the break still ends the search with whatever limit was already
            // set.
            try {
               this.maxTransfer = fee.getMaxTransferPerTrans();
               this.minTransfer = fee.getMinTransferPerTrans();
            } catch (Exception ignored) {
            }
            break;
         }

         // Limits of the receiving wallet narrow the sender's limits
         int receiveMax = -1;
         int receiveMin = -1;
         if (this.receiveWalletAccountType > 0 && !TextUtils.isEmpty(this.walletLevel)) {
            for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
               if (this.walletLevel.equalsIgnoreCase(fee.getWalletLevel()) && fee.getWalletAccountType() == this.receiveWalletAccountType) {
                  try {
                     receiveMax = fee.getMaxTransferPerTrans();
                     receiveMin = fee.getMinTransferPerTrans();
                  } catch (Exception ignored) {
                  }
                  break;
               }
            }
         }

         // Receiver limits apply only when positive. Example: sender max 20000000 and min 50000
         // with receiver max 10000000 and min 100000 give max 10000000 and min 100000. If the
         // sender has no max (-1), Math.min keeps -1, so the max check stays off.
         if (receiveMax > 0) {
            this.maxTransfer = Math.min(receiveMax, this.maxTransfer);
         }

         if (receiveMin > 0) {
            this.minTransfer = Math.max(receiveMin, this.minTransfer);
         }
      } else {
         // Bank path: only an entry with bank id 164, the selected source type and the session's
         // wallet level sets the limits, using the IBFT per-transaction fields. The wallet level
         // is compared ignoring case, and a null level on either side skips the entry. The first
         // match wins; with none, the earlier values stay.
         for (TransactionFee fee : ApiConstants.transactionFees) {
            if (fee.getBankId() == 164 && fee.getWalletAccountType() == this.sendWalletAccountType && fee.getWalletLevel() != null && SessionManager.getInstance(this.getContext()).getWalletLevel2() != null && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this.getContext()).getWalletLevel2())) {
               this.minTransfer = fee.getMinTransferIbftPerTrans();
               this.maxTransfer = fee.getMaxTransferIbftPerTrans();
               break;
            }
         }
      }

      // Long.valueOf throws NumberFormatException on an empty or non-numeric balance, and nothing
      // here catches it, so onResume needs a numeric balance. When the amount fits, the button is
      // enabled and checking moves on to the limits.
      if ((long) this.amount <= Long.valueOf(this.balance)) {
         this.confirmButton.setEnable(true);
      } else {
         // A short balance shows the warning with a message for the source, hides the bottom
         // guide, disables the button and returns before any limit check. Any other account type
         // falls through to the limit checks with the button unchanged.
         sendType = this.sendWalletAccountType;
         if (sendType == 1) {
            this.bottomGuide.setVisibility(View.GONE);
            this.bottomGuide.setTextTittle("Số dư Tài khoản Ví hiện tại không đủ");
            this.minMaxWarning.setText("Số dư tài khoản của bạn không đủ để thực hiện giao dịch này. Vui lòng chọn nguồn tiền khác.");
            this.minMaxWarning.setVisibility(View.VISIBLE);
            this.confirmButton.setEnable(false);
            return;
         }

         if (sendType == 5) {
            this.bottomGuide.setVisibility(View.GONE);
            this.minMaxWarning.setText("Số dư Tiền Di Động của bạn không đủ để chuyển tiền. Vui lòng chọn nguồn tiền khác.");
            this.minMaxWarning.setVisibility(View.VISIBLE);
            this.confirmButton.setEnable(false);
            return;
         }
      }

      // Limits are checked only when positive. With min 50000 and max 10000000: 30000 shows the
      // minimum message, 12000000 shows the over-limit message, and 500000 hides the warning and
      // enables the button. If only a minimum is set and the amount meets it, nothing here changes
      // the views.
      if (this.minTransfer > 0L) {
         if ((long) this.amount < this.minTransfer) {
            this.bottomGuide.setVisibility(View.GONE);
            this.minMaxWarning.setVisibility(View.VISIBLE);
            // The minimum message appends the formatted minimum to a fixed prefix.
            StringBuilder builder = PaymentHelper.newBuilderFrom("Số tiền tối thiểu của Tiền Di Động là ");
            this.minMaxWarning.setText(PaymentHelper.formatNumberToString(this.decimalFormat, this.minTransfer, builder, "đ"));
            this.confirmButton.setEnable(false);
            return;
         }

         if (this.maxTransfer > 0L) {
            if ((long) this.amount <= this.maxTransfer) {
               this.minMaxWarning.setVisibility(View.GONE);
               this.bottomGuide.setVisibility(View.GONE);
               this.confirmButton.setEnable(true);
               return;
            }

            this.bottomGuide.setVisibility(View.GONE);
            this.minMaxWarning.setVisibility(View.VISIBLE);
            this.minMaxWarning.setText("Số tiền chuyển vượt quá hạn mức giao dịch của nguồn tiền hiện tại.");
            this.confirmButton.setEnable(false);
         }
      } else if (this.maxTransfer > 0L) {
         if ((long) this.amount <= this.maxTransfer) {
            this.minMaxWarning.setVisibility(View.GONE);
            this.bottomGuide.setVisibility(View.GONE);
            this.confirmButton.setEnable(true);
            return;
         }

         this.bottomGuide.setVisibility(View.GONE);
         this.minMaxWarning.setVisibility(View.VISIBLE);
         this.minMaxWarning.setText("Số tiền chuyển vượt quá hạn mức giao dịch của nguồn tiền hiện tại.");
         this.confirmButton.setEnable(false);
      }
   }

   /**
    * Starts from getAvailableBalance2, and switches to the prepaid balance when the wallet level
    * is set, is not "5", and a prepaid balance exists. onCreateView uses this value for its first
    * check, before updateTransferLimits replaces it.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.balance = SessionManager.getInstance(this.getContext()).getAvailableBalance2();
      if (SessionManager.getInstance(this.getContext()) != null && SessionManager.getInstance(this.getContext()).getWalletLevel2() != null && !SessionManager.getInstance(this.getContext()).getWalletLevel2().equalsIgnoreCase("5") && SessionManager.getInstance(this.getContext()).getAvailableBalancePrepaid() != null) {
         this.balance = SessionManager.getInstance(this.getContext()).getAvailableBalancePrepaid();
      }
   }

   /**
    * Runs on first display and on every return to this fragment, such as from the OTP, cash-in or
    * identification screens, so the button state follows the current session balances.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.updateTransferLimits();
   }

   /**
    * Submits a contact-path Transaction off the main thread with WalletService.transferByJson,
    * then routes the reply on the main thread. It holds its own loading dialog, separate from the
    * fragment's.
    */
   public class TransferSubmitTask extends AsyncTask<String, Void, Result> {
      public final TransferConfirmFragment outer = TransferConfirmFragment.this;
      public LoadingDialog loadingDialog;
      public final Transaction transaction;

      public TransferSubmitTask(Transaction transaction) {
         this.transaction = transaction;
      }

      @Override
      public Result doInBackground(String... params) {
         // Runs on a background thread. The returned Result, possibly null, goes to onPostExecute.
         return new WalletService().transferByJson(this.transaction);
      }

      /**
       * A null result or a null error code leads to the generic failure screen. Code "00" leads to
       * the OTP screen or limit dialog when an OTP id is present, and to the success screen when
       * it is not.
       */
      @Override
      public void onPostExecute(Result result) {
         this.loadingDialog.dismiss();
         Intent intent;
         if (result != null && result.getErrorCode() != null) {
            if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
               if (result.getOtpId() != null && !"".equalsIgnoreCase(result.getOtpId()) && !result.getOtpId().equals("null")) {
                  if (TransferConfirmFragment.this.retryCount < 3) {
                     ++TransferConfirmFragment.this.retryCount;
                     Bundle otpArguments = new Bundle();
                     // The OTP screen receives this same Transaction, the OTP id from this reply,
                     // and the amount, content, contact and source types.
                     otpArguments.putSerializable("transaction", this.transaction);
                     otpArguments.putString("phoneNumber", TransferConfirmFragment.this.walletAccount);
                     otpArguments.putString("otpId", result.getOtpId());
                     otpArguments.putInt("sumAmount", TransferConfirmFragment.this.amount);
                     otpArguments.putString("content", TransferConfirmFragment.this.content);
                     otpArguments.putSerializable("receivePhone", TransferConfirmFragment.this.receivePhone);
                     otpArguments.putSerializable("contact", TransferConfirmFragment.this.contact);
                     otpArguments.putInt("sendWalletAccountType", TransferConfirmFragment.this.sendWalletAccountType);
                     otpArguments.putInt("receiveWalletAccountType", TransferConfirmFragment.this.receiveWalletAccountType);
                     Fragment otpFragment = new FillOtpFragment();
                     otpFragment.setArguments(otpArguments);
                     FragmentManager fragmentManager = TransferConfirmFragment.this.getActivity().getSupportFragmentManager();
                     FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                     fragmentTransaction.addToBackStack(null);
                     fragmentTransaction.replace(R.id.fragment, otpFragment, null);
                     fragmentTransaction.commit();
                     return;
                  }

                  OneButtonDialog otpLimitDialog = new OneButtonDialog(TransferConfirmFragment.this.getContext());
                  otpLimitDialog.setTitle("Thông Báo");
                  TextView messageText = otpLimitDialog.messageText;
                  if (messageText != null) {
                     messageText.setText("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
                  }

                  otpLimitDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                  otpLimitDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                  // The limit dialog's button runs a BackClickListener built with this task.
                  BackClickListener otpLimitListener = new BackClickListener(this);
                  otpLimitDialog.positiveButton.setOnClickListener(new PositiveClickListener(otpLimitDialog, otpLimitListener));
                  otpLimitDialog.show();
                  return;
               }

               // getData goes to saveTransactionAmount with any exception ignored, so the success
               // screen still opens.
               try {
                  Utility.saveTransactionAmount(result.getData());
               } catch (Exception ignored) {
               }

               intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("typeTransfer", "TRANSFER");
               intent.putExtra("paymentType", "WALLET");
               intent.putExtra("sumAmount", TransferConfirmFragment.this.amount);
               intent.putExtra("sendAccount", TransferConfirmFragment.this.walletAccount);
               intent.putExtra("receiveAccount", TransferConfirmFragment.this.receivePhone);
               intent.putExtra("content", TransferConfirmFragment.this.content);
               intent.putExtra("contact", TransferConfirmFragment.this.contact);
               intent.putExtra("paymentResult", true);
               intent.putExtra("sendWalletAccountType", TransferConfirmFragment.this.sendWalletAccountType);
               intent.putExtra("time", AppUtils.formatDateTime(AppUtils.currentTimestamp()));
               intent.putExtra("remainBalance", SessionManager.getInstance(TransferConfirmFragment.this.getActivity()).getAvailableBalance2());
            } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
               SessionManager.getInstance(TransferConfirmFragment.this.getActivity()).setLoggedIn(false);
               Utility.showSessionExpiredDialog(TransferConfirmFragment.this.getActivity(), result.getErrorCode());
               return;
            } else if (result.getErrorCode().equalsIgnoreCase("235")) {
               SpannableString identifyText = new SpannableString("Vui lòng Định danh Online");
               identifyText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.colorTextPrimary)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               identifyText.setSpan(PaymentHelper.applyUnderlineSpan(identifyText, new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.color_pvi_main)), 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 10, identifyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               identifyText.setSpan(new LoadWalletSpan(this), 9, identifyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               SpannableString linkBankText = new SpannableString(" hoặc Liên kết ngân hàng");
               linkBankText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.colorTextPrimary)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               linkBankText.setSpan(PaymentHelper.applyUnderlineSpan(linkBankText, new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.color_pvi_main)), 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, linkBankText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               linkBankText.setSpan(new WalletListSpan(this), 6, linkBankText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               SpannableString useWalletText = new SpannableString(" để có thể sử dụng ví.");
               useWalletText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TransferConfirmFragment.this.getContext(), R.color.colorTextPrimary)), 0, useWalletText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               OneButtonDialog identifyDialog = new OneButtonDialog(TransferConfirmFragment.this.getContext());
               identifyDialog.setTitle("Thông Báo");
               identifyDialog.setMessage(TextUtils.concat(identifyText, linkBankText, useWalletText));
               identifyDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
               identifyDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
               EmptyClickHandler skipListener = new EmptyClickHandler();
               identifyDialog.positiveButton.setOnClickListener(new PositiveClickListener(identifyDialog, skipListener));
               TransferConfirmFragment.this.dialog = identifyDialog;
               TransferConfirmFragment.this.dialog.show();
               return;
            } else if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51") || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98"))) {
               intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("paymentResult", false);
               intent.putExtra("typeTransfer", "TRANSFER");
               intent.putExtra("paymentType", "WALLET");
               intent.putExtra("type", TransferConfirmFragment.this.type);
               intent.putExtra("contact", TransferConfirmFragment.this.contact);
               intent.putExtra("reason", TransferConfirmFragment.this.getString(R.string.text_alert_cskh_error));
            } else {
               intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("paymentResult", false);
               intent.putExtra("typeTransfer", "TRANSFER");
               intent.putExtra("paymentType", "WALLET");
               intent.putExtra("type", TransferConfirmFragment.this.type);
               intent.putExtra("contact", TransferConfirmFragment.this.contact);
               String reason;
               if (ApiConstants.mainMessages.get(result.getErrorCode()) == null) {
                  reason = TransferConfirmFragment.this.getString(R.string.text_alert_system_error);
               } else {
                  reason = ApiConstants.mainMessages.get(result.getErrorCode());
               }

               intent.putExtra("reason", reason);
            }
         } else {
            intent = new Intent(TransferConfirmFragment.this.getActivity(), ActivityPaymentResult.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("paymentResult", false);
            intent.putExtra("typeTransfer", "TRANSFER");
            intent.putExtra("paymentType", "WALLET");
            intent.putExtra("type", TransferConfirmFragment.this.type);
            intent.putExtra("contact", TransferConfirmFragment.this.contact);
            intent.putExtra("reason", TransferConfirmFragment.this.getString(R.string.text_alert_system_error));
         }

         // Each branch that did not return reaches this launch with its intent.
         TransferConfirmFragment.this.startActivity(intent);
      }

      @Override
      public void onCancelled() {
         // Dismisses the task's own dialog. A cancelled task opens no screen.
         this.loadingDialog.dismiss();
      }

      @Override
      public void onPreExecute() {
         // Created on the main thread before doInBackground starts, so onPostExecute and
         // onCancelled find it set.
         this.loadingDialog = new LoadingDialog(TransferConfirmFragment.this.getActivity());
         this.loadingDialog.show();
      }
   }

   /**
    * Fetches the user's verification info for the identification flow. It uses the fragment's
    * loadingDialog and clears cardTask when it finishes or is cancelled.
    */
   public class CardInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
      public final long walletId;
      public final String walletUserId;
      public final String phoneNumber;

      public CardInfoTask(long walletId, String walletUserId, String phoneNumber) {
         this.walletId = walletId;
         this.walletUserId = walletUserId;
         this.phoneNumber = phoneNumber;
      }

      @Override
      public PrePaidCardInfoResult doInBackground(String... params) {
         PrePaidCardClient client = new PrePaidCardClient();
         UploadFileRequest request = new UploadFileRequest();
         // Wallet id, user id and phone go into the request. Any exception from the client leaves
         // the result null, which onPostExecute handles as the busy case.
         PaymentHelper.setRequestWalletUserId(PaymentHelper.createBuilderSetWalletId(request, this.walletId), this.walletUserId, "", request);
         request.setPhoneNumber(this.phoneNumber);
         PrePaidCardInfoResult result = null;
         try {
            result = client.getVerifyUserInfo(request);
         } catch (Exception ignored) {
         }

         return result;
      }

      @Override
      public void onCancelled() {
         // cardTask is cleared so it does not keep pointing at a cancelled task.
         TransferConfirmFragment.this.cardTask = null;
         TransferConfirmFragment.this.loadingDialog.dismiss();
      }

      @Override
      public void onPostExecute(PrePaidCardInfoResult result) {
         TransferConfirmFragment.this.cardTask = null;
         TransferConfirmFragment.this.loadingDialog.dismiss();
         if (result != null && result.getErrorCode() != null) {
            // The page is chosen by session wallet level: "1" or "2" gives 0, "3" or "4" keeps 1,
            // and anything else, including a null level, gives 2. Both branches compute it the
            // same way.
            int pageNumber = 1;
            FragmentTransaction fragmentTransaction;
            if (result.getErrorCode().equalsIgnoreCase("00")) {
               Fragment identificationFragment = new IdentificationFragment();
               Bundle identificationArguments = new Bundle();
               if (SessionManager.getInstance(TransferConfirmFragment.this.getContext()) != null && SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2() != null && (SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("2"))) {
                  pageNumber = 0;
               } else if (SessionManager.getInstance(TransferConfirmFragment.this.getContext()) == null || SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2() == null || !SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("3") && !SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("4")) {
                  pageNumber = 2;
               }

               // On code "00" the page keys are written only together with the data, so a reply
               // without data opens the identification screen with none of these extras.
               if (result.getData() != null) {
                  try {
                     identificationArguments.putSerializable("dataPrePaid", result.getData());
                     identificationArguments.putInt("SELECTED_PAGE_NUMBER", pageNumber);
                     identificationArguments.putInt("FRAGMENT_POSITION", pageNumber);
                  } catch (Exception ignored) {
                  }
               }

               identificationFragment.setArguments(identificationArguments);
               FragmentManager fragmentManager = TransferConfirmFragment.this.getActivity().getSupportFragmentManager();
               fragmentTransaction = fragmentManager.beginTransaction();
               fragmentTransaction.addToBackStack(null);
               fragmentTransaction.replace(R.id.fragment, identificationFragment, null);
            } else {
               Fragment identificationFragment = new IdentificationFragment();
               Bundle identificationArguments = new Bundle();
               if (SessionManager.getInstance(TransferConfirmFragment.this.getContext()) != null && SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2() != null && (SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("2"))) {
                  pageNumber = 0;
               } else if (SessionManager.getInstance(TransferConfirmFragment.this.getContext()) == null || SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2() == null || !SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("3") && !SessionManager.getInstance(TransferConfirmFragment.this.getContext()).getWalletLevel2().equalsIgnoreCase("4")) {
                  pageNumber = 2;
               }

               identificationArguments.putInt("SELECTED_PAGE_NUMBER", pageNumber);
               identificationArguments.putInt("FRAGMENT_POSITION", pageNumber);
               identificationFragment.setArguments(identificationArguments);
               FragmentManager fragmentManager = TransferConfirmFragment.this.getActivity().getSupportFragmentManager();
               fragmentTransaction = fragmentManager.beginTransaction();
               fragmentTransaction.addToBackStack(null);
               fragmentTransaction.replace(R.id.fragment, identificationFragment, null);
            }

            fragmentTransaction.commit();
         } else {
            // A null result or null error code shows the busy dialog instead of navigating.
            OneButtonDialog busyDialog = new OneButtonDialog(TransferConfirmFragment.this.getContext());
            busyDialog.setTitle("Thông Báo");
            TextView messageText = busyDialog.messageText;
            if (messageText != null) {
               messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
            }

            busyDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            busyDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            BlankClickHandler skipListener = new BlankClickHandler();
            busyDialog.positiveButton.setOnClickListener(new PositiveClickListener(busyDialog, skipListener));
            busyDialog.show();
         }
      }

      @Override
      public void onPreExecute() {
         // Shows the fragment's loading dialog, which is created in onCreateView, so this task
         // must start after the view exists.
         TransferConfirmFragment.this.loadingDialog.show();
      }
   }
}
