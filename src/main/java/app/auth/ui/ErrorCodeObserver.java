/*
 * Turns a pair of strings delivered to PasswordInputFragment into a UI reaction chosen by the
 * first element, which is a response code. Code 104 shows an inline warning. Codes 901 and 902
 * show a prompt whose continue button hands the pair to OtpValidateClickListener, and code 110
 * shows a locked-account dialog. Code 00 moves to LinkOtpFragment, and any other code gets a
 * one-button error dialog. All branches except 00 show the view model's errorText, so that text
 * must be set before the pair is posted.
 */
package app.auth.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;

import app.logging.LogBroadcaster;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

public final class ErrorCodeObserver implements Observer {
    public final PasswordInputFragment fragment;

    @Override
    public final void onChanged(Object value) {
        // This is an unchecked cast, so the value must be a Pair of Strings. Its first element
        // must be non-null, because a switch on a null String throws NullPointerException.
        Pair<String, String> response = (Pair<String, String>) value;
        String code = response.first;
        switch (code) {
            case "104":
                // Code 104 writes into the fragment's warningText view instead of opening a
                // dialog, and the view stays visible until other code hides it.
                fragment.warningText.setText(fragment.viewModel.errorText);
                fragment.warningText.setVisibility(View.VISIBLE);
                return;
            case "902":
            case "901":
                TwoButtonDialog meTraceDialog = new TwoButtonDialog(fragment.getContext());
                meTraceDialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                PaymentHelper.setButtonLocalText("Bỏ qua", meTraceDialog.negativeButton, meTraceDialog);
                meTraceDialog.positiveButton.setText(LocalizedText.localize("Tiếp tục"));
                NoOpClickListener3 noOpClickListener3 = new NoOpClickListener3();
                meTraceDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(meTraceDialog, noOpClickListener3));
                // The whole response pair is passed on, so the listener gets the second element as
                // well as the code.
                OtpValidateClickListener otpValidateClickListener = new OtpValidateClickListener(fragment, response);
                meTraceDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(meTraceDialog, otpValidateClickListener));
                // The error text gets a trailing blue continue label through a font tag. API 24
                // and later use the flags overload of fromHtml.
                Spanned fromHtml = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(fragment.viewModel.errorText + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(fragment.viewModel.errorText + "<font color=#057aff> Tiếp tục");
                meTraceDialog.setMessage(fromHtml);
                meTraceDialog.show();
                return;
            case "110":
                // The message is joined from three parts. The middle contact-number segment is 18
                // characters long, so the span below starts at that segment and ends 18 characters
                // later, coloring only that segment.
                code = PaymentHelper.joinThree("Rất tiếc, tài khoản của bạn đã bị khóa tạm thời. Xin vui lòng liên hệ CSKH ", "18000000 (nhánh 6)", " để được giải quyết vấn đề bạn nhé!");
                SpannableString spannableString = new SpannableString(code);
                spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.primary_500)), code.indexOf("18000000 (nhánh 6)"), code.indexOf("18000000 (nhánh 6)") + 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TwoButtonDialog lockedDialog = new TwoButtonDialog(fragment.getContext());
                lockedDialog.setTitle("Thông Báo");
                // The colored message goes into titleText after setTitle. If that view is null,
                // the message is left out and the dialog still shows.
                TextView messageView = lockedDialog.titleText;
                if (messageView != null) {
                    messageView.setText(spannableString);
                }
                PaymentHelper.setButtonLocalText("Quay Lại", lockedDialog.negativeButton, lockedDialog);
                lockedDialog.positiveButton.setText(LocalizedText.localize("Liên hệ CSKH"));
                lockedDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                LockedAccountBackListener backListener = new LockedAccountBackListener();
                lockedDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(lockedDialog, backListener));
                final AutoPayRegisterClick autoPayRegisterClick = new AutoPayRegisterClick(fragment);
                lockedDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(lockedDialog, autoPayRegisterClick));
                lockedDialog.show();
                return;
            case "00":
                Fragment otpFragment = new LinkOtpFragment();
                Bundle arg = new Bundle();
                arg.putString("phoneNumber", fragment.phoneNumber);
                // The password is read from the input field when the code arrives, not from the
                // view model.
                arg.putString("password", fragment.passwordInput.getText());
                String second = response.second;
                // An empty second element leaves otpId out of the arguments. A null second element
                // still passes this check and is stored as null.
                if (!"".equalsIgnoreCase(second)){
                    arg.putString("otpId", second);
                }
                arg.putString("action", fragment.action);
                LogBroadcaster.error("jdoe action: " + fragment.action);
                otpFragment.setArguments(arg);
                FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The back stack entry lets Back return to the password screen.
                // commitAllowingStateLoss lets the swap run even after the activity has saved its
                // state, but the change is lost if the activity is recreated.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, otpFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            default:
                // Every other code ends here, with one OK button whose inner listener does
                // nothing.
                OneButtonDialog errorDialog = new OneButtonDialog(fragment.getContext());
                errorDialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessage(fragment.viewModel.errorText);
                errorDialog.setPositiveText(fragment.getString(R.string.dialog_ok_button));
                NoOpClickListenerD2 noOpClickListenerD2 = new NoOpClickListenerD2();
                OneButtonDialog.PositiveClickListener okListener = new OneButtonDialog.PositiveClickListener(errorDialog, noOpClickListenerD2);
                errorDialog.positiveButton.setOnClickListener(okListener);
                errorDialog.show();
        }
    }

    public ErrorCodeObserver(PasswordInputFragment fragment) {
        this.fragment = fragment;
    }
}
