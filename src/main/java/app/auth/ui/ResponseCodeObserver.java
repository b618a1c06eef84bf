/*
 * Reacts to a response pair delivered to PhoneInputFragment by logging the matching
 * Constant.mainMessages entry, then branching on the code. Code 134 opens a locked-account dialog,
 * and 02 a phone-exists prompt whose continue button calls openNextScreen. Code 00 leads to either
 * the register dialog or the OTP activity, and 03 requests a new OTP. Codes 12, 725 and 726 open
 * the next screen, and any other code shows an error dialog built from the view model's errorText.
 */
package app.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.Constant;
import app.logging.LogBroadcaster;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;

import java.util.List;
import com.google.gson.Gson;
import androidx.lifecycle.Observer;

public final class ResponseCodeObserver implements Observer {
    public final PhoneInputFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // The pair is raw. Its first element must be a non-null String, and for code 00 the second
        // element must be a String holding the OTP id.
        Pair pair = (Pair) obj;
        // Logging runs before the switch, so every code is logged, including codes with no entry
        // in the map.
        LogBroadcaster.error("jdoe description: " + Constant.mainMessages.get(pair.first));
        String str = (String) pair.first;
        switch (str) {
            case "134":
                str = PaymentHelper.joinThree("Rất tiếc, tài khoản của bạn đã bị khóa tạm thời. Xin vui lòng liên hệ CSKH ", "18000000 (nhánh 6)", " để được giải quyết vấn đề bạn nhé!");
                SpannableString spannableString = new SpannableString(str);
                // The span starts where the 18-character contact-number segment is found and ends
                // 18 characters later, coloring that segment with primary_500.
                spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.primary_500)), str.indexOf("18000000 (nhánh 6)"), str.indexOf("18000000 (nhánh 6)") + 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TwoButtonDialog lockedDialog = new TwoButtonDialog(fragment.getContext());
                lockedDialog.setTitle("Thông Báo");
                PaymentHelper.setButtonLocalText("Quay Lại", lockedDialog.negativeButton, lockedDialog);
                // The colored text is placed in titleText only when the dialog exposes that view.
                TextView messageView = lockedDialog.titleText;
                if (messageView != null) {
                    messageView.setText(spannableString);
                }
                lockedDialog.positiveButton.setText(LocalizedText.localize("Liên hệ CSKH"));
                lockedDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                NoOpClickListenerC backListener = new NoOpClickListenerC();
                lockedDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(lockedDialog, backListener));
                final AutoPayRegisterClick autoPayRegiterClick = new AutoPayRegisterClick(fragment);
                lockedDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(lockedDialog, autoPayRegiterClick));
                lockedDialog.show();
                return;

            case "02":
                str = fragment.getString(R.string.phone_exist);
                TwoButtonDialog dialog = new TwoButtonDialog(fragment.getContext());
                dialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                PaymentHelper.setButtonLocalText("Bỏ qua", dialog.negativeButton, dialog);
                dialog.positiveButton.setText(LocalizedText.localize("Tiếp tục"));
                NoOpClickListenerD actionListener = new NoOpClickListenerD();
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, actionListener));
                RetryClickListener retryListener = new RetryClickListener(fragment);
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, retryListener));
                // The phone_exist message gets a blue continue label; the flags overload of
                // fromHtml is used only from API 24.
                Spanned html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(str + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str + "<font color=#057aff> Tiếp tục");
                dialog.setMessage(html);
                dialog.show();
                return;

            case "00":
                // On success, the second element is the OTP id that is forwarded to
                // ActivityFillOtp.
                str = (String) pair.second;
                try {
                    SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                    sharedPreferences.edit();
                    // The service config is cached as JSON under configService. A missing entry
                    // makes Gson return null, which skips the check and goes straight to the OTP
                    // screen.
                    ConfigServiceResponse configResponse = new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                    List<ServiceGroup> list = configResponse != null ? configResponse.getListServiceGroup() : null;
                    // For example, a REGISTER entry with status 0 stops the scan. A list with no
                    // such entry, or one whose REGISTER status is 1, falls through to the OTP
                    // screen.
                    if (list != null && list.size() > 0) {
                        for (ServiceGroup serviceGroup : list) {
                            // A null service list or null service code throws here and is caught
                            // below, so neither dialog nor OTP screen appears.
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                // A REGISTER service whose status is not 1 shows the register dialog instead of the OTP screen
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("REGISTER") && serviceConfig.getStatus() != 1) {
                                    fragment.showRegisterDialog();
                                    return;
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(fragment.getActivity(), ActivityFillOtp.class);
                    // Spaces typed into the phone field are removed before the number is sent.
                    intent.putExtra("phoneNumber", fragment.phoneInput.getText().replace(" ", ""));
                    intent.putExtra("otpId", str);
                    intent.putExtra("action", "REGISTER");
                    intent.putExtra("action_from_link_sdk", true);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // Failures in reading the config or starting the activity are only logged.
                    LogBroadcaster.error(PaymentHelper.newBuilderFrom("jdoe ").append(e.toString()).toString());
                }
                return;
            case "03":
                // Code 03 asks the fragment for a new OTP without showing any dialog.
                fragment.requestOtp();
                return;
            case "12":
            case "725":
            case "726":
                // These codes skip any dialog and make the same call as the phone-exists prompt's
                // continue button.
                fragment.openNextScreen();
                return;
            default:
                OneButtonDialog errorDialog = new OneButtonDialog(fragment.getContext());
                errorDialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessage(fragment.viewModel.errorText);
                errorDialog.setPositiveText(fragment.getString(R.string.dialog_ok_button));
                NoOpClickListener viewListener = new NoOpClickListener();
                OneButtonDialog.PositiveClickListener okListener = new OneButtonDialog.PositiveClickListener(errorDialog, viewListener);
                errorDialog.positiveButton.setOnClickListener(okListener);
                errorDialog.show();
        }
    }

    public ResponseCodeObserver(PhoneInputFragment fragment) {
        this.fragment = fragment;
    }
}
