/*
 * Completes the OTP step for LinkOtpFragment by branching on the code in each delivered pair. On
 * 00, the fragment's action picks the path. validate_otp_for_change_device sends a new link
 * request and switches the action to get_otp_id_action, which then shows a confirm dialog. Any
 * other action saves the wallet data, may register the push token, then closes, shows the result
 * fragment or restarts at home. Code 05 shows an inline warning, and other codes show the
 * fragment's error dialog.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import app.config.AesCrypto;
import app.config.WalletSdkConfig;
import app.logging.LogBroadcaster;
import app.text.LocalizedText;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia.LanriTiaData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.SDKActivityHome;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.lifecycle.Observer;

public final class ResultObserver implements Observer {
    public final LinkOtpFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        LanriTiaData data;
        String token;
        Pair<String, String> response = (Pair<String, String>) obj;
        String code = response.first;
        switch (code) {
            case "00":
                // Change-device validation takes the else branch below. get_otp_id_action falls
                // past both blocks to the confirm dialog, and every other action saves the linked
                // wallet.
                if (!"validate_otp_for_change_device".equalsIgnoreCase(fragment.action)){
                    if (!"get_otp_id_action".equalsIgnoreCase(fragment.action)) {
                        // If data is null, nothing is saved or registered, but the action switch
                        // below still runs.
                        data = fragment.viewModel.response.getData();
                        if (data != null) {
                            WalletUser walletUser = data.getWalletUser();
                            if (walletUser != null) {
                                fragment.walletManager.saveVerifyIdNumber(walletUser.getVerifyIdNumber());
                            }
                            WalletInfor walletInfor = new WalletInfor(walletUser, data.getWallet(), data.getListWalletAccount(), data.getListPrepaid(), data.getCustomerInfo(), data.getListLoanInfo());
                            token = AesCrypto.decrypt(fragment.viewModel.response.getTokenRefresh(), fragment.viewModel.randomKey);
                            LogBroadcaster.error("jdoe token decrypted");
                            fragment.walletManager.setLinked(Boolean.TRUE);
                            PaymentHelper.savePreferenceBoolean(fragment.walletManager.storage.preferences, "is_set_link_token", true);
                            // Without a fragment password, the stored password is reused and the
                            // token is saved as returned. Otherwise, the decrypted token and the
                            // fragment's password are saved.
                            if (TextUtils.isEmpty(fragment.password)) {
                                fragment.walletManager.saveWalletInfo(walletUser, walletInfor, fragment.viewModel.response.getTokenRefresh(), fragment.walletManager.getPassword());
                            } else {
                                fragment.walletManager.saveWalletInfo(walletUser, walletInfor, token, fragment.password);
                            }
                            // The push token is sent only when there is a phone number and a
                            // non-empty token. It is skipped only if the stored msisdn equals the
                            // number ignoring case and the update flag is set, so the same number
                            // with the flag false still sends.
                            if (fragment.phoneNumber != null) {
                                if (fragment.sessionStore.getFirebaseMsisdn() != null) {
                                    if (!(fragment.sessionStore.getFirebaseMsisdn().equalsIgnoreCase(fragment.phoneNumber) && fragment.sessionStore.isUpdateFirebase()) && !TextUtils.isEmpty(fragment.sessionStore.getFirebaseToken())) {
                                        fragment.notificationTask = fragment.new NotificationTask(fragment.phoneNumber, fragment.sessionStore.getFirebaseToken());
                                        fragment.notificationTask.execute(new String[0]);
                                    }
                                } else if (!TextUtils.isEmpty(fragment.sessionStore.getFirebaseToken())) {
                                    fragment.notificationTask = fragment.new NotificationTask(fragment.phoneNumber, fragment.sessionStore.getFirebaseToken());
                                    fragment.notificationTask.execute(new String[0]);
                                }
                            }
                        }
                        code = fragment.action;
                        switch (code) {
                            case "LOGIN_V3":
                                // LOGIN_V3 returns RESULT_OK to whatever started the host
                                // activity, then closes it.
                                fragment.getActivity().setResult(Activity.RESULT_OK);
                                fragment.getActivity().finish();
                                return;
                            case "link_sdk_action":
                                fragment.showResultFragment();
                                return;
                            default:
                                Intent intent = new Intent(fragment.getContext(), SDKActivityHome.class);
                                // CLEAR_TASK together with NEW_TASK starts the home activity
                                // alone, so Back cannot reach the linking screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                fragment.startActivity(intent);
                        }
                        return;

                    }
                }else {
                    // An empty fragment password falls back to the wallet manager's stored one.
                    String password = fragment.password;
                    if (TextUtils.isEmpty(password)) {
                        password = fragment.walletManager.getPassword();
                    }
                    LogBroadcaster.error("jdoe processOTPCorrect");
                    // The action is switched before the request, so the next 00 result takes the
                    // confirm-dialog path. The response data must be non-null for getOtpId.
                    fragment.action = "get_otp_id_action";
                    fragment.viewModel.sendLinkRequest(fragment.requireContext(), fragment.phoneNumber, password, fragment.phoneNumber, WalletSdkConfig.instance.errorMessage, fragment.viewModel.response.getData().getOtpId(), "");
                    return;
                }
                // Reached for "get_otp_id_action": ask the user to confirm the OTP before linking
                TwoButtonDialog dialog = new TwoButtonDialog(fragment.getContext());
                dialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                PaymentHelper.setButtonLocalText("Bỏ qua", dialog.negativeButton, dialog);
                dialog.positiveButton.setText(LocalizedText.localize("Tiếp tục"));
                PlaceholderClickListener placeholderClickListener = new PlaceholderClickListener();
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, placeholderClickListener));
                // Continue hands the fragment to ConfirmOtpContinueClickListener, while skip uses
                // an empty listener.
                final ConfirmOtpContinueClickListener continueClickListener = new ConfirmOtpContinueClickListener(fragment);
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, continueClickListener));
                Spanned message;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    message = Html.fromHtml("Vui lòng xác nhận OTP để tiếp tục liên kết!<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY);
                } else {
                    message = Html.fromHtml("Vui lòng xác nhận OTP để tiếp tục liên kết!<font color=#057aff> Tiếp tục");
                }
                dialog.setMessage(message);
                dialog.show();
                return;
            case "05":
                // Code 05 uses errorDescription rather than errorText.
                fragment.warningText.setText(fragment.viewModel.errorDescription);
                fragment.warningText.setVisibility(View.VISIBLE);
                return;
            default:
                code = response.first;
                fragment.showErrorDialog();
        }
    }

    public ResultObserver(LinkOtpFragment fragment) {
        this.fragment = fragment;
    }
}
