/*
 * Handles the outcome of an OTP-confirmed cash-out for the confirm activity it is built with. On
 * success it parses the returned balance string into the session's prepaid and total balances,
 * then opens the payment result screen as a new task. On failure it stores the returned balance
 * through Utility and shows a one-button dialog with an error message. A session error code is
 * passed to Utility's other-session dialog.
 */
package app.transfer.ibft;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.common.ui.Utility;
import app.context.WalletApplication;
import app.meltabex.callbacks.CashOutWithOtpCallback;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class CashOutOtpConfirmHandler implements CashOutWithOtpCallback {
    public final ActivityCashoutOtpConfirm activity;
    public CashOutOtpConfirmHandler(ActivityCashoutOtpConfirm activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(CashOutWithOtpResponse successMresponse) {
        // Balance entries are separated by "#", each ending in "|amount"; the first one is the prepaid balance
        try {
            String availableBalance = successMresponse.getAvailableBalance();
            if (!TextUtils.isEmpty(availableBalance)) {
                // When "#" is present, the prepaid balance is the raw last "|" field of the first
                // entry. The total balance is the sum of the last fields of every entry.
                if (availableBalance.contains("#")) {
                    String[] bals = availableBalance.split("#");
                    if (bals != null && bals.length > 0) {
                        long availableBalancePrepaid = 0;
                        try {
                            String s = bals[0];
                            if (s.contains("|")) {
                                String[] sps = s.split("\\|");
                                if (sps.length >= 2) {
                                    String balance = "" + sps[sps.length - 1];
                                    SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(balance);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        // Example: "A|100#B|250" stores prepaid "100" and total "350". An entry
                        // with no "|", fewer than two fields, or a last field that is not a long
                        // is left out of the sum instead of failing it.
                        for (String bal : bals) {
                            if (bal.contains("|")) {
                                String[] sps = bal.split("\\|");
                                if (sps.length >= 2) {
                                    try {
                                        availableBalancePrepaid += Long.parseLong(sps[sps.length - 1]);
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                        String balance = "" + availableBalancePrepaid;
                        SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(balance);
                    }
                } else {
                    // Without "#", a single "x|amount" value sets both balances to the same last
                    // field. A value with no "|" leaves both unchanged.
                    if (availableBalance.contains("|")) {
                        String[] sps = availableBalance.split("\\|");
                        if (sps.length >= 2) {
                            SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(sps[sps.length - 1]);
                            SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid("" + sps[sps.length - 1]);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // This is reached even when parsing throws, because that exception is caught and ignored,
        // so a success always ends on the result screen.
        Intent intent = new Intent(activity, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", true);
        intent.putExtra("fee", activity.fee);
        // sumAmount is narrowed to int before it is put in the extra.
        intent.putExtra("sumAmount", (int) activity.sumAmount);
        intent.putExtra("walletBankConnected", activity.walletBank);
        intent.putExtra("paymentType", "CASHOUT");
        // CLEAR_TASK combined with NEW_TASK clears the current task, so the result screen becomes
        // its root and Back cannot return to the OTP screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(CashOutWithOtpResponse response) {
        try {
            // This runs in its own try, so a failure while saving the balance does not stop the
            // dialog below.
            Utility.saveTransactionAmount(response.getAvailableBalance());
        } catch (Exception ignored) {
        }
        try {
            String message = "";
            // Message priority is the mapped message for the error code, then the response's error
            // description, then a fixed busy-system text.
            if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.getErrorCode()))) {
                if (!TextUtils.isEmpty(response.getErrorDescription())) {
                    message = response.getErrorDescription();
                } else {
                    message = "Hệ thống đang bận, vui lòng thử lại!";
                }
            } else {
                message = ApiConstants.mainMessages.get(response.getErrorCode());
            }
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            // The button's click goes through PositiveClickListener together with the dialog and a
            // no-op listener.
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new CashOutOtpDismissListener()));
            dialog.show();
        } catch (Exception ignored) {
        }
    }
    @Override
    public void onErrorCode(String errorCode) {
        // Session errors skip the dialog above and are handled by Utility.
        Utility.showOtherSessionDialog(activity, errorCode);
    }
}
