/*
 * Deletes one bill reminder on the server when its button is clicked, then reloads the reminder
 * list. onClick builds a DeleteRemindRequest from a unique id derived from the session and the
 * item's inquire id, signs it, and sends it through WalletApi.deleteInquireById. The response
 * reaches the inner callback: on success the activity's RemindFetchTask runs if the user is still
 * logged in, on failure a one-button notice appears, and on error the activity asks for login
 * while keeping its state.
 */
package app.bill.history;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.DeleteRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;
import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.wallet.network.ApiClientFactory;
import app.wallet.network.GetCommonCallback;
import app.wallet.network.LoanCallbackObserver;
import app.wallet.network.WalletApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeleteRemindClickListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2 activity;
    public final RemindItem remindItem;

    public DeleteRemindClickListener(UIV3BillPaymentActivityV2 uiv3BillPaymentActivity, RemindItem model) {
        activity = uiv3BillPaymentActivity;
        remindItem = model;
    }

    public void onClick(View v) {
        SessionManager currentSession = SessionManager.getInstance(WalletApplication.getAppContext());
        String uniqueId = PaymentHelper.describeWithSuffix(currentSession, new StringBuilder(), "");
        // The secure code is left empty here and filled in later, once the signature has been
        // computed in the try block.
        final DeleteRemindRequest deleteRemindRequest = new DeleteRemindRequest(uniqueId, remindItem.getInquireId(), "");

        // The callback runs on the main thread because of observeOn below, so it can touch the
        // activity's views and dialogs directly.
        GetCommonCallback deleteRemindCallback = new GetCommonCallback() {
            public void onSuccess(GetCommonResponse mSuccess) {
                try {
                    // Reloads only while the session is still logged in; the list request uses the
                    // activity's stored token, phone and account id, the last turned into a string
                    // by adding "".
                    if (activity.sessionManager.isLoggedIn()) {

                        final GetRemindRequest getRemindRequest0 = new GetRemindRequest("", "", activity.accessToken,
                                activity.userPhone, activity.accountId + "", "");
                        activity.new RemindFetchTask(getRemindRequest0).execute();
                    }
                } catch (Exception e) {
                }
            }

            public void onFailure(GetCommonResponse mFailed) {
                try {
                    // The message is picked in order: the app's mapped text for the error code if
                    // that is non-empty, else the server's error description if non-empty, else a
                    // built-in fallback. For example, an unmapped code with an empty description
                    // shows the fallback.
                    String errorMessage = TextUtils.isEmpty(AppConfig.mainMessages.get(mFailed.getErrorCode()))
                            ? !TextUtils.isEmpty(mFailed.getErrorDescription()) ? mFailed.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!"
                            : AppConfig.mainMessages.get(mFailed.getErrorCode());

                    OneButtonDialog oneBtnDlg = new OneButtonDialog(activity);
                    oneBtnDlg.setTitleText("Thông Báo");
                    oneBtnDlg.setMessageText(errorMessage);
                    oneBtnDlg.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                    oneBtnDlg.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    EmptyDismissClickListener oclClose = new EmptyDismissClickListener();
                    // PositiveClickListener wraps an empty handler, so pressing the button only
                    // does what the wrapper itself does with the dialog.
                    oneBtnDlg.positiveButton.setOnClickListener(new PositiveClickListener(oneBtnDlg, oclClose));
                    oneBtnDlg.showDialog();
                } catch (Exception e) {
                }
            }

            public void onError(String errorMessage) {
                // Any transport error leads to the login flow instead of a notice, with the
                // current screen state kept.
                activity.requireLoginKeepState(1, false, true);
            }
        };

        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            String requestDateTime = dateFormat.format(cal.getTime());
            String sUniqueId = UUID.randomUUID().toString();
            
            // The signature is the SHA-256 hex of the inquire id, a "|" separator and the key
            // returned by HidingUtil.
            String secureCode = deleteRemindRequest.getInquireId() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
            String signature = DeviceUtils.sha256Hex(secureCode);
            deleteRemindRequest.setSecureCode(signature);
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            WalletApi api = ApiClientFactory.createRetrofit().create(WalletApi.class);
            // The request runs on an IO thread and its result is delivered on the Android main
            // thread; any exception thrown while building it is caught and ignored, so no request
            // goes out.
            api.deleteInquireById(deleteRemindRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LoanCallbackObserver(loadingDialog, deleteRemindCallback));
        } catch (Exception e) {
        }
    }
}
