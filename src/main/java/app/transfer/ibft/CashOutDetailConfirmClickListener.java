/*
 * Handles the cash-out confirm click on ActivityCashinCashoutDetail. It reads the activity's
 * cashoutType, bankType, walletBank, sumAmount, fee, cusCode, userId and otpRetryCount, and starts
 * one request. Mobile money goes to the activity's CashOutCashTask for POINT or WalletTransferTask
 * for WALLET. Other cash-outs go through AppUtils.cashOutWithOtp unless the linked bank has one of
 * two codes, which use CashOutByBankTask. The OTP callback either opens the OTP confirm screen
 * with the updated request, or writes the returned balances to the session and opens the payment
 * result screen. otpRetryCount is kept on the activity across clicks and caps OTP rounds.
 */
package app.transfer.ibft;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.context.WalletApplication;
import app.meltabex.callbacks.CashOutWithOtpCallback;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutCashRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the cash-out confirm click and picks one of four flows from the activity's cashout type,
 * bank type and linked bank code.
 */
public class CashOutDetailConfirmClickListener implements View.OnClickListener {
   /**
    * The detail activity whose fields select the branch and whose tasks, dialogs and retry counter
    * this listener updates.
    */
   public final ActivityCashinCashoutDetail activity;

   public CashOutDetailConfirmClickListener(ActivityCashinCashoutDetail activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // A new loading dialog is created on every click and stored on the activity, replacing any
      // earlier one.
      this.activity.loadingDialog10 = new LoadingDialog(this.activity);
      // bankType is compared without a null check, so it must be set whenever cashoutType is
      // MOBILEMONEY. Any bank type other than POINT or WALLET only creates the loading dialog.
      if (this.activity.cashoutType != null && this.activity.cashoutType.equalsIgnoreCase("MOBILEMONEY")) {
         // The compare ignores case, so "point" and "POINT" take the same path.
         if (this.activity.bankType.equalsIgnoreCase("POINT")) {
            // Wallet id, user id and phone come from the session singleton, not from the activity.
            long cashOutCashWalletId = SessionManager.getInstance(this.activity).getWalletId();
            String cashOutUserId = SessionManager.getInstance(this.activity).getUserId();
            String cashOutCusCode = SessionManager.getInstance(this.activity).getPhone();
            // sumAmount is passed twice and fee once. The service type code comes from the cashout
            // type.
            CashOutCashRequest cashOutCashRequest = new CashOutCashRequest(0L, cashOutCashWalletId, cashOutUserId, cashOutCusCode, this.activity.sumAmount, "", "", "", this.activity.fee, this.activity.sumAmount, Utility.getWalletAccountType(this.activity.cashoutType), "", "", "");
            // The task is stored on the activity field before it is executed.
            this.activity.cashOutCashTask = this.activity.new CashOutCashTask(cashOutCashRequest);
            this.activity.cashOutCashTask.execute();
         } else if (this.activity.bankType.equalsIgnoreCase("WALLET")) {
            // The session singleton is fetched once here and reused for every field.
            SessionManager sessionManager = SessionManager.getInstance(this.activity);
            // The wallet branch builds a Transaction from session values and the activity's
            // sumAmount.
            Transaction transaction = new Transaction();
            // The transaction id is the current millisecond clock as decimal text, such as
            // "1700000000000".
            transaction.setTransactionId(System.currentTimeMillis() + "");
            transaction.setAccount(sessionManager.getPhone());
            transaction.setDescription("Chuyển tiền từ ví sang ví");
            transaction.setAmount(this.activity.sumAmount);
            // The fee-paid flag and type are fixed text values for this wallet transfer.
            transaction.setFeePaid("1");
            transaction.setType("0");
            transaction.setSendWalletId(sessionManager.getWalletId());
            // Long.parseLong throws NumberFormatException for a non-numeric user id, and nothing
            // in this method catches it.
            transaction.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
            // No receiver wallet is set, so both receive ids are 0.
            transaction.setReceiveWalletId(0L);
            transaction.setReceiveWalletUserId(0L);
            transaction.setOtpTransferId("");
            transaction.setOtpValue("");
            transaction.setSendPhoneNumber(sessionManager.getPhone());
            transaction.setSendWalletAccountType(5);
            transaction.setReceiveWalletAccountType(1);
            // This task is started without being stored on the activity, unlike the point cash-out
            // task.
            this.activity.new WalletTransferTask(transaction).execute();
         }
      } else if (!this.activity.walletBank.getCode().equalsIgnoreCase("VIETBANK") && !this.activity.walletBank.getCode().equalsIgnoreCase("MB")) {
         try {
            // The request is built field by field, and numeric values are sent as text, so an
            // amount of 50000 is sent as "50000".
            CashOutWithOtpRequest cashOutWithOtpRequest = new CashOutWithOtpRequest();
            if (this.activity.walletBank != null) {
               cashOutWithOtpRequest.setAccountId(this.activity.walletBank.getCardNumber());
               // A null active id is sent as an empty string.
               cashOutWithOtpRequest.setActiveId(this.activity.walletBank.getActiveId() == null ? ("") : (this.activity.walletBank.getActiveId()));
               cashOutWithOtpRequest.setAmount(this.activity.sumAmount + "");
               cashOutWithOtpRequest.setBankAccountId(this.activity.walletBank.getId() + "");
               cashOutWithOtpRequest.setBankName(this.activity.walletBank.getCode());
               if (this.activity.walletBank.getIssueDate() != null) {
                  // A new formatter is made on each click, and it parses in the default time zone.
                  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                  try {
                     // The issue date is expected as "yyyy-MM-dd", and a midnight time is appended
                     // to match the pattern. On a parse failure the card date stays unset, unlike
                     // the empty string sent when there is no issue date.
                     Date d1 = simpleDateFormat.parse(this.activity.walletBank.getIssueDate() + " 00:00:00");
                     // A month below 10 gets a leading zero, so month 3 gives "03/" followed by
                     // the year.
                     cashOutWithOtpRequest.setCardDate(((AppUtils.getMonth(AppUtils.toTimestamp(d1)) < 10) ? ("0") : ("")) + AppUtils.getMonth(AppUtils.toTimestamp(d1)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(d1)));
                  } catch (Exception e) {
                  }
               } else {
                  cashOutWithOtpRequest.setCardDate("");
               }

               // The card name comes from the linked bank's account name. The remaining fields are
               // fixed values or empty OTP and reference fields, which are filled in later only on
               // the OTP path.
               cashOutWithOtpRequest.setCardName(this.activity.walletBank.getAccountName());
               cashOutWithOtpRequest.setCode("CWR");
               cashOutWithOtpRequest.setCurencyCode("VND");
               cashOutWithOtpRequest.setCusCode(this.activity.cusCode);
               cashOutWithOtpRequest.setDeposit("0");
               cashOutWithOtpRequest.setDescription("Rut tien ve vi");
               cashOutWithOtpRequest.setMerchantId("1102");
               cashOutWithOtpRequest.setPmtType("1");
               cashOutWithOtpRequest.setOtpId("");
               cashOutWithOtpRequest.setOtpValue("");
               cashOutWithOtpRequest.setReferenceTransactionIdToPartner("");
               cashOutWithOtpRequest.setAddInfo("");
               if (this.activity.walletBank.getCode().equalsIgnoreCase("MB")) {
                  cashOutWithOtpRequest.setAddInfo("v2.0.0");
               }
            }

            // Any exception thrown while building or sending the request is swallowed by the outer
            // catch, and the user sees nothing.
            AppUtils.cashOutWithOtp(cashOutWithOtpRequest, this.activity, new CashOutWithOtpCallback() {
               @Override
               public void onSuccess(CashOutWithOtpResponse cashOutWithOtpResponse) {
                  // Set on both paths, then started once at the end of onSuccess.
                  Intent resultIntent;
                  // A non-empty OTP id sends the user to the OTP confirm screen. Otherwise the
                  // cash-out is shown as a successful payment result.
                  if (!TextUtils.isEmpty(cashOutWithOtpResponse.getOtpId())) {
                     // The count is checked before it is incremented. Starting from 0, the fourth
                     // response carrying an OTP id is refused and the screen goes back.
                     if (CashOutDetailConfirmClickListener.this.activity.otpRetryCount >= 3) {
                        // The refusal dialog's only button goes back from the detail screen.
                        MessageDialog messageDialog = new MessageDialog(CashOutDetailConfirmClickListener.this.activity);
                        messageDialog.setPositiveText(CashOutDetailConfirmClickListener.this.activity.getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(CashOutDetailConfirmClickListener.this.activity.getString(com.telviren.idg.sdk.R.string.app_name));
                        messageDialog.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
                        DialogButtonListener dialogButtonListener = new DialogButtonListener(messageDialog, new ActionCallback() {
                           @Override
                           public void onAction() {
                              CashOutDetailConfirmClickListener.this.activity.onBackPressed();
                           }
                        });
                        messageDialog.positiveButton.setOnClickListener(dialogButtonListener);
                        messageDialog.show();
                        return;
                     }

                     // Incremented only when an OTP id arrives and the cap is not yet reached. The
                     // counter lives on the activity and nothing in this class resets it.
                     CashOutDetailConfirmClickListener.this.activity.otpRetryCount++;
                     // The captured request object is updated in place with the partner
                     // transaction id and OTP id, then passed to the confirm screen.
                     cashOutWithOtpRequest.setReferenceTransactionIdToPartner(cashOutWithOtpResponse.getTransactionIdToPartner());
                     cashOutWithOtpRequest.setOtpId(cashOutWithOtpResponse.getOtpId());
                     resultIntent = new Intent(CashOutDetailConfirmClickListener.this.activity, ActivityCashoutOtpConfirm.class);
                     resultIntent.putExtra("fee", CashOutDetailConfirmClickListener.this.activity.fee);
                     resultIntent.putExtra("sumAmount", CashOutDetailConfirmClickListener.this.activity.sumAmount);
                     resultIntent.putExtra("walletBankConnected", CashOutDetailConfirmClickListener.this.activity.walletBank);
                     resultIntent.putExtra("cashOutRequest", cashOutWithOtpRequest);
                  } else {
                     // Any exception while updating balances is swallowed, so the user still
                     // reaches the result screen.
                     try {
                        // A balance string is either "a|b" or several such entries joined by "#".
                        // The value is the last "|" field of each entry. An empty string, or one
                        // with neither separator, leaves the stored balances unchanged.
                        String availableBalance = cashOutWithOtpResponse.getAvailableBalance();
                        long balance;
                        // An empty balance skips straight to the result screen and leaves the
                        // session balances untouched.
                        if (!TextUtils.isEmpty(availableBalance)) {
                           if (availableBalance.contains("#")) {
                              // String.split drops trailing empty entries, so "X|100#" yields one
                              // entry.
                              String[] balances = availableBalance.split("#");
                              if (balances != null && balances.length > 0) {
                                 try {
                                    // The first entry's prepaid write has its own catch, so a
                                    // failure there does not stop the total below.
                                    String goldBalance = balances[0];
                                    if (goldBalance.contains("|")) {
                                       String[] goldValue = goldBalance.split("\\|");
                                       if (goldValue.length >= 2) {
                                          // The prepaid balance is the last field of the first "#"
                                          // entry. For "X|100#Y|250" it is 100.
                                          SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + goldValue[goldValue.length - 1]);
                                       }
                                    }
                                 } catch (Exception ignored) {
                                 }

                                 // The total restarts from zero and is rebuilt from every entry;
                                 // it is not added to the stored balance.
                                 balance = 0L;
                                 int count = balances.length;

                                 // Every entry, including the first, adds its last field to the
                                 // total.
                                 for (int index = 0; index < count; ++index) {
                                    String availableBalanceString = balances[index];
                                    if (availableBalanceString.contains("|")) {
                                       String[] parts = availableBalanceString.split("\\|");
                                       if (parts.length >= 2) {
                                          try {
                                             // Entries without a "|" field or with a non-numeric
                                             // value add nothing. For "X|100#Y|250" the stored
                                             // total is 350.
                                             balance += Long.parseLong(parts[parts.length - 1]);
                                          } catch (Exception ignored) {
                                          }
                                       }
                                    }
                                 }

                                 // The total is written even when every entry was skipped, so
                                 // "X#Y" stores 0.
                                 SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance("" + balance);
                              }
                           } else if (availableBalance.contains("|")) {
                              // Here "A|B|500" gives 500, since the last field is used.
                              String[] parts = availableBalance.split("\\|");
                              if (parts.length >= 2) {
                                 // With a single entry, the same value is stored as both the total
                                 // and the prepaid balance.
                                 SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(parts[parts.length - 1]);
                                 SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + parts[parts.length - 1]);
                              }
                           }
                        }
                     } catch (Exception ignored) {
                     }

                     // The result screen opens whether or not the balance update succeeded.
                     resultIntent = new Intent(CashOutDetailConfirmClickListener.this.activity, ActivityPaymentResult.class);
                     resultIntent.putExtra("paymentResult", true);
                     resultIntent.putExtra("fee", CashOutDetailConfirmClickListener.this.activity.fee);
                     // The result screen gets sumAmount cast to int, while the OTP screen gets it
                     // uncast.
                     resultIntent.putExtra("sumAmount", (int)CashOutDetailConfirmClickListener.this.activity.sumAmount);
                     resultIntent.putExtra("walletBankConnected", CashOutDetailConfirmClickListener.this.activity.walletBank);
                     resultIntent.putExtra("paymentType", "CASHOUT");
                     // These flags clear the existing task, so back from the result screen does
                     // not return to the cash-out flow.
                     resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  }

                  CashOutDetailConfirmClickListener.this.activity.startActivity(resultIntent);
               }

               @Override
               public void onFailure(CashOutWithOtpResponse cashOutWithOtpResponse) {
                  // Failures also carry a balance, which is saved before the notice is shown.
                  try {
                     // A failure to save the balance is ignored, so the error dialog below still
                     // shows.
                     Utility.saveTransactionAmount(cashOutWithOtpResponse.getAvailableBalance());
                  } catch (Exception e) {
                  }

                  try {
                     // The message falls back in order: the text mapped from the error code, then
                     // the server's description, then a fixed busy message.
                     String messageKey = ApiConstants.mainMessages.get(cashOutWithOtpResponse.getErrorCode());
                     if (TextUtils.isEmpty(messageKey)) {
                        messageKey = !TextUtils.isEmpty(cashOutWithOtpResponse.getErrorDescription()) ? cashOutWithOtpResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!";
                     } else {
                        // The mapped message is looked up a second time and gives the same result
                        // as the first lookup.
                        messageKey = ApiConstants.mainMessages.get(cashOutWithOtpResponse.getErrorCode());
                     }

                     OneButtonDialog dialog = new OneButtonDialog(CashOutDetailConfirmClickListener.this.activity);
                     dialog.setTitle("Thông Báo");
                     dialog.setMessage(messageKey);
                     dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                     dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                     EmptyClickListener clickListener = new EmptyClickListener();
                     PositiveClickListener positiveClickListener = new PositiveClickListener(dialog, clickListener);
                     dialog.positiveButton.setOnClickListener(positiveClickListener);
                     // If building the dialog throws, the catch swallows it and no notice appears.
                     dialog.show();
                  } catch (Exception e) {
                  }

               }

               @Override
               public void onErrorCode(String errorCode) {
                  // Error codes reported separately go to Utility's other-session dialog, with the
                  // activity as host.
                  Utility.showOtherSessionDialog(CashOutDetailConfirmClickListener.this.activity, errorCode);
               }
            });
         } catch (Exception e) {
         }
      } else {
         // only checks that the user id is numeric; the value itself is not passed on
         Long.parseLong(this.activity.userId);
         // The amount is sent as decimal text.
         this.activity.cashOutTask = this.activity.new CashOutByBankTask(this.activity.sumAmount + "");
         // The bank task is stored on the activity before it is executed.
         this.activity.cashOutTask.execute();
      }

   }
}
